/*
 * About screen that shows the app version, opens policy pages in ConcealActivity, and checks for
 * updates through an UpdateChecker presenter. createContentView inflates and stores the view
 * binding that preInit, initViews and onClick read. requestActiveInfo creates the presenter that
 * the click handlers and the update dialog need. Server replies arrive in onSuccess. There, a
 * type-1 reply is parsed by handleVersionResponse into either an update dialog or a toast, and a
 * type-4 reply shows a confirmation toast.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.AboutAppBinding;

import callback.DialogCallback;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;
import com.tencent.mmkv.MMKV;

import app.screenshot.DeviceUtils;

import app.dialog.LoadingDialog;

import java.util.HashMap;

import http.HttpResponseListener;

import toast.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import app.presenter.UpdateChecker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;


public final class AboutAppActivity extends KtMvpBaseActivity implements HttpResponseListener<HttpModel>, View.OnClickListener {

    /**
     * Static holder for createIntent, which builds an Intent that opens this activity.
     */
    public static final Companion companion = new Companion(null);
    /**
     * Null until requestActiveInfo runs; the click handlers skip their work while it is null.
     */
    public UpdateChecker presenter;

    public AboutAppBinding aboutAppBinding;
    public LoadingDialog loadingDialog;

    /**
     * Parses the version-check reply, and nothing happens unless code is "1". The update dialog
     * appears only when status is "1" and is_force_update is non-empty; in every other case with
     * code "1", the up-to-date toast is shown. Malformed JSON, or a missing code or data field,
     * throws inside the try and ends the method with no UI change.
     */
    public final void handleVersionResponse(String str) {
        try {
            JSONObject json = new JSONObject(str);
            if (Intrinsics.areEqual(json.getString("code"), "1")) {
                JSONObject data = json.getJSONObject("data");
                String isForceUpdate = data.optString("is_force_update", "");
                String status = data.optString("status", "");
                String versionName = data.optString("version_name");
                String downUrl = data.optString("url");
                data.optJSONArray("content");
                String versionContent = buildVersionContent(data.optJSONArray("content"));
                if (Intrinsics.areEqual("1", status)) {
                    Intrinsics.checkNotNullExpressionValue(isForceUpdate, "isForceUpdate");
                    if (!(isForceUpdate.length() == 0)) {
                        Intrinsics.checkNotNullExpressionValue(versionName, "versionName");
                        // is_force_update is passed through as a string; how its value is treated
                        // is up to ShowUpdateDialogFragment.
                        ShowUpdateDialogFragment showUpdateDialogFragment = new ShowUpdateDialogFragment(isForceUpdate, versionName, versionContent);
                        // Tapping outside does not dismiss the dialog, and cancelling does
                        // nothing.
                        showUpdateDialogFragment.setCancelableOnTouchOutside(false).setUpdateCallback(new DialogCallback() {
                            @Override
                            public void onConfirm(Object obj) {
                                // Confirm carries a HashMap with "rangeIndex" as a numeric string
                                // and "downFilePath". A missing key or a non-numeric index throws
                                // here, and this code runs later than, and outside,
                                // handleVersionResponse's try block.
                                if (obj instanceof HashMap) {
                                    HashMap map = (HashMap) obj;
                                    UpdateChecker updateChecker = presenter;
                                    if (updateChecker != null) {
                                        Intrinsics.checkNotNullExpressionValue(downUrl, "downUrl");
                                        Object rangeIndex = map.get("rangeIndex");
                                        Intrinsics.checkNotNull(rangeIndex);
                                        // For example, "4096" becomes 4096L, which is passed to
                                        // downloadApk along with the URL and the file path.
                                        long j = Long.parseLong((String) rangeIndex);
                                        Object downFilePath = map.get("downFilePath");
                                        Intrinsics.checkNotNull(downFilePath);
                                        updateChecker.downloadApk(downUrl, j, (String) downFilePath);
                                    }
                                }
                            }

                            @Override
                            public void onCancel(Object obj) {
                            }
                        }).show(getSupportFragmentManager(), "updateDialog");
                        // Registers the dialog's listener with the presenter after the dialog is
                        // shown; the return skips the up-to-date toast.
                        UpdateChecker updateChecker = this.presenter;
                        Intrinsics.checkNotNull(updateChecker);
                        updateChecker.setUpdateListener(showUpdateDialogFragment.getListener());
                        return;
                    }
                }
                ToastUtils.show(this, "已是最新版本");
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Joins the array's entries with "\n" between them, so ["Fix A","Fix B"] gives "Fix A\nFix B".
     * A null or empty array gives an empty string.
     */
    public final String buildVersionContent(JSONArray jSONArray) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (jSONArray != null) {
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                if (sb.length() > 0) {
                    sb.append("\n");
                }
                sb.append(jSONArray.optString(i));
            }
        }
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "versionContent.toString()");
        return string;
    }

    @Override
    public View createContentView() {
        // Stores the binding before returning its root; preInit, initViews and onClick throw if
        // they run before this.
        AboutAppBinding inflatedBinding = AboutAppBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflatedBinding, "inflate(layoutInflater)");
        this.aboutAppBinding = inflatedBinding;
        if (inflatedBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflatedBinding = null;
        }
        LinearLayout root = inflatedBinding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        // The version label is "v" plus the installed version name, for example "v2.3.1".
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.start_color));
        AboutAppBinding aboutAppBinding = this.aboutAppBinding;
        if (aboutAppBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutAppBinding = null;
        }
        aboutAppBinding.versionText.setText("v" + KeyboardUtils.getVersionName(this));
    }

    @Override
    public void requestActiveInfo(boolean z) {
        // The only place the presenter is created; this activity, which implements
        // HttpResponseListener, is passed as both constructor arguments.
        this.presenter = new UpdateChecker(this, this);
    }

    @Override
    public void initViews() {
        this.loadingDialog = new LoadingDialog(this);
        // The update row is made visible only when the "store" MMKV instance holds userId "1"; a
        // missing userId counts as not "1", and otherwise the row keeps the visibility set by the
        // layout.
        boolean isUserIdOne = Intrinsics.areEqual(MMKV.mmkvWithID("store", 2).decodeString("userId"), "1");
        AboutAppBinding aboutAppBinding = null;
        if (isUserIdOne) {
            AboutAppBinding updateLayoutBinding = this.aboutAppBinding;
            if (updateLayoutBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                updateLayoutBinding = null;
            }
            updateLayoutBinding.updateLayout.setVisibility(View.VISIBLE);
        }
        AboutAppBinding backButtonBinding = this.aboutAppBinding;
        if (backButtonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            backButtonBinding = null;
        }
        // Back goes through the static onBackClicked, which only finishes this activity.
        backButtonBinding.backButton.setOnClickListener(view -> onBackClicked(this, view));
        AboutAppBinding serviceLayoutBinding = this.aboutAppBinding;
        if (serviceLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            serviceLayoutBinding = null;
        }
        serviceLayoutBinding.serviceLayout.setOnClickListener(this);
        AboutAppBinding privacyLayoutBinding = this.aboutAppBinding;
        if (privacyLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            privacyLayoutBinding = null;
        }
        privacyLayoutBinding.privacyLayout.setOnClickListener(this);
        AboutAppBinding checkVersionLayoutBinding = this.aboutAppBinding;
        if (checkVersionLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            checkVersionLayoutBinding = null;
        }
        checkVersionLayoutBinding.checkVersionLayout.setOnClickListener(this);
        AboutAppBinding otcLayoutBinding = this.aboutAppBinding;
        if (otcLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            otcLayoutBinding = null;
        }
        otcLayoutBinding.otcLayout.setOnClickListener(this);
        AboutAppBinding updateLayoutBinding = this.aboutAppBinding;
        if (updateLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            aboutAppBinding = updateLayoutBinding;
        }
        // Every row shares onClick, which tells them apart by view id.
        aboutAppBinding.updateLayout.setOnClickListener(this);
    }

    public static final void onBackClicked(AboutAppActivity aboutAppActivity, View view) {
        Intrinsics.checkNotNullParameter(aboutAppActivity, "aboutAppActivity");
        aboutAppActivity.finish();
    }

    @Override
    public void onError() {
    }

    @Override
    public void onFailure(int i, String str) {
    }

    @Override
    public void onSuccess(HttpModel t) {
        boolean z = false;
        // The types are handled independently: 1 feeds the reply into handleVersionResponse, 4
        // shows the customer-service contact toast, and any other type or a null model does
        // nothing.
        if (t != null && t.getType() == 1) {
            String result = t.getResult();
            // A null result fails this check and throws before any parsing.
            Intrinsics.checkNotNullExpressionValue(result, "t.getResult()");
            handleVersionResponse(result);
        }
        if (t != null && t.getType() == 4) {
            z = true;
        }
        if (z) {
            ToastUtils.getInstance().show("稍后将会有客服和您联系，请保持电话畅通");
        }
    }

    @Override
    public void showLoading() {
        // The guards keep show and dismiss from running on a finishing activity, before initViews
        // creates the dialog, or twice in a row.
        if (!isFinishing() && loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // The policy rows open their page in ConcealActivity. These ids are compared against R
        // constants, while the later rows compare against the ids of the bound views.
        if (id == R.id.serviceLayout) {
            startActivity(ConcealActivity.newIntent(this, "https://app.vendor.example/service/customer_service_policy"));
            return;
        }
        if (id == R.id.privacyLayout) {
            startActivity(ConcealActivity.newIntent(this, "https://app.vendor.example/service/customer_privacy_policy"));
            return;
        }
        if (id == R.id.checkVersionLayout) {
            UpdateChecker updateChecker = presenter;
            if (updateChecker != null) {
                // Sends the device id as a string; with no presenter the tap is ignored.
                updateChecker.checkVersion(String.valueOf(DeviceUtils.getDeviceId(this)));
                return;
            }
            return;
        }
        AboutAppBinding aboutAppBinding = this.aboutAppBinding;
        if (aboutAppBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            aboutAppBinding = null;
        }
        if (id == aboutAppBinding.otcLayout.getId()) {
            startActivity(ConcealActivity.newIntent(this, "https://app.vendor.example/service/otc_up_norm"));
            return;
        }
        AboutAppBinding viewBinding = this.aboutAppBinding;
        if (viewBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            viewBinding = null;
        }
        // The update row asks the presenter for its list; any id not matched here falls through
        // with no action.
        if (id == viewBinding.updateLayout.getId()) {
            UpdateChecker updateChecker2 = presenter;
            if (updateChecker2 != null) {
                updateChecker2.requestList();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Builds an explicit Intent for this activity; a null context throws.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, AboutAppActivity.class);
        }
    }
}
