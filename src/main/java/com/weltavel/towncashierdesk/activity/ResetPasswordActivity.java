/*
 * Drives the password reset screen: initViews finds the fields and wires the buttons,
 * requestActiveInfo creates the RegisterPresenter they call, and onSuccess routes each reply by
 * its code and type. A successful code reply starts a 60-second lock on the send button through
 * CountdownTimer, whose onTick and onFinish update and then restore that button; a successful
 * reply of any other type ends the screen.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.dialog.LoadingDialog;
import app.presenter.RegisterPresenter;
import app.view.BaseView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.CountdownTimer;

import org.json.JSONObject;

import toast.ToastUtils;

/**
 * Resets a forgotten password (opened from NavLoginActivity's reset link): account and phone get
 * an SMS code (RegisterPresenter.checkAccount, reply type 0), then the code and the new password
 * twice are sent (RegisterPresenter.register, reply type 1); success closes the screen.
 */
public final class ResetPasswordActivity extends KtMvpBaseActivity implements BaseView<HttpModel>, CountdownTimer.CountdownListener {
    public static final Companion Companion = new Companion();

    public RegisterPresenter presenter;
    /**
     * Created in initViews; showLoading and hideLoading use it, so they expect initViews to have
     * run.
     */
    public LoadingDialog loadingDialog;
    public EditText account;
    public EditText phone;
    public EditText code;
    public EditText password;
    public EditText passwordAgain;
    public TextView sendCode;

    public static final class Companion {
        public final Intent newIntent(Context context) {
            return new Intent(context, ResetPasswordActivity.class);
        }
    }

    @Override
    public View createContentView() {
        return getLayoutInflater().inflate(R.layout.activity_reset_password, null);
    }

    @Override
    public void preInit() {
    }

    @Override
    public void initViews() {
        loadingDialog = new LoadingDialog(this);
        account = findViewById(R.id.resetAccount);
        phone = findViewById(R.id.resetPhone);
        code = findViewById(R.id.resetCode);
        password = findViewById(R.id.resetPassword);
        passwordAgain = findViewById(R.id.resetPasswordAgain);
        sendCode = findViewById(R.id.resetSendCode);
        findViewById(R.id.resetBack).setOnClickListener(v -> finish());
        // The lambdas read presenter at tap time, so a tap needs requestActiveInfo to have set it.
        sendCode.setOnClickListener(v -> {
            if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(phone.getText())) {
                ToastUtils.show(this, "请输入账号和手机号");
                return;
            }
            presenter.checkAccount(account.getText().toString(), phone.getText().toString());
        });
        findViewById(R.id.resetSubmit).setOnClickListener(v -> submit());
    }

    @Override
    public void requestActiveInfo(boolean connected) {
        presenter = new RegisterPresenter(this, this);
    }

    public final void submit() {
        String newPassword = password.getText().toString();
        // Checks run in order and stop at the first gap, so one toast names one missing field.
        // Only the first password must be filled; the repeat goes to register as typed.
        if (TextUtils.isEmpty(account.getText()) || TextUtils.isEmpty(phone.getText())) {
            ToastUtils.show(this, "请输入账号和手机号");
        } else if (TextUtils.isEmpty(code.getText())) {
            ToastUtils.show(this, "请输入验证码");
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(this, "请输入新密码");
        } else {
            presenter.register(account.getText().toString(), phone.getText().toString(),
                    code.getText().toString(), newPassword, passwordAgain.getText().toString());
        }
    }

    @Override
    public void onSuccess(HttpModel model) {
        try {
            JSONObject response = new JSONObject(model.getResult());
            // Any code other than 1 shows the server's info whatever the reply type, and nothing
            // else changes.
            if (response.optInt("code") != 1) {
                ToastUtils.show(this, response.optString("info"));
            } else if (model.getType() == 0) {
                // The code is on its way: the send button waits out the 60-second countdown.
                sendCode.setEnabled(false);
                CountdownTimer.startCountdown(60, this);
            } else {
                ToastUtils.show(this, "密码重置成功");
                finish();
            }
        } catch (Exception e) {
            // A result that is not JSON lands here and shows a parse message rather than being
            // ignored.
            ToastUtils.show(this, "数据解析异常");
        }
    }

    @Override
    public void onError() {
        ToastUtils.show(this, "网络异常，请重试");
    }

    @Override
    public void onTick(String times) {
        // With times "59" the button reads 倒计时59S.
        sendCode.setText("倒计时" + times + "S");
    }

    @Override
    public void onFinish() {
        // Re-enabling here ends the lock set in onSuccess, so a new code can be requested.
        sendCode.setEnabled(true);
        sendCode.setText("获取验证码");
    }

    @Override
    public void showLoading() {
        // The isShowing guards let show and hide be called more than once without stacking dialogs
        // or dismissing a hidden one.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
