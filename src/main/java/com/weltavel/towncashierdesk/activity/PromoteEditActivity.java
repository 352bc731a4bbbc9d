/*
 * Collects the fields of a promotion and sends them as a string map through
 * ActivePresenter.submitActive; the form starts blank or is pre-filled from a JSON "model" intent
 * extra. Click handlers keep promoteType, subType, applyType and openStatus in step with the
 * selected tabs, the switch and the visible sections. submitPromote reads those same fields to
 * decide which keys go into the map. Dates come from a wheel picker, and goods come back from
 * AddGoodsListActivity as a JSON list that replaces goodsList and is drawn as removable tags. The
 * response reaches onSuccess and is shown in a StatusDialog; dismissing it closes the screen only
 * when the dialog has the success style.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;
import app.dialog.StatusDialog;

import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PromoteListModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.FlowLayout;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagAdapter;
import com.weltavel.towncashierdesk.utils.custom_view.flowlayout.TagFlowLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.presenter.ActivePresenter;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.HttpRequestCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

/**
 * 促销信息填写
 */
public class PromoteEditActivity extends MvpBaseActivity implements
        View.OnClickListener, SwitchButton.OnCheckedChangeListener, HttpRequestCallback<HttpModel>, ViewClickListener {


    public ImageView backButton;

    public TextView titleText;

    public TextView reduceTab;
    public TextView couponTab;

    public EditText nameEdit;
    public TextView beginTimeText;
    public TextView endTimeText;
    public EditText minConsumeEdit;
    public EditText discountAmountEdit;
    public EditText issueCountEdit;
    public EditText sortEdit;
    public EditText descriptionEdit;

    public TextView submitButton;

    public TextView amountLabel;

    /**
     * couponLayout and couponRuleLayout are separate sections: couponRuleLayout follows
     * promoteType alone, while couponLayout also needs subType 1.
     */
    public ConstraintLayout couponLayout;

    public TagFlowLayout goodsTagLayout;

    public ConstraintLayout usageRuleLayout;

    public ConstraintLayout couponRuleLayout;

    public TextView percentTab;

    public TextView fixedTab;

    public View openToggleView;

    /**
     * Selected promotion kind, sent as q_type: 1 while the coupon tab is chosen, 2 while the
     * reduce tab is chosen; it also decides which fields are checked and which keys are sent.
     */
    public int promoteType;

    /**
     * Coupon sub-kind, sent as qp_type: 1 for the fixed tab, which shows couponLayout and makes
     * the issue count required, 2 for the coupon_space tab, which hides it.
     */
    public int subType;

    /**
     * Goods scope, equal to the picker index: 0 for all goods, 1 for selected goods, in which case
     * the ids in goodsList are sent as goods_id.
     */
    public int applyType;

    public ConstraintLayout goodsTypeLayout;
    public TextView goodsScopeText;

    public ConstraintLayout addGoodsLayout;

    /**
     * Goods chosen for the promotion and drawn as tags by refreshGoodsList; fillForm and
     * onActivityResult replace the whole list rather than merging into it.
     */
    public List<PromoteListModel.DataBean.DataDTO> goodsList;

    public SwitchButton openSwitch;

    /**
     * Sent as q_isopen with the value 0 or 1; it is flipped by taps on openToggleView and set to 1
     * by fillForm, and the switch's own change callback leaves it untouched.
     */
    public int openStatus;

    /**
     * Start date from the picker or from fillForm; if this or endDate is null, submission is
     * blocked, although the request sends the label text rather than this value.
     */
    public Date beginDate;

    public Date endDate;

    public ActivePresenter promotePresenter;

    /**
     * Set to 1 once a model extra has been loaded, which makes submitPromote include the existing
     * id.
     */
    public int isEditing;

    //活动id
    public String promoteId;

    public LoadingDialog loadingDialog;

    /**
     * Shows the submit outcome; its style is 1 after success and 0 otherwise, and
     * clickViewListener reads the style to decide whether to close the screen.
     */
    public StatusDialog resultDialog;

    /**
     * Binds every view field; initViews, fillForm and the click handlers use these without null
     * checks, so the binding must happen before any of them run.
     */
    @Override
    public void initData() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.black));
        titleText = findViewById(R.id.title_text);
        backButton = findViewById(R.id.back_img);
        reduceTab = findViewById(R.id.reduce_tab);
        couponTab = findViewById(R.id.coupon_tab);
        nameEdit = findViewById(R.id.name_edit);

        beginTimeText = findViewById(R.id.start_time_text);
        endTimeText = findViewById(R.id.end_time_text);

        minConsumeEdit = findViewById(R.id.consume_amount_edit);

        discountAmountEdit = findViewById(R.id.discount_edit);

        issueCountEdit = findViewById(R.id.issue_count_edit);

        sortEdit = findViewById(R.id.sort_edit);
        descriptionEdit = findViewById(R.id.description_edit);

        submitButton = findViewById(R.id.submit_btn);

        amountLabel = findViewById(R.id.amount_label_text);

        couponLayout = findViewById(R.id.coupon_rule_layout);

        goodsTagLayout = findViewById(R.id.goods_layout);

        usageRuleLayout = findViewById(R.id.usage_rule_layout);

        couponRuleLayout = findViewById(R.id.coupon_setting_layout);

        percentTab = findViewById(R.id.coupon_space_tab);

        fixedTab = findViewById(R.id.fixed_tab);

        openToggleView = findViewById(R.id.toggle_view);
        openSwitch = findViewById(R.id.open_switch);

        goodsTypeLayout = findViewById(R.id.goods_type_layout);
        goodsScopeText = findViewById(R.id.goods_space_text);

        addGoodsLayout = findViewById(R.id.add_goods_layout);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_promote_edit;
    }


    @Override
    public void initPresenter(boolean b) {
        promotePresenter = new ActivePresenter(this, this);
    }

    @Override
    public void initViews() {

        // Defaults for a new promotion are the coupon type, the fixed sub-type and all goods;
        // fillForm may overwrite them right after.
        promoteType = 1;
        subType = 1;
        applyType = 0;

        goodsList = new ArrayList<>();

        titleText.setText("活动管理");

        //回显数据
        String promoteMessage = getIntent().getStringExtra("model");
        // A non-empty model extra switches the screen into edit mode and pre-fills it; without it
        // every view keeps its layout defaults.
        if (!TextUtils.isEmpty(promoteMessage)) {
            isEditing = 1;
            fillForm(promoteMessage);
        }

        loadingDialog = new LoadingDialog(this);
        resultDialog = new StatusDialog(this, this);

        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        beginTimeText.setOnClickListener(this);
        endTimeText.setOnClickListener(this);
        openToggleView.setOnClickListener(this);

        reduceTab.setOnClickListener(this);
        couponTab.setOnClickListener(this);

        percentTab.setOnClickListener(this);
        fixedTab.setOnClickListener(this);

        goodsTypeLayout.setOnClickListener(this);

        addGoodsLayout.setOnClickListener(this);

        //标签点击事件

        goodsTagLayout.setOnTagClickListener((view, position, parent) -> {
            //移除指定位置
            goodsList.remove(position);
            refreshGoodsList();
            return false;
        });

    }

    /**
     * Parses the model JSON into a DataBean and copies it into both the state fields and the
     * views, repeating the tab styling that onClick applies. A q_type of "1" selects the coupon
     * layout and then qp_type picks subType; any other value, including null, falls to the reduce
     * layout with promoteType 2. Goods are drawn before apply_type is read, so when apply_type is
     * not "1" the later GONE overrides the add button that refreshGoodsList may have just shown.
     */
    public final void fillForm(String promoteMessage) {

        Gson gson = new Gson();
        PromoteListModel.DataBean promote = gson.fromJson(promoteMessage, PromoteListModel.DataBean.class);
        //商品范围
        if (promote.getGoods_list() != null) {
            goodsList = promote.getGoods_list();
            refreshGoodsList();
        }
        //促销id
        promoteId = promote.getId();
        //促销类型
        if ("1".equals(promote.getQ_type())) {
            //优惠券
            amountLabel.setText("代金券额度");
            couponLayout.setVisibility(View.VISIBLE);
            couponRuleLayout.setVisibility(View.VISIBLE);
            promoteType = 1;
            reduceTab.setBackgroundResource(R.drawable.bg_tab_normal);
            couponTab.setBackgroundResource(R.drawable.bg_tab_selected);
            reduceTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
            couponTab.setTextColor(getResources().getColor(R.color.white));

            //优惠券类型
            if ("1".equals(promote.getQp_type())) {
                subType = 1;
                percentTab.setBackgroundResource(R.drawable.bg_tab_normal);
                fixedTab.setBackgroundResource(R.drawable.bg_tab_selected);
                percentTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                fixedTab.setTextColor(getResources().getColor(R.color.white));
                couponLayout.setVisibility(View.VISIBLE);
            } else {
                fixedTab.setBackgroundResource(R.drawable.bg_tab_normal);
                subType = 2;
                percentTab.setBackgroundResource(R.drawable.bg_tab_selected);
                fixedTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                percentTab.setTextColor(getResources().getColor(R.color.white));
                // For the coupon_space sub-type this hides couponLayout again, even though the
                // coupon branch made it visible a few lines up.
                couponLayout.setVisibility(View.GONE);
            }

            usageRuleLayout.setVisibility(View.VISIBLE);
        } else {
            reduceTab.setBackgroundResource(R.drawable.bg_tab_selected);
            couponTab.setBackgroundResource(R.drawable.bg_tab_normal);
            reduceTab.setTextColor(getResources().getColor(R.color.white));
            couponTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
            couponRuleLayout.setVisibility(View.GONE);
            //满减
            promoteType = 2;
            amountLabel.setText("满减额度");
            couponLayout.setVisibility(View.GONE);
            usageRuleLayout.setVisibility(View.GONE);
        }
        //是否开关
        if ("1".equals(promote.getQ_isopen())) {
            // Only an open value of "1" changes state; otherwise openStatus keeps its default of 0
            // and the switch is not touched.
            openSwitch.setChecked(true);
            openStatus = 1;
        }

        //是否限制范围
        if ("1".equals(promote.getApply_type())) {
            applyType = 1;
            addGoodsLayout.setVisibility(View.VISIBLE);
            goodsTagLayout.setVisibility(View.VISIBLE);
            goodsScopeText.setText("部分商品");
        } else {
            addGoodsLayout.setVisibility(View.GONE);
        }

        //活动名称
        nameEdit.setText(promote.getQ_name());
        //开始日期
        beginTimeText.setText(promote.getQ_begin_time());
        endTimeText.setText(promote.getQ_end_time());
        // parseDate yields null for a missing or malformed value, such as one with slashes instead
        // of dashes, which leaves the date unset so submitPromote asks for it again.
        beginDate = parseDate(promote.getQ_begin_time());
        endDate = parseDate(promote.getQ_end_time());
        //最低消费
        minConsumeEdit.setText(promote.getQ_xiaofei_jiner());
        //折扣额度
        discountAmountEdit.setText(promote.getQ_diyong_jiner());
        //发放数量
        issueCountEdit.setText(promote.getQ_limit_num());
        //排序
        sortEdit.setText(promote.getSort());

        //说明
        descriptionEdit.setText(promote.getQ_shuoming());

    }


    /**
     * 刷新商品范围列表
     */
    public void refreshGoodsList() {
        //清空标签数据
        goodsTagLayout.removeAllViews();
        //适配器
        TagAdapter<PromoteListModel.DataBean.DataDTO> tagAdapter = new TagAdapter<PromoteListModel.DataBean.DataDTO>(goodsList) {

            // Inflates one tag per goods entry and takes the name from goodsList by position
            // rather than from the model argument; the close icon gets no listener here, because
            // removal goes through the layout's tag click listener.
            @Override
            public View getView(FlowLayout parent, int position, PromoteListModel.DataBean.DataDTO model) {
                // Passing the tag layout as parent with attachToRoot false gives the view that
                // parent's layout params without attaching it.
                View view = LayoutInflater.from(PromoteEditActivity.this).inflate(R.layout.view_promote_goods_tag, goodsTagLayout, false);
                //商品名
                TextView nameText = view.findViewById(R.id.goods_name_text);
                //移除标签按钮
                ImageView closeIcon = view.findViewById(R.id.close_image);

                //赋值
                nameText.setText(goodsList.get(position).getG_name());

                return view;
            }
        };

        //设置适配器
        goodsTagLayout.setAdapter(tagAdapter);

        // Limits additions from this screen to five entries: with four or fewer the add button
        // stays visible, and with five or more it is hidden.
        if (goodsList.size() < 5) {
            addGoodsLayout.setVisibility(View.VISIBLE);
        } else {
            addGoodsLayout.setVisibility(View.GONE);
        }

    }

    public void onNetChange() {

    }

    @Override
    public void showLoading() {
        // Both loading helpers check isShowing first, so repeated calls neither stack dialogs nor
        // dismiss one that is not shown.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches by view id; the tab cases set the same state and styling that fillForm
        // applies, so changing one place means changing the other.
        switch (view.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.coupon_tab:
                promoteType = 1;
                amountLabel.setText("代金券额度");
                discountAmountEdit.setHint("请输入代金券额度");
                // Switching back to coupon shows couponLayout only for the fixed sub-type, so an
                // earlier coupon_space choice stays hidden.
                couponLayout.setVisibility(subType == 1 ? View.VISIBLE : View.GONE);
                usageRuleLayout.setVisibility(View.VISIBLE);
                couponRuleLayout.setVisibility(View.VISIBLE);
                reduceTab.setBackgroundResource(R.drawable.bg_tab_normal);
                couponTab.setBackgroundResource(R.drawable.bg_tab_selected);
                reduceTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                couponTab.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.reduce_tab:
                promoteType = 2;
                amountLabel.setText("满减额度");
                discountAmountEdit.setHint("请输入满减额度");
                couponLayout.setVisibility(View.GONE);
                usageRuleLayout.setVisibility(View.GONE);
                couponRuleLayout.setVisibility(View.GONE);
                //tab效果
                reduceTab.setBackgroundResource(R.drawable.bg_tab_selected);
                couponTab.setBackgroundResource(R.drawable.bg_tab_normal);
                couponTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                reduceTab.setTextColor(getResources().getColor(R.color.white));
                break;

            case R.id.submit_btn:
                submitPromote();
                break;

            case R.id.start_time_text:
                // Each picker opens at the date already chosen for that end, or at the current
                // time if none has been chosen.
                showDatePicker("开始时间", 0, beginDate);
                break;

            case R.id.end_time_text:
                showDatePicker("结束时间", 1, endDate);
                break;

            case R.id.toggle_view:
                // Keeps openStatus and the switch in step; the state is tracked here rather than
                // in onCheckedChanged.
                if (openStatus == 0) {
                    openStatus = 1;
                    openSwitch.setChecked(true);
                } else {
                    openStatus = 0;
                    openSwitch.setChecked(false);
                }
                break;

            case R.id.coupon_space_tab:
                subType = 2;
                couponLayout.setVisibility(View.GONE);
                //tab效果
                percentTab.setBackgroundResource(R.drawable.bg_tab_selected);
                fixedTab.setBackgroundResource(R.drawable.bg_tab_normal);
                percentTab.setTextColor(getResources().getColor(R.color.white));
                fixedTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                break;

            case R.id.fixed_tab:
                subType = 1;
                couponLayout.setVisibility(View.VISIBLE);
                //tab效果
                percentTab.setBackgroundResource(R.drawable.bg_tab_normal);
                fixedTab.setBackgroundResource(R.drawable.bg_tab_selected);
                fixedTab.setTextColor(getResources().getColor(R.color.white));
                percentTab.setTextColor(getResources().getColor(R.color.blue_3674FB));
                break;

            case R.id.goods_type_layout:
                showGoodsTypePicker();
                break;

            case R.id.add_goods_layout:
                //添加商品
                Intent incomeGoodsList = new Intent(this, AddGoodsListActivity.class);
                //已添加过
                if (goodsList.size() != 0) {
                    // The current selection goes out as JSON under goodsMessage, the same key the
                    // result comes back under; with an empty list the extra is left out.
                    incomeGoodsList.putExtra("goodsMessage", new Gson().toJson(goodsList));
                }

                // The request code is 1001, and onActivityResult compares the result code with the
                // same number.
                startActivityForResult(incomeGoodsList, 1001);
                break;

            default:
                break;
        }
    }

    /**
     * 提交促销
     */
    public final void submitPromote() {

        // Checks run in this order and stop at the first failure, so each tap shows one toast:
        // minimum spend, amount, name, name length, dates, issue count for fixed coupons, then
        // sort.
        if (TextUtils.isEmpty(minConsumeEdit.getText().toString())) {
            ToastUtils.show(this, "最低消费不能为空");
            return;
        }
        if (TextUtils.isEmpty(discountAmountEdit.getText().toString())) {
            ToastUtils.show(this, promoteType == 1 ? "代金券额度不能为空" : "满减额度不能为空");
            return;
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            ToastUtils.show(this, "请输入促销名称");
            return;
        }
        // Names of one or two chars are rejected, so "abc" passes; length counts UTF-16 chars, so
        // three Chinese characters pass as well.
        if (nameEdit.getText().toString().length() < 3) {
            ToastUtils.show(this, "促销名称过短");
            return;
        }

        if (beginDate == null || endDate == null) {
            ToastUtils.show(this, "请选择开始结束日期");
            return;
        }

        // The issue count is required only for a fixed-type coupon, which is the only case that
        // sends q_limit_num.
        if (promoteType == 1 && subType == 1 && TextUtils.isEmpty(issueCountEdit.getText().toString())) {
            ToastUtils.show(this, "请输入发放数量");
            return;
        }

        if (TextUtils.isEmpty(sortEdit.getText().toString())) {
            ToastUtils.show(this, "请输入排序");
            return;
        }

        // An empty description is still sent, as an empty string.
        String description = TextUtils.isEmpty(descriptionEdit.getText().toString()) ? ""
                : descriptionEdit.getText().toString();

        // Every promotion sends id (in edit mode only), q_type, q_isopen, q_name, the two time
        // labels, the two amounts, q_order and q_shuoming; coupon promotions add qp_type,
        // apply_type and, for the fixed sub-type, q_limit_num.
        HashMap<String, String> map = new HashMap<>();

        //编辑时需携带id
        if (isEditing == 1)
            map.put("id", promoteId);

        map.put("q_type", String.valueOf(promoteType));

        map.put("q_isopen", String.valueOf(openStatus));
        map.put("q_name", nameEdit.getText().toString());
        // Times are sent as the label text, which is yyyy-MM-dd when set by the picker and the
        // server's own string when loaded by fillForm.
        map.put("q_begin_time", beginTimeText.getText().toString());
        map.put("q_end_time", endTimeText.getText().toString());
        //优惠券
        if (promoteType == 1) {
            map.put("q_xiaofei_jiner", minConsumeEdit.getText().toString());
            map.put("q_diyong_jiner", discountAmountEdit.getText().toString());
            //优惠券种类
            map.put("qp_type", String.valueOf(subType));
            //商品范围
            map.put("apply_type", String.valueOf(applyType));
            //固定数量
            if (subType == 1) {
                map.put("q_limit_num", issueCountEdit.getText().toString());
            }
        }
        //满减
        else {
            map.put("q_xiaofei_jiner", minConsumeEdit.getText().toString());
            map.put("q_diyong_jiner", discountAmountEdit.getText().toString());
        }
        //顺序
        map.put("q_order", sortEdit.getText().toString());
        //说明
        map.put("q_shuoming", description);

        //指定商品id
        if (applyType == 1) {
            // Joins the goods ids with commas, so ids 12, 40 and 7 become "12,40,7"; while the
            // joined string is still empty, an empty id is skipped rather than leaving a leading
            // comma, and if nothing is joined goods_id is omitted.
            String goodsIds = "";
            for (int i = 0; i < goodsList.size(); i++) {
                goodsIds = TextUtils.isEmpty(goodsIds) ?
                        goodsList.get(i).getId() : goodsIds + "," + goodsList.get(i).getId();
            }

            if (!TextUtils.isEmpty(goodsIds))
                map.put("goods_id", goodsIds);
        }

        // Hands the map to the presenter; onSuccess shows the result dialog when a response is
        // delivered.
        promotePresenter.submitActive(map);


    }

    /**
     * Called from the result dialog's button; style 1, which is set only when the response code is
     * 1, closes the screen, while the failure style leaves the form open for another try.
     */
    @Override
    public void clickViewListener(View view) {
        resultDialog.dismiss();
        //结果弹框成功的情况，关闭界面
        if (resultDialog.getStyle() == 1)
            finish();
    }

    /**
     * 开关状态监听
     *
     * @param view      SwitchButton
     * @param isChecked 是否选中
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {

    }

    @Override
    public void onSuccess(HttpModel response) {
        // Only the raw result string is passed on; parsing it and showing the dialog happen in
        // handleSaveResult.
        handleSaveResult(response.getResult());
    }

    /**
     * 提交结果
     *
     * @param result response
     */
    public final void handleSaveResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Only a code of 1 counts as success, and a missing code reads as -1 through optInt's
            // default; any other code shows the server's info text, which optString turns into an
            // empty string if it is absent.
            if (jsonObject.optInt("code", -1) == 1) {
                resultDialog.setStyle(1);
                resultDialog.setText("促销信息提交成功");
            } else {
                resultDialog.setStyle(0);
                resultDialog.setText(jsonObject.optString("info"));
            }
            // A response that is not JSON throws before this point and is reported as a failure
            // in the catch below.
            if (resultDialog != null && !resultDialog.isShowing())
                resultDialog.show();
        } catch (Exception e) {
            // Parse failures, including a null result, end up here and show a fixed failure
            // message with style 0.
            resultDialog.setStyle(0);
            resultDialog.setText("促销信息提交失败");
            if (!resultDialog.isShowing())
                resultDialog.show();
        }
    }

    /**
     * 字符串解析时间
     *
     * @param time 时间
     * @return Date
     */
    public final Date parseDate(String time) {
        // The pattern matches formatDate's, so a label written by the picker parses back to the
        // same day; parse reads from the start and ignores text after the day, while null or
        // unparsable input is caught and becomes null.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        try {
            return df.parse(time);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 格式化时间
     *
     * @param time 日期
     * @return String
     */
    public final String formatDate(Date time) {
        // Keeps only the year, month and day, so the time of day chosen in the picker is dropped.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(time);
    }

    /**
     * 适用商品类型选择器
     */
    public final void showGoodsTypePicker() {
        //隐藏键盘
        KeyboardUtils.hideKeyboard(this);

        // The list index becomes applyType, so these two entries must stay in this order: 0 for
        // all goods, 1 for selected goods.
        final List<String> pickerList = new ArrayList<>();
        pickerList.add("全部商品");
        pickerList.add("部分商品");
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //填充数值
                goodsScopeText.setText(pickerList.get(options1));
                // Switching to all goods hides the tags but keeps goodsList, whose ids are not
                // sent while applyType is 0.
                applyType = options1;

                if (applyType == 1) {
                    addGoodsLayout.setVisibility(View.VISIBLE);
                    goodsTagLayout.setVisibility(View.VISIBLE);
                } else {
                    addGoodsLayout.setVisibility(View.GONE);
                    goodsTagLayout.setVisibility(View.GONE);
                }

            }
        }).setTitleText("适用商品类型")
                .setTitleSize(14).setSubCalSize(14).setTitleBgColor(getResources().getColor(R.color.white))
                .setTitleColor(getResources().getColor(R.color.black)).setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black)).setLineSpacingMultiplier(new Float(2)).setDividerColor(getResources().getColor(R.color.divider_gray))
                .setTextColorCenter(Color.BLACK).setContentTextSize(18).build();
        pvOptions.setPicker(pickerList);
        pvOptions.show();
    }

    /**
     * 创建时间选择器
     *
     * @param title 标题
     * @param type  0开始 1结束
     */
    public final void showDatePicker(String title, int type, Date defaultDate) {
        //隐藏软键盘
        KeyboardUtils.hideKeyboard(PromoteEditActivity.this);

        // Without a saved date the picker opens at the current time.
        Calendar calendar = Calendar.getInstance();
        if (defaultDate != null) {
            calendar.setTime(defaultDate);
        }

        //时间选择器
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Type 0 writes the start date and label; any other value writes the end ones.
                if (type == 0) {
                    beginDate = date;
                    beginTimeText.setText(formatDate(date).trim());
                } else {
                    endDate = date;
                    endTimeText.setText(formatDate(date));
                }
            }
        })

                .setType(new boolean[]{true, true, true, true, true, true})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(14).setSubCalSize(14)
                .setTitleColor(getResources().getColor(R.color.black))
                .setSubmitColor(getResources().getColor(R.color.black))
                .setCancelColor(getResources().getColor(R.color.black))
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setLineSpacingMultiplier(new Float(2))
                .setDividerColor(getResources().getColor(R.color.divider_gray))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setDate(calendar)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false});


        // Of the two setType calls, the later one is in effect when build runs, so the wheels show
        // only year, month and day.
        pvTime.build().show();


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on result code 1001, then replaces goodsList wholesale with the returned JSON
        // list before redrawing the tags.
        if (resultCode == 1001) {
            String goodsMessage = data.getStringExtra("goodsMessage");
            Gson gson = new Gson();
            // The TypeToken carries the generic element type so that Gson builds DataDTO objects
            // rather than maps.
            Type type = new TypeToken<List<PromoteListModel.DataBean.DataDTO>>() {
            }.getType();
            goodsList = gson.fromJson(goodsMessage, type);

            refreshGoodsList();
        }
    }

    @Override
    public void onError() {
    }
}
