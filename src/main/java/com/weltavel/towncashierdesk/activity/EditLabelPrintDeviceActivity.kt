/*
 * Edits an existing label cloud printer or creates a new one, depending on whether a
 * "printDeviceData" JSON extra arrives with the intent. preInit fills the form and the shared
 * printModel from that extra, and requestActiveInfo builds the presenter and passes it device type
 * 2. Presenter responses come back through onSuccess, which routes them by HttpModel.type to the
 * handlers for the brand list, the save result and the delete result. The brand picker, save
 * validation and delete confirmation all read or write printModel and printTypes, so a brand can
 * only be picked once the brand list has been handled. A successful save or delete shows a dialog
 * whose confirm sets result 1001 and closes the screen.
 */
package com.weltavel.towncashierdesk.activity

import android.text.TextUtils
import android.view.View
import callback.DialogCallback
import click.ViewClickHelper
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
import databinding.ActivityEditLabelPrintDeviceBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.presenter.PrintSettingPresenter
import org.json.JSONObject
import statusbar.StatusBarUtils
import toast.ToastUtils

class EditLabelPrintDeviceActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>, View.OnClickListener {

    private lateinit var binding: ActivityEditLabelPrintDeviceBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Non-null only in edit mode. Its id is what the delete confirmation sends.
     */
    private var dataBean: PrintDeviceListModel.DataBean? = null
    /**
     * Collects the values that are saved. The brand fields come from showDeviceData or the picker,
     * and the text fields are copied in only once savePrintDevice passes validation.
     */
    private var printModel: EditPrintModel = EditPrintModel()
    /**
     * Filled by handlePrintTypes. While it is empty, the brand picker does nothing.
     */
    private var printTypes: MutableList<PrintTypeModel> = mutableListOf()

    private lateinit var presenter: PrintSettingPresenter

    companion object {}

    override fun createContentView(): View {
        binding = ActivityEditLabelPrintDeviceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
        loadingDialog = LoadingDialog(this)
        printModel = EditPrintModel()
        // TextUtils.isEmpty treats an empty extra like a missing one. Both mean create mode, with
        // the delete button hidden.
        val printDeviceDataStr = intent.getStringExtra("printDeviceData")
        if (!TextUtils.isEmpty(printDeviceDataStr)) {
            binding.tvTitle.text = "编辑云打印机"
            binding.tvDelete.visibility = View.VISIBLE
            dataBean = Gson().fromJson(
                printDeviceDataStr,
                PrintDeviceListModel.DataBean::class.java
            )
            showDeviceData()
        } else {
            binding.tvDelete.visibility = View.GONE
        }
    }

    override fun requestActiveInfo(refresh: Boolean) {
        // The presenter is created here, and savePrintDevice and the delete confirmation both call
        // it, so they rely on this having run first.
        presenter = PrintSettingPresenter(this, this)
        presenter.setPrintDeviceType(2)
    }

    override fun initViews() {
        binding.llPrintType.setOnClickListener(this)
        binding.ivBack.setOnClickListener(this)
        binding.tvDelete.setOnClickListener(this)
        binding.ivHelp.setOnClickListener(this)
        ViewClickHelper.setClickListener(binding.tvRight) {
            savePrintDevice()
        }
    }

    override fun onSuccess(baseData: HttpModel?) {
        if (null == baseData) return
        baseData?.let {
            // Type 0 carries the brand list, 1 the save response and 2 the delete response. Any
            // other type is ignored.
            when (baseData.type) {
                0 -> {
                    handlePrintTypes(baseData.result)
                }
                1 -> {
                    handleSaveResult(baseData.result)
                }
                2 -> handleDeleteResult(baseData.result)
            }
        }
    }

    override fun onError() {
    }

