/*
 * Edits a first-order discount setting made of an enabled flag, a sharing flag and an amount.
 * initPresenter requests the stored setting at once, and its reply (type 0 in onSuccess) fills the
 * switches, the amount field and reduceId. Switch changes are mirrored into isOpen and isShare as
 * 0 or 1. Tapping submit validates the amount text before saving all four values through the same
 * presenter, whose reply only toasts on code 1. Views are looked up in initData and wired in
 * initViews, so the second relies on the first.
 */
package com.weltavel.towncashierdesk.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import http.HttpRequestCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.suke.widget.SwitchButton;

import app.dialog.LoadingDialog;

import org.json.JSONObject;

import app.presenter.AccountSettingPresenter;

import statusbar.StatusBarUtils;

import toast.ToastUtils;

/**
 * 首单立减
 */
public class FirstOrderReduceActivity extends MvpBaseActivity implements SwitchButton.OnCheckedChangeListener, View.OnClickListener, TextWatcher, HttpRequestCallback<HttpModel> {
    public ImageView backButton;
    public SwitchButton isOpenSwitch;
    public SwitchButton shareSwitch;
    public EditText amountEditText;
    public TextView submitView;
    public TextView titleView;
    public LoadingDialog loadingDialog;
    /**
     * Server id of the loaded setting; stays null until a load reply with data arrives.
     */
    public String reduceId;
    public String account;
    /**
     * Validated amount to send; validateAmount clears it first and sets it only when the input
     * passes every check.
     */
    public String amount;
    /**
     * isOpen and isShare hold 1 when the matching switch is on and 0 otherwise, as loaded or as
     * last toggled.
     */
    public int isOpen;
    public int isShare;
    public AccountSettingPresenter reducePresenter;

    @Override
    public int getLayoutId() {
        // Tints the status bar as a side effect before returning the layout.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.color_white_ff));
        return R.layout.activity_first_order_reduce;
    }

    @Override
    public void initData() {
        backButton = findViewById(R.id.ll_back);
        amountEditText = findViewById(R.id.et_payment_amount);
        submitView = findViewById(R.id.tv_submit);
        titleView = findViewById(R.id.tv_title);
        isOpenSwitch = findViewById(R.id.sb_is_open);
        shareSwitch = findViewById(R.id.sb_is_share);
    }

    @Override
    public void initPresenter(boolean isFromPagerAdapter) {
        reducePresenter = new AccountSettingPresenter(this, this);
        // Starts loading the saved setting immediately; the reply writes into views found in
        // initData, so they must be bound by the time it arrives.
        reducePresenter.loadAccountSetting();
    }

    @Override
    public void initViews() {
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setText("\u9996\u5355\u7acb\u51cf");
        getIntent().getStringExtra("id");
        loadingDialog = new LoadingDialog(this);
        submitView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        isOpenSwitch.setOnCheckedChangeListener(this);
        shareSwitch.setOnCheckedChangeListener(this);
        amountEditText.addTextChangedListener(this);
    }

    @Override
    public void onSuccess(HttpModel t) {
        // Type 0 is the load reply; other types are taken as the save reply.
        if (t.getType() == 0) {
            handleLoadResult(parseResult(t.getResult()));
        } else {
            handleSubmitResult(parseResult(t.getResult()));
        }
    }

    /**
     * Only code 1 gives any feedback; failures and malformed JSON show nothing.
     */
    public final void handleSubmitResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            int code = jsonObject.optInt("code", -1);
            if (code == 1) {
                ToastUtils.show(this, "\u63d0\u4ea4\u6210\u529f");
            }
        } catch (Exception ignored) {
        }
    }

    public final void handleLoadResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // Unlike the save reply, a missing code defaults to 1 here, so a reply with data but
            // no code is still applied.
            if (jsonObject.optInt("code", 1) == 1) {
                JSONObject bean = jsonObject.getJSONObject("data");
                reduceId = bean.optString("id");
                isOpen = bean.optInt("is_open");
                isShare = bean.optInt("is_share");
                account = bean.optString("account");
                // Switches are only ever turned on here; a stored 0 leaves them as they are, while
                // the int fields already hold 0.
                if (isOpen == 1) isOpenSwitch.setChecked(true);
                if (isShare == 1) shareSwitch.setChecked(true);
                if (!TextUtils.isEmpty(account)) amountEditText.setText(account);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Both switches share this listener and are told apart by view id.
        if (view.getId() == R.id.sb_is_open) {
            isOpen = isChecked ? 1 : 0;
        } else if (view.getId() == R.id.sb_is_share) {
            isShare = isChecked ? 1 : 0;
        }
    }

    @Override
    public void showLoading() {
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
    public void onError() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_submit:
                submitReduce();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Accepts text without a dot as typed; with a dot, it needs a non-empty whole part and at most
     * two decimals. "12.5" passes, and "12.345" fails on three decimals. ".5" fails on the empty
     * whole part. "12." fails because split drops the trailing empty piece, leaving length 1.
     */
    public final void validateAmount() {
        amount = "";
        // This local shadows the field, which is written only at the end after every check has
        // passed.
        String amount = amountEditText.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.show(this, "\u8bf7\u8f93\u5165\u7acb\u51cf\u91d1\u989d");
            return;
        }
        if (amount.contains(".")) {
            String[] result = amount.split("\\.");
            if (result.length != 2) {
                ToastUtils.show(this, "\u7acb\u51cf\u91d1\u989d\u683c\u5f0f\u9519\u8bef");
                return;
            }
            if (TextUtils.isEmpty(result[0]) || result[1].length() > 2) {
                ToastUtils.show(this, "\u7acb\u51cf\u91d1\u989d\u683c\u5f0f\u9519\u8bef");
                return;
            }
        }
        this.amount = amount;
    }

    /**
     * isOpen and isShare are sent as the switches last set them (or as loaded). reduceId is null
     * until a load reply arrives.
     */
    public final void submitReduce() {
        validateAmount();
        // An empty field means validation failed and a toast was already shown.
        if (TextUtils.isEmpty(amount)) return;
        reducePresenter.saveAccountSetting(reduceId, amount, isOpen, isShare);
    }
}
