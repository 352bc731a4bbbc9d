/*
 * Shows a form for adding or editing a cloud printer. preInit reads the optional "printDeviceData"
 * JSON extra and, if it is present, fills both the views and editModel from it. requestActiveInfo
 * creates the presenter and requests the brand list for the current device type. Option clicks
 * write string flags into editModel and restyle the paired buttons. saveDevice validates the
 * inputs and sends editModel through the presenter. The presenter's replies return through
 * onSuccess, keyed by model.type: 0 is the brand list, 1 is a save and 2 is a delete. Dialogs that
 * end in success set result 1001 and close the screen.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.EditPrintModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PrintDeviceListModel
import com.weltavel.towncashierdesk.model.PrintTypeModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import com.tbruyelle.rxpermissions3.RxPermissions
import app.ui.binding.ProfileFormBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import org.json.JSONObject
import app.presenter.PrintSettingPresenter
import statusbar.StatusBarUtils
import toast.ToastUtils

/**
 * 打印机设置/编辑页。
 */
class AddPrintDeviceActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>, View.OnClickListener {

    /**
     * Inflated in createContentView; every other method reads it, so it must be created first,
     * since a lateinit access before then throws.
     */
    private lateinit var binding: ProfileFormBinding

    /**
     * Holds the brand options from the type-0 reply. A successful parse replaces them all at once,
     * and while the list is empty the brand picker does not open.
     */
    private val printTypes: MutableList<PrintTypeModel> = mutableListOf()
    /**
     * Holds the state that saveDevice submits. Its flags are strings such as "0"/"1", written by
     * fillDeviceData, the option clicks, both pickers and saveDevice itself.
     */
    private val editModel: EditPrintModel = EditPrintModel()
    /**
     * Non-null only in edit mode, when preInit parsed the intent extra; the delete dialog needs
     * its id and does nothing while it is null.
     */
    private var dataBean: PrintDeviceListModel.DataBean? = null
    /**
     * Created in requestActiveInfo; saveDevice and the delete dialog dereference it with !!, so
     * they rely on that call having happened.
     */
    private var presenter: PrintSettingPresenter? = null
    private var loadingDialog: LoadingDialog? = null
    // 1: 扫描结果填入打印机编码；其他: 填入识别码
    private var scanTarget = -1

    /**
     * Builds the view binding and returns its root as the screen's content.
     */
    override fun createContentView(): View {
        binding = ProfileFormBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Edit mode is detected by a non-empty extra; only then are the edit title and the delete
     * entry (summaryText) shown.
     */
    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        loadingDialog = LoadingDialog(this)
        val data = intent.getStringExtra("printDeviceData")
        if (!data.isNullOrEmpty()) {
            binding.tagText.text = "编辑云打印机"
            binding.summaryText.visibility = View.VISIBLE
            // Malformed JSON makes Gson throw here, because nothing catches it.
            dataBean = Gson().fromJson(data, PrintDeviceListModel.DataBean::class.java)
            fillDeviceData()
        } else {
            binding.summaryText.visibility = View.GONE
        }
    }

    /**
     * The loading flag is not used. Each call builds a new presenter and asks for brands of
     * editModel's current device type; the reply comes back to onSuccess with type 0.
     */
    override fun requestActiveInfo(loading: Boolean) {
        presenter = PrintSettingPresenter(this, this)
        presenter!!.setPrintDeviceType(editModel.print_device_type.toInt())
    }

    /**
     * Routes every tappable view to onClick.
     */
    override fun initViews() {
        binding.run {
            detailText.setOnClickListener(this@AddPrintDeviceActivity)
            helpText.setOnClickListener(this@AddPrintDeviceActivity)
            counterText.setOnClickListener(this@AddPrintDeviceActivity)
            footnoteText.setOnClickListener(this@AddPrintDeviceActivity)
            hintText.setOnClickListener(this@AddPrintDeviceActivity)
            dateText.setOnClickListener(this@AddPrintDeviceActivity)
            iconImage.setOnClickListener(this@AddPrintDeviceActivity)
            bodyLayout.setOnClickListener(this@AddPrintDeviceActivity)
            photoImage.setOnClickListener(this@AddPrintDeviceActivity)
            badgeImage.setOnClickListener(this@AddPrintDeviceActivity)
            captionText.setOnClickListener(this@AddPrintDeviceActivity)
            linkText.setOnClickListener(this@AddPrintDeviceActivity)
            errorText.setOnClickListener(this@AddPrintDeviceActivity)
            sectionTwoLayout.setOnClickListener(this@AddPrintDeviceActivity)
            timeText.setOnClickListener(this@AddPrintDeviceActivity)
            sectionOneLayout.setOnClickListener(this@AddPrintDeviceActivity)
            descriptionText.setOnClickListener(this@AddPrintDeviceActivity)
            statusText.setOnClickListener(this@AddPrintDeviceActivity)
            backView.setOnClickListener(this@AddPrintDeviceActivity)
            summaryText.setOnClickListener(this@AddPrintDeviceActivity)
        }
    }

