/*
 * Runs the secure phone change in three requests through PhonePresenter: a code sent to the
 * current phone, a code sent to the new phone once the first code is typed, and the change that
 * carries both codes. The current phone arrives as the authPhone extra set by
 * Companion.createIntent. Each reply's info text is shown, and only a successful change reply
 * closes the screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;

import org.json.JSONObject;

import app.presenter.PhonePresenter;
import http.AccountBindHttpCallback;
import toast.ToastUtils;

/**
 * Changes the store's secure phone: a code to the current phone, then a code to the new one, then
 * both codes confirm the change. Opened from the store settings with the current phone.
 */
public class ModifySecurePhoneNumberActivity extends MvpBaseActivity implements AccountBindHttpCallback<HttpModel> {
    public static final Companion companion = new Companion();
    public String authPhone;
    public EditText oldCode, newPhone, newCode;
    public PhonePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_secure_phone;
    }

    @Override
    protected void getView() {
        authPhone = getIntent().getStringExtra("authPhone");
        ((TextView) findViewById(R.id.tv_auth_phone)).setText(authPhone);
        oldCode = findViewById(R.id.et_old_code);
        newPhone = findViewById(R.id.et_new_phone);
        newCode = findViewById(R.id.et_new_code);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // The click lambdas read presenter when tapped; MvpBaseActivity calls getView before
        // initPresenter, so the field is set by the time any button can be pressed.
        findViewById(R.id.tv_send_old_code).setOnClickListener(v -> presenter.sendCode(1, "", authPhone, ""));
        // Sending the second code needs the first code and the new phone, because both go with the
        // request alongside the current phone.
        findViewById(R.id.tv_send_new_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(oldCode.getText()) || TextUtils.isEmpty(newPhone.getText())) {
                ToastUtils.show(this, "请先输入原手机号验证码和新手机号");
                return;
            }
            presenter.sendCode(2, newPhone.getText().toString(), authPhone, oldCode.getText().toString());
        });
        findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (TextUtils.isEmpty(oldCode.getText()) || TextUtils.isEmpty(newPhone.getText()) || TextUtils.isEmpty(newCode.getText())) {
                ToastUtils.show(this, "请填写完整");
                return;
            }
            presenter.changePhone(authPhone, newPhone.getText().toString(), oldCode.getText().toString(), newCode.getText().toString());
        });
    }

    @Override
    public void initPresenter(boolean hasNetwork) {
        presenter = new PhonePresenter(this, this);
    }

    /** Type 0 answers a code request, type 1 the change itself, which ends the screen. */
    @Override
    public void onSuccess(HttpModel data) {
        try {
            JSONObject result = new JSONObject(data.getResult());
            ToastUtils.show(this, result.optString("info"));
            // A code-1 reply to a code request only shows its info, and the screen stays open for
            // the next step. A reply that is not JSON shows nothing.
            if (result.optInt("code") == 1 && data.getType() == 1) {
                finish();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    public static final class Companion {
        public final Intent createIntent(Context context, String authPhone) {
            Intent intent = new Intent(context, ModifySecurePhoneNumberActivity.class);
            // The key matches the one getView reads back.
            intent.putExtra("authPhone", authPhone);
            return intent;
        }
    }
}
