/*
 * A form screen for adding or editing a dish, driven by an AddDishesPresenter. getView binds the
 * views, and setListener reads the "goodId", "dishId" and "type" extras, creates the lists,
 * adapter and dialogs, and registers this activity as listener. setData must run after setListener
 * because it relies on editGoodId, which setListener fills. setData then requests categories,
 * attribute types, print labels and, in edit mode, the dish detail. Replies come back through
 * showDataInfo, which routes them by type code to the deal* handlers; these fill the picker lists
 * or the form. Choices collect in mModel, mDayList and sellTimeHashMap, and submitDishes validates
 * them and passes mModel to the presenter.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.DishAttrAdapter;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.AddDishMessageModel;
import com.weltavel.towncashierdesk.model.DishDetailModel;
import com.weltavel.towncashierdesk.model.DishTypeListModel;
import com.weltavel.towncashierdesk.model.DishesAttrModel;
import com.weltavel.towncashierdesk.model.DishesTypeAttrModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PrintLabelModel;
import com.weltavel.towncashierdesk.model.SellTimeModel;
import com.weltavel.towncashierdesk.presenter.AddDishesPresenter;
import com.weltavel.towncashierdesk.utils.CountUtil;
import com.weltavel.towncashierdesk.utils.SystemUtils;
import com.weltavel.towncashierdesk.utils.custom_view.MoneyInputFilter;
import com.weltavel.towncashierdesk.utils.dialog.DeleteDialog;
import com.weltavel.towncashierdesk.utils.dialog.DialogBottomImage;
import com.weltavel.towncashierdesk.utils.dialog.DialogSubmitSuccess;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;
import com.google.gson.Gson;
import com.leaf.library.StatusBarUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.suke.widget.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import app.dialog.WheelPickerDialog;
import callback.TimeSelectCallback;
import listener.AttrPriceListener;

/**
 * 添加菜品
 */

