/*
 * Screen for editing a promotion made of up to five rows, each an amount and a gift, plus an
 * on/off switch and a start and end date. requestActiveInfo creates the PromotionPresenter and
 * calls createPromotion. onSuccess routes responses by type: type 0 goes through handleGiftResult
 * into fillRules, which fills the rows, and type 1 goes through handleJsonResult to a result
 * dialog. ruleList keeps one slot per row, but the visibility of the row layouts decides which
 * rows count; onClick reveals or clears rows and sets pickingDateType before the shared date
 * picker reports back through onDatePicked. submit validates the dates and every shown row, joins
 * the rows into comma-separated strings and sends them with giftRuleId and openState through
 * updatePromotion.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.EnoughMoneyModel;
import com.weltavel.towncashierdesk.model.EnoughMoneyResultModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.google.gson.Gson;

import databinding.OrderGiftBinding;

import app.dialog.LoadingDialog;

import kotlin.collections.CollectionsKt;

import http.HttpRequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import org.json.JSONObject;

import app.presenter.PromotionPresenter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

public final class OrderGiftActivity extends KtMvpBaseActivity implements View.OnClickListener, HttpRequestCallback<HttpModel> {
    /**
     * Shared Companion instance, built with a null marker; its createIntent is the way to open
     * this screen.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Assigned in createContentView; every other method reaches its views through it, so they rely
     * on createContentView having run first.
     */
    public OrderGiftBinding binding;
    /**
     * Switch state, sent as "1" or "0" by submit; it starts at 1, ivSwitch flips it, and fillRules
     * overwrites it from is_open.
     */
    public int openState = 1;
    /**
     * Tells onDatePicked where the next pick goes: onClick sets 1 for start or 2 for end just
     * before showDatePicker, and any value other than 1 is treated as end.
     */
    public int pickingDateType;
    /**
     * startDate and endDate set the picker's initial position and drive the end-before-start check
     * in submit. The dates actually sent come from the TextViews, not from these fields.
     */
    public Date startDate;
    public Date endDate;
    /**
     * Created in requestActiveInfo; submit asserts it is non-null, so submitting before that call
     * throws.
     */
    public PromotionPresenter giftPresenter;
    /**
     * Null until initViews runs; showLoading and hideLoading do nothing while it is null.
     */
    public LoadingDialog loadingDialog;
    /**
     * Id of the stored promotion. It is "" until a loaded response supplies one and is passed back
     * unchanged to updatePromotion.
     */
    public String giftRuleId = "";
    /**
     * Exactly five slots, where index i holds row i+1's amount and gift. The list is never
     * resized, so rows map to fixed indexes and fillRules can only write indexes 0 to 4.
     */
    public List<EnoughMoneyModel> ruleList = CollectionsKt.mutableListOf(new EnoughMoneyModel[]{
            new EnoughMoneyModel("", ""),
            new EnoughMoneyModel("", ""),
            new EnoughMoneyModel("", ""),
            new EnoughMoneyModel("", ""),
            new EnoughMoneyModel("", "")
    });

    /**
     * Picker result handler. It formats the date with KeyboardUtils.formatDate mode 1, stores it
     * in startDate when pickingDateType is 1 and in endDate otherwise, and shows the text in black
     * in the matching TextView.
     */
    public static final void onDatePicked(OrderGiftActivity activity, Date date, View view) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        final String dateStr = KeyboardUtils.formatDate(1, date);
        if (activity.pickingDateType == 1) {
            activity.startDate = date;
            activity.binding.tvStartTime.setTextColor(activity.getResources().getColor(R.color.app_text_black));
            activity.binding.tvStartTime.setText(dateStr);
            // Returning here keeps a start pick from also overwriting the end date and end text.
            return;
        }
        activity.endDate = date;
        activity.binding.tvEndTime.setText(dateStr);
        activity.binding.tvEndTime.setTextColor(activity.getResources().getColor(R.color.app_text_black));
    }

    @Override
    public View createContentView() {
        // The binding is kept before its root is returned, so the views are reachable from later
        // lifecycle methods.
        OrderGiftBinding current = OrderGiftBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(current, "inflate(layoutInflater)");
        this.binding = current;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            current = null;
        }
        LinearLayout root = current.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void requestActiveInfo(boolean inited) {
        // Each call makes a new presenter, with this activity passed for both arguments, and
        // replaces the one that submit will use.
        PromotionPresenter promotionPresenter = new PromotionPresenter(this, this);
        this.giftPresenter = promotionPresenter;
        Intrinsics.checkNotNull(promotionPresenter);
        // Called with "0" and six empty strings; submit later uses the same presenter's
        // updatePromotion with "1" and the form values.
        promotionPresenter.createPromotion("0", "", "", "", "", "", "");
    }

    public void onReady() {
    }

    @Override
    public void initViews() {
        // Both dates default to now, so the picker opens on the current date and the Date null
        // checks in submit pass. submit still requires non-empty date TextViews, so a date must be
        // picked or loaded.
        startDate = new Date();
        endDate = new Date();
        TextView textView = binding.tvRuleHint;
        StringCompanionObject index = StringCompanionObject.INSTANCE;
        String string = getString(R.string.format_gift_rule_hint);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.format_gift_rule_hint)");
        // The format string receives the single argument 五, and Html.fromHtml then renders any
        // markup the resource contains.
        Object[] arrayOf = {"五"};
        String format = String.format(string, Arrays.copyOf(arrayOf, arrayOf.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(Html.fromHtml(format));
        // Created here, which is why showLoading and hideLoading check for null.
        loadingDialog = new LoadingDialog(this);
        // Every registered view is sent to onClick, which tells them apart by id.
        binding.llStartTime.setOnClickListener(this);
        binding.llEndTime.setOnClickListener(this);
        binding.tvAddRule.setOnClickListener(this);
        binding.ivDeleteTwo.setOnClickListener(this);
        binding.ivDeleteThree.setOnClickListener(this);
        binding.ivDeleteFour.setOnClickListener(this);
        binding.ivDeleteFive.setOnClickListener(this);
        binding.ivSwitch.setOnClickListener(this);
        binding.tvSubmit.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.llAddRule.setOnClickListener(this);
    }

    /**
     * Parses a type-0 response with Gson, and only code 1 changes the screen. Any exception, such
     * as malformed JSON or null data, is swallowed with no message to the user.
     */
    public final void handleGiftResult(String result) {
        try {
            EnoughMoneyResultModel model = new Gson().fromJson(result, EnoughMoneyResultModel.class);
            if (model.getCode() == 1) {
                // Set here even when the id is empty; fillRules sets it again only for a non-empty
                // id.
                this.giftRuleId = model.getData().getId();
                Intrinsics.checkNotNullExpressionValue(model, "model");
                fillRules(model);
            }
        } catch (Exception e) {
        }
    }

    /**
     * optString turns a missing info into "", but a missing or non-integer code makes getInt
     * throw, and the catch then drops the response without showing any dialog.
     */
    public final void handleJsonResult(String result) {
        try {
            JSONObject jSONObject = new JSONObject(result);
            String optString = jSONObject.optString("info");
            Intrinsics.checkNotNullExpressionValue(optString, "jsonObject.optString(\"info\")");
            showResultDialog(optString, jSONObject.getInt("code"));
        } catch (Exception e) {
        }
    }

    /**
     * Copies a loaded promotion into the form. A null or empty id leaves everything unchanged, and
     * any exception stops filling at that point.
     */
    public final void fillRules(EnoughMoneyResultModel model) {
        try {
            if (!TextUtils.isEmpty(model.getData().getId())) {
                this.giftRuleId = model.getData().getId();
                // Only the exact string "1" counts as open; any other is_open value, null
                // included, turns the switch off.
                if (Intrinsics.areEqual("1", model.getData().getIs_open())) {
                    this.openState = 1;
                    this.binding.ivSwitch.setImageResource(R.mipmap.ic_switch_on_yellow);
                } else {
                    this.openState = 0;
                    this.binding.ivSwitch.setImageResource(R.mipmap.ic_switch_off_gray);
                }
                this.binding.tvStartTime.setText(model.getData().getB_time());
                this.binding.tvEndTime.setText(model.getData().getE_time());
                this.binding.tvStartTime.setTextColor(getResources().getColor(R.color.app_text_black));
                this.binding.tvEndTime.setTextColor(getResources().getColor(R.color.app_text_black));
                // The TextViews show b_time and e_time exactly as received, while the Date fields
                // are parsed from the same strings for the picker and the order check.
                this.startDate = KeyboardUtils.parseDate(model.getData().getB_time());
                this.endDate = KeyboardUtils.parseDate(model.getData().getE_time());
                // Overwrites the first size slots. With more than five rules, set(5, …) throws
                // IndexOutOfBoundsException; the catch then ends the method with the switch and
                // dates filled but no rule text.
                int size = model.getData().getRule().size();
                for (int i = 0; i < size; i++) {
                    List<EnoughMoneyModel> list = this.ruleList;
                    Intrinsics.checkNotNull(list);
                    list.set(i, new EnoughMoneyModel(model.getData().getRule().get(i).getPrice(), model.getData().getRule().get(i).getGift()));
                }
                // Show one row per saved rule and fill it in
                switch (model.getData().getRule().size()) {
                    case 1:
                        EditText editText = this.binding.etMoneyOne;
                        List<EnoughMoneyModel> list2 = this.ruleList;
                        Intrinsics.checkNotNull(list2);
                        editText.setText(list2.get(0).getConsumeMoney());
                        EditText editText2 = this.binding.etGiftOne;
                        List<EnoughMoneyModel> list3 = this.ruleList;
                        Intrinsics.checkNotNull(list3);
                        editText2.setText(list3.get(0).getGiveSomething());
                        return;
                    case 2:
                        // Rows are only made visible here, never hidden, so a row that is already
                        // shown stays shown and is sent by submit.
                        this.binding.llRuleTwo.setVisibility(View.VISIBLE);
                        EditText editText3 = this.binding.etMoneyOne;
                        List<EnoughMoneyModel> list4 = this.ruleList;
                        Intrinsics.checkNotNull(list4);
                        editText3.setText(list4.get(0).getConsumeMoney());
                        EditText editText4 = this.binding.etGiftOne;
                        List<EnoughMoneyModel> list5 = this.ruleList;
                        Intrinsics.checkNotNull(list5);
                        editText4.setText(list5.get(0).getGiveSomething());
                        EditText editText5 = this.binding.etMoneyTwo;
                        List<EnoughMoneyModel> list6 = this.ruleList;
                        Intrinsics.checkNotNull(list6);
                        editText5.setText(list6.get(1).getConsumeMoney());
                        EditText editText6 = this.binding.etGiftTwo;
                        List<EnoughMoneyModel> list7 = this.ruleList;
                        Intrinsics.checkNotNull(list7);
                        editText6.setText(list7.get(1).getGiveSomething());
                        return;
                    case 3:
                        this.binding.llRuleTwo.setVisibility(View.VISIBLE);
                        this.binding.llRuleThree.setVisibility(View.VISIBLE);
                        EditText editText7 = this.binding.etMoneyOne;
                        List<EnoughMoneyModel> list8 = this.ruleList;
                        Intrinsics.checkNotNull(list8);
                        editText7.setText(list8.get(0).getConsumeMoney());
                        EditText editText8 = this.binding.etGiftOne;
                        List<EnoughMoneyModel> list9 = this.ruleList;
                        Intrinsics.checkNotNull(list9);
                        editText8.setText(list9.get(0).getGiveSomething());
                        EditText editText9 = this.binding.etMoneyTwo;
                        List<EnoughMoneyModel> list10 = this.ruleList;
                        Intrinsics.checkNotNull(list10);
                        editText9.setText(list10.get(1).getConsumeMoney());
                        EditText editText10 = this.binding.etGiftTwo;
                        List<EnoughMoneyModel> list11 = this.ruleList;
                        Intrinsics.checkNotNull(list11);
                        editText10.setText(list11.get(1).getGiveSomething());
                        EditText editText11 = this.binding.etMoneyThree;
                        List<EnoughMoneyModel> list12 = this.ruleList;
                        Intrinsics.checkNotNull(list12);
                        editText11.setText(list12.get(2).getConsumeMoney());
                        EditText editText12 = this.binding.etGiftThree;
                        List<EnoughMoneyModel> list13 = this.ruleList;
                        Intrinsics.checkNotNull(list13);
                        editText12.setText(list13.get(2).getGiveSomething());
                        return;
                    case 4:
                        this.binding.llRuleTwo.setVisibility(View.VISIBLE);
                        this.binding.llRuleThree.setVisibility(View.VISIBLE);
                        this.binding.llRuleFour.setVisibility(View.VISIBLE);
                        EditText editText13 = this.binding.etMoneyOne;
                        List<EnoughMoneyModel> list14 = this.ruleList;
                        Intrinsics.checkNotNull(list14);
                        editText13.setText(list14.get(0).getConsumeMoney());
                        EditText editText14 = this.binding.etGiftOne;
                        List<EnoughMoneyModel> list15 = this.ruleList;
                        Intrinsics.checkNotNull(list15);
                        editText14.setText(list15.get(0).getGiveSomething());
                        EditText editText15 = this.binding.etMoneyTwo;
                        List<EnoughMoneyModel> list16 = this.ruleList;
                        Intrinsics.checkNotNull(list16);
                        editText15.setText(list16.get(1).getConsumeMoney());
                        EditText editText16 = this.binding.etGiftTwo;
                        List<EnoughMoneyModel> list17 = this.ruleList;
                        Intrinsics.checkNotNull(list17);
                        editText16.setText(list17.get(1).getGiveSomething());
                        EditText editText17 = this.binding.etMoneyThree;
                        List<EnoughMoneyModel> list18 = this.ruleList;
                        Intrinsics.checkNotNull(list18);
                        editText17.setText(list18.get(2).getConsumeMoney());
                        EditText editText18 = this.binding.etGiftThree;
                        List<EnoughMoneyModel> list19 = this.ruleList;
                        Intrinsics.checkNotNull(list19);
                        editText18.setText(list19.get(2).getGiveSomething());
                        EditText editText19 = this.binding.etMoneyFour;
                        List<EnoughMoneyModel> list20 = this.ruleList;
                        Intrinsics.checkNotNull(list20);
                        editText19.setText(list20.get(3).getConsumeMoney());
                        EditText editText20 = this.binding.etGiftFour;
                        List<EnoughMoneyModel> list21 = this.ruleList;
                        Intrinsics.checkNotNull(list21);
                        editText20.setText(list21.get(3).getGiveSomething());
                        return;
                    case 5:
                        this.binding.llRuleTwo.setVisibility(View.VISIBLE);
                        this.binding.llRuleThree.setVisibility(View.VISIBLE);
                        this.binding.llRuleFour.setVisibility(View.VISIBLE);
                        this.binding.llRuleFive.setVisibility(View.VISIBLE);
                        EditText editText21 = this.binding.etMoneyOne;
                        List<EnoughMoneyModel> list22 = this.ruleList;
                        Intrinsics.checkNotNull(list22);
                        editText21.setText(list22.get(0).getConsumeMoney());
                        EditText editText22 = this.binding.etGiftOne;
                        List<EnoughMoneyModel> list23 = this.ruleList;
                        Intrinsics.checkNotNull(list23);
                        editText22.setText(list23.get(0).getGiveSomething());
                        EditText editText23 = this.binding.etMoneyTwo;
                        List<EnoughMoneyModel> list24 = this.ruleList;
                        Intrinsics.checkNotNull(list24);
                        editText23.setText(list24.get(1).getConsumeMoney());
                        EditText editText24 = this.binding.etGiftTwo;
                        List<EnoughMoneyModel> list25 = this.ruleList;
                        Intrinsics.checkNotNull(list25);
                        editText24.setText(list25.get(1).getGiveSomething());
                        EditText editText25 = this.binding.etMoneyThree;
                        List<EnoughMoneyModel> list26 = this.ruleList;
                        Intrinsics.checkNotNull(list26);
                        editText25.setText(list26.get(2).getConsumeMoney());
                        EditText editText26 = this.binding.etGiftThree;
                        List<EnoughMoneyModel> list27 = this.ruleList;
                        Intrinsics.checkNotNull(list27);
                        editText26.setText(list27.get(2).getGiveSomething());
                        EditText editText27 = this.binding.etMoneyFour;
                        List<EnoughMoneyModel> list28 = this.ruleList;
                        Intrinsics.checkNotNull(list28);
                        editText27.setText(list28.get(3).getConsumeMoney());
                        EditText editText28 = this.binding.etGiftFour;
                        List<EnoughMoneyModel> list29 = this.ruleList;
                        Intrinsics.checkNotNull(list29);
                        editText28.setText(list29.get(3).getGiveSomething());
                        EditText editText29 = this.binding.etMoneyFive;
                        List<EnoughMoneyModel> list30 = this.ruleList;
                        Intrinsics.checkNotNull(list30);
                        editText29.setText(list30.get(4).getConsumeMoney());
                        EditText editText30 = this.binding.etGiftFive;
                        List<EnoughMoneyModel> list31 = this.ruleList;
                        Intrinsics.checkNotNull(list31);
                        editText30.setText(list31.get(4).getGiveSomething());
                        return;
                    // Zero rules reveals no row and fills no EditText, so the rows keep whatever
                    // they already held.
                    default:
                        return;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Code 1 replaces the server text with a fixed success message. Touching outside does not
     * close the dialog. GiftConfirmCallback closes the screen only for code 1.
     */
    public final void showResultDialog(String message, int code) {
        String displayMessage = message;
        if (code == 1) {
            displayMessage = "信息提交成功";
        }
        androidx.fragment.app.DialogFragment dialog = new ConfirmMessageDialogFragment(displayMessage).setCanceledOnTouchOutside(false).setCallback(new GiftConfirmCallback(code, this));
        dialog.show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * Routes by HttpModel type: 0 goes to handleGiftResult and 1 to handleJsonResult. A null
     * model, a null type or any other type is ignored, and a null result string throws at the
     * non-null check before either handler runs.
     */
    @Override
    public void onSuccess(HttpModel t) {
        Integer num;
        if (t != null) {
            num = t.getType();
        } else {
            num = null;
        }
        if (num != null && num.intValue() == 0) {
            String result = t.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "t.getResult()");
            handleGiftResult(result);
        } else if (num != null && num.intValue() == 1) {
            String result2 = t.getResult();
            Intrinsics.checkNotNullExpressionValue(result2, "t.getResult()");
            handleJsonResult(result2);
        }
    }

    /**
     * Opens the picker at targetDate, or at the current time when targetDate is null. The pick
     * comes back through onDatePicked, which reads pickingDateType, so callers must set that field
     * first.
     */
    public final void showDatePicker(Date targetDate, String title) {
        Calendar selectedDate = Calendar.getInstance();
        if (targetDate != null) {
            selectedDate.setTime(targetDate);
        }
        // setType and setTitleText are each called twice, and the later values (year, month and
        // day only, and the title argument) are what the built picker uses.
        // setOutSideCancelable(false) means a touch outside does not dismiss it.
        new TimePickerBuilder(this, (date, view) -> OrderGiftActivity.onDatePicked(OrderGiftActivity.this, date, view))
                .setType(new boolean[]{true, true, true, true, true, true})
                .setTitleSize(14)
                .setSubCalSize(14)
                .setTitleText("选择时间")
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleColor(getResources().getColor(R.color.app_button_orange))
                .setSubmitColor(getResources().getColor(R.color.primary))
                .setCancelColor(getResources().getColor(R.color.hint_text_gray))
                .setTitleText(title)
                .setOutSideCancelable(false)
                .isCyclic(true)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(2.0f)
                .setDividerColor(getResources().getColor(R.color.accent_red))
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(18)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setBgColor(getResources().getColor(R.color.white))
                .setLabel("年", "月", "日", "时", "分", null)
                .isDialog(false)
                .setType(new boolean[]{true, true, true, false, false, false})
                .build().show();
    }

    /**
     * Checks run in this order: start text, end text, startDate, endDate, then end not before
     * start. The first failure shows a toast and stops. Equal dates pass because before is strict.
     */
    public final void submit() {
        ArrayList consumeMoneyList = new ArrayList();
        ArrayList givesomething = new ArrayList();
        if (TextUtils.isEmpty(binding.tvStartTime.getText().toString())) {
            ToastUtils.show(this, "请选择开始时间");
        } else if (TextUtils.isEmpty(binding.tvEndTime.getText().toString())) {
            ToastUtils.show(this, "请选择结束时间");
        } else if (this.startDate == null) {
            ToastUtils.show(this, "请选择开始时间");
        } else {
            Date date = this.endDate;
            if (date == null) {
                ToastUtils.show(this, "请选择结束时间");
                return;
            }
            Intrinsics.checkNotNull(date);
            if (date.before(this.startDate)) {
                ToastUtils.show(this, "开始时间不能大于结束时间");
                return;
            }
            // Row one is always read and required: its EditText values are copied into slot 0
            // first and then checked for emptiness.
            List<EnoughMoneyModel> list = this.ruleList;
            Intrinsics.checkNotNull(list);
            list.get(0).setConsumeMoney(binding.etMoneyOne.getText().toString());
            List<EnoughMoneyModel> list2 = this.ruleList;
            Intrinsics.checkNotNull(list2);
            list2.get(0).setGiveSomething(binding.etGiftOne.getText().toString());
            List<EnoughMoneyModel> list3 = this.ruleList;
            Intrinsics.checkNotNull(list3);
            if (TextUtils.isEmpty(list3.get(0).getConsumeMoney())) {
                ToastUtils.show(this, "请输入促销满足金额");
                return;
            }
            List<EnoughMoneyModel> list4 = this.ruleList;
            Intrinsics.checkNotNull(list4);
            if (TextUtils.isEmpty(list4.get(0).getGiveSomething())) {
                ToastUtils.show(this, "请输入促销赠送商品");
                return;
            }
            List<EnoughMoneyModel> list5 = this.ruleList;
            Intrinsics.checkNotNull(list5);
            consumeMoneyList.add(list5.get(0).getConsumeMoney());
            List<EnoughMoneyModel> list6 = this.ruleList;
            Intrinsics.checkNotNull(list6);
            givesomething.add(list6.get(0).getGiveSomething());
            // Rows two to five count only while isShown is true, which also needs every ancestor
            // visible and the view attached. Hidden rows are neither validated nor sent, although
            // their old ruleList values remain.
            if (binding.llRuleTwo.isShown()) {
                List<EnoughMoneyModel> list7 = this.ruleList;
                Intrinsics.checkNotNull(list7);
                list7.get(1).setConsumeMoney(binding.etMoneyTwo.getText().toString());
                List<EnoughMoneyModel> list8 = this.ruleList;
                Intrinsics.checkNotNull(list8);
                list8.get(1).setGiveSomething(binding.etGiftTwo.getText().toString());
                List<EnoughMoneyModel> list9 = this.ruleList;
                Intrinsics.checkNotNull(list9);
                if (TextUtils.isEmpty(list9.get(1).getConsumeMoney())) {
                    ToastUtils.show(this, "请输入促销满足金额");
                    return;
                }
                List<EnoughMoneyModel> list10 = this.ruleList;
                Intrinsics.checkNotNull(list10);
                if (TextUtils.isEmpty(list10.get(1).getGiveSomething())) {
                    ToastUtils.show(this, "请输入促销赠送商品");
                    return;
                }
                List<EnoughMoneyModel> list11 = this.ruleList;
                Intrinsics.checkNotNull(list11);
                consumeMoneyList.add(list11.get(1).getConsumeMoney());
                List<EnoughMoneyModel> list12 = this.ruleList;
                Intrinsics.checkNotNull(list12);
                givesomething.add(list12.get(1).getGiveSomething());
            }
            // Rows are processed in position order, so the joined strings follow row order two to
            // five no matter which order the rows were revealed in.
            if (binding.llRuleThree.isShown()) {
                List<EnoughMoneyModel> list13 = this.ruleList;
                Intrinsics.checkNotNull(list13);
                list13.get(2).setConsumeMoney(binding.etMoneyThree.getText().toString());
                List<EnoughMoneyModel> list14 = this.ruleList;
                Intrinsics.checkNotNull(list14);
                list14.get(2).setGiveSomething(binding.etGiftThree.getText().toString());
                List<EnoughMoneyModel> list15 = this.ruleList;
                Intrinsics.checkNotNull(list15);
                if (TextUtils.isEmpty(list15.get(2).getConsumeMoney())) {
                    ToastUtils.show(this, "请输入促销满足金额");
                    return;
                }
                List<EnoughMoneyModel> list16 = this.ruleList;
                Intrinsics.checkNotNull(list16);
                if (TextUtils.isEmpty(list16.get(2).getGiveSomething())) {
                    ToastUtils.show(this, "请输入促销赠送商品");
                    return;
                }
                List<EnoughMoneyModel> list17 = this.ruleList;
                Intrinsics.checkNotNull(list17);
                consumeMoneyList.add(list17.get(2).getConsumeMoney());
                List<EnoughMoneyModel> list18 = this.ruleList;
                Intrinsics.checkNotNull(list18);
                givesomething.add(list18.get(2).getGiveSomething());
            }
            if (binding.llRuleFour.isShown()) {
                List<EnoughMoneyModel> list19 = this.ruleList;
                Intrinsics.checkNotNull(list19);
                list19.get(3).setConsumeMoney(binding.etMoneyFour.getText().toString());
                List<EnoughMoneyModel> list20 = this.ruleList;
                Intrinsics.checkNotNull(list20);
                list20.get(3).setGiveSomething(binding.etGiftFour.getText().toString());
                List<EnoughMoneyModel> list21 = this.ruleList;
                Intrinsics.checkNotNull(list21);
                if (TextUtils.isEmpty(list21.get(3).getConsumeMoney())) {
                    ToastUtils.show(this, "请输入促销满足金额");
                    return;
                }
                List<EnoughMoneyModel> list22 = this.ruleList;
                Intrinsics.checkNotNull(list22);
                if (TextUtils.isEmpty(list22.get(3).getGiveSomething())) {
                    ToastUtils.show(this, "请输入促销赠送商品");
                    return;
                }
                List<EnoughMoneyModel> list23 = this.ruleList;
                Intrinsics.checkNotNull(list23);
                consumeMoneyList.add(list23.get(3).getConsumeMoney());
                List<EnoughMoneyModel> list24 = this.ruleList;
                Intrinsics.checkNotNull(list24);
                givesomething.add(list24.get(3).getGiveSomething());
            }
            if (binding.llRuleFive.isShown()) {
                List<EnoughMoneyModel> list25 = this.ruleList;
                Intrinsics.checkNotNull(list25);
                list25.get(4).setConsumeMoney(binding.etMoneyFive.getText().toString());
                List<EnoughMoneyModel> list26 = this.ruleList;
                Intrinsics.checkNotNull(list26);
                list26.get(4).setGiveSomething(binding.etGiftFive.getText().toString());
                List<EnoughMoneyModel> list27 = this.ruleList;
                Intrinsics.checkNotNull(list27);
                if (TextUtils.isEmpty(list27.get(4).getConsumeMoney())) {
                    ToastUtils.show(this, "请输入促销满足金额");
                    return;
                }
                List<EnoughMoneyModel> list28 = this.ruleList;
                Intrinsics.checkNotNull(list28);
                if (TextUtils.isEmpty(list28.get(4).getGiveSomething())) {
                    ToastUtils.show(this, "请输入促销赠送商品");
                    return;
                }
                List<EnoughMoneyModel> list29 = this.ruleList;
                Intrinsics.checkNotNull(list29);
                consumeMoneyList.add(list29.get(4).getConsumeMoney());
                List<EnoughMoneyModel> list30 = this.ruleList;
                Intrinsics.checkNotNull(list30);
                givesomething.add(list30.get(4).getGiveSomething());
            }
            // Join the shown rules into comma-separated values
            String consuMoney = "";
            String giveSomething = "";
            int i = 0;
            int size = consumeMoneyList.size();
            // Both lists always have the same length, since each row adds to both. For example,
            // amounts 100 and 200 with gifts cup and pen give consuMoney "100,200" and
            // giveSomething "cup,pen". The first element is recognised by consuMoney still being
            // empty, which works because every collected amount was checked non-empty.
            while (i < size) {
                if (TextUtils.isEmpty(consuMoney)) {
                    consuMoney = (String) consumeMoneyList.get(i);
                    Intrinsics.checkNotNullExpressionValue(consuMoney, "consumeMoneyList[i]");
                    giveSomething = (String) givesomething.get(i);
                } else {
                    giveSomething = giveSomething + "," + ((String) givesomething.get(i));
                    consuMoney = consuMoney + "," + ((String) consumeMoneyList.get(i));
                }
                i++;
            }
            // Sends "1", the loaded id ("" if nothing was loaded), openState as "1" or "0", both
            // dates as displayed text, and the two joined strings. Without requestActiveInfo
            // having run, the presenter check throws.
            PromotionPresenter promotionPresenter = this.giftPresenter;
            Intrinsics.checkNotNull(promotionPresenter);
            String str = this.giftRuleId;
            Intrinsics.checkNotNull(str);
            promotionPresenter.updatePromotion("1", str, String.valueOf(this.openState), binding.tvStartTime.getText().toString(), binding.tvEndTime.getText().toString(), consuMoney, giveSomething);
        }
    }

    /**
     * Shows the dialog only if it exists and is not already showing, so repeated calls still show
     * it once.
     */
    @Override
    public void showLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (!dialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.show();
            }
        }
    }

    /**
     * Dismisses only a dialog that exists and is currently showing, so calls without a matching
     * show do nothing.
     */
    @Override
    public void hideLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            Intrinsics.checkNotNull(dialog);
            if (dialog.isShowing()) {
                LoadingDialog loadingDialog2 = this.loadingDialog;
                Intrinsics.checkNotNull(loadingDialog2);
                loadingDialog2.dismiss();
            }
        }
    }

    /**
     * Dispatches on the clicked view's id, comparing some branches with R.id constants and others
     * with binding ids. A null view throws at the check.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // A view with id add finishes the activity without a result.
        if (id == R.id.add) {
            finish();
        } else if (id == R.id.addFour) {
            // Reveals the first hidden row, in the order two, three, four, five. When all are
            // shown the click does nothing, which caps the form at five rows.
            if (!this.binding.llRuleTwo.isShown()) {
                this.binding.llRuleTwo.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleThree.isShown()) {
                this.binding.llRuleThree.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleFour.isShown()) {
                this.binding.llRuleFour.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleFive.isShown()) {
                this.binding.llRuleFive.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.addOne) {
            // The text is cleared before the row is hidden, so a row revealed again starts empty;
            // submit skips the hidden row either way.
            this.binding.etMoneyTwo.setText("");
            this.binding.etGiftTwo.setText("");
            this.binding.llRuleTwo.setVisibility(View.GONE);
        } else if (id == R.id.addThree) {
            this.binding.etMoneyThree.setText("");
            this.binding.etGiftThree.setText("");
            this.binding.llRuleThree.setVisibility(View.GONE);
        } else if (id == R.id.addTwo) {
            this.binding.etMoneyFour.setText("");
            this.binding.etGiftFour.setText("");
            this.binding.llRuleFour.setVisibility(View.GONE);
        } else if (id == R.id.deleteFour) {
            this.binding.etMoneyFive.setText("");
            this.binding.etGiftFive.setText("");
            this.binding.llRuleFive.setVisibility(View.GONE);
        } else if (id == this.binding.llAddRule.getId()) {
            if (!this.binding.llRuleTwo.isShown()) {
                this.binding.llRuleTwo.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleThree.isShown()) {
                this.binding.llRuleThree.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleFour.isShown()) {
                this.binding.llRuleFour.setVisibility(View.VISIBLE);
            } else if (!this.binding.llRuleFive.isShown()) {
                this.binding.llRuleFive.setVisibility(View.VISIBLE);
            }
        } else if (id == this.binding.ivSwitch.getId()) {
            // Toggles between 0 and 1 and swaps the icon to match; the value only reaches the
            // server on submit.
            if (this.openState == 0) {
                this.openState = 1;
                this.binding.ivSwitch.setImageResource(R.mipmap.ic_switch_on_yellow);
            } else {
                this.openState = 0;
                this.binding.ivSwitch.setImageResource(R.mipmap.ic_switch_off_gray);
            }
        } else if (id == R.id.startDateLayout) {
            // pickingDateType is set before showDatePicker because onDatePicked reads it when the
            // pick arrives.
            this.pickingDateType = 1;
            showDatePicker(this.startDate, "开始时间");
        } else if (id == R.id.endDateLayout) {
            this.pickingDateType = 2;
            showDatePicker(this.endDate, "结束时间");
        } else if (id == R.id.submit) {
            submit();
        }
    }

    /**
     * Static helpers; createIntent returns an explicit Intent for this activity and adds no
     * extras.
     */
    public static final class Companion {
        public Companion() {
        }

        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, OrderGiftActivity.class);
        }

        /**
         * Used by the static field with a null marker; the marker is ignored and the plain
         * constructor runs.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onError() {
    }
}