    /**
     * A null model or an unknown type is ignored. Each result is passed through checkResponse
     * before it is handed to the matching parser.
     */
    override fun onSuccess(model: HttpModel?) {
        when (model?.type) {
            0 -> parsePrintTypes(checkResponse(model!!.result))
            1 -> handleSaveResult(checkResponse(model!!.result))
            2 -> handleDeleteResult(checkResponse(model!!.result))
        }
    }

    override fun onError() {}

    /**
     * Skips showing when the activity is finishing or the dialog is already up, so repeated calls
     * are harmless.
     */
    override fun showLoading() {
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) loadingDialog!!.show()
    }

    /**
     * Mirrors showLoading: it dismisses only a dialog that is showing on a live activity.
     */
    override fun hideLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
    }

    /**
     * Cases match either binding ids or R.id constants. Each option pair sets one editModel flag,
     * highlights the chosen view and dims its partner through applyState.
     */
    override fun onClick(v: View?) {
        val id = v!!.id
        when (id) {
            binding.backView.id -> finish()
            binding.counterText.id -> { editModel.print_goods_ziti_type = "1"; binding.counterText.applyState(true); binding.footnoteText.applyState(false) }
            R.id.footnoteText -> { editModel.print_goods_ziti_type = "0"; binding.footnoteText.applyState(true); binding.counterText.applyState(false) }
            binding.hintText.id -> { editModel.print_ziti_type = "0"; binding.hintText.applyState(true); binding.dateText.applyState(false) }
            R.id.dateText -> { editModel.print_ziti_type = "1"; binding.dateText.applyState(true); binding.hintText.applyState(false) }
            // The captionText/helpText pair also shows or hides headerLayout: print_d_type "1"
            // hides it and "2" shows it.
            R.id.captionText -> { binding.headerLayout.visibility = View.GONE; binding.captionText.applyState(true); binding.helpText.applyState(false); editModel.print_d_type = "1" }
            R.id.helpText -> { binding.headerLayout.visibility = View.VISIBLE; binding.helpText.applyState(true); binding.captionText.applyState(false); editModel.print_d_type = "2" }
            binding.linkText.id -> { editModel.print_template = "2"; binding.linkText.applyState(true); binding.errorText.applyState(false) }
            R.id.errorText -> { editModel.print_template = "1"; binding.errorText.applyState(true); binding.linkText.applyState(false) }
            R.id.statusText -> { editModel.print_receipt = "0"; binding.statusText.applyState(true); binding.descriptionText.applyState(false) }
            binding.descriptionText.id -> { editModel.print_receipt = "1"; binding.descriptionText.applyState(true); binding.statusText.applyState(false) }
            // Any value other than "1", including empty, flips to "1". The switch icon follows the
            // new value.
            binding.iconImage.id -> { editModel.print_f_type = if (editModel.print_f_type == "1") "0" else "1"; binding.iconImage.setImageResource(if (editModel.print_f_type == "1") R.mipmap.ic_switch_on_yellow else R.mipmap.ic_switch_off_gray) }
            binding.bodyLayout.id -> showDeviceTypePicker()
            binding.photoImage.id, R.id.badgeImage -> {
                // Remembers which field receives the scan: 1 for photoImage (subtitleInput) and 2
                // for badgeImage (addressInput).
                scanTarget = if (id == binding.photoImage.id) 1 else 2
                // Scans directly when the camera is already permitted; otherwise an explanation
                // dialog comes first.
                if (RxPermissions(this).isGranted(Manifest.permission.CAMERA)) startActivityForResult(ScanPrintDeviceCodeActivity.Companion().createIntent(this), 1001)
                else showCameraPermissionDialog("我们将申请相机的使用权限用于扫描二维码")
            }
            binding.timeText.id -> startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "89"))
            R.id.detailText -> saveDevice()
            R.id.sectionOneLayout -> startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "89"))
            R.id.summaryText -> showDeleteDialog("确定要删除此打印机吗")
            R.id.sectionTwoLayout -> showBrandPicker()
        }
    }

    /**
     * Only code 1 changes the list. Each key of the "data" object becomes PrintTypeModel(key,
     * value), so {"code":1,"data":{"3":"A"}} yields one entry built from "3" and "A". The list is
     * cleared before "data" is read, so a code-1 reply without "data" leaves it empty. Parse
     * errors are swallowed.
     */
    private fun parsePrintTypes(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                printTypes.clear()
                val data = json.getJSONObject("data")
                data.keys().forEach { key -> printTypes.add(PrintTypeModel(key, data.optString(key))) }
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Only code 1 gives feedback: a dialog whose action 0 closes the screen with result 1001.
     * Other codes and parse errors show nothing.
     */
    private fun handleDeleteResult(result: String) {
        try {
            if (JSONObject(result).optInt("code") == 1) {
                showConfirmDialog("删除打印机成功", "确认", 0)
            }
        } catch (ignored: Exception) {}
    }

    /**
     * Requires dataBean to be set. Device type "1" counts as a receipt printer; every other value
     * is shown as a label printer, and the receipt-only settings below are then skipped.
     */
    private fun fillDeviceData() {
        val bean = dataBean!!
        editModel.id = bean.id
        if (bean.print_device_type == "1") {
            binding.priceText.text = "小票机"
            binding.actionsLayout.visibility = View.VISIBLE
        } else {
            binding.priceText.text = "标签机"
            binding.actionsLayout.visibility = View.GONE
        }
        editModel.print_device_type = bean.print_device_type
        binding.emailInput.setText(bean.print_name)
        editModel.print_name = bean.print_name
        binding.nameText.setTextColor(resources.getColor(R.color.app_text_black))
        binding.nameText.text = bean.print_name_type_txt
        editModel.print_name_type = bean.print_name_type
        binding.subtitleInput.setText(bean.print_bianma)
        editModel.print_bianma = bean.print_bianma
        // An empty value leaves editModel.print_shibiema at its default.
        if (!TextUtils.isEmpty(bean.print_shibiema)) {
            binding.addressInput.setText(bean.print_shibiema)
            editModel.print_shibiema = bean.print_shibiema
        }
        // Name type "6" hides footerLayout here, in showBrandPicker and in the check that
        // saveDevice skips.
        if ("6" == bean.print_name_type) binding.footerLayout.visibility = View.GONE
        else binding.footerLayout.visibility = View.VISIBLE

        if (bean.print_device_type == "1") {
            // "2" selects linkText; any other value, including empty, selects errorText and stores
            // "1".
            if ("2" == bean.print_template) {
                editModel.print_template = "2"
                binding.linkText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18); binding.linkText.setTextColor(resources.getColor(R.color.white))
                binding.errorText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2); binding.errorText.setTextColor(resources.getColor(R.color.hint_text_gray))
            } else {
                editModel.print_template = "1"
                binding.errorText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18); binding.errorText.setTextColor(resources.getColor(R.color.white))
                binding.linkText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2); binding.linkText.setTextColor(resources.getColor(R.color.hint_text_gray))
            }
            if (!TextUtils.isEmpty(bean.print_address_display)) editModel.print_address_display = bean.print_address_display
            if (!TextUtils.isEmpty(bean.print_phone_display)) editModel.print_phone_display = bean.print_phone_display
            // "1" selects descriptionText; any other value stores "0" and selects statusText.
            if ("1" == bean.print_receipt) {
                editModel.print_receipt = "1"
                binding.descriptionText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18); binding.descriptionText.setTextColor(resources.getColor(R.color.white))
                binding.statusText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2); binding.statusText.setTextColor(resources.getColor(R.color.hint_text_gray))
            } else {
                editModel.print_receipt = "0"
                binding.statusText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18); binding.statusText.setTextColor(resources.getColor(R.color.white))
                binding.descriptionText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2); binding.descriptionText.setTextColor(resources.getColor(R.color.hint_text_gray))
            }
            // With an empty value, both buttons and headerLayout keep their inflated state and
            // editModel keeps its default.
            if (!TextUtils.isEmpty(bean.print_d_type)) {
                if ("1" == bean.print_d_type) {
                    binding.headerLayout.visibility = View.GONE; binding.captionText.applyState(true); binding.helpText.applyState(false)
                } else {
                    binding.headerLayout.visibility = View.VISIBLE; binding.helpText.applyState(true); binding.captionText.applyState(false)
                }
                editModel.print_d_type = bean.print_d_type
            }
            if (!TextUtils.isEmpty(bean.print_dnum)) { binding.phoneInput.setText(bean.print_dnum); editModel.print_dnum = bean.print_dnum }
            if (!TextUtils.isEmpty(bean.print_f_type)) { binding.iconImage.setImageResource(if ("1" == bean.print_f_type) R.mipmap.ic_switch_on_yellow else R.mipmap.ic_switch_off_gray); editModel.print_f_type = bean.print_f_type }
            if (!TextUtils.isEmpty(bean.print_ziti_type)) {
                if ("0" == bean.print_ziti_type) { binding.hintText.applyState(true); binding.dateText.applyState(false) }
                else { binding.dateText.applyState(true); binding.hintText.applyState(false) }
                editModel.print_ziti_type = bean.print_ziti_type
            }
            if (!TextUtils.isEmpty(bean.print_goods_ziti_type)) {
                if ("0" == bean.print_goods_ziti_type) { binding.footnoteText.applyState(true); binding.counterText.applyState(false) }
                else { binding.counterText.applyState(true); binding.footnoteText.applyState(false) }
                editModel.print_goods_ziti_type = bean.print_goods_ziti_type
            }
            if (!TextUtils.isEmpty(bean.print_top_copy)) { binding.notesInput.setText(bean.print_top_copy); editModel.print_top_copy = bean.print_top_copy }
            if (!TextUtils.isEmpty(bean.print_bottom_copy)) { binding.titleInput.setText(bean.print_bottom_copy); editModel.print_bottom_copy = bean.print_bottom_copy }
        }
    }

    /**
     * Code 1 shows a success message and closes. Code 3 shows the server's info and also closes,
     * because it uses action 0. Any other code shows the info with action 1, which keeps the form
     * open for correction.
     */
    private fun handleSaveResult(result: String) {
        try {
            val json = JSONObject(result)
            when (json.optInt("code")) {
                1 -> showConfirmDialog("提交打印机成功", "确认", 0)
                3 -> showConfirmDialog(json.optString("info"), "我知道了", 0)
                else -> showConfirmDialog(json.optString("info"), "我知道了", 1)
            }
        } catch (ignored: Exception) {}
    }

    // ========== 辅助方法 ==========

    private fun TextView.applyState(selected: Boolean) {
        // The selected state uses a red background with white text; the unselected state uses gray
        // on gray.
        if (selected) { setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18); setTextColor(resources.getColor(R.color.white)) }
        else { setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2); setTextColor(resources.getColor(R.color.hint_text_gray)) }
    }

    /**
     * Touching outside does not dismiss it. On confirm, action 0 sets result 1001 and finishes;
     * any other action only closes the dialog.
     */
    private fun showConfirmDialog(message: String, confirm: String, action: Int) {
        ConfirmMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setConfirmText(confirm)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    if (action == 0) { setResult(1001); finish() }
                }
                override fun onCancel(data: Any?) {}
            })
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Hides the keyboard, then returns silently if no brands have loaded.
     */
    private fun showBrandPicker() {
        KeyboardUtils.hideKeyboard(this)
        if (printTypes.isEmpty()) return
        val labels = printTypes.map { it.printName }
        BottomPickerDialogFragment(labels, "打印机品牌")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val pos = (data as HashMap<String, Int>)["position"]!!
                    // saveDevice later overwrites print_name with the emailInput text, so this
                    // value survives only until a save.
                    editModel.print_name = printTypes[pos].getPickerViewText()
                    editModel.print_name_type = printTypes[pos].printType
                    binding.nameText.text = printTypes[pos].getPickerViewText()
                    binding.nameText.setTextColor(resources.getColor(R.color.app_text_black))
                    if ("6" == printTypes[pos].printType) binding.footerLayout.visibility = View.GONE
                    else binding.footerLayout.visibility = View.VISIBLE
                }
                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * Position 0 maps to device type "1" and position 1 to "2".
     */
    private fun showDeviceTypePicker() {
        val types = listOf("小票打印机", "标签打印机")
        BottomPickerDialogFragment(types, "打印机类型")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    @Suppress("UNCHECKED_CAST")
                    val pos = (data as HashMap<String, Int>)["position"]!!
                    // Picking the current type changes nothing. A new type resets the brand and
                    // reloads the brand list for it.
                    if (editModel.print_device_type != (pos + 1).toString()) {
                        editModel.print_device_type = (pos + 1).toString()
                        if (editModel.print_device_type == "1") { binding.priceText.text = "小票机"; binding.actionsLayout.visibility = View.VISIBLE }
                        else { binding.nameText.text = "请选择品牌"; binding.priceText.text = "标签机"; binding.actionsLayout.visibility = View.GONE }
                        // Clearing print_name_type makes saveDevice reject the form until a brand
                        // from the new list is chosen.
                        binding.footerLayout.visibility = View.GONE; editModel.print_name_type = ""
                        binding.nameText.text = "请选择品牌"; binding.nameText.setTextColor(resources.getColor(R.color.hint_text_gray))
                        // The reply arrives as type 0 and replaces printTypes.
                        presenter?.setPrintDeviceType(pos + 1)
                    }
                }
                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * Checks run in order and stop at the first failure with a toast: name, code, recognition code
     * (not required when name type is "6"), brand, then template.
     */
    private fun saveDevice() {
        if (TextUtils.isEmpty(binding.emailInput.text.toString())) { ToastUtils.show(this, "请输入打印机名称"); return }
        if (TextUtils.isEmpty(binding.subtitleInput.text.toString())) { ToastUtils.show(this, "请输入打印机编码"); return }
        if (TextUtils.isEmpty(binding.addressInput.text.toString()) && "6" != editModel.print_name_type) { ToastUtils.show(this, "请输入打印机识别码"); return }
        if (TextUtils.isEmpty(editModel.print_name_type)) { ToastUtils.show(this, "请选择打印机品牌"); return }
        if (TextUtils.isEmpty(editModel.print_template)) { ToastUtils.show(this, "请选择打印机模版"); return }

        editModel.print_name = binding.emailInput.text.toString()
        editModel.print_bianma = binding.subtitleInput.text.toString()
        editModel.print_shibiema = binding.addressInput.text.toString()
        // An empty or "0" input leaves print_dnum at its earlier value.
        if (!TextUtils.isEmpty(binding.phoneInput.text.toString()) && "0" != binding.phoneInput.text.toString())
            editModel.print_dnum = binding.phoneInput.text.toString()
        editModel.print_top_copy = binding.notesInput.text.toString().ifEmpty { "" }
        editModel.print_bottom_copy = binding.titleInput.text.toString().ifEmpty { "" }
        // Type "1" sends the full model through savePrintDetail; other types use savePrintBasic.
        // Either reply returns as type 1.
        if (editModel.print_device_type == "1") presenter!!.savePrintDetail(editModel)
        else presenter?.savePrintBasic(editModel)
    }

    /**
     * On confirm, the device id is sent through fetchPrint, whose reply arrives as type 2; in add
     * mode confirm does nothing.
     */
    private fun showDeleteDialog(message: String) {
        DefaultHintMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    dataBean ?: return
                    presenter!!.fetchPrint(dataBean!!.id)
                }
                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Confirming requests the camera permission; if it is denied, nothing happens.
     */
    private fun showCameraPermissionDialog(message: String) {
        DefaultHintMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    RxPermissions(this@AddPrintDeviceActivity).request(Manifest.permission.CAMERA)
                        .subscribe { granted ->
                            if (granted) {
                                startActivityForResult(ScanPrintDeviceCodeActivity.Companion().createIntent(this@AddPrintDeviceActivity), 1001)
                            }
                        }
                }
                override fun onCancel(data: Any?) {}
            }).show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * Both the request and the result code must be 1001. A scanTarget of 1 fills subtitleInput,
     * and any other value fills addressInput.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            val result = data.getStringExtra("scanPrintDeviceCode")
            if (scanTarget == 1) binding.subtitleInput.setText(result)
            else binding.addressInput.setText(result)
        }
    }

    /**
     * Callers pass the device as a JSON string shaped like PrintDeviceListModel.DataBean; a
     * non-empty string opens the screen in edit mode.
     */
    companion object {
        fun createIntent(context: Context, data: String): Intent =
            Intent(context, AddPrintDeviceActivity::class.java).apply { putExtra("printDeviceData", data) }
    }
}
