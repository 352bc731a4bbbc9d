/*
 * Drives a screen that either changes an existing password or sets a first one. An intent flag
 * read in preInit picks the mode. That flag decides which labels show, whether the old password is
 * required by the submit check and the button styling, and whether an old password is sent at all.
 * Three password fields with eye toggles feed local checks in submitPassword, and a presenter
 * sends the request and reports back through the BaseView callbacks. Every text change restyles
 * the submit view, but validation runs only when that view is clicked.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.LoadingDialog;

import app.presenter.PasswordPresenter;

import app.ui.binding.LoginFormBinding;

import com.weltavel.towncashierdesk.model.HttpModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import toast.ToastUtils;

import org.json.JSONObject;

import app.view.BaseView;

public final class UpdatePasswordActivity extends KtMvpBaseActivity implements BaseView<HttpModel> {
    public static final Companion Companion = new Companion(null);

    public LoginFormBinding binding;
    public LoadingDialog loadingDialog;
    public PasswordPresenter presenter;

    public boolean oldPasswordVisible;
    public boolean newPasswordVisible;
    public boolean confirmPasswordVisible;
    /**
     * Starts true, so change mode is assumed until preInit reads the launch extra.
     */
    public boolean isPasswordSet = true;

    public static final class Companion {
        public Companion() {
        }

        /**
         * The extra key here must match the one preInit reads; if it is absent the screen falls
         * back to change mode.
         */
        public final Intent createIntent(Context context, boolean isPasswordSet) {
            Intent intent = new Intent(context, UpdatePasswordActivity.class);
            intent.putExtra("is_password_set", isPasswordSet);
            return intent;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public View createContentView() {
        // binding is assigned only here, and preInit, initViews and every listener dereference it
        // without a null check, so this must run before them.
        binding = LoginFormBinding.inflate(getLayoutInflater());
        ConstraintLayout root = binding.getRoot();
        return root;
    }

    @Override
    public void preInit() {
        // A missing extra yields true, meaning change mode.
        this.isPasswordSet = getIntent().getBooleanExtra("is_password_set", true);
        LoginFormBinding loginFormBinding = binding;
        // Change mode shows formLayout and labelEmail and hides labelName; set mode reverses all
        // three and uses the other title text.
        if (this.isPasswordSet) {
            loginFormBinding.formLayout.setVisibility(View.VISIBLE);
            loginFormBinding.labelPassword.setText("修改密码");
            loginFormBinding.labelEmail.setVisibility(View.VISIBLE);
            loginFormBinding.labelName.setVisibility(View.GONE);
        } else {
            loginFormBinding.formLayout.setVisibility(View.GONE);
            loginFormBinding.labelPassword.setText("设置密码");
            loginFormBinding.labelEmail.setVisibility(View.GONE);
            loginFormBinding.labelName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews() {
        // The dialog and presenter exist only after this point; before it, showLoading and
        // hideLoading do nothing and submitPassword sends no request because presenter is null.
        this.loadingDialog = new LoadingDialog(this);
        this.presenter = new PasswordPresenter(this, this);
        LoginFormBinding loginFormBinding = binding;
        loginFormBinding.iconName.setOnClickListener(view -> finish());
        // titleText acts as the submit button, and its click always reaches submitPassword
        // whatever background updateSubmitButtonBackground has given it.
        loginFormBinding.titleText.setOnClickListener(view -> submitPassword());
        EditText etOldPassword = loginFormBinding.etOldPassword;
        ImageView ivEyeOldPassword = loginFormBinding.ivEyeOldPassword;
        // Each lambda flips its own field's flag and returns the new value, so every eye icon
        // keeps independent state; the flags start false, so the first tap reveals the text.
        bindEyeToggle(etOldPassword, ivEyeOldPassword, () -> {
            oldPasswordVisible = !oldPasswordVisible;
            return oldPasswordVisible;
        });
        EditText etNewPassword = loginFormBinding.etNewPassword;
        ImageView ivEyeNewPassword = loginFormBinding.ivEyeNewPassword;
        bindEyeToggle(etNewPassword, ivEyeNewPassword, () -> {
            newPasswordVisible = !newPasswordVisible;
            return newPasswordVisible;
        });
        EditText etConfirmPassword = loginFormBinding.etConfirmPassword;
        ImageView ivEyeConfirmPassword = loginFormBinding.ivEyeConfirmPassword;
        bindEyeToggle(etConfirmPassword, ivEyeConfirmPassword, () -> {
            confirmPasswordVisible = !confirmPasswordVisible;
            return confirmPasswordVisible;
        });
        TextView etOldPassword2 = loginFormBinding.etOldPassword;
        // Each watcher hides its field's eye icon while the field is empty and re-evaluates the
        // submit styling after every edit.
        etOldPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LoginFormBinding viewBinding = UpdatePasswordActivity.this.binding;
                viewBinding.ivEyeOldPassword.setVisibility(!TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
                UpdatePasswordActivity.this.updateSubmitButtonBackground();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        TextView etNewPassword2 = loginFormBinding.etNewPassword;
        etNewPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LoginFormBinding viewBinding = UpdatePasswordActivity.this.binding;
                viewBinding.ivEyeNewPassword.setVisibility(!TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
                UpdatePasswordActivity.this.updateSubmitButtonBackground();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        TextView etConfirmPassword2 = loginFormBinding.etConfirmPassword;
        etConfirmPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                LoginFormBinding viewBinding = UpdatePasswordActivity.this.binding;
                viewBinding.ivEyeConfirmPassword.setVisibility(!TextUtils.isEmpty(editable) ? View.VISIBLE : View.GONE);
                UpdatePasswordActivity.this.updateSubmitButtonBackground();
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
        });
        // The initial call styles the button for the empty fields before any typing happens.
        updateSubmitButtonBackground();
    }

    // Toggles between plain and masked password text when the eye icon is clicked
    public final void bindEyeToggle(EditText editText, ImageView imageView, Function0<Boolean> toggleStateConfig) {
        // The toggle lambda is invoked exactly once per click, and its result drives both the icon
        // and the masking.
        imageView.setOnClickListener(view -> {
            // True means the text is now visible, so the masking is removed and the icon switches
            // to the hide image; false restores the password masking.
            if (toggleStateConfig.invoke()) {
                imageView.setImageResource(R.mipmap.ic_password_hidden);
                editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                imageView.setImageResource(R.mipmap.ic_password_visible);
                editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // After swapping the transformation method, the caret is put back at the end of the
            // text so typing continues there.
            editText.setSelection(editText.getText().length());
        });
    }

    @Override
    public void showLoading() {
        Dialog dialog = this.loadingDialog;
        // The isShowing check prevents showing the dialog twice; hideLoading uses the mirror check
        // so it never dismisses a dialog that is not showing.
        if (dialog != null && !dialog.isShowing()) {
            LoadingDialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            LoadingDialog loadingDialog = this.loadingDialog;
            Intrinsics.checkNotNull(loadingDialog);
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(HttpModel httpmodel) {
        try {
            String result = httpmodel != null ? httpmodel.getResult() : null;
            // A null model or null result is parsed as an empty object, so optInt returns 0 and
            // the response is treated as a failure.
            JSONObject jSONObject = new JSONObject(result == null ? "{}" : result);
            // Only code 1 counts as success: it shows a toast and closes the screen. Any other
            // code shows the server's info text and keeps the form open.
            if (jSONObject.optInt("code") == 1) {
                ToastUtils.show(this, "密码保存成功");
                finish();
            } else {
                ToastUtils.show(this, jSONObject.optString("info"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "数据解析异常");
        }
    }

    @Override
    public void requestActiveInfo(boolean active) {
    }

    @Override
    public void onError() {
        ToastUtils.show(this, "网络请求失败");
    }

    public void onNetworkError() {
        ToastUtils.show(this, "网络异常，请重试");
    }

    public final void submitPassword() {
        LoginFormBinding loginFormBinding = this.binding;
        // All three values are trimmed first, so surrounding spaces neither count toward the
        // length check nor get sent.
        String oldPassword = StringsKt.trim(loginFormBinding.etOldPassword.getText().toString()).toString();
        String newPassword = StringsKt.trim(loginFormBinding.etNewPassword.getText().toString()).toString();
        String confirmPassword = StringsKt.trim(loginFormBinding.etConfirmPassword.getText().toString()).toString();
        // The old password is required only in change mode.
        if (this.isPasswordSet && TextUtils.isEmpty(oldPassword)) {
            ToastUtils.show(this, "请输入原密码");
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.show(this, "请输入新密码");
        } else if (newPassword.length() < 8 || newPassword.length() > 16) {
            ToastUtils.show(this, "新密码长度应为8-16位");
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtils.show(this, "请再次输入新密码");
        } else if (!Intrinsics.areEqual(newPassword, confirmPassword)) {
            ToastUtils.show(this, "两次输入的新密码不一致");
        } else {
            PasswordPresenter passwordPresenter = this.presenter;
            if (passwordPresenter != null) {
                // In set mode null is sent as the old password; the confirmation is passed along
                // as well.
                passwordPresenter.changePassword(this.isPasswordSet ? oldPassword : null, newPassword, confirmPassword);
            }
        }
    }

    // The submit button looks enabled only when every required field is filled
    public final void updateSubmitButtonBackground() {
        LoginFormBinding loginFormBinding = this.binding;
        // In set mode this starts true. The raw, untrimmed text is checked here, so a
        // whitespace-only field counts as filled even though submitPassword rejects it after
        // trimming.
        boolean enabled = !this.isPasswordSet || !TextUtils.isEmpty(loginFormBinding.etOldPassword.getText().toString());
        if (TextUtils.isEmpty(loginFormBinding.etNewPassword.getText().toString())) {
            enabled = false;
        }
        if (TextUtils.isEmpty(loginFormBinding.etConfirmPassword.getText().toString())) {
            enabled = false;
        }
        if (enabled) {
            // Only the background changes; the view stays clickable in both states.
            loginFormBinding.titleText.setBackgroundResource(R.drawable.shape_rectangle_8_solid_yellow_2b);
        } else {
            loginFormBinding.titleText.setBackgroundResource(R.drawable.shape_rectangle_8_solid_yellow_99_2b);
        }
    }
}
