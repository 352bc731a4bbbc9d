/*
 * Drives the screen that creates or edits one supermarket goods item. Form fields, pickers and
 * child activities all write into one SupermarketGoodsMessageModel, and saveGoods checks that
 * model and the inputs before handing it to SupermarketGoodsPresenter. A non-empty goodId extra
 * selects edit mode: the detail response fills the form, then asks for categories again using the
 * goods' own category ids. Every network reply comes back through onSuccess and is routed by its
 * numeric type to one result handler. Price, discount ratio and discount price fields keep each
 * other in step through text watchers that only act on the focused field.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.DialogCallback
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.DishTypeListModel
import com.weltavel.towncashierdesk.model.DishesAttrModel
import com.weltavel.towncashierdesk.model.DishesTypeAttrModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PrintLabelModel
import com.weltavel.towncashierdesk.model.SellTimeModel
import com.weltavel.towncashierdesk.model.SkuBean
import com.weltavel.towncashierdesk.model.SupermarketDishModel
import com.weltavel.towncashierdesk.model.SupermarketGoodsMessageModel
import com.weltavel.towncashierdesk.model.WorkDayModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter
import com.weltavel.towncashierdesk.utils.dialog.AddDishLabelDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.AttrExampleDialog
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DishTypePickDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.PictureWayDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SkuListShowDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import filter.DecimalInputFilter
import imageengine.ImageEngineFactory
import toast.ToastUtils
import app.ui.binding.EditSupermarketGoodsBinding
import http.HttpRequestCallback
import java.lang.reflect.Type
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.dialog.LoadingDialog
import com.luck.picture.lib.config.SelectMimeType
import app.presenter.SupermarketGoodsPresenter
import org.json.JSONArray
import org.json.JSONObject
import com.luck.picture.lib.basic.PictureSelector
import statusbar.StatusBarUtils
import app.screenshot.BroadcastManager
import app.screenshot.DecimalMath
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor
import app.screenshot.PriceUtils

/**
 * Serves as its own presenter callback, click listener and keyboard action listener, so every
 * request result, tap and IME action of the screen arrives at a method of this class.
 */
class EditSupermarketGoodsActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>, View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener {

    companion object {
        /**
         * Shared intent builder, so callers can start this screen with the two extras that
         * initViews reads back.
         */
        val launcher: Navigator = Navigator()
    }

    /**
     * Null or empty means add mode. It is tested with TextUtils.isEmpty to choose the title, show
     * the delete entry, keep hidden categories of the edited goods and decide whether a result is
     * set on finish.
     */
    private var goodId: String? = null
    private lateinit var binding: EditSupermarketGoodsBinding
    private lateinit var presenter: SupermarketGoodsPresenter
    /**
     * Read from the "type" extra, defaulting to -1 when absent; only the value 1 changes
     * behaviour, in showResultDialog.
     */
    private var entryType = 0
    /**
     * Collects everything saveGoods sends. Dialogs and child activities write into it as the user
     * works, while plain text fields are copied in only at the end of saveGoods.
     */
    private lateinit var model: SupermarketGoodsMessageModel
    private var loadingDialog: LoadingDialog? = null
    /**
     * The two scan request codes send one scanner result either into the barcode field (editText1)
     * or the product code field (editText11).
     */
    private val barcodeRequestCode = 1008
    private val productCodeRequestCode = 1009

    /**
     * Sent as is_shangjia "1" or "0"; toggled by imageView14 and restored from is_listing in the
     * detail.
     */
    private var isListed = true // 是否上架
    /**
     * Chooses the validation path in saveGoods and the spec_type sent: "1" when true, "0" when
     * false.
     */
    private var hasMultiSpec = false // 是否是多规格商品

    /**
     * Rebuilt by onDishTypeListResult; showDishTypePicker does nothing while this list is empty.
     */
    private var dishTypes: MutableList<DishTypeListModel.DataBean> = ArrayList()
    private var subCategories: MutableList<MutableList<DishTypeListModel.DataBean.ChildListBean>> = ArrayList()
    /**
     * Replaced only when the attribute response carries a non-empty list.
     */
    private var dishTypeAttrs: MutableList<DishesTypeAttrModel.DataBean> = ArrayList()
    /**
     * The picker shows print_tag texts in this list's order, so the picked position indexes
     * straight back into it for the label id.
     */
    private var printLabels: MutableList<PrintLabelModel.DataBean> = ArrayList()
    /**
     * Serialised into time_interval_btime when sale_type is "1"; saveGoods refuses to save in that
     * mode while it is empty.
     */
    private var sellTimes: MutableList<SellTimeModel> = ArrayList()
    /**
     * Seven day entries, all selected (selectStatus 1) at start. A day's position plus one is the
     * day number sent to and read from the server, so with this order the first entry is "1" and
     * the last is "7".
     */
    private var workDays: MutableList<WorkDayModel> = mutableListOf(
        WorkDayModel("周一", 1), WorkDayModel("周二", 1), WorkDayModel("周三", 1),
        WorkDayModel("周四", 1), WorkDayModel("周五", 1), WorkDayModel("周六", 1), WorkDayModel("周日", 1)
    )
    /**
     * Filled from the detail's raw skus array or from the attribute editor's result. saveGoods
     * refuses a multi-spec goods while this is empty.
     */
    private var skus:MutableList<SkuBean> = ArrayList()

