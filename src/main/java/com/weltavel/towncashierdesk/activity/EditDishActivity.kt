/*
 * Runs the add-or-edit form for one goods item. When a goodId extra is present it loads the item's
 * details into the form and into an AddDishMessageModel; otherwise it starts blank. The user sets
 * category, specs, discounts, sale times, tags and image through picker dialogs and child
 * activities, whose results land in onActivityResult by request code. GoodsPresenter replies
 * arrive in onSuccess and are routed by HttpModel.type to one handler each. Every path writes into
 * the shared model, which submitDish validates, completes from the form and passes to saveDish.
 * The handlers assume initViews has already created model and the lists.
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import filter.DecimalInputFilter
import imageengine.ImageEngineFactory
import toast.ToastUtils
import app.dialog.LoadingDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.DialogCallback
import com.contrarywind.listener.OnItemSelectedListener
import com.bumptech.glide.Glide
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.DishAttrInfoListAdapter
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.AddDishMessageModel
import com.weltavel.towncashierdesk.model.DishDetailModel
import com.weltavel.towncashierdesk.model.DishTypeListModel
import com.weltavel.towncashierdesk.model.DishesAttrModel
import com.weltavel.towncashierdesk.model.DishesTypeAttrModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PrintLabelModel
import com.weltavel.towncashierdesk.model.SellTimeModel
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
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.luck.picture.lib.entity.LocalMedia
import com.tbruyelle.rxpermissions3.RxPermissions
import com.leaf.library.StatusBarUtil
import org.json.JSONObject
import http.HttpRequestCallback as DownloadCallback
import io.reactivex.rxjava3.functions.Consumer
import app.ui.binding.ActivityEditDishBinding
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import app.presenter.GoodsPresenter
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.screenshot.BroadcastManager
import app.screenshot.DecimalMath
import app.screenshot.ImageCompressEngine
import app.screenshot.ImageCompressor

/**
 * The click listeners and the editor-action listener set up in initViews point back to this
 * activity. The presenter is built with this activity as its callback, so network replies reach
 * onSuccess here.
 */
class EditDishActivity : KtMvpBaseActivity(), DownloadCallback<HttpModel>, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, TextView.OnEditorActionListener, OnItemSelectedListener {
    private lateinit var binding: ActivityEditDishBinding
    /**
     * Created in initViews. showLoading and hideLoading both check it for null and skip it while
     * the activity is finishing.
     */
    private var loadingDialog: LoadingDialog? = null
    private var presenter: GoodsPresenter? = null
    /**
     * A non-empty value puts the screen in edit mode. It drives the title, whether details are
     * fetched, whether the delete button is shown, whether hidden categories are kept in the
     * pickers, and whether setResult(1001) is sent after a successful save.
     */
    private var goodId: String? = null
    /**
     * Read from the "type" extra with -1 as default. Only the value 1 changes what happens after
     * the success dialog: it opens StoreControllerActivity before finishing.
     */
    private var type = 0
    /**
     * The single form state that the detail handler, the pickers and the child-activity results
     * all write, and that submitDish sends. It is replaced with a fresh instance in initViews, so
     * nothing may touch it before that runs.
     */
    private var model: AddDishMessageModel? = null
    /**
     * Categories offered by the category picker: visible ones, plus, in edit mode, the item's own
     * hidden one. It is cleared and rebuilt on every category response.
     */
    private var dishTypeList: MutableList<DishTypeListModel.DataBean>? = ArrayList()
    private var childTypeGroups: MutableList<MutableList<DishTypeListModel.DataBean.ChildListBean>>? = null
    /**
     * Sale time intervals, filled from loaded details or from the work-time screen. At submit the
     * whole list is serialized into time_interval_btime.
     */
    private var sellTimeList: MutableList<SellTimeModel> = ArrayList()
    /**
     * Seven day entries, all starting with select status 1. Entry i stands for day number i+1,
     * both when detail week values are applied and when the week string is built at submit.
     */
    private var workDayList: MutableList<WorkDayModel> = mutableListOf(
            WorkDayModel("周一", 1),
            WorkDayModel("周二", 1),
            WorkDayModel("周三", 1),
            WorkDayModel("周四", 1),
            WorkDayModel("周五", 1),
            WorkDayModel("周六", 1),
            WorkDayModel("周日", 1)
    )
    /**
     * Mirrors the ivListing toggle and defaults to on. It is written to is_shangjia as "1" or "0".
     */
    private var isListing = true
    /**
     * Multi-spec switch. When it is on, submitDish requires a goods_type and at least one
     * attribute group with a selected value.
     */
    private var multiSpec = false
    /**
     * Holds only attribute groups that have at least one value with is_select == 1. It backs
     * attrAdapter, so it is cleared and refilled in place rather than replaced.
     */
    private var attrList: MutableList<DishesAttrModel.DataBean>? = null
    /**
     * Full attribute JSON, including groups with nothing selected, as loaded or as returned by the
     * spec screen. It is handed back to that screen on the next open and cleared when the
     * attribute type changes.
     */
    private var attrJson: String = ""
    private var attrAdapter: DishAttrInfoListAdapter? = null
    /**
     * Options for the attribute-type picker. Only a non-empty response replaces them.
     */
    private var typeAttrList: MutableList<DishesTypeAttrModel.DataBean>? = null
    /**
     * Options for the print-label picker. Only a non-empty response replaces them.
     */
    private var printLabelList: MutableList<PrintLabelModel.DataBean>? = null
    /**
     * Slot 0 is price, slot 1 is discount, slot 2 is discounted price; a slot is 1 while its field
     * has focus. Each text watcher recalculates only when its own field is focused. A value
     * written into another field by code therefore does not fire that field's watcher back, which
     * would otherwise make the two fields keep rewriting each other.
     */
    private var focusFlags: MutableList<Int> = mutableListOf(0, 0, 0)

    override fun createContentView(): View {
        // The binding must exist before initViews, because every view access goes through it.
        binding = ActivityEditDishBinding.inflate(this.layoutInflater)
        return binding.getRoot()
    }

    override fun preInit() {
        StatusBarUtil.setColor(this, resources.getColor(R.color.colorPrimary))
    }

