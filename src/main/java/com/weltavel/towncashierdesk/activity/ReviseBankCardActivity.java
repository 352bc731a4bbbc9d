/*
 * Edits a bank card. Presenter replies come back through onSuccess, which routes each HttpModel by
 * its type (0 to 3) to a handler that parses the JSON reply. Apply info fills the form and can set
 * auditStatus to 0, after which onClick ignores the submit, bank-name and region taps. The send
 * label is disabled when tapped, and a successful send reply starts a 120-second CountdownTimer
 * whose onTick and onFinish update that label. submitBankCard checks the form before calling the
 * presenter, and a failed submit shows a hint dialog whose ResultCallback may close the screen.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.OptionsPickerView;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.model.BankConfigNameModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.SubmitBankAccountHintMessageFragment;
import com.google.gson.Gson;

import java.util.ArrayList;

import toast.ToastUtils;

import statusbar.StatusBarUtils;

import org.json.JSONObject;

import http.AccountBindHttpCallback;

import app.ui.binding.ContentFormBinding;

import app.presenter.BankCardPresenter;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

public final class ReviseBankCardActivity extends KtMvpBaseActivity implements View.OnClickListener, AccountBindHttpCallback<HttpModel>, CountdownTimer.CountdownListener {
    public BankCardPresenter presenter;
    public ContentFormBinding binding;
    public LoadingDialog loadingDialog;
    /**
     * Read from the "id" intent extra in initViews and passed to the presenter when the send label
     * is tapped.
     */
    public String bankCardId;
    /**
     * Empty until apply info or the bank-name picker fills it; submitBankCard rejects an empty
     * value.
     */
    public String bankName = "";
    /**
     * Region code sent on submit; it comes from apply info or from the region screen's result for
     * request 1002.
     */
    public String bankAddressCode = "";
    public String areaName = "";
    /**
     * Only onClick checks this value; apply info with status 0 sets it to 0, and nothing here sets
     * it back to -1.
     */
    public int auditStatus = -1; // -1: 可修改  0: 不可修改

    /**
     * Options for the bank-name picker; the picker returns without showing while this list is
     * empty.
     */
    public ArrayList<String> bankNameList = new ArrayList<>();

    @Override public View createContentView() {
        binding = ContentFormBinding.inflate(getLayoutInflater());
        LinearLayout root = binding.getRoot();
        return root;
    }

    @Override public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_color));
    }

    @Override public void requestActiveInfo(boolean forceRefresh) {
        // Each call creates a new presenter, so a forced refresh replaces it and loads both bank
        // info and the city list again.
        presenter = new BankCardPresenter(this, this);
        presenter.loadBankInfo();
        if (presenter != null) {
            presenter.loadBankCityList();
        }
    }

    @Override public void initViews() {
        binding.actionLabel.setText("修改银行卡");
        loadingDialog = new LoadingDialog(this);
        // May be null if the extra is absent; it is passed to the presenter unchanged.
        bankCardId = getIntent().getStringExtra("id");
        binding.valueLabel.setOnClickListener(this);
        binding.hintLabel.setOnClickListener(this);
        binding.middlePanel.setOnClickListener(this);
        binding.topPanel.setOnClickListener(this);
        binding.iconImage.setOnClickListener(this);
    }

    /**
     * Expects {code, data:{status, apply_info:{...}}}, and any code other than 1 changes nothing.
     * A missing data object throws inside the try, and the catch ignores it, so the form keeps its
     * current values.
     */
    public final void loadApplyInfo(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code") == 1) {
                JSONObject jsonData = jsonResult.optJSONObject("data");
                JSONObject jsonApplyInfo = jsonData.optJSONObject("apply_info");

                if (jsonApplyInfo != null) {
                    bankAddressCode = jsonApplyInfo.optString("bank_address_code");
                    bankName = jsonApplyInfo.optString("account_bank");
                    // The account holder name is only ever shown as a hint, and it is set whatever
                    // the status is.
                    binding.detailLabel.setHint(jsonApplyInfo.optString("account_name"));
                    binding.statusLabel.setText(jsonApplyInfo.optString("return_text"));
                    binding.countLabel.setText("短信将发送给" + jsonApplyInfo.optString("auth_phone") + "手机号，请及时查看");
                }

                int status = jsonData.optInt("status");
                // 状态为 0 时只展示信息，禁止修改
                if (status == 0) {
                    auditStatus = 0;
                    // Values are set as hints here, not as text, so the locked fields show them
                    // without holding a value.
                    binding.titleInput.setEnabled(false);
                    binding.bottomPanel.setVisibility(View.GONE);
                    binding.hintLabel.setVisibility(View.GONE);
                    binding.countLabel.setVisibility(View.GONE);
                    binding.titleInput.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("account_number") : "");
                    binding.subtitleLabel.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("account_bank") : "");
                    binding.titleLabel.setHint(jsonApplyInfo != null ? jsonApplyInfo.optString("area_name") : "");
                } else {
                    // In the editable case the values go in as text, so submitBankCard can read
                    // the card number from titleInput; a missing apply_info empties the fields.
                    binding.statusLabel.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("return_text") : "");
                    binding.titleInput.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("account_number") : "");
                    binding.subtitleLabel.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("account_bank") : "");
                    binding.titleLabel.setText(jsonApplyInfo != null ? jsonApplyInfo.optString("area_name") : "");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null model, for example from empty input, throws inside the try and is ignored.
     */
    public final void handleBankNameConfig(String result) {
        try {
            // 使用 Gson 解析 JSON 字符串
            Gson gson = new Gson();
            BankConfigNameModel model = gson.fromJson(result, BankConfigNameModel.class);
            if (model.getCode() == 1) {
                bankNameList.clear();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Code 1 starts a 120-second countdown that keeps the send label disabled until onFinish. Any
     * other code, or JSON that fails to parse, re-enables the label at once so the user can retry.
     * Both reply cases toast the server's info text.
     */
    public final void handleSendCodeResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code") == 1) {
                CountdownTimer.startCountdown(120, this);
                ToastUtils.show(this, jsonResult.optString("info"));
            } else {
                binding.valueLabel.setEnabled(true);
                ToastUtils.show(this, jsonResult.optString("info"));
            }
        } catch (Exception e) {
            binding.valueLabel.setEnabled(true);
        }

    }

    /**
     * Code 1 closes the screen without setting a result. Otherwise the info text goes into a hint
     * dialog, and ResultCallback finishes only when that text is empty. Example: info "" followed
     * by confirm closes the screen with RESULT_OK; any message leaves the user on the form.
     */
    public final void handleSubmitResult(String result) {
        try {
            JSONObject jsonResult = new JSONObject(result);
            if (jsonResult.optInt("code") == 1) {
                finish();
            } else {
                String info = jsonResult.optString("info");
                showSubmitHintDialog(info);

            }

        } catch (Exception e) {
        }


    }

    /**
     * Shows a single-column picker over optionsItems. The chosen index options1 sets both the
     * stored bankName and the displayed text. An empty list returns before the keyboard is hidden.
     */
    public final void showBankNamePicker(String label, ArrayList<String> optionsItems) {
        if (optionsItems.size() == 0) {
            return;
        }
        KeyboardUtils.hideKeyboard(this);

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            bankName = optionsItems.get(options1);
            binding.subtitleLabel.setText(optionsItems.get(options1));

        }).setTitleText(label).setLineSpacingMultiplier(2.0f).setTitleSize(14).setSubCalSize(14).setTitleColor(getResources().getColor(R.color.main_color))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setCancelColor(getResources().getColor(R.color.main_color))
                .setDividerColor(getResources().getColor(R.color.accent_red))
                .setTextColorCenter(Color.BLACK).setContentTextSize(18).build();


        pvOptions.setPicker(optionsItems);


        pvOptions.show();
    }

    /**
     * Routes by type: 0 apply info, 1 bank-name config, 2 send-code reply, 3 submit reply. A null
     * model, a null type or any other value is ignored.
     */
    @Override public void onSuccess(HttpModel t) {
        Integer type = t != null ? t.getType() : null;

        if (type != null && type == 0) {
            String result = t.getResult();
            loadApplyInfo(result);
        } else if (type != null && type == 1) {
            String result = t.getResult();
            handleBankNameConfig(result);
        } else if (type != null && type == 2) {
            String result = t.getResult();
            handleSendCodeResult(result);
        } else if (type != null && type == 3) {
            String result = t.getResult();
            handleSubmitResult(result);
        }


    }

    /**
     * The same text goes to ResultCallback, which decides on confirm whether this screen closes.
     */
    public final void showSubmitHintDialog(String info) {

        SubmitBankAccountHintMessageFragment fragment = new SubmitBankAccountHintMessageFragment(info);
        fragment.setCancelOnOutside(true).setCallback(new ResultCallback(info, ReviseBankCardActivity.this)).show(getSupportFragmentManager(), "submitMessageDialog");
    }

    /**
     * The checks run in this order and stop at the first failure with a toast: card number, bank
     * name, region code, verification code. The presenter is called only when all four pass, with
     * an empty string as the fourth argument.
     */
    public final void submitBankCard() {

        if (TextUtils.isEmpty(binding.titleInput.getText().toString())) {
            ToastUtils.show(this, "请输入银行卡卡号");
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.show(this, "请选择银行名称");
            return;
        }

        if (TextUtils.isEmpty(bankAddressCode)) {
            ToastUtils.show(this, "请选择银行省市");
            return;
        }
        if (TextUtils.isEmpty(binding.searchInput.getText().toString())) {
            ToastUtils.show(this, "请输入验证码");
            return;
        }
        if (presenter != null) {
            presenter.bindBankCard(bankName, bankAddressCode, binding.titleInput.getText().toString(), "", binding.searchInput.getText().toString());
        }

    }

    /**
     * Called with the remaining seconds; for example, time "95" shows 剩余95s.
     */
    @Override public void onTick(String time) {
        binding.valueLabel.setText("剩余" + time + "s");
    }

    /**
     * The null check covers calls made before initViews creates the dialog, and the isShowing
     * check stops a repeat call from showing it twice.
     */
    @Override public void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }

    }

    /**
     * Dismisses only a dialog that is showing, so extra calls do nothing.
     */
    @Override public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }

    }

    /**
     * When the countdown ends, the label is re-enabled and recoloured, and it becomes a prompt to
     * resend.
     */
    @Override public void onFinish() {
        binding.valueLabel.setEnabled(true);
        binding.valueLabel.setText("重新发送");
        binding.valueLabel.setTextColor(getResources().getColor(R.color.main_color));
    }

    /**
     * Any failed request re-enables the send label, in case it was the one disabled in onClick.
     */
    @Override public void onError() {
        binding.valueLabel.setEnabled(true);
        ToastUtils.show(this, "网络请求失败，请重试");
    }

    /**
     * Handles only request 1002, started by a region tap, and only with RESULT_OK. The code and
     * the name are read separately, so a reply carrying only one extra updates only that value.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (data != null) {
                String locationCode = data.getStringExtra("locationCode");
                if (locationCode != null) {
                    bankAddressCode = locationCode;
                }
            }
            if (data != null) {
                String locationName = data.getStringExtra("locationName");
                if (locationName != null) {
                    areaName = locationName;
                    binding.titleLabel.setText(areaName);
                }
            }

        }
    }

    @Override public void onClick(View v) {
        // A null view gives a null id, which matches no branch.
        Integer id = v != null ? v.getId() : null;

        if (id != null && id == binding.valueLabel.getId()) {

            // Disabled at once to block repeated sends. Re-enabled by onFinish, onError or a
            // failed send reply.
            binding.valueLabel.setEnabled(false);
            if (presenter != null) {
                presenter.loadDishDetail(bankCardId);
            }
        } else if (id != null && id == binding.hintLabel.getId()) {
            // With auditStatus 0, submit, the picker and region selection are blocked, but the
            // back icon still works.
            if (auditStatus != -1) return;
            submitBankCard();
        } else if (id != null && id == binding.middlePanel.getId()) {
            if (auditStatus != -1) return;
            showBankNamePicker("银行名称", bankNameList);
        } else if (id != null && id == binding.topPanel.getId()) {
            if (auditStatus != -1) return;
            startActivityForResult(SearchProvinceCityActivity.Companion.createIntent(this), 1002);
        } else if (id != null && id == binding.iconImage.getId()) {
            finish();
        }
    }


    @Override public void onDestroy() {
        super.onDestroy();
        // Stops the countdown, which holds this activity as its listener, so later ticks do not
        // update this activity's views.
        CountdownTimer.cancelIfActive();
    }

    public void onCancel() {

    }
}