    override fun createContentView(): View {
        // binding is lateinit and assigned only here, so every other method that touches a view
        // depends on this having run first.
        binding = EditSupermarketGoodsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.white))
    }

    override fun requestActiveInfo(refresh: Boolean) {
        // presenter is lateinit and created only here; any presenter call made before this method
        // runs would throw.
        presenter = SupermarketGoodsPresenter(this, this)
        // goodId is set only in initViews, so this branch depends on initViews having run first;
        // otherwise the screen behaves as add mode.
        if (!TextUtils.isEmpty(goodId)) {
            // In edit mode the category list is not requested yet. onGoodsDetailResult requests it
            // after model.cate_id is known, so the goods' hidden categories can survive the
            // filters.
            presenter.loadGoodsDetail(goodId!!)
            binding.textView5.visibility = View.VISIBLE
        } else {
            binding.textView5.visibility = View.GONE
            // Add mode asks for categories at once with "0" for both ids, because no category is
            // chosen yet.
            presenter.loadGoodsByCategory("0", "0")
        }
        // Requested in both modes, independent of which category branch ran.
        presenter.loadGoodsList()
    }

    override fun initViews() {
        binding.constraintLayout18.setBackgroundColor(resources.getColor(R.color.white))
        binding.imageView3.setImageResource(R.mipmap.ic_back_white)
        // The header is restyled for a white screen and the sku list entry starts invisible until
        // skus are loaded.
        binding.constraintLayout4.visibility = View.GONE
        binding.llSyyh1.visibility = View.INVISIBLE
        binding.textView13.setTextColor(resources.getColor(R.color.app_text_gray))

        goodId = intent.getStringExtra("goodId")
        if (!TextUtils.isEmpty(goodId)) {
            binding.textView13.text = "编辑商品"
        } else {
            binding.textView13.text = "添加商品"
        }

        // 限制金额的输入
        val inputFilter = DecimalInputFilter()
        // The same filter, limited to two decimals, is shared by the price, discount ratio,
        // discount price and packing price fields.
        inputFilter.setDecimalDigits(2)
        val filters = arrayOf<InputFilter>(inputFilter)
        binding.editText9.filters = filters
        binding.editText2.filters = filters
        binding.editText5.filters = filters
        binding.editText8.filters = filters
        // Default sort value. saveGoods copies it into model.is_order, and the detail response
        // overwrites it with the stored sort.
        binding.editText12.setText("99")

        // The lists are reset here even though the field initialisers already created them, so
        // each setup starts from empty lists.
        dishTypes = ArrayList()
        subCategories = ArrayList()
        dishTypeAttrs = ArrayList()
        printLabels = ArrayList()
        model = SupermarketGoodsMessageModel()
        entryType = intent.getIntExtra("type", -1)
        // Created here; showLoading and hideLoading null-check it, so calls made before this line
        // are ignored.
        loadingDialog = LoadingDialog(this)
        binding.imageView2.setOnClickListener(this)
        binding.constraintLayout8.setOnClickListener(this)
        binding.constraintLayout7.setOnClickListener(this)
        binding.constraintLayout15.setOnClickListener(this)
        binding.constraintLayout13.setOnClickListener(this)
        binding.constraintLayout3.setOnClickListener(this)
        binding.constraintLayout17.setOnClickListener(this)
        binding.constraintLayout12.setOnClickListener(this)
        binding.textView2.setOnClickListener(this)
        binding.constraintLayout10.setOnClickListener(this)
        binding.imageView14.setOnClickListener(this)
        binding.constraintLayout1.setOnClickListener(this)
        binding.textView12.setOnClickListener(this)
        binding.textView8.setOnClickListener(this)
        binding.textView6.setOnClickListener(this)
        binding.imageView5.setOnClickListener(this)
        binding.textView10.setOnClickListener(this)
        binding.imageView10.setOnClickListener(this)
        binding.llSyyh1.setOnClickListener(this)
        binding.editText9.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Only typing by the user counts. setText calls from the detail handler or from
                // the other updater also fire this watcher, but the field is not focused then, so
                // no values are recomputed or overwritten.
                if (!binding.editText9.hasFocus()) {
                    return
                }
                // Recomputes only while the discount block is visible and the discount flag is
                // "1". The ratio wins: the discount price drives the ratio only when the ratio
                // field is empty.
                if (binding.constraintLayout5.visibility == View.VISIBLE) {
                    if ("1" == model.is_discount) {
                        if (!TextUtils.isEmpty(binding.editText2.text.toString())) {
                            updatePriceFromDiscount()
                        } else if (!TextUtils.isEmpty(binding.editText5.text.toString())) {
                            updateDiscountFromPrice()
                        }
                    }
                }
            }
        })

        this.binding.editText2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // When updateDiscountFromPrice writes this field, editText5 holds focus, so this
                // watcher returns instead of recomputing the price and bouncing back.
                if (!binding.editText2.hasFocus()) {
                    return
                }
                updatePriceFromDiscount()
            }
        })

        this.binding.editText5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Mirrors the ratio watcher, so text written into this field by
                // updatePriceFromDiscount does not trigger a ratio update.
                if (!binding.editText5.hasFocus()) {
                    return
                }
                updateDiscountFromPrice()
            }
        })

        //设置属性提示文本
        binding.textView3.text = Html.fromHtml(String.format(getString(R.string.format_attr_hint)))
        //点击了键盘上的回车键
        binding.editText4.setOnEditorActionListener(this)
        binding.textView1.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
        binding.imageView1.setOnClickListener(this)
        binding.constraintLayout20.setOnClickListener(this)
        binding.textView5.setOnClickListener(this)
        binding.imageView11.setOnClickListener(this)
        binding.imageView12.setOnClickListener(this)
    }

    /**
     * 获取可见的商品分类
     */
    private fun filterVisibleChildCategories(list: MutableList<DishTypeListModel.DataBean.ChildListBean>?): List<DishTypeListModel.DataBean.ChildListBean> {
        // Builds a new list instead of filtering in place; a null input gives an empty list. Shown
        // children are kept. A hidden child is kept only in edit mode when its id equals
        // model.cate_c_id, so the edited goods can still show its own second-level category.
        val tempList: MutableList<DishTypeListModel.DataBean.ChildListBean> = ArrayList()
        if (list != null) {
            val listIter: Iterator<DishTypeListModel.DataBean.ChildListBean> = list.iterator()
            while (listIter.hasNext()) {
                val childCategory = listIter.next()
                if ("1" == childCategory.is_show) {
                    tempList.add(childCategory)
                } else {
                    // 编辑的二级分类必须出现
                    if (!TextUtils.isEmpty(goodId)
                        && !TextUtils.isEmpty(model.cate_c_id)
                        && childCategory.id == model.cate_c_id
                    ) {
                        // Recording the hidden state and name here is what later makes
                        // checkCategoryAndSave warn and name this category before saving.
                        model.cate_c_show = "0"
                        model.cate_c_name = childCategory.name
                        tempList.add(childCategory)
                    }
                }
            }
        }
        return tempList
    }

    /**
     * 显示商品字段详情编辑弹窗
     */
    private fun showGoodsContentDialog() {
        // The tags are joined with newlines for the dialog, so ["A", "B"] becomes "A\nB".
        var currentContent = ""
        if (model.goods_content != null && model.goods_content.size != 0) {
            val iterator: Iterator<String> = model.goods_content.iterator()
            while (iterator.hasNext()) {
                val content = iterator.next()
                if (TextUtils.isEmpty(currentContent)) {
                    currentContent = content
                } else {
                    currentContent += "\n" + content
                }
            }
        }
        val dialog = AddDishLabelDialogFragment(currentContent)
        dialog.setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    if (data is String) {
                        // The confirmed text is split on newlines and replaces the whole list, so
                        // lines removed or edited in the dialog are dropped, not merged.
                        val content = data.split("\n")
                        model.goods_content = ArrayList()
                        model.goods_content.addAll(content)
                        refreshGoodsContentTags()
                    }
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "addDishAttrDialog")
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (view!!.id) {

        }
    }

    override fun showLoading() {
        // The loading dialog is shown only while the activity is not finishing and the dialog is
        // not already up, so repeated calls do not stack it.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        // Dismisses only a dialog that is showing, and never after finish has begun.
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onError() {
    }

    /**
     * 展示图片上传方式弹窗
     */
    private fun showPictureWayDialog() {
        val dialog = PictureWayDialogFragment()
        dialog.setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    if (data is Int) {
                        // Choice 1 opens DishPictureActivity with the current name, or "" when
                        // blank; its result comes back under request 1001 with "id" and
                        // "imageurl". Choice 2 opens the album and 3 the camera.
                        when (data) {
                            1 -> startActivityForResult(
                                DishPictureActivity.starter.createIntent(
                                    this@EditSupermarketGoodsActivity,
                                    if (TextUtils.isEmpty(binding.editText6.text.toString())) {
                                        ""
                                    } else {
                                        binding.editText6.text.toString()
                                    }
                                ), 1001
                            )

                            2 -> pickPicture(0)
                            3 -> pickPicture(1)
                        }
                    }
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "pictureWayDialogFragment")
    }

    /**
     * 开始扫码
     */
    private fun startBarcodeScan(requestType: Int) {
        // The scanner's answer comes back as the scan_result extra in onActivityResult.
        // requestType 0 uses the barcode request code and any other value the product code one.
        val scanIntent = Intent(this, ScanQrCodeActivity::class.java)
        scanIntent.putExtra("is_return_result", true)
        val rxPermissions = RxPermissions(this)
        // With the camera already granted, scanning starts at once; otherwise an explanation
        // dialog runs first and asks for the permission itself.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
            if (requestType == 0) {
                startActivityForResult(scanIntent, barcodeRequestCode)
            } else {
                startActivityForResult(scanIntent, productCodeRequestCode)
            }
        } else {
            showScanPermissionDialog(
                "我们将申请相机的使用权限用于扫描条码",
                requestType
            )
        }
    }

    /**
     * 开始选择商品图片
     */
    private fun pickPicture(requestType: Int) {
        val rxPermissions = RxPermissions(this)
        // Camera and storage must both be granted to skip the explanation dialog; then type 0 goes
        // to the album and any other type to the camera.
        if (rxPermissions.isGranted(Manifest.permission.CAMERA) &&
            rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (requestType == 0) {
                requestAlbumPermission()
            } else {
                requestCameraPermission()
            }
        } else {
            showPickPicturePermissionDialog(
                "我们将申请相机和存储的使用权限用于上传商品照片",
                requestType
            )
        }
    }

    /**
     * 显示扫码权限申请弹窗
     */
    private fun showScanPermissionDialog(hintMessage: String, requestType: Int) {
        val dialog = DefaultHintMessageDialogFragment(hintMessage)
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // The permission is asked for only after the user confirms the explanation. A
                    // refusal leaves the screen unchanged, with no message.
                    RxPermissions(this@EditSupermarketGoodsActivity)
                        .request(
                            Manifest.permission.CAMERA
                        )
                        .subscribe { result ->
                            if (result) {
                                val scanIntent = Intent(
                                    this@EditSupermarketGoodsActivity,
                                    ScanQrCodeActivity::class.java
                                )
                                scanIntent.putExtra("is_return_result", true)
                                if (requestType == 0) {
                                    startActivityForResult(
                                        scanIntent,
                                        barcodeRequestCode
                                    )
                                } else {
                                    startActivityForResult(
                                        scanIntent,
                                        productCodeRequestCode
                                    )
                                }
                            }
                        }
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * 显示选择图片权限申请弹窗
     */
    private fun showPickPicturePermissionDialog(hintMessage: String, requestType: Int) {
        val dialog = DefaultHintMessageDialogFragment(hintMessage)
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // On grant this goes through requestAlbumPermission or
                    // requestCameraPermission, which ask for the same permissions again before
                    // opening the picker.
                    RxPermissions(this@EditSupermarketGoodsActivity)
                        .request(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                        .subscribe { result ->
                            if (result) {
                                if (requestType == 0) {
                                    requestAlbumPermission()
                                } else {
                                    requestCameraPermission()
                                }
                            }
                        }
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "requestPermissionDialog")
    }

    /**
     * 删除当前商品
     */
    private fun confirmDeleteGoods(message: String) {
        val dialog = DefaultHintMessageDialogFragment(message)
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // goodId is forced non-null here. This dialog is reached only from textView5,
                    // which requestActiveInfo shows only in edit mode. The reply is handled by
                    // onDeleteGoodsResult.
                    presenter.updateGoodsStatus("del", goodId!!)
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "deletePermissionDialog")
    }

    /**
     * 显示折扣价变化弹窗
     */
    private fun showDiscountPriceChangedDialog(message: String) {
        // The message argument is the recomputed discount price; the dialog text itself is fixed.
        val dialog = ConfirmMessageDialogFragment(
            "根据折扣计算的折扣后价格与实际输入价格不符，已为您自动更新折扣后价格，请查看"
        )
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // Confirming writes the computed price into editText5. That field is not
                    // focused then, so its watcher does not change the ratio. The save is not
                    // retried: the user must press save again.
                    binding.textView4.visibility = View.VISIBLE
                    binding.editText5.setText(message)
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * 展示商品分类选择
     */
    private fun showDishTypePicker() {
        // An empty category list returns silently, for example before the category response has
        // arrived.
        if (dishTypes.size == 0) {
            return
        }
        KeyboardUtils.hideKeyboard(this)
        val dialog = DishTypePickDialogFragment(dishTypes)
        dialog.setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // The dialog reports its choice as a string map. The top-level id, visibility
                    // flag and name are always read; second-level values are read only when a
                    // second id is present.
                    val map = data as HashMap<String, String>
                    model.cate_id = map["dishTypeId"]
                    model.cate_show = map["dishTypeShow"]
                    binding.textView7.text = map["dishTypeName"]
                    model.cate_name = map["dishTypeCateName"]
                    binding.textView7.setTextColor(
                        resources.getColor(R.color.app_text_black)
                    )
                    if (map["dishTypeSecondId"] != null) {
                        model.cate_c_show = map["dishTypeSecondShow"]
                        model.cate_c_name = map["dishTypeCateSecondName"]
                        model.cate_c_id = map["dishTypeSecondId"]
                    } else {
                        // With no second-level choice, cate_c_id becomes "0" and cate_c_show null.
                        // checkCategoryAndSave then treats the goods as top-level only, and
                        // showHiddenCategoryDialog names the top category.
                        model.cate_c_id = "0"
                        model.cate_c_show = null
                    }
                }

                override fun onCancel(data: Any?) {
                }
            }).show(supportFragmentManager, "dishTypePickDialog")
    }

    /**
     * 显示打印标签选择
     */
    private fun showPrintLabelPicker() {
        if (printLabels.size == 0) {
            return
        }
        KeyboardUtils.hideKeyboard(this)
        val selectPrintLabels: MutableList<String> = ArrayList()
        for (labelBean in printLabels) {
            selectPrintLabels.add(labelBean.print_tag)
        }
        // Labels are passed as plain strings, so the picker reports only a position, which indexes
        // printLabels.
        val dialog = BottomPickerDialogFragment(selectPrintLabels, "选择标签")
        dialog.setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val map = data as HashMap<String, Int>
                    val index = map["position"]!!
                    binding.textView11.text = printLabels[index].print_tag
                    binding.textView11.setTextColor(
                        resources.getColor(R.color.app_text_gray)
                    )
                    model.g_print_tag = printLabels[index].id
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * 显示属性示例弹窗
     */
    private fun showAttrExampleDialog(index: Int) {
        // onClick passes 1 from the textView6/imageView5 pair and 2 from the
        // textView10/imageView10 pair.
        val dialog = AttrExampleDialog(index)
        dialog.setCanceledOnTouchOutside(true)
            .show(supportFragmentManager, "attrExampleDialog")
    }

    /**
     * 打开相册选择菜品图
     */
    private fun requestAlbumPermission() {
        // Opens the gallery limited to one image, with compression and sandbox copying engines.
        // The first result's availablePath goes to presenter.uploadFile, whose reply sets
        // model.g_img. A refusal only shows a toast.
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { result ->
                if (result) {
                    PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setCompressEngine(ImageCompressEngine())
                        .setImageEngine(ImageEngineFactory.getEngine())
                        .setSandboxFileEngine(ImageCompressor())
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: ArrayList<LocalMedia?>) {
                                presenter.uploadFile(result[0]!!.availablePath)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    ToastUtils.getInstance().show("请同意对应权限")
                }
            }
    }

    /**
     * 打开相机拍摄照片
     */
    private fun requestCameraPermission() {
        RxPermissions(this)
            .request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { result ->
                if (result) {
                    // Same flow as the album path but through the camera. No image engine or
                    // selection limit is set, and the first result is uploaded.
                    PictureSelector.create(this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(ImageCompressEngine())
                        .setSandboxFileEngine(ImageCompressor())
                        .forResult(object : OnResultCallbackListener<LocalMedia?> {
                            override fun onResult(result: ArrayList<LocalMedia?>) {
                                presenter.uploadFile(result[0]!!.availablePath)
                            }

                            override fun onCancel() {
                            }
                        })
                } else {
                    ToastUtils.getInstance().show("请同意对应权限")
                }
            }
    }

    /**
     * 检测商品分类及是否保存
     */
    private fun checkCategoryAndSave() {
        // Examples: no cate_id shows a toast; cate_show "0" asks first; cate_c_id "0" with
        // cate_c_show null saves directly, because null is not "0"; a second level marked "0" also
        // asks first.
        if (TextUtils.isEmpty(model.cate_id)) {
            ToastUtils.getInstance().show("请选择商品分类")
        } else if (model.cate_show == "0") {
            showHiddenCategoryDialog()
        } else {
            if (TextUtils.isEmpty(model.cate_c_id)) {
                saveGoods()
            } else if (model.cate_c_show == "0") {
                showHiddenCategoryDialog()
            } else {
                saveGoods()
            }
        }
    }

    private fun showHiddenCategoryDialog() {
        var message = ""
        // The second-level name is used only when cate_c_id is not "0" and that level is marked
        // hidden; in every other case the top-level name fills the warning.
        message = if (model.cate_c_id == "0") {
            "【" + model.cate_name + "】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
        } else {
            if (model.cate_c_show == "0") {
                "【" + model.cate_c_name + "】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
            } else {
                "【" + model.cate_name + "】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
            }
        }

        val messageDialog1 = DefaultHintMessageDialogFragment(message)
        messageDialog1.setConfirmText("保存")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // Confirming calls saveGoods directly, so the category check is not repeated.
                    saveGoods()
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "defaultHintMessageDialog")
    }

    /**
     * 检测数据并保存
     */
    private fun saveGoods() {
        // Checks run in this order: image, name, category, price, then skus for multi-spec goods.
        // The first failure shows a toast and returns, so nothing reaches the presenter.
        if (TextUtils.isEmpty(model.g_img)) {
            ToastUtils.getInstance().show("请上传商品图片")
            return
        }

        if (TextUtils.isEmpty(binding.editText6.text.toString())) {
            ToastUtils.getInstance().show("请填写商品名称")
            return
        }

        if (TextUtils.isEmpty(model.cate_id)) {
            ToastUtils.getInstance().show("请选择商品分类")
            return
        }

        if (TextUtils.isEmpty(binding.editText9.text.toString())) {
            ToastUtils.getInstance().show("请上传商品价格")
            return
        }

        if (hasMultiSpec && skus.size==0) {
            ToastUtils.getInstance().show("请添加多规格商品信息")
            return
        }

        // Discount checks apply only to single-spec goods with the model's discount flag on. The
        // ratio must be present, not "0", numeric and at most 10; the discount price must be
        // numeric and non-zero; the purchase limit must be present and not "0".
        if (model.isDiscount && !hasMultiSpec) {
            model.setDiscount(true)
            if (TextUtils.isEmpty(binding.editText2.text.toString())) {
                ToastUtils.getInstance().show("请填写商品折扣")
                return;
            } else if ("0" == binding.editText2.text.toString()) {
                ToastUtils.getInstance().show("商品折扣不能为0")
                return;
            }
            val discountRatio: Double
            try {
                discountRatio = binding.editText2.text.toString().toDouble()
            } catch (e: Exception) {
                ToastUtils.getInstance().show("商品折扣格式错误")
                return;
            }
            if (discountRatio > 10.0) {
                ToastUtils.getInstance().show("商品折扣不能大于10")
                return;
            }
            try {
                if (binding.editText5.text.toString().toDouble() == 0.0) {
                    ToastUtils.getInstance().show("商品折扣价格式错误")
                    return;
                }
            } catch (e: java.lang.Exception) {
                ToastUtils.getInstance().show("商品折扣价格式错误")
                return;
            }
            if (TextUtils.isEmpty(binding.editText7.text.toString())) {
                ToastUtils.getInstance().show("请填写限购数量")
                return;
            } else if ("0" == binding.editText7.text.toString()) {
                ToastUtils.getInstance().show("限购数量不能为零")
                return;
            }

            val discountPrice = computeDiscountPrice()
            try {
                if (binding.editText5.text.toString().toDouble() != discountPrice.toDouble()) {
                    showDiscountPriceChangedDialog(discountPrice)
                    return
                }
            } catch (e: Exception) {
            }
        } else {
            model.setDiscount(false)
        }
        // 多规格
        if (hasMultiSpec) {
            // Multi-spec goods send spec_type "1" and single-spec goods "0", whatever spec_type
            // the detail response stored earlier.
            model.setDishTypesAttr(true)
            model.spec_type = "1"
        } else {
            model.spec_type = "0"
            model.setDishTypesAttr(false)
        }

        // Time-slot selling ("1") needs at least one selected day and at least one sell interval;
        // any other sale_type skips both checks.
        if ("1" == model.sale_type) {
            model.setSellDayTime(true)
            var selected = false;
            for (selectDay in workDays) {
                if (selectDay.selectStatus == 1) {
                    selected = true;
                }
            }
            if (!selected) {
                ToastUtils.getInstance().show("请选择售卖日期");
                return
            }

            if (sellTimes.size == 0) {
                ToastUtils.getInstance().show("请选择可售时间")
                return
            }
        } else {
            model.setSellDayTime(false)
        }

        // Form text is copied into the model only after every check has passed, so a failed check
        // leaves the model as it was.
        model.g_name = binding.editText6.text.toString()
        model.shop_price = binding.editText9.text.toString()
        model.all_stock = binding.editText3.text.toString()
        // Discount values are copied only while the flag is "1". Switching the discount off leaves
        // older values in the model but sends is_discount "0".
        if ("1" == model.is_discount) {
            model.setDiscount(binding.editText2.text.toString())
            model.discount_price = binding.editText5.text.toString()
            model.buy_count = binding.editText7.text.toString()
        }
        // Packing price, popularity and sort overwrite the model only when non-empty, so an
        // emptied field keeps the value loaded from the detail.
        if (!TextUtils.isEmpty(binding.editText8.text.toString())) {
            model.dabao_price = binding.editText8.text.toString()
        }
        if (!TextUtils.isEmpty(binding.editText10.text.toString())) {
            model.g_renqi = binding.editText10.text.toString()
        }
        if ("1" == model.sale_type) {
            val selectDays: MutableList<String> = ArrayList()
            // Example: with the initial day order, selecting the first and third days gives
            // ["1","3"] as the week JSON.
            for (i in workDays.indices) {
                if (workDays[i].selectStatus == 1) {
                    selectDays.add((i + 1).toString() + "")
                }
            }
            model.week = Gson().toJson(selectDays)
            model.time_interval_btime = Gson().toJson(sellTimes)
        }

        if (!TextUtils.isEmpty(binding.editText12.text.toString())) {
            model.is_order = binding.editText12.text.toString()
        }

        // Barcode and product code are always copied, so an emptied field clears the stored value.
        model.barcode = binding.editText1.text.toString()
        model.productCode = binding.editText11.text.toString()
        model.is_shangjia = if (isListed) "1" else "0"
        presenter.saveGoods(model)
    }

    override fun onSuccess(model: HttpModel?) {
        // A null reply is ignored. Otherwise the type picks the handler, and each handler gets
        // checkResponse applied to the raw result; types 0 and 9 share the category handler.
        if (model == null) return
        when (model.type) {
            0 -> onDishTypeListResult(checkResponse(model.result))
            1 -> onDishesTypeAttrResult(checkResponse(model.result))
            2 -> onDishesAttrResult(checkResponse(model.result))
            3 -> onPrintLabelResult(checkResponse(model.result))
            4 -> onUploadGoodsPicResult(checkResponse(model.result))
            5 -> onSaveGoodsResult(checkResponse(model.result))
            6 -> onGoodsDetailResult(checkResponse(model.result))
            7 -> onDeleteGoodsResult(checkResponse(model.result))
            8 -> onUploadPictureResult(checkResponse(model.result))
            9 -> onDishTypeListResult(checkResponse(model.result))
        }
    }

    /**
     * 加载商品分类及子分类数据
     */
    private fun onDishTypeListResult(result: String?) {
        try {
            val json = JSONObject(result)
            // Only code 1 rebuilds the lists. Parse errors are swallowed, and a failure before the
            // clear below leaves the previous lists in place.
            if (json.optInt("code") == 1) {
                val listModel: DishTypeListModel = Gson().fromJson(
                    result,
                    DishTypeListModel::class.java
                )
                // Both lists are cleared before rebuilding, so a repeated response replaces
                // entries instead of adding duplicates.
                dishTypes.clear()
                subCategories.clear()
                for (i in listModel.data.indices) {
                    // Null entries in the response list are skipped.
                    val bean = listModel.data[i] ?: continue
                    if (bean.is_show == "1") {
                        bean.child_list = filterVisibleChildCategories(bean.child_list)
                        dishTypes.add(bean)
                    }
                    // 编辑的分类必须出现，无论是否隐藏
                    if (!TextUtils.isEmpty(goodId) && bean.is_show == "0" &&
                        bean.id == model.cate_id
                    ) {
                        model.cate_name = bean.name
                        model.cate_show = "0"
                        bean.child_list = filterVisibleChildCategories(bean.child_list)
                        dishTypes.add(bean)
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 加载商品分类规格
     */
    private fun onDishesTypeAttrResult(result: String?) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                // The attribute list is replaced only when the response has data, so an empty
                // reply keeps what was loaded before.
                val attrModel: DishesTypeAttrModel = Gson().fromJson(
                    result,
                    DishesTypeAttrModel::class.java
                )
                if (attrModel.data != null && attrModel.data.size != 0) {
                    dishTypeAttrs.clear()
                    dishTypeAttrs.addAll(attrModel.data)
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 加载所有的商品规格
     */
    private fun onDishesAttrResult(result: String?) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code") == 1) {
                val attrModel: DishesAttrModel = Gson().fromJson(
                    result,
                    DishesAttrModel::class.java
                )
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 加载打印标签
     */
    private fun onPrintLabelResult(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val labelModel: PrintLabelModel = Gson().fromJson(
                    result,
                    PrintLabelModel::class.java
                )
                // An empty label list keeps the previous labels, and showPrintLabelPicker stays a
                // no-op if none were ever loaded.
                if (labelModel.data != null && labelModel.data.size != 0) {
                    printLabels.clear()
                    printLabels.addAll(labelModel.data)
                }
            }
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * 加载商品详情
     */
    private fun onGoodsDetailResult(result: String?) {
        // The image area is switched to its loaded state before parsing, so it changes even when
        // the reply carries an error code.
        binding.imageView6.visibility = View.VISIBLE
        binding.textView9.visibility = View.GONE
        binding.imageView7.visibility = View.GONE
        val detailModel: SupermarketDishModel = Gson().fromJson(
            result,
            SupermarketDishModel::class.java
        )
        // Only code 1 fills the form; any other code shows the server's info text. Exceptions
        // while filling are caught below, and fields already set stay set.
        if (detailModel.code != null && detailModel.code == 1) {
            try {
                if (detailModel.data != null) {
                    // The URL drives the preview; the id in g_img is what saveGoods requires
                    // before it will save.
                    model.imageUrl = (detailModel.data.g_img_url)
                    Glide.with(this).load(detailModel.data.g_img_url).into(binding.imageView6)
                    model.g_img = (detailModel.data.g_img)
                    if (!TextUtils.isEmpty(detailModel.data.g_name)) {
                        binding.editText6.setText(detailModel.data.g_name)
                    }
                    binding.textView9.visibility = View.GONE
                    binding.textView8.visibility = View.VISIBLE
                    binding.textView7.setTextColor(
                        resources.getColor(R.color.app_text_gray)
                    )
                    binding.textView7.text = (detailModel.data.cate_name)
                    // Setting model.id is what makes onSaveGoodsResult report an edit instead of
                    // an add.
                    model.id = (detailModel.data.id.toString() + "")
                    model.g_name = (detailModel.data.g_name)
                    model.cate_id = (detailModel.data.cate_id.toString() + "")
                    if (!TextUtils.isEmpty(detailModel.data.g_description)) {
                        model.g_description = (detailModel.data.g_description)
                    } else {
                        model.g_description = ("")
                    }
                    if (!TextUtils.isEmpty(detailModel.data.cate_c_id.toString() + "")) {
                        model.cate_c_id = (detailModel.data.cate_c_id.toString() + "")
                    }

                    binding.editText9.setText(detailModel.data.shop_price)
                    model.shop_price = (detailModel.data.shop_price)

                    // A stock of -1 leaves editText3 empty, and saveGoods then sends an empty
                    // all_stock.
                    if ("-1" != detailModel.data.all_stock.toString()) {
                        binding.editText3.setText(detailModel.data.all_stock.toString() + "")
                    }
                    model.is_discount = (detailModel.data.is_discount.toString() + "")
                    // The discount block is filled and shown only for spec_type 0; for other spec
                    // types only the is_discount flag is stored.
                    if ("1" == detailModel.data.is_discount.toString().toString() + "") {
                        if (detailModel.data.spec_type != null && detailModel.data.spec_type == 0) {
                            binding.constraintLayout5.visibility = View.VISIBLE
                            binding.constraintLayout6.visibility = View.VISIBLE
                            binding.constraintLayout14.visibility = View.VISIBLE
                            binding.imageView4.setImageResource(R.mipmap.ic_discount_checked)
                            binding.imageView9.setImageResource(R.mipmap.ic_check_box_unticked)
                            binding.editText2.setText(detailModel.data.discount)
                            model.setDiscount(detailModel.data.discount.toString())
                            model.setDiscount(true)
                            binding.editText5.setText(detailModel.data.discount_price)
                            model.discount_price = (detailModel.data.discount_price)
                            binding.editText7.setText(detailModel.data.buy_count.toString() + "")
                        }
                    }
                    if (!TextUtils.isEmpty(detailModel.data.parking_price)) {
                        model.dabao_price = (detailModel.data.parking_price)
                        binding.editText8.setText(detailModel.data.parking_price)
                    }
                    if (!TextUtils.isEmpty(
                            detailModel.data.g_popularity.toString() + ""
                        )
                    ) {
                        model.g_renqi = (detailModel.data.g_popularity.toString() + "")
                        binding.editText10.setText(detailModel.data.g_popularity.toString() + "")
                    }
                    // For time-slot selling every day is cleared first, then the 1-based week
                    // values select entries. Example: week ["1","3"] selects workDays[0] and
                    // workDays[2].
                    if ("1" == detailModel.data.sale_type.toString() + "") {
                        model.sale_type = ("1")
                        binding.textView14.text = ("分时段")
                        for (workDayModel in workDays) {
                            workDayModel.selectStatus = 0
                        }
                        for (selectDay in detailModel.data.week) {
                            workDays[selectDay.toInt() - 1].selectStatus = 1
                        }
                        sellTimes.clear()
                        for (timeBean in detailModel.data.interval_time) {
                            sellTimes.add(
                                SellTimeModel(
                                    timeBean.btime,
                                    timeBean.etime
                                )
                            )
                        }
                        // Selected day titles are joined with "、" in list order to summarise the
                        // sell days.
                        var pickDay = ""
                        for (dayModel in workDays) {
                            if (dayModel.selectStatus == 1) {
                                pickDay =
                                    if (TextUtils.isEmpty(pickDay)) dayModel.dayTitle else "$pickDay、${dayModel.dayTitle}"
                            }
                        }
                        // Intervals are joined as btime~etime, one per line. Example: 08:00–11:00
                        // and 17:00–20:00 give "08:00~11:00\n17:00~20:00".
                        var sellTimeContent = ""
                        for (sellTimeBean in sellTimes) {
                            sellTimeContent =
                                if (TextUtils.isEmpty(sellTimeContent)) sellTimeBean.btime + "~" + sellTimeBean.etime else sellTimeContent + "\n" + sellTimeBean.btime + "~" + sellTimeBean.etime
                        }
                        binding.textView14.text = (pickDay)
                        binding.textView15.text = (sellTimeContent)
                        binding.textView15.visibility = View.VISIBLE
                    } else { // 全时段
                        binding.textView14.text = ("全时段")
                    }
                    if (!TextUtils.isEmpty(detailModel.data.sort.toString() + "")) {
                        binding.editText12.setText(detailModel.data.sort.toString() + "")
                        model.is_order = (detailModel.data.sort.toString() + "")
                    }
                    if (!TextUtils.isEmpty(detailModel.data.bar_code)) {
                        binding.editText1.setText(detailModel.data.bar_code)
                        model.barcode = (detailModel.data.bar_code)
                    }
                    if (!TextUtils.isEmpty(detailModel.data.sku_code)) {
                        binding.editText11.setText(detailModel.data.sku_code)
                        model.productCode = (detailModel.data.sku_code)
                    }
                    // The switch icon and isListed follow is_listing, and is_shangjia stores the
                    // same value as text.
                    if ("1" == detailModel.data.is_listing.toString() + "") {
                        isListed = true
                        binding.imageView14.setImageResource(R.mipmap.ic_switch_on_yellow)
                    } else {
                        isListed = false
                        binding.imageView14.setImageResource(R.mipmap.ic_switch_off_gray)
                    }
                    model.is_shangjia = (detailModel.data.is_listing.toString() + "")
                    // goods_content may arrive null; refreshGoodsContentTags replaces a null with
                    // an empty list before drawing.
                    model.goods_content = detailModel.data.goods_content;
                    refreshGoodsContentTags()
                    model.spec_type = (detailModel.data.spec_type.toString() + "")

                    // Spec restore has three outcomes: no template gives the single-spec layout, a
                    // template with spec_type "1" gives the multi-spec layout, and any other
                    // template also falls back to single-spec.
                    if (detailModel.data.spec_template == null || detailModel.data.spec_template.size == 0) {
                        hasMultiSpec = false
                        binding.imageView13.setImageResource(R.mipmap.ic_check_box_ticked)
                        binding.imageView8.setImageResource(R.mipmap.ic_check_box_unticked)
                        binding.constraintLayout11.visibility = View.VISIBLE
                        binding.constraintLayout19.visibility = View.VISIBLE
                        binding.constraintLayout11.visibility = View.VISIBLE
                        binding.constraintLayout19.visibility = View.VISIBLE
                        binding.constraintLayout2.visibility = View.VISIBLE
                        binding.constraintLayout2.visibility = View.VISIBLE
                        binding.constraintLayout16.visibility = View.VISIBLE
                        binding.constraintLayout9.visibility = View.GONE
                    } else if (model.spec_type == "1") {
                        // 多规格
                        model.spec_template = (Gson().toJson(detailModel.data.spec_template))
                        val dataJson = JSONObject(result)
                        val dataObj = dataJson.getJSONObject("data")
                        val skusJson = dataObj.getJSONArray("skus")
                        val skusStr = skusJson.toString()
                        model.goods_skus = skusStr

                        hasMultiSpec = true
                        if(!TextUtils.isEmpty(skusStr)){
                            val type: Type = object : TypeToken<MutableList<SkuBean?>?>() {}.type
                            // The sku entry becomes visible only when at least one sku parsed.
                            val newSkus = Gson().fromJson<MutableList<SkuBean>>(skusStr, type)
                            skus.clear()
                            skus.addAll(newSkus)
                            if(skus.size > 0){
                                binding.llSyyh1.visibility = View.VISIBLE
                            }else{
                                binding.llSyyh1.visibility = View.GONE
                            }
                        }

                        hasMultiSpec = true
                        binding.imageView13.setImageResource(R.mipmap.ic_check_box_unticked)
                        binding.imageView8.setImageResource(R.mipmap.ic_check_box_ticked)
                        binding.constraintLayout11.visibility = View.GONE
                        binding.constraintLayout19.visibility = View.GONE
                        binding.constraintLayout11.visibility = View.GONE
                        binding.constraintLayout19.visibility = View.GONE
                        binding.constraintLayout2.visibility = View.GONE
                        binding.constraintLayout2.visibility = View.GONE
                        binding.constraintLayout16.visibility = View.GONE
                        binding.constraintLayout9.visibility = View.VISIBLE
                    } else {
                        hasMultiSpec = false
                        binding.imageView13.setImageResource(R.mipmap.ic_check_box_ticked)
                        binding.imageView8.setImageResource(R.mipmap.ic_check_box_unticked)
                        binding.constraintLayout11.visibility = View.VISIBLE
                        binding.constraintLayout19.visibility = View.VISIBLE
                        binding.constraintLayout11.visibility = View.VISIBLE
                        binding.constraintLayout19.visibility = View.VISIBLE
                        binding.constraintLayout2.visibility = View.VISIBLE
                        binding.constraintLayout2.visibility = View.VISIBLE
                        binding.constraintLayout16.visibility = View.VISIBLE
                        binding.constraintLayout9.visibility = View.GONE
                    }
                    // Categories are requested only now, with the goods' own ids, so the
                    // hidden-category rules in onDishTypeListResult and
                    // filterVisibleChildCategories can match them.
                    presenter.loadGoodsByCategory(model.cate_id, model.cate_c_id)
                }
            } catch (e: Exception) {
                ToastUtils.getInstance().show("数据解析失败")
            }
        } else {
            ToastUtils.getInstance().show(detailModel.info)
            return
        }
    }

    /**
     * 保存商品结果
     */
    private fun onSaveGoodsResult(result: String?) {
        try {
            val saveGoodsResultObj = JSONObject(result)
            if (saveGoodsResultObj.optInt("code") == 1) {

                // 发送广播
                BroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast("https://app.example/dish/goodsOperate", result, null)

                // model.id is set only by the detail handler, so it tells an edit from an add
                // here.
                if (!TextUtils.isEmpty(model.id)) {
                    showResultDialog("编辑商品成功")
                } else {
                    showResultDialog("添加商品成功")
                }
            } else {
                // On a non-success code only the server's info text is shown; the screen stays
                // open for another try.
                ToastUtils.getInstance().show(saveGoodsResultObj.optString("info"))
            }
        } catch (e: java.lang.Exception) {
        }
    }

    fun showResultDialog(hintMessage: String) {
        val dialog = ConfirmMessageDialogFragment(hintMessage)
        dialog.setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // Entry type 1 opens StoreControllerActivity. Otherwise result code 1001 is
                    // set only in edit mode. Every branch then finishes this screen.
                    if (entryType == 1) {
                        val intent = Intent(
                            this@EditSupermarketGoodsActivity,
                            StoreControllerActivity::class.java
                        )
                        startActivity(intent)
                    } else {
                        if (!TextUtils.isEmpty(goodId)) {
                            setResult(1001)
                        }
                    }
                    finish()
                }

                override fun onCancel(data: Any?) {

                }
            }).show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * 图片上传结果提示
     */
    private fun onUploadPictureResult(result: String?) {
        try {
            val imgObj = JSONObject(result)
            if (imgObj.optInt("code") == 1) {
                val dataObj = imgObj.optJSONObject("data")
                // This reply uses the pid and url keys. If data is missing, getString throws, the
                // exception is swallowed and the current image stays.
                model.g_img = (dataObj.getString("pid"))
                model.imageUrl = (dataObj.getString("url"))
                Glide.with(this).load(model.imageUrl).into(binding.imageView6)
                binding.imageView6.visibility = View.VISIBLE
                binding.textView9.visibility = View.GONE
            }
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * 删除商品提示
     */
    private fun onDeleteGoodsResult(result: String?) {
        try {
            val obj = JSONObject(result)
            if (obj.optInt("code") == 1) {
                // 发送广播
                BroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast("https://app.example/dish/goodsOperate", result, null)

                showResultDialog("删除商品成功")
            } else {
                ToastUtils.getInstance().show(obj.optString("info"))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 计算商品的折扣价格
     */
    private fun computeDiscountPrice(): String {
        // Returns "" when price or ratio is empty. Unparsable text leaves that value at 0.0, which
        // rounds the result to 0.00 and so also returns "".
        if (TextUtils.isEmpty(binding.editText9.text.toString())) {
            return ""
        }
        if (TextUtils.isEmpty(binding.editText2.text.toString())) {
            return ""
        }
        var tempPrice = 0.0
        var tempRatio = 0.0
        try {
            tempPrice = binding.editText9.text.toString().toDouble()
            tempRatio = binding.editText2.text.toString().toDouble()
        } catch (e: java.lang.Exception) {
        }
        // The ratio counts in tenths: 10 means full price, so anything above 10 is refused with a
        // toast.
        if (tempRatio > 10) {
            ToastUtils.getInstance().show("商品折扣不能大于10，请输入合理的折扣")
            return ""
        }
        // Example: price 9.9 and ratio 7 give 9.9 × 0.7 = 6.93.
        val resultPrice = DecimalMath.formatTwoDecimals(
            DecimalMath.multiply2(
                tempPrice,
                DecimalMath.divide2(tempRatio, 10.0)
            )
        ).toString() + ""
        // A zero result returns "", with a toast only while the discount flag is "1".
        if ("0.00" == resultPrice) {
            if ("" != binding.editText2.text.toString()) {
                if ("1" == model.is_discount) {
                    ToastUtils.getInstance().show("折扣后商品金额为0，请输入合理的折扣")
                }
            }
            return ""
        }
        return resultPrice
    }

    private fun refreshGoodsContentTags() {
        // A missing goods_content is replaced by an empty list before the tags are drawn.
        if (model.goods_content == null) {
            model.goods_content = ArrayList()
        }
        // The tag area is hidden while the list is empty.
        val size: Int = model.goods_content.size
        if (size != 0) {
            binding.tagFlowLayout.visibility = (View.VISIBLE)
        } else {
            binding.tagFlowLayout.visibility = (View.GONE)
        }
        // Old tag views are removed and a new adapter is built over the current list, so each call
        // redraws from model.goods_content.
        binding.tagFlowLayout.removeAllViews()
        this.binding.tagFlowLayout.setAdapter(object : TagAdapter<String?>(model.goods_content) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val view = LayoutInflater.from(this@EditSupermarketGoodsActivity)
                    .inflate(R.layout.item_goods_tag_flow, binding.tagFlowLayout, false)
                val textView = view.findViewById<TextView>(R.id.tv)!!
                // Text is read from model.goods_content by position, so the adapter always shows
                // the live list.
                textView.text = (model.goods_content[position])
                return view
            }
        })
        // Tapping a tag removes it from the model list and redraws; returning false leaves the tap
        // unconsumed.
        this.binding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
            //条目点击事件监听
            if (position > model.goods_content.size) {
                return@setOnTagClickListener false
            }
            model.goods_content.removeAt(position)
            binding.tagFlowLayout.notifyDataChanged()
            false
        }
    }

    override fun onEditorAction(textView: TextView?, i: Int, keyEvent: KeyEvent?): Boolean {
        if (i == EditorInfo.IME_ACTION_DONE) {
            if (TextUtils.isEmpty(binding.editText4.text.toString())) {
                ToastUtils.getInstance().show("请输入内容")
                return false
            }
            // Spaces are removed only for the emptiness check; the text is stored as typed.
            // Example: "   " is refused, while " a b" is stored unchanged.
            val result = binding.editText4.text.toString().replace(" ", "")
            if (TextUtils.isEmpty(result)) {
                ToastUtils.getInstance().show("请输入内容")
                return false
            }
            if (model.goods_content == null) {
                model.goods_content = ArrayList()
            }
            // The entry is appended, the field cleared and the tags redrawn at once, so Done can
            // add several tags in a row.
            model.goods_content.add(binding.editText4.text.toString())
            binding.editText4.setText("")
            refreshGoodsContentTags()
        }
        // Only IME_ACTION_DONE adds a tag and clears the field; any other action leaves the text.
        // Returning false leaves the action unconsumed.
        return false
    }

    /**
     * 修改了折扣价，需要更新折扣
     */
    private fun updateDiscountFromPrice() {
        // Needs both the price and the discount price; an empty field leaves the ratio untouched.
        if (TextUtils.isEmpty(binding.editText9.text.toString())) {
            return
        }
        if (TextUtils.isEmpty(binding.editText5.text.toString())) {
            return
        }

        try {
            val tempPrice = binding.editText9.text.toString().toDouble()
            val originPrice = binding.editText5.text.toString().toDouble()
            // Zero values return before any ratio is computed from them.
            if (tempPrice == 0.0 || originPrice == 0.0) {
                return
            }
            val originValue: String = binding.editText9.text.toString()
            // A non-null result from PriceUtils replaces the typed discount price, the cursor
            // moves to its end, and the ratio is computed from the replaced value. A null result
            // means the typed value is used.
            val newDiscountPrice = PriceUtils.INSTANCE.validDiscountPrice(
                originValue,
                binding.editText5.text.toString()
            )
            if (newDiscountPrice != null) {
                binding.editText5.setText(newDiscountPrice)
                binding.editText5.setSelection(newDiscountPrice.length)
                val newDiscountRatio =
                    PriceUtils.INSTANCE.formatRatioCapped(tempPrice, java.lang.Double.valueOf(newDiscountPrice))
                binding.editText2.setText(newDiscountRatio)
                return
            }
            val newDiscount = PriceUtils.INSTANCE.formatRatioCapped(tempPrice, originPrice)
            binding.editText2.setText(newDiscount)
        } catch (e: Exception) {
            // Number format errors are only logged, so an unparsable entry leaves both fields as
            // typed.
            e.printStackTrace()
        }
    }

    /**
     * 修改了折扣，需要更新折扣价
     */
    private fun updatePriceFromDiscount() {
        // Needs both the price and the ratio; otherwise the discount price is left alone.
        if (TextUtils.isEmpty(binding.editText9.text.toString())) {
            return
        }
        if (TextUtils.isEmpty(binding.editText2.text.toString())) {
            return
        }

        try {
            val tempPrice = binding.editText9.text.toString().toDouble()
            val originRatio = binding.editText2.text.toString()
            // A non-null clampRate result replaces the typed ratio, and the discount price is
            // computed from it. A 0.00 price is not written, so the field keeps its previous
            // value.
            val newDiscountRatio = PriceUtils.INSTANCE.clampRate(originRatio)
            if (newDiscountRatio != null) {
                binding.editText2.setText(newDiscountRatio)
                binding.editText2.setSelection(newDiscountRatio.length)
                val newDiscountPrice =
                    PriceUtils.INSTANCE.formatRate(tempPrice, java.lang.Double.valueOf(newDiscountRatio))
                if ("0.00" != newDiscountPrice) {
                    binding.editText5.setText(newDiscountPrice)
                }
                return
            }
            // On this path a 0.00 result clears the discount price and, while the discount is on,
            // shows a toast.
            val newDiscount = PriceUtils.INSTANCE.formatRate(tempPrice, originRatio.toDouble())
            if ("0.00" != newDiscount) {
                binding.editText5.setText(newDiscount)
            } else {
                if (binding.editText2.text.toString().isNotEmpty()) {
                    if ("1" == model.is_discount) {
                        ToastUtils.getInstance().show("折扣后商品金额为0，请输入合理的折扣")
                    }
                }
                binding.editText5.setText("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class Navigator {

        /**
         * Both extras are always written. An empty goodId therefore still opens add mode, because
         * initViews tests it with TextUtils.isEmpty.
         */
        fun createIntent(
            context: Context,
            goodId: String,
            type: Int
        ): Intent {
            return Intent(context, EditSupermarketGoodsActivity::class.java).apply {
                putExtra("goodId", goodId)
                putExtra("type", type)
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.imageView2.id -> {
                // 点击了头部返回按钮
                finish()
            }

            binding.constraintLayout8.id -> { // 点击了商品图片区域
                showPictureWayDialog()
            }

            binding.constraintLayout7.id -> { // 点击商品分类
                showDishTypePicker()
            }

            binding.constraintLayout15.id -> { // 点击打印标签选择
                showPrintLabelPicker()
            }

            binding.textView12.id -> { // 点击了保存
                checkCategoryAndSave()
            }

            // Turning the discount off sets the flag to "0" and hides the three discount sections;
            // values already typed stay in the fields.
            binding.constraintLayout13.id -> { // 点击了不设置折扣
                binding.imageView4.setImageResource(R.mipmap.ic_check_box_unticked)
                binding.imageView9.setImageResource(R.mipmap.ic_check_box_ticked)
                model.setDiscount(false)
                model.is_discount = ("0")
                binding.constraintLayout14.visibility = View.GONE
                binding.constraintLayout5.visibility = View.GONE
                binding.constraintLayout6.visibility = View.GONE
            }

            // Turning the discount on shows the discount sections and sets the flag to "1"; values
            // are checked only in saveGoods.
            binding.constraintLayout3.id -> { // 点击了设置折扣
                binding.imageView4.setImageResource(R.mipmap.ic_check_box_ticked)
                binding.imageView9.setImageResource(R.mipmap.ic_check_box_unticked)
                model.setDiscount(true)
                model.is_discount = ("1")
                binding.constraintLayout14.visibility = View.VISIBLE
                binding.constraintLayout5.visibility = View.VISIBLE
                binding.constraintLayout6.visibility = View.VISIBLE
            }

            binding.constraintLayout10.id -> {
                val intent = DishHtmlDetailActivity.navigator.createIntent(this, model.g_description!!)
                // The description editor answers under 1003 with an htmlCode extra.
                startActivityForResult(intent, 1003)
            }

            binding.constraintLayout1.id -> {
                val intent = EditDishTypeActivity.createIntent(this, -1, "", -1)
                // Request 1004 returns here after a category is added; result code 1001 triggers a
                // category reload.
                startActivityForResult(intent,1004)
            }

            binding.imageView14.id -> { // 切换当前商品是否发售
                isListed = !isListed
                if (isListed) {
                    binding.imageView14.setImageResource(R.mipmap.ic_switch_on_yellow)
                } else {
                    binding.imageView14.setImageResource(R.mipmap.ic_switch_off_gray)
                }
                model.is_shangjia = (if (isListed) "1" else "0")
            }

            // Returning to single spec shows the discount sections again only when the model's
            // discount flag is on; otherwise a leftover "1" is reset to "0".
            binding.constraintLayout17.id -> {
                hasMultiSpec = false
                binding.imageView13.setImageResource(R.mipmap.ic_check_box_ticked)
                binding.imageView8.setImageResource(R.mipmap.ic_check_box_unticked)
                binding.constraintLayout11.visibility = View.VISIBLE
                binding.constraintLayout19.visibility = View.VISIBLE
                binding.constraintLayout2.visibility = View.VISIBLE
                binding.constraintLayout16.visibility = View.VISIBLE
                binding.constraintLayout9.visibility = View.GONE
                if (model.isDiscount) { // 折扣可用
                    binding.constraintLayout5.visibility = View.VISIBLE
                    binding.constraintLayout6.visibility = View.VISIBLE
                    binding.constraintLayout14.visibility = View.VISIBLE
                } else {
                    if (model.is_discount == "1") {
                        model.is_discount = "0"
                    }
                }
            }

            // Multi-spec hides the discount sections. is_discount is left as it is, but saveGoods
            // skips all discount checks when hasMultiSpec is true.
            binding.constraintLayout12.id -> {
                hasMultiSpec = true
                binding.imageView13.setImageResource(R.mipmap.ic_check_box_unticked)
                binding.imageView8.setImageResource(R.mipmap.ic_check_box_ticked)
                binding.constraintLayout11.visibility = View.GONE
                binding.constraintLayout19.visibility = View.GONE
                binding.constraintLayout2.visibility = View.GONE
                binding.constraintLayout16.visibility = View.GONE
                binding.constraintLayout9.visibility = View.VISIBLE
                binding.constraintLayout5.visibility = View.GONE
                binding.constraintLayout6.visibility = View.GONE
                binding.constraintLayout14.visibility = View.GONE
            }

            binding.textView2.id -> {
                var attrs:String = ""
                // With both template and skus present, the editor gets
                // {"specs":[...],"skus":[...]}. Otherwise it gets the last stored result_json, or
                // "" when there is none.
                if(!TextUtils.isEmpty(model.spec_template) && !TextUtils.isEmpty(model.goods_skus)){
                    val jsonObj = JSONObject()
                    jsonObj.put("specs",JSONArray(model.spec_template))
                    jsonObj.put("skus", JSONArray(model.goods_skus))
                    attrs = jsonObj.toString()
                }else{
                    if(!TextUtils.isEmpty(model.goods_attr_list)){
                        attrs = model.goods_attr_list
                    }
                }
                val intent = EditSupermarketGoodsAttrActivity.createIntent(this,
                    "",
                    "",
                    attrs
                )
                startActivityForResult(intent, 1007)
            }

            binding.textView1.id, binding.imageView1.id -> {
                showGoodsContentDialog()
            }

            binding.constraintLayout20.id -> { // 商品售卖时间选择
                // The current days and times are serialised for DishWorkTimeActivity; an empty
                // time list is passed as "". The result comes back under 1006.
                val sellDayStr = Gson().toJson(workDays)
                val sellTimeStr = if (sellTimes.size == 0) "" else Gson().toJson(
                    sellTimes
                )
                val intent = DishWorkTimeActivity.createIntent(
                    this@EditSupermarketGoodsActivity,
                    sellTimeStr,
                    sellDayStr,
                    model.sale_type
                )
                startActivityForResult(intent, 1006)
            }

            binding.textView8.id -> { // 点击了商品图片预览
                val intent = Intent(this, PhotoListActivity::class.java)
                val urls = ArrayList<String?>()
                // The preview shows the single current image URL at position 0.
                urls.add(model.imageUrl)
                intent.putExtra("imageUrls", urls)
                intent.putExtra("position", 0)
                startActivity(intent)
            }

            binding.textView5.id -> {
                confirmDeleteGoods("确认要删除商品吗？")
            }

            binding.textView6.id, binding.imageView5.id -> {
                showAttrExampleDialog(1)
            }

            binding.textView10.id, binding.imageView10.id -> {
                showAttrExampleDialog(2)
            }

            binding.llSyyh1.id -> {
                // The sku dialog opens only with skus loaded; an empty list shows a toast only
                // while the entry is visible.
                if(!skus.isEmpty()){
                    val dialog = SkuListShowDialogFragment(skus)
                    dialog.show(supportFragmentManager,"SkuListShowDialogFragment")
                }else{
                    if(binding.llSyyh1.visibility == View.VISIBLE){
                        ToastUtils.getInstance().show("暂无规格信息")
                    }
                }
            }

            binding.imageView11.id -> { // 点击了扫码
                startBarcodeScan(0)
            }

            binding.imageView12.id -> {
                startBarcodeScan(1)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Picture result: only a non-null intent is checked, not the result code. The id and
            // URL replace the current image.
            1001 -> {
                if (data != null) {
                    model.g_img = (data.getStringExtra("id"))
                    model.imageUrl = data.getStringExtra("imageurl")
                    Glide.with(this).load(model.imageUrl).into(binding.imageView6)
                    binding.imageView6.visibility = View.VISIBLE
                    binding.textView9.visibility = View.GONE
                }
            }

            1003 -> {
                if (data != null) {
                    val htmlCode = data.getStringExtra("htmlCode")
                    model.g_description = htmlCode
                }
            }

            1004 -> { // 跳转到了添加分类之后返回
                // Result code 1001 reloads categories with the current ids, or with "0" for both
                // when no category is chosen yet.
                if (resultCode == 1001) {
                    if (!TextUtils.isEmpty(model.cate_id)) {
                        presenter.loadGoodsByCategory(model.cate_id, model.cate_c_id)
                    } else {
                        presenter.loadGoodsByCategory("0", "0")
                    }
                }
            }

            1006 -> { // 售卖时间选择
                // Only result code 1001 applies the returned times. sale_type comes from
                // workTimeType, and anything but "1" shows the all-day summary and hides the time
                // text.
                if (resultCode == 1001) {
                    model.sale_type = data!!.getStringExtra("workTimeType")
                    if ("1" == model.sale_type) {
                        binding.textView14.text = ("分时段")
                        binding.textView15.visibility = View.VISIBLE
                        // Days are replaced by the returned list. A JSON syntax error leaves the
                        // list empty, so saveGoods reports that no day is selected.
                        workDays.clear()

                        val dayJson = data.getStringExtra("workDay")
                        workDays.addAll(
                            try {
                                Gson().fromJson<List<WorkDayModel>>(
                                    dayJson!!,
                                    object : TypeToken<MutableList<WorkDayModel>>() {}.type
                                )
                            } catch (e: JsonSyntaxException) {
                                emptyList<WorkDayModel>()
                            }
                        )


                        // Times are replaced the same way; unparsable JSON gives an empty list,
                        // which saveGoods refuses in time-slot mode.
                        sellTimes.clear()
                        sellTimes.addAll(
                            try {
                                Gson().fromJson<List<SellTimeModel>>(
                                    data.getStringExtra("workTime")!!,
                                    object : TypeToken<MutableList<SellTimeModel>>() {}.type
                                )
                            } catch (e: JsonSyntaxException) {
                                emptyList<SellTimeModel>()
                            }
                        )

                        var pickDay = ""
                        for (dayModel in workDays) {
                            if (dayModel.selectStatus == 1) {
                                pickDay =
                                    if (TextUtils.isEmpty(pickDay)) dayModel.dayTitle else "$pickDay、${dayModel.dayTitle}"
                            }
                        }
                        binding.textView14.text = (pickDay)
                        var sellTimeContent = ""
                        for (sellTimeBean in sellTimes) {
                            sellTimeContent =
                                if (TextUtils.isEmpty(sellTimeContent)) sellTimeBean.btime + "~" + sellTimeBean.etime else sellTimeContent + "\n" + sellTimeBean.btime + "~" + sellTimeBean.etime
                        }
                        binding.textView15.text = (sellTimeContent)
                    } else { // 全时段
                        binding.textView14.text = ("全时段")
                        binding.textView15.visibility = View.GONE
                    }
                }
            }

            1007 -> {
                // Only RESULT_OK with a non-empty result_json is applied. The whole JSON is kept
                // in goods_attr_list, and its skus and specs strings are stored for reopening the
                // editor.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val resultJson = data.getStringExtra("result_json")
                    if (!TextUtils.isEmpty(resultJson)) {
                        try {
                            model.goods_attr_list = resultJson
                            val resultObj = JSONObject(resultJson)
                            val skuJson = resultObj.optString("skus")
                            val specJson = resultObj.optString("specs")
                            model.goods_skus = skuJson
                            model.spec_template = specJson
                            // An empty skus string keeps the previous sku list and sku entry
                            // visibility.
                            if(!TextUtils.isEmpty(skuJson)){
                                val type: Type = object : TypeToken<MutableList<SkuBean?>?>() {}.type
                                val newSkus = Gson().fromJson<MutableList<SkuBean>>(skuJson, type)
                                skus.clear()
                                skus.addAll(newSkus)
                                if(skus.size > 0){
                                    binding.llSyyh1.visibility = View.VISIBLE
                                }else{
                                    binding.llSyyh1.visibility = View.GONE
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            barcodeRequestCode -> {
                // A non-empty scan fills the barcode field and the model together.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val barcode = data.getStringExtra("scan_result")
                    if (!TextUtils.isEmpty(barcode)) {
                        binding.editText1.setText(barcode)
                        model.barcode = (barcode)
                    }
                }
            }

            productCodeRequestCode -> {
                // Same handling as the barcode, but for the product code field.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val barcode = data.getStringExtra("scan_result")
                    if (!TextUtils.isEmpty(barcode)) {
                        binding.editText11.setText(barcode)
                        model.productCode = (barcode)
                    }
                }
            }
        }
    }

    /**
     * 上传商品图片提示
     */
    private fun onUploadGoodsPicResult(result: String?) {
        try {
            val imgObj = JSONObject(result)
            // This reply uses the pic_id and pic_url keys. The loading dialog is hidden on both
            // success and error codes, and success also shows the preview entry (textView8).
            if (imgObj.optInt("code") == 1) {
                hideLoading()
                val dataObj = imgObj.optJSONObject("data")
                Glide.with(this).load(dataObj.optString("pic_url")).into(binding.imageView6)
                binding.imageView6.visibility = View.VISIBLE
                binding.textView9.visibility = View.GONE
                binding.imageView7.visibility = View.GONE
                binding.textView8.visibility = View.VISIBLE
                model.g_img = (dataObj.optString("pic_id"))
                model.imageUrl = (dataObj.optString("pic_url"))
            } else {
                hideLoading()
                ToastUtils.show(this, imgObj.optString("info"))
            }
        } catch (e: java.lang.Exception) {
        }
    }

}