    /**
     * Reads the intent extras, creates the collections and the model, and wires all listeners. It
     * has to run before any presenter reply is handled, because the handlers dereference model and
     * the lists with !!.
     */
    override fun initViews() {
        binding.titleBar.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        binding.ivBack.setImageResource(R.drawable.ic_dish_back)
        binding.tvTitle.setTextColor(resources.getColor(R.color.color_47566E))
        goodId = intent.getStringExtra("goodId")
        // An empty or missing goodId means add mode; anything else means edit mode.
        if (!TextUtils.isEmpty(goodId)) {
            binding.tvTitle.setText("编辑商品")
        } else {
            binding.tvTitle.setText("添加商品")
        }
        // One filter instance limited to two decimal places is shared by the price, discount,
        // discounted-price and parking-price fields.
        val decimalARoundInputFilter = DecimalInputFilter()
        decimalARoundInputFilter.setDecimalDigits(2)
        binding.etDishesPrice.setFilters(arrayOf<InputFilter>(decimalARoundInputFilter))
        binding.etDiscountNumber.setFilters(arrayOf<InputFilter>(decimalARoundInputFilter))
        binding.etDishesDiscountPrice.setFilters(arrayOf<InputFilter>(decimalARoundInputFilter))
        binding.etParkingPrice.setFilters(arrayOf<InputFilter>(decimalARoundInputFilter))
        // Fresh lists and a fresh model are created here. The adapter below receives this same
        // attrList instance, and later code only mutates it so that notifyDataSetChanged shows the
        // change.
        dishTypeList = ArrayList<DishTypeListModel.DataBean>()
        childTypeGroups = ArrayList<MutableList<DishTypeListModel.DataBean.ChildListBean>>()
        attrList = ArrayList<DishesAttrModel.DataBean>()
        typeAttrList = ArrayList<DishesTypeAttrModel.DataBean>()
        printLabelList = ArrayList<PrintLabelModel.DataBean>()
        model = AddDishMessageModel()
        type = intent.getIntExtra("type", -1)
        attrAdapter = DishAttrInfoListAdapter(R.layout.item_dish_repair_attr, attrList)
        binding.rvAttr.setLayoutManager(LinearLayoutManager(this))
        binding.rvAttr.setAdapter(attrAdapter)
        loadingDialog = LoadingDialog(this)
        binding.btnBack.setOnClickListener(this)
        binding.btnPhotoWay.setOnClickListener(this)
        binding.btnDishType.setOnClickListener(this)
        binding.btnAttrType.setOnClickListener(this)
        binding.btnPrintLabel.setOnClickListener(this)
        binding.btnDiscountNone.setOnClickListener(this)
        binding.btnDiscountOne.setOnClickListener(this)
        binding.btnDiscountTwo.setOnClickListener(this)
        binding.btnDescription.setOnClickListener(this)
        binding.ivMultiSpec.setOnClickListener(this)
        binding.ivListing.setOnClickListener(this)
        binding.btnTypeManage.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.llPhotos.setOnClickListener(this)
        binding.ivExample1.setOnClickListener(this)
        binding.btnExample1.setOnClickListener(this)
        binding.btnExample2.setOnClickListener(this)
        binding.ivExample2.setOnClickListener(this)
        binding.btnExample3.setOnClickListener(this)
        binding.ivExample3.setOnClickListener(this)
        // These focus listeners only record focus state for the text watchers below; they change
        // no values themselves.
        binding.etDishesPrice.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus -> focusFlags.set(0, if (hasFocus) 1 else 0) })
        binding.etDiscountNumber.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus -> focusFlags.set(1, if (hasFocus) 1 else 0) })
        binding.etDishesDiscountPrice.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus -> focusFlags.set(2, if (hasFocus) 1 else 0) })
        // Editing the price lets dispatchDiscountCalc decide, from which fields are empty, whether
        // to derive the discounted price or the discount.
        binding.etDishesPrice.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            public override fun afterTextChanged(s: Editable?) {
                if (focusFlags.get(0) == 1) {
                    dispatchDiscountCalc()
                }
            }
        })
        // Editing the discount recomputes the discounted price as price × discount / 10.
        binding.etDiscountNumber.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            public override fun afterTextChanged(s: Editable?) {
                if (focusFlags.get(1) == 1) {
                    fillDiscountPrice()
                }
            }
        })
        // Editing the discounted price derives the discount back as discounted ÷ price × 10.
        binding.etDishesDiscountPrice.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            public override fun afterTextChanged(s: Editable?) {
                if (focusFlags.get(2) == 1) {
                    fillDiscountFromPrice()
                }
            }
        })
        binding.btnSpecSetting.setOnClickListener(this)
        binding.etInput.setOnEditorActionListener(this)
        binding.btnAddTag.setOnClickListener(this)
        binding.ivAddTag.setOnClickListener(this)
        binding.llSellTime.setOnClickListener(this)
        binding.btnDelete.setOnClickListener(this)
    }

    override fun onError() {
    }

    /**
     * In edit mode the category list is not requested here. onDishDetailResult requests it with
     * the item's own category ids, so the filters can keep a hidden category that the item belongs
     * to. In add mode it is requested at once with "0" and "0".
     */
    override fun requestActiveInfo(obtainData: Boolean) {
        presenter = GoodsPresenter(this, this)
        if (!TextUtils.isEmpty(goodId)) {
            presenter?.fetchGoodsDetail(goodId!!)
            // The delete button is shown only in edit mode. That is what keeps goodId non-null
            // when the delete confirmation uses goodId!!.
            binding.btnDelete.setVisibility(View.VISIBLE)
        } else {
            binding.btnDelete.setVisibility(View.GONE)
            presenter?.loadGoodsCategories("0", "0")
        }
        presenter?.fetchCategories()
        presenter?.fetchSaleTypes()
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls do not stack it.
     */
    override fun showLoading() {
        if (!isFinishing) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog!!.show()
                }
            }
        }
    }

    override fun hideLoading() {
        if (!isFinishing) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    /**
     * Routes each reply by its numeric type tag after passing the raw result through
     * baseDealResult. Types 0 and 9 share the category handler, and a null model or an unlisted
     * type is ignored.
     */
    override fun onSuccess(model: HttpModel?) {
        when (model?.type) {
            0 -> onDishTypeResult(baseDealResult(model!!.result))
            1 -> onTypeAttrResult(baseDealResult(model!!.result))
            2 -> onAttrListResult(baseDealResult(model!!.result))
            3 -> onPrintLabelResult(baseDealResult(model!!.result))
            4 -> onSuccessImage(baseDealResult(model!!.result))
            5 -> onSaveResult(baseDealResult(model!!.result))
            6 -> onDishDetailResult(baseDealResult(model!!.result))
            7 -> onDeleteResult(baseDealResult(model!!.result))
            8 -> onUploadImageResult(baseDealResult(model!!.result))
            9 -> onDishTypeResult(baseDealResult(model!!.result))
        }
    }

    override fun onItemSelected(position: Int) {
    }

    /**
     * Reads pid into g_img and url into imageUrl, then shows the image. getString throws if data
     * or either key is missing; the catch then leaves model and UI unchanged.
     */
    private fun onUploadImageResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                val bodyJo = resultJo.optJSONObject("data")
                model!!.g_img = bodyJo.getString("pid")
                model!!.imageUrl = bodyJo.getString("url")
                Glide.with(this)
                        .load(model!!.imageUrl)
                        .into(binding.ivGoodsPic)
                binding.ivGoodsPic.setVisibility(View.VISIBLE)
                binding.tvUploadHint.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the whole form from a loaded item. The image view is made visible and the placeholders
     * hidden before the code check, so this happens even when the reply reports failure.
     */
    private fun onDishDetailResult(obj: String) {
        binding.ivGoodsPic.setVisibility(View.VISIBLE)
        binding.tvUploadHint.setVisibility(View.GONE)
        binding.llPlaceholder.setVisibility(View.GONE)
        val dishDetailModel = Gson().fromJson(obj, DishDetailModel::class.java)
        // A missing code or any value other than 1 shows the server's info text, and no field is
        // filled.
        if (dishDetailModel.getCode() == null || dishDetailModel.getCode() != 1) {
            ToastUtils.getInstance().show(dishDetailModel.getInfo())
        } else {
            model!!.imageUrl = dishDetailModel.data.g_img_url
            Glide.with(this).load(dishDetailModel.data.g_img_url).into(binding.ivGoodsPic)
            model!!.g_img = dishDetailModel.data.g_img
            if (!TextUtils.isEmpty(dishDetailModel.data.g_name)) {
                binding.etGoodsName.setText(dishDetailModel.data.g_name)
            }
            binding.tvUploadHint.setVisibility(View.GONE)
            binding.llPhotos.setVisibility(View.VISIBLE)
            binding.tvDishType.setTextColor(resources.getColor(R.color.color_47566E))
            binding.tvDishType.setText(dishDetailModel.data.cate_name)
            model!!.g_img = dishDetailModel.data.g_img
            model!!.id = dishDetailModel.data.id
            model!!.g_name = dishDetailModel.data.g_name
            model!!.cate_id = dishDetailModel.data.cate_id
            if (!TextUtils.isEmpty(dishDetailModel.data.g_description)) {
                model!!.g_description = dishDetailModel.data.g_description
            } else {
                model!!.g_description = ""
            }
            // cate_c_id is copied only when non-empty, so filterChildTypes has a subcategory id to
            // match only for items that have one.
            if (!TextUtils.isEmpty(dishDetailModel.data.cate_c_id)) {
                model!!.cate_c_id = dishDetailModel.data.cate_c_id
            }
            binding.etDishesPrice.setText(dishDetailModel.data.shop_price)
            model!!.shop_price = dishDetailModel.data.shop_price
            // "-1" is the stored value for no stock limit and leaves the field blank. At submit a
            // blank or "0" field is written back as "-1", so an unlimited value makes the round
            // trip unchanged.
            if ("-1" != dishDetailModel.data.day_stock) {
                binding.etDayStock.setText(dishDetailModel.data.day_stock)
                model!!.day_kucun = dishDetailModel.data.day_stock
            }
            if ("-1" != dishDetailModel.data.all_stock) {
                binding.etAllStock.setText(dishDetailModel.data.all_stock)
            }
            // A goods_type other than "0" turns multi-spec on. The raw attribute list is kept in
            // attrJson, while attrList gets only groups with at least one selected value. Example:
            // groups A (one value selected) and B (none selected) put only A in attrList, but both
            // stay in attrJson.
            if ("0" != dishDetailModel.data.goods_type) {
                multiSpec = true
                binding.ivMultiSpec.setImageResource(R.drawable.icon_dish_on)
                binding.tvAttrType.setText(dishDetailModel.data.goods_type_txt)
                val attrs = dishDetailModel.getData().getAttr()
                if (attrs != null) {
                    for (bean in attrs) {
                        var hasSelect = false
                        if (bean.attr_values.size != 0) {
                            for (subBean in bean.attr_values) {
                                if (subBean.is_select == 1) {
                                    hasSelect = true
                                }
                            }
                        }
                        if (hasSelect) {
                            attrList?.add(bean)
                        }
                    }
                }
                binding.btnAttrType.visibility = View.VISIBLE
                binding.llAttrArea.setVisibility(View.VISIBLE)
                binding.btnSpecSetting.setText("修改")
                binding.llAttrRow.setVisibility(View.VISIBLE)
                attrAdapter?.notifyDataSetChanged()
                model!!.goods_type = dishDetailModel.data.goods_type
                attrJson = Gson().toJson(dishDetailModel.data.attr)
            }
            model!!.is_discount = dishDetailModel.data.is_discount
            if (!TextUtils.isEmpty(dishDetailModel.data.min_bnum)) {
                model!!.min_bnum = dishDetailModel.data.min_bnum
                binding.etMinNum.setText(dishDetailModel.data.min_bnum)
            }
            // is_discount "1" is a percentage-style discount and reveals the three discount rows;
            // "2" is a second-item price and reveals that row. Any other value keeps the default
            // state of the radio icons.
            if ("1" == dishDetailModel.data.is_discount) {
                binding.llDiscountRowA.setVisibility(View.VISIBLE)
                binding.llDiscountRowB.setVisibility(View.VISIBLE)
                binding.llDiscountRow.setVisibility(View.VISIBLE)
                binding.ivDiscountOne.setImageResource(R.mipmap.ic_discount_checked)
                binding.ivDiscountNone.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.etDiscountNumber.setText(dishDetailModel.data.discount)
                model!!.setDiscount(dishDetailModel.data.discount)
                model!!.setDiscount(true)
                binding.etDishesDiscountPrice.setText(dishDetailModel.data.discount_price)
                model!!.discount_price = dishDetailModel.data.discount_price
                binding.etBuyCount.setText(dishDetailModel.data.buy_count)
            } else if ("2" == dishDetailModel.data.is_discount) {
                binding.ivDiscountTwo.setImageResource(R.mipmap.ic_discount_checked)
                binding.ivDiscountNone.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.etTPrice.setText(dishDetailModel.data.t_price)
                binding.llSecondPrice.setVisibility(View.VISIBLE)
            }
            if (!TextUtils.isEmpty(dishDetailModel.data.parking_price)) {
                model!!.dabao_price = dishDetailModel.data.parking_price
                binding.etParkingPrice.setText(dishDetailModel.data.parking_price)
            }
            TextUtils.isEmpty(dishDetailModel.data.goods_type)
            if (!TextUtils.isEmpty(dishDetailModel.data.g_popularity)) {
                model!!.g_renqi = dishDetailModel.data.g_popularity
                binding.etPopularity.setText(dishDetailModel.data.g_popularity)
            }
            // sale_type "1" means limited days and hours. Every day is first set to 0, then each
            // week value v selects entry v-1, so values must be in 1..7. Example: week ["1","3"]
            // selects the first and third entries.
            if ("1" == dishDetailModel.data.sale_type) {
                model!!.sale_type = "1"
                binding.tvSellTimeTitle.setText("分时段")
                for (workDayModel in workDayList) {
                    workDayModel.setSelectStatus(0)
                }
                for (s in dishDetailModel.getData().getWeek()) {
                    workDayList.get(s.toInt() - 1).setSelectStatus(1)
                }
                sellTimeList.clear()
                for (bean in dishDetailModel.getData().getInterval_time()) {
                    sellTimeList.add(SellTimeModel(bean.getBtime(), bean.getEtime()))
                }
                // s1 joins the selected day titles with "、" and s2 puts one "btime~etime" per
                // line. Example: intervals 08:00–10:00 and 17:00–19:00 give s2 =
                // "08:00~10:00\n17:00~19:00".
                var s1 = ""
                var s2 = ""
                for (workDayModel in workDayList) {
                    if (workDayModel.getSelectStatus() == 1) {
                        if (TextUtils.isEmpty(s1)) {
                            s1 = workDayModel.dayTitle
                            continue
                        }
                        s1 = s1 + "、" + workDayModel.dayTitle
                    }
                }
                for (bean in sellTimeList) {
                    if (TextUtils.isEmpty(s2)) {
                        s2 = bean.btime + "~" + bean.etime
                        continue
                    }
                    s2 = s2 + "\n" + bean.btime + "~" + bean.etime
                }
                binding.tvSellTimeTitle.setText(s1)
                binding.tvSellTimeDetail.setText(s2)
                binding.tvSellTimeDetail.setVisibility(View.VISIBLE)
            } else {
                binding.tvSellTimeTitle.setText("全时段")
            }
            if (!TextUtils.isEmpty(dishDetailModel.data.g_print_tag)) {
                binding.tvPrintLabel.setTextColor(resources.getColor(R.color.color_47566E))
                binding.tvPrintLabel.setText(dishDetailModel.data.g_print_tag_text)
                model!!.g_print_tag = dishDetailModel.data.g_print_tag
            }
            if (!TextUtils.isEmpty(dishDetailModel.data.sort)) {
                binding.etSort.setText(dishDetailModel.data.sort)
                model!!.is_order = dishDetailModel.data.sort
            }
            // Any is_listing value other than "1" counts as off.
            if ("1" == dishDetailModel.data.is_listing) {
                isListing = true
                binding.ivListing.setImageResource(R.drawable.icon_dish_on)
            } else {
                isListing = false
                binding.ivListing.setImageResource(R.drawable.icon_dish_off)
            }
            model!!.is_shangjia = dishDetailModel.data.is_listing
            // goods_content is replaced by a new list split on commas, so "a,b" becomes two tags.
            // An empty value gives an empty list, and the tag area is then hidden.
            model!!.goods_content = ArrayList<String>()
            if (!TextUtils.isEmpty(dishDetailModel.data.goods_content)) {
                val s = dishDetailModel.data.goods_content
                for (s1 in s.split(",").toTypedArray()) {
                    model!!.goods_content.add(s1)
                }
            }
            updateGoodsContentTags()
            // This second category request uses the item's ids, so onDishTypeResult and
            // filterChildTypes keep the item's category and subcategory even when they are hidden.
            presenter?.loadGoodsCategories(model!!.cate_id, model!!.cate_c_id)
        }
    }

    /**
     * Mutates the attribute value bean in place inside attrList. submitDish reads attr_values from
     * the same beans, so a price set here is sent unless the group-level attr_price overrides it.
     * Both indices must be valid for attrList.
     */
    fun setAttrPrice(price: String?, position: Int, subPosition: Int) {
        attrList!!.get(position).attr_values[subPosition].attr_price = price
    }

    /**
     * Uses optString, so missing pic_url or pic_id become empty strings instead of throwing. Both
     * branches hide the loading dialog before updating the UI.
     */
    private fun onSuccessImage(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                hideLoading()
                val bodyJo = resultJo.optJSONObject("data")
                Glide.with(this).load(bodyJo.optString("pic_url")).into(binding.ivGoodsPic)
                binding.ivGoodsPic.setVisibility(View.VISIBLE)
                binding.tvUploadHint.setVisibility(View.GONE)
                binding.llPlaceholder.setVisibility(View.GONE)
                binding.llPhotos.setVisibility(View.VISIBLE)
                model!!.g_img = bodyJo.optString("pic_id")
                model!!.imageUrl = bodyJo.optString("pic_url")
            } else {
                hideLoading()
                ToastUtils.show(this, resultJo.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Keeps categories whose is_show is "1". In edit mode it also keeps the hidden category whose
     * id equals model.cate_id, and marks cate_show "0" so submission asks for confirmation.
     * Example: A shown and B hidden with id 5, for an item in category 5, gives [A, B] with
     * cate_show "0". In add mode B is dropped.
     */
    private fun onDishTypeResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                val dishTypeListModel = Gson().fromJson(obj, DishTypeListModel::class.java)
                dishTypeList!!.clear()
                // Both lists are cleared first, so each reply replaces the previous result instead
                // of appending to it.
                childTypeGroups?.clear()
                val size = dishTypeListModel.data.size
                for (i in 0 until size) {
                    val dataBean = dishTypeListModel.data.get(i)
                    if (dataBean != null) {
                        if ("1" == dataBean.is_show) {
                            dataBean.setChild_list(filterChildTypes(dataBean.child_list))
                            dishTypeList!!.add(dataBean)
                        }
                        if (!TextUtils.isEmpty(goodId) && "0" == dataBean.is_show) {
                            if (dataBean.id == model?.cate_id) {
                                model?.cate_name = dataBean.name
                                model?.cate_show = "0"
                                dataBean.setChild_list(filterChildTypes(dataBean.child_list))
                                dishTypeList!!.add(dataBean)
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Applies the same rule to subcategories. Shown ones are kept, and in edit mode the hidden one
     * matching model.cate_c_id is kept and recorded as cate_c_show "0" with its name. A null list
     * yields an empty list, never null.
     */
    private fun filterChildTypes(children: List<DishTypeListModel.DataBean.ChildListBean>?): MutableList<DishTypeListModel.DataBean.ChildListBean> {
        val filteredList = ArrayList<DishTypeListModel.DataBean.ChildListBean>()
        if (children != null) {
            for (bean in children) {
                if ("1" == bean.is_show) {
                    filteredList.add(bean)
                } else {
                    if (!TextUtils.isEmpty(goodId) && !TextUtils.isEmpty(model?.cate_c_id)) {
                        if (bean.id == model?.cate_c_id) {
                            model?.cate_c_show = "0"
                            model?.cate_c_name = bean.name
                            filteredList.add(bean)
                        }
                    }
                }
            }
        }
        return filteredList
    }

    private fun onAttrListResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                val attrModel = Gson().fromJson(obj, DishesAttrModel::class.java)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A null or empty data list returns early and leaves the previous options in place. Otherwise
     * the list is replaced in place.
     */
    private fun onTypeAttrResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                val typeAttrModel = Gson().fromJson(obj, DishesTypeAttrModel::class.java)
                if (typeAttrModel.data == null || typeAttrModel.data.size == 0) {
                    return
                }
                typeAttrList!!.clear()
                typeAttrList!!.addAll(typeAttrModel.data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same replace-or-keep rule as the attribute types: an empty reply does not clear labels
     * already loaded.
     */
    private fun onPrintLabelResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                val printLabelModel = Gson().fromJson(obj, PrintLabelModel::class.java)
                if (printLabelModel.data == null || printLabelModel.data.size == 0) {
                    return
                }
                printLabelList!!.clear()
                printLabelList!!.addAll(printLabelModel.data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Request codes used: 1001 picture picker, 1003 HTML description, 1004 category management,
     * 1005 spec setup, 1006 sale time. The last three act only on result code 1001.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The picture screen returns the stored image id and its URL; they are put into g_img
            // and imageUrl, just as an upload would.
            1001 -> if (data != null) {
                model?.g_img = data.getStringExtra("id")
                model?.imageUrl = data.getStringExtra("imageurl")
                Glide.with(this).load(model!!.imageUrl).into(binding.ivGoodsPic)
                binding.ivGoodsPic.setVisibility(View.VISIBLE)
                binding.tvUploadHint.setVisibility(View.GONE)
            }

            1003 -> if (data != null) {
                val htmlCode = data.getStringExtra("htmlCode")
                model?.g_description = htmlCode
            }

            // Reloads categories after management so the picker reflects changes. The current ids
            // are passed when a category is chosen, so a hidden chosen category survives the
            // filters; otherwise "0" and "0" are sent.
            1004 -> if (resultCode == 1001) {
                if (!TextUtils.isEmpty(model?.cate_id)) {
                    presenter?.loadGoodsCategories(model!!.cate_id, model!!.cate_c_id)
                } else {
                    presenter?.loadGoodsCategories("0", "0")
                }
            }

            // The returned JSON replaces attrJson in full, while attrList keeps only groups with a
            // selected value. Malformed JSON becomes an empty list, so no groups are shown, but
            // attrJson still holds the unparsed text.
            1005 -> if (resultCode == 1001) {
                attrList?.clear()
                attrJson = data?.getStringExtra("attrList")!!
                binding.tvAttrType.setText(if (data != null) data.getStringExtra("attrName") else null)
                val attrBeans: List<DishesAttrModel.DataBean> = try {
                    Gson().fromJson<List<DishesAttrModel.DataBean>>(
                            attrJson,
                            object : TypeToken<List<DishesAttrModel.DataBean>>() {
                            }.type
                    )
                } catch (e: JsonSyntaxException) {
                    emptyList()
                }
                for (bean in attrBeans) {
                    var hasSelect = false
                    if (bean.attr_values.size != 0) {
                        for (subBean in bean.attr_values) {
                            if (subBean.is_select == 1) {
                                hasSelect = true
                            }
                        }
                    }
                    if (hasSelect) {
                        attrList?.add(bean)
                    }
                }
                attrAdapter?.notifyDataSetChanged()
                binding.btnSpecSetting.setText("修改")
                binding.llAttrRow.setVisibility(View.VISIBLE)
            }

            // The chosen sale type is stored first. Only type "1" replaces the day and interval
            // lists and rebuilds the two summaries the same way onDishDetailResult does.
            1006 -> if (resultCode == 1001) {
                model!!.sale_type = data!!.getStringExtra("workTimeType")
                if (model!!.sale_type == "1") {
                    binding.tvSellTimeTitle.setText("分时段")
                    binding.tvSellTimeDetail.setVisibility(View.VISIBLE)
                    // workDayList is replaced by whatever the screen returns. The week string at
                    // submit uses list positions as day numbers, so the returned order must match
                    // day order.
                    workDayList.clear()
                    val workDayStr = data.getStringExtra("workDay")!!
                    val workDays: List<WorkDayModel> = try {
                        Gson().fromJson<List<WorkDayModel>>(workDayStr, object : TypeToken<List<WorkDayModel>>() {
                        }.type)
                    } catch (e: JsonSyntaxException) {
                        emptyList()
                    }
                    workDayList.addAll(workDays)
                    sellTimeList.clear()
                    val sellTimeStr = data.getStringExtra("workTime")!!
                    val sellTimes: List<SellTimeModel> = try {
                        Gson().fromJson<List<SellTimeModel>>(sellTimeStr, object : TypeToken<List<SellTimeModel>>() {
                        }.type)
                    } catch (e: JsonSyntaxException) {
                        emptyList()
                    }
                    sellTimeList.addAll(sellTimes)
                    var s1 = ""
                    var s2 = ""
                    for (workDayModel in workDayList) {
                        if (workDayModel.getSelectStatus() == 1) {
                            if (TextUtils.isEmpty(s1)) {
                                s1 = workDayModel.dayTitle
                                continue
                            }
                            s1 = s1 + "、" + workDayModel.dayTitle
                        }
                    }
                    binding.tvSellTimeTitle.setText(s1)
                    for (bean in sellTimeList) {
                        if (TextUtils.isEmpty(s2)) {
                            s2 = bean.btime + "~" + bean.etime
                            continue
                        }
                        s2 = s2 + "\n" + bean.btime + "~" + bean.etime
                    }
                    binding.tvSellTimeDetail.setText(s2)
                } else {
                    binding.tvSellTimeTitle.setText("全时段")
                    binding.tvSellTimeDetail.setVisibility(View.GONE)
                }
            }
        }
    }

    /**
     * Dispatches by view id. Ids not listed here do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            binding.btnBack.getId() -> finish()
            binding.btnPhotoWay.getId() -> showPictureWayDialog()
            binding.btnDishType.getId() -> showDishTypePicker()
            binding.btnAttrType.getId() -> showAttrTypePicker()
            binding.btnPrintLabel.getId() -> showPrintLabelPicker()
            binding.btnSubmit.getId() -> checkCategoryThenSubmit()
            // The three discount options behave as radio buttons: each click checks one icon,
            // unchecks the other two, sets is_discount to "0", "1" or "2", and shows only the rows
            // that option uses.
            binding.btnDiscountNone.getId() -> {
                binding.ivDiscountTwo.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.ivDiscountOne.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.ivDiscountNone.setImageResource(R.drawable.checkbox_dish_check)
                model!!.is_discount = "0"
                binding.llSecondPrice.setVisibility(View.GONE)
                binding.llDiscountRow.setVisibility(View.GONE)
                binding.llDiscountRowA.setVisibility(View.GONE)
                binding.llDiscountRowB.setVisibility(View.GONE)
            }

            binding.btnDiscountOne.getId() -> {
                binding.ivDiscountTwo.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.ivDiscountOne.setImageResource(R.drawable.checkbox_dish_check)
                binding.ivDiscountNone.setImageResource(R.drawable.checkbox_dish_uncheck)
                model!!.is_discount = "1"
                binding.llSecondPrice.setVisibility(View.GONE)
                binding.llDiscountRow.setVisibility(View.VISIBLE)
                binding.llDiscountRowA.setVisibility(View.VISIBLE)
                binding.llDiscountRowB.setVisibility(View.VISIBLE)
            }

            binding.btnDiscountTwo.getId() -> {
                binding.ivDiscountTwo.setImageResource(R.drawable.checkbox_dish_check)
                binding.ivDiscountOne.setImageResource(R.drawable.checkbox_dish_uncheck)
                binding.ivDiscountNone.setImageResource(R.drawable.checkbox_dish_uncheck)
                model!!.is_discount = "2"
                binding.llSecondPrice.setVisibility(View.VISIBLE)
                binding.llDiscountRow.setVisibility(View.GONE)
                binding.llDiscountRowA.setVisibility(View.GONE)
                binding.llDiscountRowB.setVisibility(View.GONE)
            }

            // Passes the current HTML description; the edited version returns under request code
            // 1003.
            binding.btnDescription.getId() -> {
                val detail = model!!.g_description
                startActivityForResult(DishHtmlDetailActivity.navigator.createIntent(this, detail), 1003)
            }

            binding.btnTypeManage.getId() -> startActivityForResult(EditDishTypeActivity.createIntent(this, -1, "", -1), 1004)

            // Flips the listing flag and writes it into the model at once; submitDish writes it
            // again from isListing.
            binding.ivListing.getId() -> {
                isListing = !isListing
                if (isListing) {
                    binding.ivListing.setImageResource(R.drawable.icon_dish_on)
                } else {
                    binding.ivListing.setImageResource(R.drawable.icon_dish_off)
                }
                model!!.is_shangjia = if (isListing) "1" else "0"
            }

            // Turning multi-spec off only hides rows; goods_type and attrList stay, so turning it
            // back on restores the earlier setup. The attribute area is shown only once a
            // goods_type has been chosen.
            binding.ivMultiSpec.getId() -> {
                multiSpec = !multiSpec
                if (multiSpec) {
                    binding.ivMultiSpec.setImageResource(R.drawable.icon_dish_on)
                    binding.btnAttrType.setVisibility(View.VISIBLE)
                    binding.llAttrRow.setVisibility(View.VISIBLE)
                    if (!TextUtils.isEmpty(model!!.goods_type)) {
                        binding.llAttrArea.setVisibility(View.VISIBLE)
                    } else {
                        binding.llAttrArea.setVisibility(View.GONE)
                    }
                } else {
                    binding.ivMultiSpec.setImageResource(R.drawable.icon_dish_off)
                    binding.btnAttrType.setVisibility(View.GONE)
                    binding.llAttrRow.setVisibility(View.GONE)
                    binding.llAttrArea.setVisibility(View.GONE)
                }
            }

            // Sends the chosen goods_type, the shown type name and the full attrJson, or an empty
            // string when there is none yet. The edited result returns under request code 1005.
            binding.btnSpecSetting.getId() -> {
                var selectedAttrJson = ""
                if (!TextUtils.isEmpty(attrJson)) {
                    selectedAttrJson = attrJson
                }
                val dishTypeId = model!!.goods_type
                startActivityForResult(
                        DishMoreAttrActivity.navigator.createIntent(this, dishTypeId, binding.tvAttrType.text.toString(), selectedAttrJson), 1005
                )
            }

            binding.btnAddTag.getId(), binding.ivAddTag.getId() -> showLabelDialog()

            // The day list is always sent as JSON; the interval list is sent only when it has
            // entries, otherwise as an empty string.
            binding.llSellTime.getId() -> {
                val workDayStr = Gson().toJson(workDayList)
                var sellTimeStr = ""
                if (sellTimeList.size != 0) {
                    sellTimeStr = Gson().toJson(sellTimeList)
                }
                val workTimeType = model!!.sale_type
                startActivityForResult(DishWorkTimeActivity.createIntent(this, sellTimeStr, workDayStr, workTimeType), 1006)
            }

            // Opens the image viewer on a one-element list holding the current image URL, starting
            // at position 0.
            binding.llPhotos.getId() -> {
                val intent = Intent(this, PhotoListActivity::class.java)
                val urls = ArrayList<String>()
                urls.add(model!!.imageUrl)
                intent.putExtra("imageUrls", urls)
                intent.putExtra("position", 0)
                startActivity(intent)
            }

            binding.btnDelete.getId() -> showDeleteConfirmDialog("确认要删除商品吗？")
            // Each example button and its icon open the same example dialog, indexed 0, 1 and 2.
            binding.btnExample1.getId(), binding.ivExample1.getId() -> showAttrExampleDialog(0)
            binding.btnExample2.getId(), binding.ivExample2.getId() -> showAttrExampleDialog(1)
            binding.btnExample3.getId(), binding.ivExample3.getId() -> showAttrExampleDialog(2)
        }
    }

    /**
     * Needs a category before anything else. With a visible category and either no subcategory or
     * a visible one, it submits directly; every other case asks first. Example: cate_show "1" with
     * cate_c_show "0" shows the dialog, and a null cate_show counts as visible.
     */
    private fun checkCategoryThenSubmit() {
        if (TextUtils.isEmpty(model!!.cate_id)) {
            ToastUtils.getInstance().show("请选择商品分类")
            return
        }
        if ("0" != model?.cate_show) {
            if (TextUtils.isEmpty(model?.cate_c_id)) {
                submitDish()
                return
            }
            if ("0" != model?.cate_c_show) {
                submitDish()
                return
            }
        }
        showCategoryHiddenDialog()
    }

    /**
     * Picks the name to show. cate_c_id "0" means the picker found no second level, so the top
     * category name is used. A hidden subcategory uses its own name; otherwise the top category
     * name is used.
     */
    private fun showCategoryHiddenDialog() {
        var content: String
        if (model?.cate_c_id == "0") {
            content = "【${model?.cate_name}】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
        } else if (model?.cate_c_show == "0") {
            content = "【${model?.cate_c_name}】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
        } else {
            content = "【${model?.cate_name}】已隐藏，添加之后商品也不会在用户端进行展示，确定添加么?"
        }
        // Only the confirm button proceeds to submitDish; cancel closes the dialog and leaves the
        // form as it is.
        val dialog = DefaultHintMessageDialogFragment(content).setConfirmText("保存")
                .setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        submitDish()
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
        dialog.show(supportFragmentManager, "defaultHintMessageDialog")
    }

    /**
     * Computes price × discount / 10 rounded to two decimals through DecimalMath. Example: price
     * 20 and discount 8.5 give 17. Empty input, a discount above 10, or a zero result give an
     * empty string, so callers must handle "". A parse failure leaves both values at 0.0 and ends
     * in the zero case.
     */
    private fun calcDiscountPrice(): String {
        if (TextUtils.isEmpty(binding.etDishesPrice.getText().toString())) {
            return ""
        }
        if (TextUtils.isEmpty(binding.etDiscountNumber.getText().toString())) {
            return ""
        }
        var discount = 0.0
        var price = 0.0
        try {
            price = binding.etDishesPrice.getText().toString().toDouble()
            discount = binding.etDiscountNumber.getText().toString().toDouble()
        } catch (e: Exception) {
        }
        if (discount > 10) {
            ToastUtils.getInstance().show("商品折扣不能大于10，请输入合理的折扣")
            return ""
        }
        val dishesDiscountPrice =
                DecimalMath.formatTwoDecimals(
                        DecimalMath.multiply2(
                                price, DecimalMath.divide2(discount, 10.0)
                        )
                ).toString() + ""
        // A zero result counts as invalid. The extra toast appears only while the percentage
        // discount option is active.
        if ("0.00" != dishesDiscountPrice) {
            return dishesDiscountPrice
        }
        if ("" != binding.etDiscountNumber.getText().toString()) {
            if ("1" == model!!.is_discount) {
                ToastUtils.getInstance().show("折扣后商品金额为0，请输入合理的折扣")
            }
        }
        return ""
    }

    /**
     * Validates in a fixed order and stops at the first failure with a toast: image, name,
     * category, price, then second-item price for option "2". Only after every check passes are
     * the remaining form values copied into the model and saveDish called.
     */
    private fun submitDish() {
        if (TextUtils.isEmpty(model!!.g_img)) {
            ToastUtils.getInstance().show("请上传商品图片")
            return
        }
        if (TextUtils.isEmpty(binding.etGoodsName.getText().toString())) {
            ToastUtils.getInstance().show("请填写商品名称")
            return
        }
        if (TextUtils.isEmpty(model!!.cate_id)) {
            ToastUtils.getInstance().show("请选择商品分类")
            return
        }
        if (TextUtils.isEmpty(binding.etDishesPrice.getText().toString())) {
            ToastUtils.getInstance().show("请上传商品价格")
            return
        }
        if ("2" == model!!.is_discount) {
            if (TextUtils.isEmpty(binding.etTPrice.getText().toString())) {
                ToastUtils.getInstance().show("请输入第二份促销价格")
                return
            }
        }
        if ("0" == model!!.day_kucun) {
            model!!.day_kucun = "-1"
        }
        if (!TextUtils.isEmpty(binding.etMinNum.getText().toString())) {
            model!!.min_bnum = binding.etMinNum.getText().toString()
        }
        // For the percentage discount, the discount must be non-empty, not "0", numeric and at
        // most 10. The discounted price must parse to a non-zero number, and the purchase limit
        // must be non-empty and not "0".
        if ("1" == model!!.is_discount) {
            model!!.setDiscount(true)
            if (TextUtils.isEmpty(binding.etDiscountNumber.getText().toString())) {
                ToastUtils.getInstance().show("请填写商品折扣")
                return
            }
            if ("0" == binding.etDiscountNumber.getText().toString()) {
                ToastUtils.getInstance().show("商品折扣不能为0")
                return
            }
            try {
                val number = binding.etDiscountNumber.getText().toString().toDouble()
                if (number > 10) {
                    ToastUtils.getInstance().show("商品折扣不能大于10")
                    return
                }
            } catch (e: Exception) {
                ToastUtils.getInstance().show("商品折扣格式错误")
                return
            }
            try {
                var price = binding.etDishesDiscountPrice.getText().toString().toDouble()
                if (price == 0.0) {
                    ToastUtils.getInstance().show("商品折扣价格式错误")
                    return
                }
            } catch (e: Exception) {
                ToastUtils.getInstance().show("商品折扣价格式错误")
                return
            }
            if (TextUtils.isEmpty(binding.etBuyCount.getText().toString())) {
                ToastUtils.getInstance().show("请填写限购数量")
                return
            }
            if ("0" == binding.etBuyCount.getText().toString()) {
                ToastUtils.getInstance().show("限购数量不能为零")
                return
            }
            // If the entered discounted price differs from the recomputed one, submission stops
            // and the dialog offers the computed value; the user must press submit again. Example:
            // price 20, discount 8 and entered 15 give a computed 16, so the dialog fills in 16.
            val dishesDiscountPrice = calcDiscountPrice()
            try {
                val etDishesDiscountPrice = binding.etDishesDiscountPrice.getText().toString().toDouble()
                if (etDishesDiscountPrice != dishesDiscountPrice.toDouble()) {
                    showDiscountAdjustDialog(dishesDiscountPrice)
                    return
                }
            } catch (e: Exception) {
            }
        } else {
            if ("2" == model!!.is_discount) {
                model!!.setDiscount(false)
                model!!.t_price = binding.etTPrice.getText().toString()
            } else {
                model!!.setDiscount(false)
            }
        }
        // Flattens the selected values of every group into one list. Each value gets its group's
        // attr_id, and a non-empty group attr_price replaces the value's own price. Example: group
        // 3 with empty group price and a selected value priced "2" produces one entry with attr_id
        // 3 and price "2".
        if (multiSpec) {
            model!!.setDishTypesAttr(true)
            if (attrList!!.size == 0) {
                ToastUtils.getInstance().show("请选择多规格商品类型")
                return
            }
            if (TextUtils.isEmpty(model!!.goods_type)) {
                ToastUtils.getInstance().show("请选择多规格商品类型")
                return
            }
            val resultList: MutableList<Any?> = ArrayList<Any?>()
            for (bean in attrList!!) {
                if (bean.attr_values != null) {
                    for (subBean in bean.attr_values) {
                        if (subBean.is_select == 1) {
                            subBean.attr_id = bean.attr_id
                            if (TextUtils.isEmpty(subBean.attr_price)) {
                                subBean.attr_price = ""
                            }
                            if (!TextUtils.isEmpty(bean.attr_price)) {
                                subBean.attr_price = bean.attr_price
                            }
                            resultList.add(subBean)
                        }
                    }
                }
            }
            model!!.goods_attr_list = Gson().toJson(resultList)
        } else {
            model!!.setDishTypesAttr(false)
        }
        // Limited sale time requires at least one selected day and at least one interval.
        if ("1" == model!!.sale_type) {
            model!!.setSellDayTime(true)
            var isSetDay = false
            for (workDayModel in workDayList) {
                if (workDayModel.getSelectStatus() == 1) {
                    isSetDay = true
                }
            }
            if (!isSetDay) {
                ToastUtils.getInstance().show("请选择售卖日期")
                return
            }
            if (sellTimeList.size == 0) {
                ToastUtils.getInstance().show("请选择可售时间")
                return
            }
        } else {
            model!!.setSellDayTime(false)
        }
        model!!.g_name = binding.etGoodsName.getText().toString()
        model!!.shop_price = binding.etDishesPrice.getText().toString()
        // The stock field is reread from the form, and a blank or "0" entry becomes "-1", the
        // value treated as unlimited when details are loaded.
        model!!.day_kucun = binding.etDayStock.getText().toString()
        if ("0" == model!!.day_kucun || TextUtils.isEmpty(model!!.day_kucun)) {
            model!!.day_kucun = "-1"
        }
        model!!.all_stock = binding.etAllStock.getText().toString()
        if ("1" == model!!.is_discount) {
            model!!.setDiscount(binding.etDiscountNumber.getText().toString())
            model!!.discount_price = binding.etDishesDiscountPrice.getText().toString()
            model!!.buy_count = binding.etBuyCount.getText().toString()
        }
        // Parking price, popularity and sort overwrite the model only when non-empty, so clearing
        // one of these fields keeps the value loaded earlier.
        if (!TextUtils.isEmpty(binding.etParkingPrice.getText().toString())) {
            model!!.dabao_price = binding.etParkingPrice.getText().toString()
        }
        if (!TextUtils.isEmpty(binding.etPopularity.getText().toString())) {
            model!!.g_renqi = binding.etPopularity.getText().toString()
        }
        if ("1" == model!!.sale_type) {
            for (workDayModel in workDayList) {
            }
            var week = ""
            // Builds the day numbers from list positions plus one, joined by commas. Example:
            // entries 0, 2 and 4 selected give "1,3,5".
            for (i in workDayList.indices) {
                if (workDayList.get(i).getSelectStatus() == 1) {
                    if (TextUtils.isEmpty(week)) {
                        week = (i + 1).toString()
                    } else {
                        week = week + "," + (i + 1)
                    }
                }
            }
            model!!.week = week
            val sellTime = Gson().toJson(sellTimeList)
            model!!.time_interval_btime = sellTime
        }
        if (!TextUtils.isEmpty(binding.etSort.getText().toString())) {
            model!!.is_order = binding.etSort.getText().toString()
        }
        model!!.is_shangjia = if (isListing) "1" else "0"
        // The reply comes back through onSuccess and is handled by onSaveResult.
        presenter!!.saveDish(model!!)
    }

    /**
     * On confirm it reveals the adjustment row and writes the computed price into the
     * discounted-price field. Nothing is submitted; the user has to press submit again.
     */
    private fun showDiscountAdjustDialog(dishesDiscountPrice: String) {
        val dialog = ConfirmMessageDialogFragment("根据折扣计算的折扣后价格与实际输入价格不符，已为您自动更新折扣后价格，请查看")
                .setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        binding.llDiscountAdjust.setVisibility(View.VISIBLE)
                        binding.etDishesDiscountPrice.setText(dishesDiscountPrice)
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
        dialog.show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * On the Done action, input that is empty or made only of space characters is rejected. Any
     * other text is appended as one tag, and the field is cleared. It returns false in every case,
     * so the default editor handling still runs.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (TextUtils.isEmpty(binding.etInput.getText().toString())) {
                ToastUtils.getInstance().show("请输入内容")
                return false
            }
            if (TextUtils.isEmpty(binding.etInput.getText().toString().replace(" ", ""))) {
                ToastUtils.getInstance().show("请输入内容")
                return false
            }
            // goods_content can be null on a fresh model in add mode, so it is created before the
            // first tag is added.
            if (model!!.goods_content == null) {
                model!!.goods_content = ArrayList<String>()
            }
            model!!.goods_content.add(binding.etInput.getText().toString())
            binding.etInput.setText("")
            updateGoodsContentTags()
        }
        return false
    }

    /**
     * Rebuilds the tag adapter over the live goods_content list, so removing an item from that
     * list and calling refreshTags updates the view. Visibility follows the list size at the time
     * of this call.
     */
    private fun updateGoodsContentTags() {
        val size = model!!.goods_content.size
        if (size != 0) {
            binding.tagFlowLayout.setVisibility(View.VISIBLE)
        } else {
            binding.tagFlowLayout.setVisibility(View.GONE)
        }
        binding.tagFlowLayout.removeAllViews()
        binding.tagFlowLayout.setAdapter(object : TagAdapter<String>(model!!.goods_content) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val mInflater = LayoutInflater.from(this@EditDishActivity)
                val view = mInflater.inflate(R.layout.item_goods_tag, binding.tagFlowLayout, false)
                val tv = view.findViewById<TextView>(R.id.tv_goods_tag)!!
                tv.setText(model!!.goods_content.get(position))
                return view
            }
        })
        // Clicking a tag removes it from the goods content
        binding.tagFlowLayout.setOnTagClickListener { view, position, parent ->
            if (position > model!!.goods_content.size) {
                // The position is checked before removeAt is called on the model's list.
                return@setOnTagClickListener false
            }
            model!!.goods_content.removeAt(position)
            binding.tagFlowLayout.refreshTags()
            false
        }
    }

    /**
     * Each option is shown by cat_name. The picker returns a map whose "position" entry indexes
     * typeAttrList.
     */
    private fun showAttrTypePicker() {
        if (typeAttrList!!.size == 0) {
            ToastUtils.getInstance().show("暂无属性类型")
            return
        }
        KeyboardUtils.hide(this)
        val nameList = ArrayList<String>()
        for (bean in typeAttrList!!) {
            nameList.add(bean.cat_name)
        }
        BottomPickerDialogFragment(nameList, "选择类型")
                .setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        val resultPair = data as HashMap<String, Int>
                        val goodsTypeId = model!!.goods_type
                        // Switching to a different type discards attrList and attrJson, hides the
                        // attribute row and resets the spec button text, because the old spec
                        // values belong to the old type. Picking the type already set changes
                        // nothing.
                        if (!TextUtils.isEmpty(goodsTypeId) && goodsTypeId != typeAttrList!!.get(resultPair.get("position")!!).cat_id) {
                            binding.llAttrRow.setVisibility(View.GONE)
                            attrJson = ""
                            attrList?.clear()
                            attrAdapter?.notifyDataSetChanged()
                            model!!.goods_type = typeAttrList!!.get(resultPair.get("position")!!).cat_id
                            binding.tvAttrType.setText(typeAttrList!!.get(resultPair.get("position")!!).cat_name)
                            binding.btnSpecSetting.setText("设置规格")
                            binding.llAttrArea.setVisibility(View.VISIBLE)
                            return
                        }
                        // On the first pick there is nothing to discard; the type is set and the
                        // spec button text is reset.
                        if (TextUtils.isEmpty(model!!.goods_type)) {
                            binding.llAttrRow.setVisibility(View.GONE)
                            attrJson = ""
                            model!!.goods_type = typeAttrList!!.get(resultPair.get("position")!!).cat_id
                            binding.tvAttrType.setText(typeAttrList!!.get(resultPair.get("position")!!).cat_name)
                            binding.btnSpecSetting.setText("设置规格")
                            binding.llAttrArea.setVisibility(View.VISIBLE)
                        }
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
                .show(getSupportFragmentManager(), "bottomPickerDialog")
    }

    /**
     * Returns silently when no labels are loaded. The picker shows print_tag text but stores the
     * label's id in g_print_tag.
     */
    private fun showPrintLabelPicker() {
        if (printLabelList!!.size == 0) {
            return
        }
        KeyboardUtils.hide(this)
        val nameList = ArrayList<String>()
        for (bean in printLabelList!!) {
            nameList.add(bean.print_tag)
        }
        BottomPickerDialogFragment(nameList, "选择标签")
                .setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        val resultPair = data as HashMap<String, Int>
                        binding.tvPrintLabel.setText(printLabelList!!.get(resultPair.get("position")!!).print_tag)
                        binding.tvPrintLabel.setTextColor(resources.getColor(R.color.color_47566E))
                        model!!.g_print_tag = printLabelList!!.get(resultPair.get("position")!!).id
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
                .show(getSupportFragmentManager(), "bottomPickerDialog")
    }

    /**
     * Returns silently when no categories are loaded. The dialog returns a map of string keys for
     * the chosen first level and, when there is one, the second level.
     */
    private fun showDishTypePicker() {
        if (dishTypeList!!.size == 0) {
            return
        }
        KeyboardUtils.hide(this)
        DishTypePickDialogFragment(dishTypeList!!)
                .setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        val resultPair = data as HashMap<String, String>
                        model?.cate_id = resultPair.get("dishTypeId")
                        model?.cate_show = resultPair.get("dishTypeShow")
                        binding.tvDishType.setText(resultPair.get("dishTypeName"))
                        model?.cate_name = resultPair.get("dishTypeCateName")
                        binding.tvDishType.setTextColor(resources.getColor(R.color.color_4981FC))
                        val currentModel = model
                        if (currentModel != null) {
                            // With no second level chosen, cate_c_id becomes "0" and cate_c_show
                            // "1". checkCategoryThenSubmit then treats the subcategory as visible,
                            // and the hidden-category dialog uses the top-level name.
                            if (resultPair.get("dishTypeSecondId") != null) {
                                model?.cate_c_show = resultPair.get("dishTypeSecondShow")
                                model?.cate_c_name = resultPair.get("dishTypeCateSecondName")
                                currentModel.cate_c_id = resultPair.get("dishTypeSecondId")
                            } else {
                                currentModel.cate_c_id = "0"
                                currentModel.cate_c_show = "1"
                            }
                        }
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
                .show(getSupportFragmentManager(), "dishTypePickDialog")
    }

    private fun showPictureWayDialog() {
        PictureWayDialogFragment().setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        // Option 1 opens the picture screen with the current name, or an empty
                        // string when none is entered; its result arrives under request code 1001.
                        // Option 2 opens the album and option 3 the camera.
                        if (data is Int) {
                            when (data) {
                                1 -> {
                                    var dishName: String = binding.etGoodsName.getText().toString()
                                    if (TextUtils.isEmpty(dishName)) {
                                        dishName = ""
                                    }
                                    startActivityForResult(DishPictureActivity.starter.createIntent(this@EditDishActivity, dishName), 1001)
                                }

                                2 -> handlePhotoPermission(0)
                                3 -> handlePhotoPermission(1)
                            }
                        }
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
                .show(getSupportFragmentManager(), "pictureWayDialogFragment")
    }

    /**
     * Goes straight to the picker only when both camera and storage permission are already
     * granted. Otherwise an explanation dialog comes first. photoType 0 means album and 1 means
     * camera.
     */
    private fun handlePhotoPermission(photoType: Int) {
        if (RxPermissions(this).isGranted(Manifest.permission.CAMERA)
                && RxPermissions(this).isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)
        ) {
            if (photoType == 0) {
                requestAlbumPermission()
            } else {
                requestCameraPermission()
            }
        } else {
            showPermissionRequestDialog("我们将申请相机和存储的使用权限用于上传商品照片", photoType)
        }
    }

    private fun showPermissionRequestDialog(message: String, photoType: Int) {
        DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    // The request runs only after the user confirms the explanation. A denial here
                    // does nothing further, while the picker methods show a toast on denial.
                    override fun onConfirm(data: Any?) {
                        RxPermissions(this@EditDishActivity)
                                .request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                                .subscribe(Consumer { t ->
                                    if (t) {
                                        if (photoType == 0) {
                                            requestAlbumPermission()
                                        } else {
                                            requestCameraPermission()
                                        }
                                    }
                                })
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
                .show(getSupportFragmentManager(), "requestPermissionDialog")
    }

    /**
     * Requests both permissions again and, if they are granted, opens the camera with the
     * compression and sandbox engines. The path of the first result is uploaded, and the reply
     * returns through onSuccess.
     */
    private fun requestCameraPermission() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(Consumer { t ->
                    if (t) {
                        PictureSelector.create(this@EditDishActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .setCompressEngine(ImageCompressEngine())
                                .setSandboxFileEngine(ImageCompressor())
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: ArrayList<LocalMedia?>) {
                                        presenter!!.uploadImage(result.get(0)!!.path)
                                    }

                                    override fun onCancel() {
                                    }
                                })
                    } else {
                        ToastUtils.getInstance().show("请同意对应权限")
                    }
                })
    }

    /**
     * Gallery selection is capped at one item, so the first result is the only pick, and its path
     * is uploaded through the presenter.
     */
    private fun requestAlbumPermission() {
        RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(Consumer { t ->
                    if (t) {
                        PictureSelector.create(this@EditDishActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(1)
                                .setCompressEngine(ImageCompressEngine())
                                .setImageEngine(ImageEngineFactory.createEngine())
                                .setSandboxFileEngine(ImageCompressor())
                                .forResult(object : OnResultCallbackListener<LocalMedia?> {
                                    override fun onResult(result: ArrayList<LocalMedia?>) {
                                        presenter!!.uploadImage(result.get(0)!!.path)
                                    }

                                    override fun onCancel() {
                                    }
                                })
                    } else {
                        ToastUtils.getInstance().show("请同意对应权限")
                    }
                })
    }

    /**
     * Joins the current tags with newlines for editing. Example: ["a","b"] gives "a\nb". On
     * confirm the returned text is split on newlines and replaces goods_content in full.
     */
    private fun showLabelDialog() {
        var content = ""
        if (model?.goods_content == null || model!!.goods_content.size == 0) {
            content = ""
        } else {
            for (item in model!!.goods_content) {
                if (TextUtils.isEmpty(content)) {
                    content = item
                } else {
                    content = content + "\n" + item
                }
            }
        }
        val dialog = AddDishLabelDialogFragment(content).setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        if (data is String) {
                            val contents = data.split("\n")
                            model?.goods_content = ArrayList<String>()
                            model?.goods_content?.addAll(contents)
                            updateGoodsContentTags()
                        }
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
        dialog.show(getSupportFragmentManager(), "addDishAttrDialog")
    }

    /**
     * Only the edit icon inside an attribute row reacts. It opens the attribute editor for the
     * current goods_type and type name under request code 1002.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (view!!.getId() == R.id.iv_attr_edit) {
            val dishTypeId = model!!.goods_type
            startActivityForResult(EditDishAttrActivity.createIntent(this, dishTypeId, binding.tvAttrType.getText().toString(), ""), 1002)
        }
    }

    private fun showAttrExampleDialog(type: Int) {
        val dialog = AttrExampleDialog(type).setCanceledOnTouchOutside(true)
        dialog.show(getSupportFragmentManager(), "attrExampleDialog")
    }

    /**
     * On code 1 it broadcasts the raw reply through BroadcastManager, then shows the edit or add
     * success text. model.id is set only from loaded details, so it tells the two modes apart.
     * Other codes show the server's info text.
     */
    private fun onSaveResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast("https://shop.example/dish/goodsOperate", obj, null)
                if (!TextUtils.isEmpty(model!!.id)) {
                    showConfirmDialog("编辑商品成功")
                } else {
                    showConfirmDialog("添加商品成功")
                }
            } else {
                ToastUtils.getInstance().show(resultJo.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Same broadcast and confirmation as a save, with the delete success text; other codes show
     * the server's info text.
     */
    private fun onDeleteResult(obj: String) {
        try {
            val resultJo = JSONObject(obj)
            if (resultJo.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast("https://shop.example/dish/goodsOperate", obj, null)
                showConfirmDialog("删除商品成功")
            } else {
                ToastUtils.getInstance().show(resultJo.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Confirming finishes the screen in every case. Type 1 first opens StoreControllerActivity;
     * otherwise edit mode sets result code 1001, the same success code this screen expects from
     * its own child screens.
     */
    private fun showConfirmDialog(content: String) {
        val dialog = ConfirmMessageDialogFragment(content)
                .setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        if (type == 1) {
                            val intent = Intent(this@EditDishActivity, StoreControllerActivity::class.java)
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
                })
        dialog.show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Confirming sends the "del" status update for goodId; the reply is handled by onDeleteResult.
     */
    private fun showDeleteConfirmDialog(content: String) {
        val dialog = DefaultHintMessageDialogFragment(content)
                .setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(data: Any?) {
                        presenter?.updateGoodsStatus(
                                "del",
                                goodId!!
                        )
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
        dialog.show(supportFragmentManager, "deletePermissionDialog")
    }

    /**
     * Same formula as calcDiscountPrice, but it writes the result into the discounted-price field.
     * Example: price 30 and discount 9 give 27. A zero result clears the field, and the toast
     * appears only while option "1" is active. This setText does not fire the discounted-price
     * watcher, because that field lacks focus.
     */
    private fun fillDiscountPrice() {
        if (TextUtils.isEmpty(binding.etDishesPrice.getText().toString())) {
            return
        }
        if (TextUtils.isEmpty(binding.etDiscountNumber.getText().toString())) {
            return
        }
        var discount = 0.0
        var price = 0.0
        try {
            price = binding.etDishesPrice.getText().toString().toDouble()
            discount = binding.etDiscountNumber.getText().toString().toDouble()
        } catch (e: Exception) {
        }
        if (discount > 10) {
            ToastUtils.getInstance().show("商品折扣不能大于10，请输入合理的折扣")
            return
        }
        val dishesDiscountPrice =
                DecimalMath.formatTwoDecimals(
                        DecimalMath.multiply2(
                                price, DecimalMath.divide2(discount, 10.0)
                        )
                ).toString() + ""
        if ("0.00" != dishesDiscountPrice) {
            binding.etDishesDiscountPrice.setText(dishesDiscountPrice)
        } else {
            if ("" != binding.etDiscountNumber.getText().toString()) {
                if ("1" == model!!.is_discount) {
                    ToastUtils.getInstance().show("折扣后商品金额为0，请输入合理的折扣")
                }
                binding.etDishesDiscountPrice.setText("")
            }
        }
    }

    /**
     * Works back from the discounted price: discount = discounted ÷ price × 10, rounded to two
     * decimals. Example: price 20 and discounted 15 give 7.5. A discounted price above the price
     * is rejected. A zero or unparsable value of either kind reaches the final toast, since a
     * parse failure sets price to 0.0.
     */
    private fun fillDiscountFromPrice() {
        if (TextUtils.isEmpty(binding.etDishesPrice.getText().toString())) {
            return
        }
        if (TextUtils.isEmpty(binding.etDishesDiscountPrice.getText().toString())) {
            return
        }
        var discount = 0.0
        var price: Double
        try {
            discount = binding.etDishesDiscountPrice.getText().toString().toDouble()
            price = binding.etDishesPrice.getText().toString().toDouble()
        } catch (e: Exception) {
            price = 0.0
        }
        if (discount != 0.0 && price != 0.0) {
            if (discount > price) {
                ToastUtils.getInstance().show("折扣后商品金额不能大于原价")
                return
            }
            val calcDiscount = DecimalMath.divide2(discount, price)
            val dishesDiscount =
                    DecimalMath.formatTwoDecimals(
                            DecimalMath.multiply2(
                                    calcDiscount, 10.0
                            )
                    ).toString() + ""
            binding.etDiscountNumber.setText(dishesDiscount)
            return
        }
        ToastUtils.getInstance().show("请输入正确的折扣后价格")
    }

    // Flags mark which of price, discount and discounted price are empty
    private fun dispatchDiscountCalc() {
        // Each flag is 1 when its field is empty, in the order price, discount, discounted price.
        // Example: editing the price while discount 8 and discounted 16 are filled gives "000",
        // and the discounted price is recomputed at the new price.
        val flags = mutableListOf(0, 0, 0)
        if (TextUtils.isEmpty(binding.etDishesPrice.getText().toString())) {
            flags.set(0, 1)
        }
        if (TextUtils.isEmpty(binding.etDiscountNumber.getText().toString())) {
            flags.set(1, 1)
        }
        if (TextUtils.isEmpty(binding.etDishesDiscountPrice.getText().toString())) {
            flags.set(2, 1)
        }
        var flagStr = ""
        for (flag in flags) {
            flagStr = flagStr + flag
        }
        // All filled, or only the discounted price missing, recomputes the discounted price from
        // the discount. Only the discount missing derives it from the discounted price. Any other
        // combination, such as "100" or "011", does nothing.
        if ("001" == flagStr || "000" == flagStr) {
            fillDiscountPrice()
        }
        if ("010" == flagStr) {
            fillDiscountFromPrice()
        }
    }

    companion object {
        /**
         * The caller passes goodId, and an empty string selects add mode. type 1 sends the user to
         * StoreControllerActivity after a successful save or delete.
         */
        fun createIntent(context: Context, goodId: String, type: Int): Intent {
            val intent = Intent(context, EditDishActivity::class.java)
            intent.putExtra("goodId", goodId)
            intent.putExtra("type", type)
            return intent
        }
    }
}