public class AddDishesActivity extends MvpBaseActivity implements View.OnClickListener,
        DialogChoseViewListener,
        DataContract.View<HttpModel>,
        SwitchButton.OnCheckedChangeListener,
        TextWatcher,
        AttrPriceListener,
        CompoundButton.OnCheckedChangeListener,
        TimeSelectCallback,
        ViewClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    private ConstraintLayout cl_title;
    private EditText et_popularity_number;//人气数
    private EditText et_sequence;//序号
    private ConstraintLayout cl_dishes_image;
    private ConstraintLayout cl_dish_type;
    private ConstraintLayout cl_only_buy_number;
    private ConstraintLayout cl_discount;
    private ConstraintLayout cl_discount_price;
    private ConstraintLayout cl_chose_dish_attr;
    private ConstraintLayout cl_sell_day;
    private ConstraintLayout cl_sell_time_one;
    private ConstraintLayout cl_sell_time_add;
    private ConstraintLayout cl_print_label;
    private ImageView iv_back;
    private LinearLayout ll_sell_time;
    private SwitchButton sb_dishes_attr;
    private SwitchButton sb_time_sell;
    private EditText et_dishes_pack_price_number;
    private EditText et_discount_number;
    private SwitchButton sb_is_up;
    private TextView tv_image_hint;
    private ImageView iv_image;
    private TextView tv_sell_date_hint;
    private TextView tv_dish_type_name;
    private TextView tv_save_dishes;
    private EditText et_dishes_only_buy_number;
    private EditText et_dishes_inventory;
    private EditText et_dishes_price;
    private EditText et_at_least_buy_number;
    private EditText et_dishes_name;
    private TextView tv_dishes_type_attr;
    private TextView tv_dishes_discount_price;
    private TextView tv_title;
    /**
     * Shop id taken from the "dishId" extra. It is passed to every presenter call and to every
     * activity this screen opens.
     */
    private String dishId;
    /**
     * Id of the dish being edited, taken from the "goodId" extra. A non-empty value puts the
     * screen in edit mode: the edit title, a visible delete button, a detail request, and a result
     * code on exit.
     */
    private String editGoodId;

    private AddDishesPresenter mPresenter;
    /**
     * Request body built up piece by piece as the user picks values. submitDishes copies the text
     * fields into it just before submitting, and dealEditDishesMessage pre-fills it in edit mode.
     */
    private AddDishMessageModel mModel;
    /**
     * Parent categories for the two-level picker. Index i here lines up with index i of
     * mDishTypeChildList.
     */
    private ArrayList<DishTypeListModel.DataBean> mDishTypeList;
    /**
     * One child list per parent category, in the same order as mDishTypeList. A parent with no
     * children gets an empty list, so a lookup by the parent's index never misses.
     */
    private List<ArrayList<DishTypeListModel.DataBean.ChildListBean>> mDishTypeChildList;
    /**
     * Attribute groups shown by mAttrAdapter; the list object itself is shared with the adapter.
     * It is edited in place, so every change must be followed by notifyDataSetChanged to reach the
     * screen.
     */
    private ArrayList<DishesAttrModel.DataBean> mDishAttrList;
    private ArrayList<PrintLabelModel.DataBean> mPrintLabelList;
    /**
     * Weekday codes "1" to "7" from the seven checkboxes, in the order they were checked. Edit
     * mode replaces this reference with the server's week list.
     */
    private List<String> mDayList;
    private DishAttrAdapter mAttrAdapter;
    private RelativeLayout rl_dish_attr_list;
    private RecyclerView rv_dish_attr_list;
    /**
     * One InputFilter array, holding the two-decimal MoneyInputFilter, shared by the price,
     * discount and packing-fee fields and by the adapter's attribute price inputs.
     */
    private InputFilter[] filters;
    private ProcessDialog mProcessDialog;
    private DeleteDialog mDialog;
    private MoneyInputFilter filter;
    private ConstraintLayout cl_sell_time_delete_one;
    private TextView tv_start_time_one;
    private TextView tv_end_time_one;
    private CheckBox cb_mondays;
    private CheckBox cb_tuesday;
    private CheckBox cb_wednesday;
    private CheckBox cb_thursday;
    private CheckBox cb_friday;
    private CheckBox cb_faturday;
    private CheckBox cb_sunday;
    private ConstraintLayout cl_sell_time_two;
    private ConstraintLayout cl_sell_time_three;
    private ConstraintLayout cl_sell_time_delete_two;
    private ConstraintLayout cl_sell_time_delete_three;
    private TextView tv_start_time_two;
    private TextView tv_end_time_two;
    private TextView tv_start_time_three;
    private TextView tv_end_time_three;
    private WheelPickerDialog mDialogStartEndSellTime;
    /**
     * Sale-time slots keyed 0, 1 and 2, one per time row. An empty btime marks the slot as unused,
     * and submit skips such slots.
     */
    private HashMap<Integer, SellTimeModel> sellTimeHashMap;
    /**
     * Slot index, 0 to 2, that the next onTimeSelected call writes into. It is set before the
     * wheel picker dialog is shown.
     */
    private int currentSellTimePosition;
    private ScrollView sv;
    private DialogSubmitSuccess mDishesSuccess;
    /**
     * Value of the "type" extra, -1 when absent. A value of 1 makes the success confirmation open
     * StoreControllerActivity instead of just finishing.
     */
    private int type;
    private ArrayList<DishesTypeAttrModel.DataBean> mDishTypeAttrList;
    private TextView tv_delete_dishes;
    private TextView tv_print_label;
    private ConstraintLayout cl_no_discount;
    private ConstraintLayout cl_chose_discount;
    private ImageView iv_no_discount;
    private ImageView iv_chose_discount;
    private ConstraintLayout cl_second_discount;
    private ConstraintLayout cl_second_price;
    private ImageView iv_second_discount;
    private EditText et_second_price;
    private DialogBottomImage mBottomImage;
    private ImageView iv_back_hint;
    /**
     * Filled time slots copied out at submit time. They are serialised to JSON as the
     * time_interval_btime field.
     */
    private ArrayList<SellTimeModel> sellTimeList;

    /**
     * Left empty because the presenter is created directly in setData, not handed in through the
     * contract.
     */
    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    /**
     * Returns null; no user token is supplied from this screen.
     */
    @Override
    public String loadUserToken() {
        return null;
    }

    /**
     * Returns null; no session token is supplied from this screen.
     */
    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_add_dishes;
    }

    @Override
    protected void getView() {
        // Tints the status bar white to match the white title bar set in setListener.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

        cl_title = findViewById(R.id.cl_title);
        cl_dishes_image = findViewById(R.id.cl_dishes_image);
        cl_dish_type = findViewById(R.id.cl_dish_type);
        cl_only_buy_number = findViewById(R.id.cl_only_buy_number);
        cl_discount = findViewById(R.id.cl_discount);
        cl_discount_price = findViewById(R.id.cl_discount_price);
        cl_chose_dish_attr = findViewById(R.id.cl_chose_dish_attr);
        cl_sell_day = findViewById(R.id.cl_sell_day);
        cl_sell_time_one = findViewById(R.id.cl_sell_time_one);
        cl_sell_time_delete_one = findViewById(R.id.cl_sell_time_delete_one);
        cl_sell_time_two = findViewById(R.id.cl_sell_time_two);
        cl_sell_time_three = findViewById(R.id.cl_sell_time_three);
        cl_sell_time_add = findViewById(R.id.cl_sell_time_add);
        cl_sell_time_delete_two = findViewById(R.id.cl_sell_time_delete_two);
        cl_sell_time_delete_three = findViewById(R.id.cl_sell_time_delete_three);
        cl_print_label = findViewById(R.id.cl_print_label);
        cl_no_discount = findViewById(R.id.cl_no_discount);
        cl_chose_discount = findViewById(R.id.cl_chose_discount);
        cl_second_discount = findViewById(R.id.cl_second_discount);
        cl_second_price = findViewById(R.id.cl_second_price);
        sv = findViewById(R.id.sv);

        iv_back = findViewById(R.id.iv_back);
        iv_back_hint = findViewById(R.id.iv_back_hint);
        ll_sell_time = findViewById(R.id.ll_sell_time);

        cb_mondays = findViewById(R.id.cb_mondays);
        cb_tuesday = findViewById(R.id.cb_tuesday);
        cb_wednesday = findViewById(R.id.cb_wednesday);
        cb_thursday = findViewById(R.id.cb_thursday);
        cb_friday = findViewById(R.id.cb_friday);
        cb_faturday = findViewById(R.id.cb_faturday);
        cb_sunday = findViewById(R.id.cb_sunday);

        tv_title = findViewById(R.id.tv_title);
        tv_print_label = findViewById(R.id.tv_print_label);
        tv_start_time_one = findViewById(R.id.tv_start_time_one);
        tv_start_time_two = findViewById(R.id.tv_start_time_two);
        tv_start_time_three = findViewById(R.id.tv_start_time_three);
        tv_end_time_one = findViewById(R.id.tv_end_time_one);
        tv_end_time_two = findViewById(R.id.tv_end_time_two);
        tv_end_time_three = findViewById(R.id.tv_end_time_three);
        tv_delete_dishes = findViewById(R.id.tv_delete_dishes);
        rl_dish_attr_list = findViewById(R.id.rl_dish_attr_list);
        rv_dish_attr_list = findViewById(R.id.rv_dish_attr_list);
        iv_image = findViewById(R.id.iv_image);
        tv_image_hint = findViewById(R.id.tv_image_hint);
        tv_sell_date_hint = findViewById(R.id.tv_sell_date_hint);
        tv_dish_type_name = findViewById(R.id.tv_dish_type_name);
        tv_save_dishes = findViewById(R.id.tv_save_dishes);
        et_dishes_only_buy_number = findViewById(R.id.et_dishes_only_buy_number);
        et_dishes_inventory = findViewById(R.id.et_dishes_inventory);
        et_dishes_name = findViewById(R.id.et_dishes_name);
        et_dishes_price = findViewById(R.id.et_dishes_price);
        et_discount_number = findViewById(R.id.et_discount_number);
        et_dishes_pack_price_number = findViewById(R.id.et_dishes_pack_price_number);

        et_popularity_number = findViewById(R.id.et_popularity_number);
        et_sequence = findViewById(R.id.et_sequence);
        et_second_price = findViewById(R.id.et_second_price);

        et_at_least_buy_number = findViewById(R.id.et_at_least_buy_number);
        sb_dishes_attr = findViewById(R.id.sb_dishes_attr);
        tv_dishes_discount_price = findViewById(R.id.tv_dishes_discount_price);
        tv_dishes_type_attr = findViewById(R.id.tv_dishes_type_attr);
        et_dishes_pack_price_number = findViewById(R.id.et_dishes_pack_price_number);
        sb_time_sell = findViewById(R.id.sb_time_sell);
        sb_is_up = findViewById(R.id.sb_is_up);

        iv_no_discount = findViewById(R.id.iv_no_discount);
        iv_chose_discount = findViewById(R.id.iv_chose_discount);
        iv_second_discount = findViewById(R.id.iv_second_discount);


    }

    @Override
    protected void setListener() {
        cl_title.setBackgroundColor(getResources().getColor(R.color.white));
        iv_back_hint.setImageResource(R.mipmap.icon_back_black);
        tv_title.setTextColor(getResources().getColor(R.color.black));

        // The assignment inside the condition stores the "goodId" extra in editGoodId, and the
        // title is chosen from it. For example, goodId "15" gives the edit title, while a missing
        // extra gives the add title.
        if (!TextUtils.isEmpty(editGoodId = getIntent().getStringExtra("goodId"))) {
            tv_title.setText("编辑菜品");
        } else {
            tv_title.setText("添加菜品");
        }

        // The filter keeps at most two decimal places. The same array then goes to the three money
        // fields and to the attribute adapter.
        filter = new MoneyInputFilter();
        filter.setDecimalLength(2);//限制只能保留两位小数
        filters = new InputFilter[]{filter};
        et_dishes_price.setFilters(filters);
        et_discount_number.setFilters(filters);
        et_dishes_pack_price_number.setFilters(filters);

        mDishTypeList = new ArrayList<>();
        mDishTypeChildList = new ArrayList<>();
        mDishAttrList = new ArrayList<>();
        mDishTypeAttrList = new ArrayList<>();
        mDayList = new ArrayList<>();
        sellTimeList = new ArrayList<>();
        sellTimeHashMap = new HashMap<>();
        mPrintLabelList = new ArrayList<>();

        // Seeds all three time slots with empty times. Later get(0), get(1) and get(2) calls in
        // onClick, onTimeSelected and the edit loader can then dereference the result without a
        // null check.
        sellTimeHashMap.put(0, new SellTimeModel("", ""));
        sellTimeHashMap.put(1, new SellTimeModel("", ""));
        sellTimeHashMap.put(2, new SellTimeModel("", ""));

        // Starts with an empty model. Fields such as cate_id and g_img stay empty until a picker,
        // upload or edit load sets them, and submitDishes rejects an empty g_img or cate_id.
        mModel = new AddDishMessageModel();

        dishId = getIntent().getStringExtra("dishId");
        type = getIntent().getIntExtra("type", -1);
        //( 动态添加菜品属性 ， 属性列表 )
        mAttrAdapter = new DishAttrAdapter(R.layout.item_dishes_attr, mDishAttrList);
        mAttrAdapter.setInputFilters(filters);
        mAttrAdapter.setAttrListener(this);
        mAttrAdapter.setOnItemChildClickListener(this);
        rv_dish_attr_list.setLayoutManager(new LinearLayoutManager(this));
        rv_dish_attr_list.setAdapter(mAttrAdapter);

        // Each dialog gets this activity as its listener. Its confirm and option clicks therefore
        // land in dialogViewClickListener or clickViewListener, and those methods tell them apart
        // by view id.
        mProcessDialog = new ProcessDialog(this);
        mDialog = new DeleteDialog(this, this);
        mDishesSuccess = new DialogSubmitSuccess(this, this);
        mBottomImage = new DialogBottomImage(this, this);
        mDialogStartEndSellTime = new WheelPickerDialog(this, this);

        iv_back.setOnClickListener(this);
        cl_dishes_image.setOnClickListener(this);
        cl_dish_type.setOnClickListener(this);
        cl_chose_dish_attr.setOnClickListener(this);
        cl_sell_time_add.setOnClickListener(this);
        cl_sell_time_one.setOnClickListener(this);
        cl_sell_time_two.setOnClickListener(this);
        cl_sell_time_three.setOnClickListener(this);
        cl_sell_time_delete_one.setOnClickListener(this);
        cl_sell_time_delete_two.setOnClickListener(this);
        cl_sell_time_delete_three.setOnClickListener(this);
        cl_print_label.setOnClickListener(this);
        cl_no_discount.setOnClickListener(this);
        cl_chose_discount.setOnClickListener(this);
        cl_second_discount.setOnClickListener(this);//第二份销售方式监听方法

        // The three switches share one onCheckedChanged(SwitchButton, boolean) and are told apart
        // by id.
        sb_dishes_attr.setOnCheckedChangeListener(this);
        sb_time_sell.setOnCheckedChangeListener(this);
        sb_is_up.setOnCheckedChangeListener(this);
        // Both the price field and the discount field trigger afterTextChanged, so the discounted
        // price is recomputed whenever either one changes.
        et_discount_number.addTextChangedListener(this);
        et_dishes_price.addTextChangedListener(this);

        // The seven weekday boxes share onCheckedChanged(CompoundButton, boolean), which maps each
        // box to its day code.
        cb_mondays.setOnCheckedChangeListener(this);
        cb_tuesday.setOnCheckedChangeListener(this);
        cb_thursday.setOnCheckedChangeListener(this);
        cb_wednesday.setOnCheckedChangeListener(this);
        cb_friday.setOnCheckedChangeListener(this);
        cb_faturday.setOnCheckedChangeListener(this);
        cb_sunday.setOnCheckedChangeListener(this);

        tv_save_dishes.setOnClickListener(this);
        tv_delete_dishes.setOnClickListener(this);
    }

    @Override
    protected void setData(boolean flag) {
        // The presenter is created here, so no presenter call can be made before setData runs. The
        // delete button is shown only in edit mode. The four requests are independent, and each
        // reply is routed by showDataInfo.
        mPresenter = new AddDishesPresenter(this, this);
        if (!TextUtils.isEmpty(editGoodId)) {
            tv_delete_dishes.setVisibility(View.VISIBLE);
            mPresenter.getDishesDetail(dishId, editGoodId);
        }
        mPresenter.getDishType(dishId);//获取菜品分类
        mPresenter.getDishesTypeAttr(dishId);//获取菜品属性标签
        mPresenter.getPrintLabel(dishId);//获取菜品打印标签列表
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_dishes_image://点击上传图片
                if (mBottomImage != null && !mBottomImage.isShowing()) {
                    mBottomImage.show();
                }
                break;
            case R.id.cl_dish_type://菜品分类
                showPickerView();
                break;
            case R.id.cl_chose_dish_attr://菜品属性
                showDishesTypeAttrPickerView();
                break;
            case R.id.cl_sell_time_add://添加售卖时间
                // All three rows are already shown, so there is no free slot; the click does
                // nothing.
                if (cl_sell_time_one.isShown()
                        && cl_sell_time_two.isShown()
                        && cl_sell_time_three.isShown()) {
                    return;
                }
                // Reveals the first hidden row and records its index, so onTimeSelected writes
                // the picked times into the matching slot. The add button is hidden once the third
                // row is shown.
                if (!cl_sell_time_one.isShown()) {
                    currentSellTimePosition = 0;
                    cl_sell_time_one.setVisibility(View.VISIBLE);
                } else if (!cl_sell_time_two.isShown()) {
                    currentSellTimePosition = 1;
                    cl_sell_time_two.setVisibility(View.VISIBLE);
                } else {
                    currentSellTimePosition = 2;
                    cl_sell_time_three.setVisibility(View.VISIBLE);
                    cl_sell_time_add.setVisibility(View.GONE);
                }

                // The picker writes its result into the slot index chosen just above.
                if (mDialogStartEndSellTime != null && !mDialogStartEndSellTime.isShowing()) {
                    mDialogStartEndSellTime.show();
                }
                break;
            // Tapping an existing row reopens the picker for that slot, so its times can be
            // overwritten.
            case R.id.cl_sell_time_one://第一个售卖时间
                currentSellTimePosition = 0;
                if (mDialogStartEndSellTime != null && !mDialogStartEndSellTime.isShowing()) {
                    mDialogStartEndSellTime.show();
                }
                break;
            case R.id.cl_sell_time_two:
                currentSellTimePosition = 1;
                if (mDialogStartEndSellTime != null && !mDialogStartEndSellTime.isShowing()) {
                    mDialogStartEndSellTime.show();
                }
                break;
            case R.id.cl_sell_time_three:
                currentSellTimePosition = 2;
                if (mDialogStartEndSellTime != null && !mDialogStartEndSellTime.isShowing()) {
                    mDialogStartEndSellTime.show();
                }
                break;
            // Hides the row, resets its labels to "00.00" and clears slot 0. Submit then ignores
            // the slot. The add button reappears so the row can be used again.
            case R.id.cl_sell_time_delete_one://删除第一个售卖时间
                cl_sell_time_one.setVisibility(View.GONE);
                tv_start_time_one.setText("00.00");
                tv_end_time_one.setText("00.00");
                sellTimeHashMap.get(0).setBtime("");
                sellTimeHashMap.get(0).setEtime("");
                cl_sell_time_add.setVisibility(View.VISIBLE);
                break;
            // Besides clearing slot 1, this makes sure row one's delete control is visible and
            // re-shows the add button.
            case R.id.cl_sell_time_delete_two://删除第二个售卖时间
                cl_sell_time_delete_one.setVisibility(View.VISIBLE);
                cl_sell_time_add.setVisibility(View.VISIBLE);
                cl_sell_time_two.setVisibility(View.GONE);
                tv_start_time_two.setText("00.00");
                tv_end_time_two.setText("00.00");
                sellTimeHashMap.get(1).setBtime("");
                sellTimeHashMap.get(1).setEtime("");
                break;
            // Clears slot 2 and re-shows the add button, which was hidden when the third row was
            // added.
            case R.id.cl_sell_time_delete_three://删除第三个售卖时间
                cl_sell_time_three.setVisibility(View.GONE);
                cl_sell_time_delete_two.setVisibility(View.VISIBLE);
                cl_sell_time_add.setVisibility(View.VISIBLE);
                tv_start_time_three.setText("00.00");
                tv_end_time_three.setText("00.00");
                sellTimeHashMap.get(2).setBtime("");
                sellTimeHashMap.get(2).setEtime("");
                break;
            case R.id.cl_print_label:
                showDishesPrintLabelPickerView();
                break;
            // Discount mode "1" marks only the discount icon as selected. It shows the discount,
            // discounted-price and purchase-limit rows and hides the second-item price row. Submit
            // validates the visible fields according to this mode.
            case R.id.cl_chose_discount://打折
                iv_second_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                iv_chose_discount.setImageResource(R.mipmap.icon_dish_edit);
                iv_no_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                mModel.setIs_discount("1");
                cl_second_price.setVisibility(View.GONE);
                cl_only_buy_number.setVisibility(View.VISIBLE);
                cl_discount.setVisibility(View.VISIBLE);
                cl_discount_price.setVisibility(View.VISIBLE);
                break;
            // Mode "0" marks only the no-discount icon as selected and hides all discount-related
            // rows.
            case R.id.cl_no_discount://不打折
                iv_second_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                iv_chose_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                iv_no_discount.setImageResource(R.mipmap.icon_dish_edit);
                mModel.setIs_discount("0");
                cl_second_price.setVisibility(View.GONE);
                cl_only_buy_number.setVisibility(View.GONE);
                cl_discount.setVisibility(View.GONE);
                cl_discount_price.setVisibility(View.GONE);
                break;
            // Mode "2" uses a separate price for a second item. It shows only that price row, and
            // submit rejects this mode when the multi-spec switch is on.
            case R.id.cl_second_discount:
                iv_second_discount.setImageResource(R.mipmap.icon_dish_edit);
                iv_chose_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                iv_no_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
                mModel.setIs_discount("2");
                cl_second_price.setVisibility(View.VISIBLE);
                cl_only_buy_number.setVisibility(View.GONE);
                cl_discount.setVisibility(View.GONE);
                cl_discount_price.setVisibility(View.GONE);

                break;
            case R.id.tv_save_dishes:
                submitDishes();
                break;
            case R.id.tv_delete_dishes:
                // Deletion goes through a confirmation dialog. Its confirm click reaches
                // dialogViewClickListener, which sends the delete request.
                if (mDialog != null && !mDialog.isShowing()) {
                    mDialog.setTitle("确定要删除此菜品吗");
                    mDialog.show();
                }
                break;
        }
    }

    /**
     * Handles three kinds of result. Request 188 with RESULT_OK is a media selection. Request 1001
     * with result 1001 is an image chosen from ImageAlbumActivity. Request 1002 with result 1001
     * comes back from AttrEditActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188://选择上传图片
                    //图片、视频、音频选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                    // An empty selection leaves the current image unchanged.
                    if (selectList.size() == 0) {
                        return;
                    }
                    // Only the first selected item is used, and its compressed path is sent to the
                    // presenter. The reply comes back as type 4 to dealUploadImageResult.
                    String path = selectList.get(0).getCompressPath();
                    //上传菜品图片
                    mPresenter.uploadImage(dishId, path);
                    break;
            }
        } else if (requestCode == 1001 && resultCode == 1001) {
            mModel.setG_img(data.getStringExtra("id"));
            mModel.setImageUrl(data.getStringExtra("imageurl"));
            Glide.with(this).load(mModel.getImageUrl()).into(iv_image);
            iv_image.setVisibility(View.VISIBLE);
            tv_image_hint.setVisibility(View.GONE);
        } else if (requestCode == 1002 && resultCode == 1001) {
            String attrTypeName = data.getStringExtra("attrTypeName");
            if (!TextUtils.isEmpty(attrTypeName)) {
                tv_dishes_type_attr.setText(attrTypeName);
            }
            mPresenter.getDishesAttr(dishId, mModel.getGoods_type());
        }
    }

    @Override
    public void showLoading() {
        // Skips the dialog once the activity is finishing, so it is not shown on a closing window.
        if (!isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel model) {
        // Each reply carries a type code, 0 to 7, that picks its handler; any other code is
        // ignored. The raw result first passes through the base class's baseDealResult.
        switch (model.getType()) {
            case 0:
                dealDishTypeResult(baseDealResult(model.getResult()));
                break;
            case 1:
                dealDishTypeAttrResult(baseDealResult(model.getResult()));//处理菜品类型
                break;
            case 2:
                dealDishAttrResult(baseDealResult(model.getResult()));//处理动态添加菜品属性
                break;
            case 3:
                dealPrintLabelResult(baseDealResult(model.getResult()));
                break;
            case 4:
                dealUploadImageResult(baseDealResult(model.getResult()));
                break;
            case 5:
                dealSubmitDishesResult(baseDealResult(model.getResult()));
                break;
            case 6:
                dealEditDishesMessage(baseDealResult(model.getResult()));
                break;
            case 7:
                dealDeleteDishesResult(baseDealResult(model.getResult()));
                break;
        }
    }

    /**
     * 获取分类列表
     * @param result
     */
    private void dealDishTypeResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // Only a reply with code 1 is parsed. Any exception, from bad JSON or a null data
            // list, is caught silently and leaves the lists as they were.
            if (object.optInt("code") == 1) {
                DishTypeListModel model = new Gson().fromJson(result, DishTypeListModel.class);
                for (int i = 0; i < model.getData().size(); i++) {
                    mDishTypeList.add(model.getData().get(i));
                    // Keeps the two lists the same length and index-aligned by adding an empty
                    // child list when a parent has none. The picker's second column needs that
                    // alignment.
                    if (model.getData().get(i).getChild_list() != null) {
                        mDishTypeChildList.add((ArrayList<DishTypeListModel.DataBean.ChildListBean>) model.getData().get(i).getChild_list());
                    } else {
                        mDishTypeChildList.add(new ArrayList<>());
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取菜品类型标签
     * @param result
     */
    private void dealDishTypeAttrResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                DishesTypeAttrModel model = new Gson().fromJson(result, DishesTypeAttrModel.class);
                // The list is replaced only when the reply has at least one entry. An empty or
                // missing data list keeps the previous entries.
                if (model.getData() != null && model.getData().size() != 0) {
                    mDishTypeAttrList.clear();
                    mDishTypeAttrList.addAll(model.getData());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取菜品属性
     * @param result
     */
    private void dealDishAttrResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                DishesAttrModel model = new Gson().fromJson(result, DishesAttrModel.class);
                // Same replace-if-non-empty rule as the other lists, followed by an adapter
                // refresh because the adapter holds this list.
                if (model.getData() != null && model.getData().size() != 0) {
                    mDishAttrList.clear();
                    mDishAttrList.addAll(model.getData());
                    mAttrAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 获取菜品打印标签列表
     * @param result
     */
    private void dealPrintLabelResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                PrintLabelModel model = new Gson().fromJson(result, PrintLabelModel.class);
                if (model.getData() != null && model.getData().size() != 0) {
                    mPrintLabelList.clear();
                    mPrintLabelList.addAll(model.getData());
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * On success the "info" value is loaded as the image URL and the "id" value is stored as
     * g_img. That stored id is what submitDishes later requires.
     */
    private void dealUploadImageResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                Glide.with(this).load(object.optString("info")).into(iv_image);
                iv_image.setVisibility(View.VISIBLE);
                tv_image_hint.setVisibility(View.GONE);
                mModel.setG_img(object.optString("id"));
            }
        } catch (Exception e) {

        }
    }

    private void dealSubmitDishesResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                if (mDishesSuccess != null && !mDishesSuccess.isShowing()) {
                    // mModel's id is set only by the edit loader, so a non-empty id selects the
                    // edit-success title.
                    if (!TextUtils.isEmpty(mModel.getId())) {
                        mDishesSuccess.setTitle("编辑菜品成功");
                    } else {
                        mDishesSuccess.setTitle("添加菜品成功");
                    }
                    mDishesSuccess.show();
                }
            } else {
                // A non-success code shows the server's "info" message. A parse failure falls
                // through to the generic failure toast in the catch block.
                ToastUtils.showToast(this, object.optString("info"));
            }
        } catch (Exception e) {
            ToastUtils.showToast(this, "提交失败");
        }
    }

    /**
     * On success this reuses the submit-success dialog with a delete title, so confirming it runs
     * the same exit path in clickViewListener.
     */
    private void dealDeleteDishesResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                if (mDishesSuccess != null && !mDishesSuccess.isShowing()) {
                    mDishesSuccess.setTitle("删除菜品成功");
                    mDishesSuccess.show();
                }
            } else {
                ToastUtils.showToast(this, object.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Handles two dialog buttons by id. The album option opens ImageAlbumActivity with request
     * 1001 and closes the bottom sheet. A confirm click sends the "del" action for editGoodId.
     */
    @Override
    public void dialogViewClickListener(View v) {
        if (v.getId() == R.id.tv_image_album) {
            Intent i = new Intent(this, ImageAlbumActivity.class);
            i.putExtra("dishId", dishId);
            startActivityForResult(i, 1001);
            mBottomImage.dismiss();
        }
        if (v.getId() == R.id.tv_confirm) {
            mPresenter.editDishes(dishId, "del", editGoodId);
        }
    }

    /**
     * 菜品分类
     */
    private void showPickerView() {
        // Nothing happens until the category reply has filled the list. The keyboard is closed
        // first so it does not cover the picker.
        if (mDishTypeList.size() == 0) return;
        SystemUtils.closekeyWord(AddDishesActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes the parent list, and options2 indexes that parent's child list.
                mModel.setCate_id(mDishTypeList.get(options1).getId());
                String name = mDishTypeList.get(options1).getName();
                // The sub-category is taken from the child list at the same index as the parent.
                // When the parent has no children, cate_c_id is reset to "0" (no sub-category).
                if (mDishTypeChildList.get(options1).size() != 0) {
                    mModel.setCate_c_id(mDishTypeChildList.get(options1).get(options2).getId());
                    name += "-" + mDishTypeChildList.get(options1).get(options2).getName();
                } else {
                    mModel.setCate_c_id("0");
                }
                tv_dish_type_name.setTextColor(getResources().getColor(R.color.black));
                tv_dish_type_name.setText(name);
            }
        })
                .setTitleText("菜品分类")
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // Two-level data: the second column shows the child list at the index of the selected
        // parent.
        pvOptions.setPicker(mDishTypeList, mDishTypeChildList);
        pvOptions.show();
    }

    /**
     * 菜品类型属性：多规格菜品
     */
    private void showDishesTypeAttrPickerView() {
        // The picker opens only after the attribute-type reply has arrived.
        if (mDishTypeAttrList.size() == 0) return;
        SystemUtils.closekeyWord(AddDishesActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_dishes_type_attr.setText(mDishTypeAttrList.get(options1).getCat_name());
                mModel.setGoods_type(mDishTypeAttrList.get(options1).getCat_id());
                mPresenter.getDishesAttr(dishId, mModel.getGoods_type());//获取菜品属性
                rl_dish_attr_list.setVisibility(View.VISIBLE);
            }
        })
                .setTitleText("菜品类型")
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(mDishTypeAttrList);
        pvOptions.show();
    }

    /**
     * 打印标签
     */
    private void showDishesPrintLabelPickerView() {
        // The picker opens only after the print-label reply has arrived.
        if (mPrintLabelList.size() == 0) return;
        SystemUtils.closekeyWord(AddDishesActivity.this);
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                tv_print_label.setText(mPrintLabelList.get(options1).getPrint_tag());
                tv_print_label.setTextColor(getResources().getColor(R.color.black));
                mModel.setG_print_tag(mPrintLabelList.get(options1).getId());
            }
        })
                .setTitleText("打印标签")
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.add_dishes_text_gray))
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(mPrintLabelList);
        pvOptions.show();
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            // Turning multi-spec on shows the type chooser and the attribute list, and turning it
            // off hides both. The attribute data itself is kept, and submit reads the switch state
            // to decide whether to send it.
            case R.id.sb_dishes_attr://多规格菜品开关
                if (isChecked) {
                    cl_chose_dish_attr.setVisibility(View.VISIBLE);//选择属性父布局
                    rl_dish_attr_list.setVisibility(View.VISIBLE);//属性列表布局
                } else {
                    cl_chose_dish_attr.setVisibility(View.GONE);//选择属性父布局
                    rl_dish_attr_list.setVisibility(View.GONE);//属性列表布局
                }
                break;
            // Shows or hides the weekday row and the time rows. Submit checks days and times only
            // while this switch is on.
            case R.id.sb_time_sell:
                if (isChecked) {
                    cl_sell_day.setVisibility(View.VISIBLE);
                    ll_sell_time.setVisibility(View.VISIBLE);
                } else {
                    cl_sell_day.setVisibility(View.GONE);
                    ll_sell_time.setVisibility(View.GONE);
                }
                break;
            case R.id.sb_is_up:
                // Stored as "1" or "0". submitDishes sets it again from the switch right before
                // submitting.
                mModel.setIs_shangjia(isChecked ? "1" : "0");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Fires for both the price and discount fields, so each edit recomputes the discounted price.
     */
    @Override
    public void afterTextChanged(Editable s) {
        discountPrice();
    }

    /**
     * 计算折扣后价格
     */
    private void discountPrice() {
        // Price is required; with no price there is nothing to compute.
        if (TextUtils.isEmpty(et_dishes_price.getText().toString())) {
            return;
        }
        if (TextUtils.isEmpty(et_dishes_price.getText().toString())) {
            return;
        }
        double price = 0.00;
        double discount = 0.00;
        // A blank or unparsable field leaves its value at 0 because the exception is swallowed.
        // For example, price "20" with an empty discount leaves price 20 and discount 0.
        try {
            price = Double.valueOf(et_dishes_price.getText().toString());
            discount = Double.valueOf(et_discount_number.getText().toString());
        } catch (Exception e) {

        }

        // The discount is on a scale of ten. Price 20 with discount 8 gives 20 × (8 ÷ 10) = 16,
        // and the result goes through CountUtil.twoNoAddDecimal before display.
        String string = String.valueOf( CountUtil.twoNoAddDecimal(CountUtil.getMultiply(price, CountUtil.getDivide(discount, 10.00))));
        // A zero result is treated as an invalid discount unless the discount field is blank.
        // Clearing the field fires afterTextChanged again; that second pass finds the discount
        // blank and stops.
        if (!"0.00".equals(string)) {
            tv_dishes_discount_price.setText(string);
        } else {
            if (!"".equals(et_discount_number.getText().toString())) {
                ToastUtils.showToast(this, "折扣后商品金额为0，请输入合理的折扣");
                et_discount_number.setText("");
                tv_dishes_discount_price.setText("");
            }
        }
    }

    /**
     * 菜品属性价格 和 规格标签名字
     *
     * @param text
     * @param groupPosition
     * @param childPosition
     */
    @Override
    public void onPriceInput(String text, int groupPosition, int childPosition) {//第几组属性 第几个属性
        // Writes the typed price into the shared attribute list in place. The group position picks
        // the attribute group and the child position picks the value, and submitDishes later
        // serialises those values.
        mDishAttrList.get(groupPosition).getAttr_values().get(childPosition).setAttr_price(text);
    }

    @Override
    public void onSelectChanged(int position) {
    }

    /**
     * 校验并提交菜品
     */
    private void submitDishes() {
        // Checks run in a fixed order and stop at the first failure with a toast: image, name,
        // category, price, then the mode-specific rules.
        if (TextUtils.isEmpty(mModel.getG_img())) {
            ToastUtils.showToast(this, "请上传菜品图片");
            return;
        }
        if (TextUtils.isEmpty(et_dishes_name.getText().toString())) {
            ToastUtils.showToast(this, "请填写菜品名称");
            return;
        }
        if (TextUtils.isEmpty(mModel.getCate_id())) {
            ToastUtils.showToast(this, "请选择菜品分类");
            return;
        }
        if (TextUtils.isEmpty(et_dishes_price.getText().toString())) {
            ToastUtils.showToast(this, "请上传菜品价格");
            return;
        }
        if ("2".equals(mModel.getIs_discount())) {
            if (TextUtils.isEmpty(et_second_price.getText().toString())) {
                ToastUtils.showToast(this, "请输入第二份促销价格");
                return;
            }
        }
        // A second-item price offer cannot be combined with multi-spec attributes.
        if ("2".equals(mModel.getIs_discount())) {
            if (sb_dishes_attr.isChecked()) {
                ToastUtils.showToast(this, "检测到添加的商品属于第二份促销商品，属性不可用");
                return;
            }
        }
        // In this form, -1 stands for stock that is unset or zero. The same rule is applied again
        // when the stock text is copied below.
        if ("0".equals(mModel.getDay_kucun())) {//库存
            mModel.setDay_kucun("-1");
        }
        if (!TextUtils.isEmpty(et_at_least_buy_number.getText().toString())) {
            mModel.setMin_bnum(et_at_least_buy_number.getText().toString());
        }
        // In discount mode the discount and purchase-limit fields must be non-empty and not
        // exactly "0". Only in mode "2" is the second-item price copied into t_price here.
        if (mModel.getIs_discount().equals("1")) { // 打折
            mModel.setDiscount(true);
            if (TextUtils.isEmpty(et_discount_number.getText().toString())) {
                ToastUtils.showToast(this, "请填写菜品折扣");
                return;
            }
            if ("0".equals(et_discount_number.getText().toString())) {
                ToastUtils.showToast(this, "菜品折扣不能为0");
                return;
            }
            if (TextUtils.isEmpty(et_dishes_only_buy_number.getText().toString())) {
                ToastUtils.showToast(this, "请填写限购数量");
                return;
            }
            if ("0".equals(et_dishes_only_buy_number.getText().toString())) {
                ToastUtils.showToast(this, "限购数量不能为零");
                return;
            }
        } else if ("2".equals(mModel.getIs_discount())) {
            mModel.setDiscount(false);
            mModel.setT_price(et_second_price.getText().toString());
        } else {
            mModel.setDiscount(false);
        }
        // Multi-spec needs both a loaded attribute list and a chosen goods_type, and the same
        // message is shown when either is missing.
        if (sb_dishes_attr.isChecked()) {//多规格菜品 -- 属性
            mModel.setDishTypesAttr(true);
            if (mDishAttrList.size() == 0) {
                ToastUtils.showToast(this, "请选择多规格菜品类型");
                return;
            } else if (TextUtils.isEmpty(mModel.getGoods_type())) {
                ToastUtils.showToast(this, "请选择多规格菜品类型");
                return;
            }
            for (int i = 0; i < mDishAttrList.size(); i++) {
                List<DishesAttrModel.DataBean.AttrValuesBean> values = mDishAttrList.get(i).getAttr_values();
                if (values != null) {
                    for (int j = 0; j < values.size(); j++) {

                    }
                }
            }
        } else {
            mModel.setDishTypesAttr(false);
        }
        // Timed sale needs at least one weekday. It then collects every slot whose start time is
        // filled.
        if (sb_time_sell.isChecked()) {//开关开启 时间销售
            mModel.setSellDayTime(true);//售卖时间段
            if (mDayList.size() == 0) {
                ToastUtils.showToast(this, "请选择售卖日期");
                return;
            }
            List<SellTimeModel> sellList = new ArrayList<>();
            Iterator iter = sellTimeHashMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                if (!TextUtils.isEmpty(((SellTimeModel) entry.getValue()).getBtime())) {
                    sellList.add(new SellTimeModel(((SellTimeModel) entry.getValue()).getBtime(), ((SellTimeModel) entry.getValue()).getEtime()));
                }
            }
            boolean pass = true;//显示的售卖时间段是否都已选择
            // Counts the time rows currently on screen. For example, two visible rows with only
            // slot 0 filled gives sellList size 1 against 2 rows, so the check fails and the user
            // is asked to pick times.
            int shownRows = (cl_sell_time_one.isShown() ? 1 : 0) + (cl_sell_time_two.isShown() ? 1 : 0) + (cl_sell_time_three.isShown() ? 1 : 0);
            if (shownRows > 0 && sellList.size() != shownRows) {
                pass = false;
            }
            if (!pass) {
                ToastUtils.showToast(this, "请选择可售时间");
                return;
            } else {
                // Only the filled slots are kept for submission, as start and end pairs.
                sellTimeList.clear();
                sellTimeList.addAll(sellList);
            }
        } else {
            mModel.setSellDayTime(false);
        }

        //一切就绪，准备提交
        mModel.setG_name(et_dishes_name.getText().toString());
        mModel.setShop_price(et_dishes_price.getText().toString());
        // Blank or "0" stock becomes "-1", and anything else is sent as typed. For example, ""
        // gives "-1" and "30" gives "30".
        mModel.setDay_kucun(TextUtils.isEmpty(et_dishes_inventory.getText().toString()) || "0".equals(et_dishes_inventory.getText().toString()) ? "-1" : et_dishes_inventory.getText().toString());
        // Discount value, computed discounted price and purchase limit are copied only in discount
        // mode "1". The discounted price is taken from the label that discountPrice fills.
        if ("1".equals(mModel.getIs_discount())) {
            mModel.setDiscount(et_discount_number.getText().toString());
            mModel.setDiscount_price(tv_dishes_discount_price.getText().toString());
            mModel.setBuy_count(et_dishes_only_buy_number.getText().toString());
        }
        if (!TextUtils.isEmpty(et_dishes_pack_price_number.getText().toString())) {
            mModel.setDabao_price(et_dishes_pack_price_number.getText().toString());//打包费
        }
        String attrName = "";
        String attrText = "";
        // Gathers every value marked selected (is_select equals 1) across all groups. Each one is
        // stamped with its group's attr_id, and an empty price is normalised to "". The list goes
        // to goods_attr_list as a JSON array.
        if (sb_dishes_attr.isChecked()) {
            List<DishesAttrModel.DataBean.AttrValuesBean> dataList = new ArrayList<>();
            for (int i = 0; i < mDishAttrList.size(); i++) {

                for (int j = 0; j < mDishAttrList.get(i).getAttr_values().size(); j++) {

                    if (mDishAttrList.get(i).getAttr_values().get(j).getIs_select() == 1) {
                        mDishAttrList.get(i).getAttr_values().get(j).setAttr_id(mDishAttrList.get(i).getAttr_id());
                        if (TextUtils.isEmpty(mDishAttrList.get(i).getAttr_values().get(j).getAttr_price())) {
                            mDishAttrList.get(i).getAttr_values().get(j).setAttr_price("");
                        }
                        dataList.add(mDishAttrList.get(i).getAttr_values().get(j));
                    }
                }
            }
            mModel.setGoods_attr_list(new Gson().toJson(dataList));
        }
        if (!TextUtils.isEmpty(et_popularity_number.getText().toString())) {
            mModel.setG_renqi(et_popularity_number.getText().toString());
        }
        // Timed sale sends sale_type "1" and the weekday codes joined by commas. For example,
        // ["5", "1"] becomes "5,1". The kept time slots are sent as JSON. Without timed sale,
        // sale_type is "0".
        if (sb_time_sell.isChecked()) {
            mModel.setSale_type("1");//时间优先
            for (int i = 0; i < mDayList.size(); i++) {
                attrName = TextUtils.isEmpty(attrName) ? mDayList.get(i) : attrName + "," + mDayList.get(i);
            }
            mModel.setWeek(attrName);
            attrText = new Gson().toJson(sellTimeList);
            mModel.setTime_interval_btime(attrText);
        } else {
            mModel.setSale_type(("0"));//库存优先
        }
        if (!TextUtils.isEmpty(et_sequence.getText().toString())) {
            mModel.setIs_order(et_sequence.getText().toString());
        }
        // The listing flag is always taken from the switch at submit time. The reply comes back as
        // type 5 in dealSubmitDishesResult.
        mModel.setIs_shangjia(sb_is_up.isChecked() ? "1" : "0");
        mPresenter.submit(dishId, mModel);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each box maps to a day code from "1" for Monday to "7" for Sunday. The contains checks
        // keep each code at most once, even when the edit loader checks boxes whose codes are
        // already in the list.
        switch (buttonView.getId()) {
            case R.id.cb_mondays:
                if (isChecked) {
                    if (!mDayList.contains("1")) {
                        mDayList.add("1");
                    }
                } else {
                    if (mDayList.contains("1")) {
                        mDayList.remove("1");
                    }
                }
                break;
            case R.id.cb_tuesday:
                if (isChecked) {
                    if (!mDayList.contains("2")) {
                        mDayList.add("2");
                    }
                } else {
                    if (mDayList.contains("2")) {
                        mDayList.remove("2");
                    }
                }
                break;
            case R.id.cb_wednesday:
                if (isChecked) {
                    if (!mDayList.contains("3")) {
                        mDayList.add("3");
                    }
                } else {
                    if (mDayList.contains("3")) {
                        mDayList.remove("3");
                    }
                }
                break;
            case R.id.cb_thursday:
                if (isChecked) {
                    if (!mDayList.contains("4")) {
                        mDayList.add("4");
                    }
                } else {
                    if (mDayList.contains("4")) {
                        mDayList.remove("4");
                    }
                }
                break;
            case R.id.cb_friday:
                if (isChecked) {
                    if (!mDayList.contains("5")) {
                        mDayList.add("5");
                    }
                } else {
                    if (mDayList.contains("5")) {
                        mDayList.remove("5");
                    }
                }
                break;
            case R.id.cb_faturday:
                if (isChecked) {
                    if (!mDayList.contains("6")) {
                        mDayList.add("6");
                    }
                } else {
                    if (mDayList.contains("6")) {
                        mDayList.remove("6");
                    }
                }
                break;
            case R.id.cb_sunday:
                if (isChecked) {
                    if (!mDayList.contains("7")) {
                        mDayList.add("7");
                    }
                } else {
                    if (mDayList.contains("7")) {
                        mDayList.remove("7");
                    }
                }
                break;
        }
    }

    /**
     * 保存售卖时间
     *
     * @param startHour
     * @param startMinute
     * @param endHour
     * @param endMinute
     */
    @Override
    public void onTimeSelected(String startHour, String startMinute, String endHour, String endMinute) {
        // Joins hour and minute with a colon, for example "8" and "30" become "8:30". The result
        // goes into the slot chosen before the picker opened, and the matching row's labels are
        // updated.
        sellTimeHashMap.get(currentSellTimePosition).setBtime(startHour + ":" + startMinute);
        sellTimeHashMap.get(currentSellTimePosition).setEtime(endHour + ":" + endMinute);
        mDialogStartEndSellTime.dismiss();
        switch (currentSellTimePosition) {
            case 0:
                tv_start_time_one.setText(sellTimeHashMap.get(currentSellTimePosition).getBtime());
                tv_end_time_one.setText(sellTimeHashMap.get(currentSellTimePosition).getEtime());
                break;
            case 1:
                tv_start_time_two.setText(sellTimeHashMap.get(currentSellTimePosition).getBtime());
                tv_end_time_two.setText(sellTimeHashMap.get(currentSellTimePosition).getEtime());
                break;
            case 2:
                tv_start_time_three.setText(sellTimeHashMap.get(currentSellTimePosition).getBtime());
                tv_end_time_three.setText(sellTimeHashMap.get(currentSellTimePosition).getEtime());
                break;
        }

    }

    /**
     * Confirming the success dialog with type 1 opens StoreControllerActivity for the same shop.
     * Otherwise, in edit mode, result code 1001 is set for the caller. Both paths finish this
     * screen.
     */
    @Override
    public void clickViewListener(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (type == 1) {
                Intent i = new Intent(AddDishesActivity.this, StoreControllerActivity.class);
                i.putExtra("dishId", dishId);
                startActivity(i);
            } else {
                if (!TextUtils.isEmpty(editGoodId)) {
                    setResult(1001);
                }
            }
            finish();
        }
    }

    /**
     * Fills both the screen and mModel from the detail reply, so saving without changes resends
     * the loaded values. Unlike the other handlers it does not check a code first, and it stops
     * only when the parsed model or its data is null.
     */
    private void dealEditDishesMessage(String result) {
        iv_image.setVisibility(View.VISIBLE);
        tv_image_hint.setVisibility(View.GONE);
        DishDetailModel model = new Gson().fromJson(result, DishDetailModel.class);
        if (model == null || model.getData() == null) {
            return;
        }
        Glide.with(this).load(model.getData().getG_img_url()).into(iv_image);

        mModel.setG_img(model.getData().getG_img());
        if (!TextUtils.isEmpty(model.getData().getG_name())) {
            et_dishes_name.setText(model.getData().getG_name());
        }
        tv_image_hint.setVisibility(View.GONE);
        tv_dish_type_name.setTextColor(getResources().getColor(R.color.black));
        tv_dish_type_name.setText(model.getData().getCate_name());

        mModel.setG_img(model.getData().getG_img());
        mModel.setId(model.getData().getId());
        mModel.setG_name(model.getData().getG_name());
        mModel.setCate_id(model.getData().getCate_id());
        if (!TextUtils.isEmpty(model.getData().getCate_c_id())) {
            mModel.setCate_c_id(model.getData().getCate_c_id());
        }
        et_dishes_price.setText(model.getData().getShop_price());
        mModel.setShop_price(model.getData().getShop_price());
        // Stock "-1" leaves the field blank, which submit turns back into "-1".
        if (!"-1".equals(model.getData().getDay_kucun())) {
            et_dishes_inventory.setText(model.getData().getDay_kucun());
            mModel.setDay_kucun(model.getData().getDay_kucun());
        }
        // A goods_type of "0" means the dish has no attributes. Any other value turns the
        // multi-spec switch on, which also shows the attribute rows through onCheckedChanged, and
        // loads the saved attributes into the adapter's list.
        if (!"0".equals(model.getData().getGoods_type())) {
            sb_dishes_attr.setChecked(true);
            tv_dishes_type_attr.setText(model.getData().getGoods_type_txt());
            mDishAttrList.addAll(model.getData().getAttr());
            mAttrAdapter.notifyDataSetChanged();
            mModel.setGoods_type(model.getData().getGoods_type());
        }
        // The discount mode is copied first, so submit applies the same mode-specific rules as the
        // loaded dish.
        mModel.setIs_discount(model.getData().getIs_discount());
        if (!TextUtils.isEmpty(model.getData().getMin_bnum())) {
            mModel.setMin_bnum(model.getData().getMin_bnum());
            et_at_least_buy_number.setText(model.getData().getMin_bnum());

        }
        if ("1".equals(model.getData().getIs_discount())) {
            // The row visibility changes are posted to the view's message queue, so they run after
            // the current handling finishes rather than immediately.
            iv_back.post(new Runnable() {
                @Override
                public void run() {
                    cl_discount.setVisibility(View.VISIBLE);
                    cl_discount_price.setVisibility(View.VISIBLE);
                    cl_only_buy_number.setVisibility(View.VISIBLE);
                }
            });
            iv_chose_discount.setImageResource(R.mipmap.icon_dish_edit);
            iv_no_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
            et_discount_number.setText(model.getData().getDiscount());
            mModel.setDiscount(model.getData().getDiscount());
            mModel.setDiscount(true);
            tv_dishes_discount_price.setText(model.getData().getDiscount_price());
            mModel.setDiscount_price(model.getData().getDiscount_price());
            et_dishes_only_buy_number.setText(model.getData().getBuy_count());
        } else if ("2".equals(model.getData().getIs_discount())) {
            iv_second_discount.setImageResource(R.mipmap.icon_dish_edit);
            iv_no_discount.setImageResource(R.mipmap.icon_dish_edit_nochose);
            et_second_price.setText(model.getData().getT_price());
            iv_back.post(new Runnable() {
                @Override
                public void run() {
                    cl_second_price.setVisibility(View.VISIBLE);
                }
            });
        }
        if (!TextUtils.isEmpty(model.getData().getDabao_price())) {
            mModel.setDabao_price(model.getData().getDabao_price());
            et_dishes_pack_price_number.setText(model.getData().getDabao_price());
        }
        if (!TextUtils.isEmpty(model.getData().getGoods_type())) {
        }
        if (!TextUtils.isEmpty(model.getData().getG_renqi())) {
            mModel.setG_renqi(model.getData().getG_renqi());
            et_popularity_number.setText(model.getData().getG_renqi());
        }
        // Timed sale replaces mDayList with the server's week list and copies up to three
        // intervals into the slots; any extra intervals are ignored. Checking each matching box
        // then fires onCheckedChanged, which finds the code already present and adds nothing.
        if ("1".equals(model.getData().getSale_type())) {
            sb_time_sell.setChecked(true);
            mDayList = model.getData().getWeek();
            for (int i = 0; i < model.getData().getInterval_time().size(); i++) {
                if (i < 3) {
                    sellTimeHashMap.get(i).setBtime(model.getData().getInterval_time().get(i).getBtime());
                    sellTimeHashMap.get(i).setEtime(model.getData().getInterval_time().get(i).getEtime());
                }
            }
            for (int i = 0; i < mDayList.size(); i++) {
                switch (mDayList.get(i)) {
                    case "1":
                        cb_mondays.setChecked(true);
                        break;
                    case "2":
                        cb_tuesday.setChecked(true);
                        break;
                    case "3":
                        cb_wednesday.setChecked(true);
                        break;
                    case "4":
                        cb_thursday.setChecked(true);
                        break;
                    case "5":
                        cb_friday.setChecked(true);
                        break;
                    case "6":
                        cb_faturday.setChecked(true);
                        break;
                    case "7":
                        cb_sunday.setChecked(true);
                        break;
                }
            }

            // Shows as many time rows as there are intervals, up to three, and hides the add
            // button when all three are used. A count of 0 or more than 3 shows no rows.
            switch (model.getData().getInterval_time().size()) {
                case 1:
                    tv_start_time_one.setText(sellTimeHashMap.get(0).getBtime());
                    tv_end_time_one.setText(sellTimeHashMap.get(0).getEtime());
                    cl_sell_time_one.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_one.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_one.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    tv_start_time_one.setText(sellTimeHashMap.get(0).getBtime());
                    tv_end_time_one.setText(sellTimeHashMap.get(0).getEtime());
                    tv_start_time_two.setText(sellTimeHashMap.get(1).getBtime());
                    tv_end_time_two.setText(sellTimeHashMap.get(1).getEtime());
                    cl_sell_time_one.setVisibility(View.VISIBLE);
                    cl_sell_time_two.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_one.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_two.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_start_time_one.setText(sellTimeHashMap.get(0).getBtime());
                    tv_end_time_one.setText(sellTimeHashMap.get(0).getEtime());
                    tv_start_time_two.setText(sellTimeHashMap.get(1).getBtime());
                    tv_end_time_two.setText(sellTimeHashMap.get(1).getEtime());
                    tv_start_time_three.setText(sellTimeHashMap.get(2).getBtime());
                    tv_end_time_three.setText(sellTimeHashMap.get(2).getEtime());
                    cl_sell_time_one.setVisibility(View.VISIBLE);
                    cl_sell_time_two.setVisibility(View.VISIBLE);
                    cl_sell_time_three.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_one.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_two.setVisibility(View.VISIBLE);
                    cl_sell_time_delete_three.setVisibility(View.VISIBLE);
                    cl_sell_time_add.setVisibility(View.GONE);
                    break;
            }
        }
        if (!TextUtils.isEmpty(model.getData().getG_print_tag())) {
            tv_print_label.setTextColor(getResources().getColor(R.color.black));
            tv_print_label.setText(model.getData().getG_print_tag_text());
            mModel.setG_print_tag(model.getData().getG_print_tag());
        }
        if (!TextUtils.isEmpty(model.getData().getSort())) {
            et_sequence.setText(model.getData().getSort());
            mModel.setIs_order(model.getData().getSort());
        }
        // Only "1" turns the listing switch on. The raw value is still copied into the model
        // whatever it is.
        if ("1".equals(model.getData().getIs_listing())) {
            sb_is_up.setChecked(true);
        }
        mModel.setIs_shangjia(model.getData().getIs_listing());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on the item's v_divider1 view opens AttrEditActivity with the current type id
        // and name under request 1002. onActivityResult then refreshes the label and the attribute
        // list.
        switch (view.getId()) {
            case R.id.v_divider1://修改属性
                Intent i = new Intent(AddDishesActivity.this, AttrEditActivity.class);
                i.putExtra("dishId", dishId);
                i.putExtra("attrTypeId", mModel.getGoods_type());
                i.putExtra("attrTypeName", tv_dishes_type_attr.getText().toString());
                startActivityForResult(i, 1002);
                break;
        }
    }
}