    /**
     * Code 1 shows a dialog of type 0, which closes the screen on confirm. Any other code shows
     * the server's "info" text with type 1, which only dismisses the dialog, so the form stays
     * open for correction. If the JSON fails to parse, nothing is shown.
     */
    fun handleSaveResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                showMessageDialog("提交打印机成功", 0)
            } else {
                val message = jsonObject.optString("info")
                showMessageDialog(message, 1)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Each key of "data" becomes a brand code and its value the display name. For example,
     * {"code":1,"data":{"6":"A"}} appends PrintTypeModel("6","A"). Entries keep the order in which
     * the keys iterate, and the picker relies on that order.
     */
    fun handlePrintTypes(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val data = jsonObject.getJSONObject("data")
                val keys = data.keys()
                keys.forEach {
                    val name = data.optString(it)
                    printTypes.add(PrintTypeModel(it, name))
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Only code 1 does anything. Other codes and parse failures pass silently, with no dialog.
     */
    fun handleDeleteResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                showMessageDialog("删除打印机成功", 0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Copies the record into both the form and printModel, so the id and brand go back unchanged
     * if the user saves without picking a brand again. Must only run after dataBean is set, as
     * preInit does.
     */
    fun showDeviceData() {
        dataBean!!.let {
            printModel.id = it.id
            binding.etPrintName.setText(it.print_name)
            printModel.print_name = it.print_name
            binding.tvPrintType.setTextColor(resources.getColor(R.color.black))
            binding.tvPrintType.text = it.print_name_type_txt
            printModel.print_name_type = it.print_name_type
            binding.etPrintCode.setText(it.print_bianma)
            printModel.print_bianma = it.print_bianma
            binding.etIdentifyCode.setText(it.print_shibiema)
            printModel.print_shibiema = it.print_shibiema
            // Brand code "6" has no identify code, so its row is hidden. savePrintDevice skips
            // that field for the same code.
            if ("6" == it.print_name_type) {
                binding.llIdentifyCode.visibility = View.GONE
            } else {
                binding.llIdentifyCode.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Type 0 finishes the activity on confirm; any other type only closes the dialog.
     */
    fun showMessageDialog(message: String, type: Int) {
        ConfirmMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setCallback(FinishOnConfirmCallback(type, this))
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    fun showDeleteConfirm(message: String) {
        DefaultHintMessageDialogFragment(message)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // In create mode dataBean is null and no request is sent. The delete button is
                    // hidden then anyway.
                    dataBean?.let {
                        val id = it.id
                        presenter.fetchPrint(id)
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "requestPermissionDialog")
    }

    fun showPrintTypePicker() {
        KeyboardUtils.hideKeyboard(this)
        // Brands not loaded yet means the tap has no effect.
        if (printTypes.size == 0) {
            return
        }
        val data = mutableListOf<String>()
        printTypes.forEach {
            data.add(it.printName)
        }
        BottomPickerDialogFragment(data, "打印机品牌")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // "position" indexes both the displayed names and printTypes, because the
                    // names were added in the same order.
                    val map: HashMap<String, Int> = data as HashMap<String, Int>
                    val position = map["position"]!!
                    // print_name set here is replaced by the name field's text when saving.
                    printModel.print_name = printTypes.get(position).pickerViewText
                    printModel.print_name_type = printTypes.get(position).printType
                    binding.tvPrintType.text = printTypes.get(position).pickerViewText
                    binding.tvPrintType.setTextColor(resources.getColor(R.color.black))
                    if ("6" == printTypes.get(position).printType) {
                        binding.llIdentifyCode.visibility = View.GONE
                    } else {
                        binding.llIdentifyCode.visibility = View.VISIBLE
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
            .show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * The checks run in a fixed order: name, code, identify code, brand. With no brand chosen,
     * print_name_type is not "6", so an empty identify code is reported before the missing brand.
     */
    fun savePrintDevice() {
        if (TextUtils.isEmpty(binding.etPrintName.text.toString())) {
            ToastUtils.show(this, "请输入打印机名称")
            return
        }
        if (TextUtils.isEmpty(binding.etPrintCode.text.toString())) {
            ToastUtils.show(this, "请输入打印机编码")
            return
        }
        if (TextUtils.isEmpty(binding.etIdentifyCode.text.toString())) {
            if ("6" != printModel.print_name_type) {
                ToastUtils.show(this, "请输入打印机识别码")
                return
            }
        }
        if (TextUtils.isEmpty(printModel.print_name_type)) {
            ToastUtils.show(this, "请选择打印机品牌")
            return
        }
        // Text fields are copied in only after every check passes. The device type is always sent
        // as "2".
        printModel.print_name = binding.etPrintName.text.toString()
        printModel.print_bianma = binding.etPrintCode.text.toString()
        printModel.print_shibiema = binding.etIdentifyCode.text.toString()
        printModel.print_device_type = "2"
        presenter.savePrintBasic(printModel)
    }

    /**
     * Skips showing while the activity is finishing. The isShowing check keeps repeated calls from
     * showing the dialog twice.
     */
    override fun showLoading() {
        if (!isFinishing) {
            loadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    /**
     * Mirrors showLoading: it dismisses only a showing dialog, and never while finishing.
     */
    override fun hideLoading() {
        if (!isFinishing) {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    /**
     * A nested class rather than an inner one, so it holds the activity through an explicit
     * reference.
     */
    class FinishOnConfirmCallback(
        private val type: Int,
        private val activity: EditLabelPrintDeviceActivity
    ) : DialogCallback {
        override fun onConfirm(data: Any?) {
            if (type == 0) {
                // Result 1001 is set only through type 0, which means a successful save or delete.
                activity.setResult(1001)
                activity.finish()
            }
        }

        override fun onCancel(data: Any?) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.ivBack.id -> {
                finish()
            }
            binding.tvDelete.id -> {
                showDeleteConfirm("确定要删除此打印机吗")
            }
            binding.llPrintType.id -> {
                showPrintTypePicker()
            }
            binding.ivHelp.id -> {
                startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "89"))
            }
        }
    }
}
