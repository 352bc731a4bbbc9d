/*
 * Decides which screen follows launch. preInit opens the shared "store" MMKV instance and reads
 * whether the rule dialog was already accepted, and requestActiveInfo then either shows that
 * dialog or goes straight to enterApp. Accepting saves the flag, starts PushManager, enables
 * JCollectionAuth, registers the WeChat API and enters the app. Declining opens a second dialog:
 * declining that one exits the process, and accepting it shows the rule dialog again. enterApp
 * picks the next screen by whether a userToken is stored, then finishes this activity.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import callback.DialogCallback;

import cn.jiguang.api.utils.JCollectionAuth;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.utils.dialog.RefundRuleDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.RuleDialogFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;

import app.screenshot.AppConstants;
import app.ui.binding.ImageOnlyBinding;
import app.push.PushManager;

import kotlin.jvm.internal.Intrinsics;

import statusbar.StatusBarUtils;

public final class StartActivity extends KtMvpBaseActivity {
    public ImageOnlyBinding binding;
    public MMKV store;
    // Whether the user has accepted the rule dialog (stored under "concel")
    public boolean ruleAgreed;

    @Override
    public View createContentView() {
        binding = ImageOnlyBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        RelativeLayout root = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setColor(this, getResources().getColor(R.color.store_press_color));
        // Other screens in this package open the same id "store" with the same mode 2, so values
        // written here are the ones they read.
        store = MMKV.mmkvWithID("store", 2);
        // A missing key decodes to false, so a first run always starts at the rule dialog.
        ruleAgreed = store.decodeBool("concel", false);
    }

    @Override
    public void requestActiveInfo(boolean refresh) {
        if (!ruleAgreed) {
            showRuleDialog();
        } else {
            enterApp();
        }
    }

    @Override
    public void initViews() {
    }

    public final void enterApp() {
        // The empty default makes an absent token take the login branch of the Intent below;
        // TextUtils.isEmpty also treats null as empty.
        String userToken = store.decodeString("userToken", "");
        store.encode("androidId", KeyboardUtils.getAndroidId(this));
        App.getInstance().setRandKey(store.decodeString("randKey"));
        Intent intent = new Intent(this, TextUtils.isEmpty(userToken) ? NavLoginActivity.class : NavigatorActivity.class);
        startActivity(intent);
        // finish takes this screen off the back stack, so Back from either target does not return
        // to the dialogs.
        finish();
    }

    public final void registerWeChat() {
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), AppConstants.wxAppId, true);
        AppConstants.wxApi = api;
        api.registerApp(AppConstants.wxAppId);
    }

    public final void showRuleDialog() {
        new RuleDialogFragment().setCallback(new DialogCallback() {
            @Override
            public void onCancel(Object result) {
                showRefundRule();
            }

            @Override
            public void onConfirm(Object result) {
                // The setup steps below run only on this accept path; later launches with the
                // stored flag go from requestActiveInfo straight to enterApp.
                ruleAgreed = true;
                PushManager.init(getApplicationContext());
                store.encode("concel", true);
                store.encode("androidId", KeyboardUtils.getAndroidId(StartActivity.this));
                JCollectionAuth.setAuth(getApplicationContext(), true);
                registerWeChat();
                enterApp();
            }
        }).show(getSupportFragmentManager(), "ruleDialog");
    }

    public final void showRefundRule() {
        new RefundRuleDialogFragment().setCallback(new DialogCallback() {
            @Override
            public void onCancel(Object result) {
                // Declining both dialogs ends the whole process with status 0 rather than only
                // finishing this activity.
                System.exit(0);
            }

            @Override
            public void onConfirm(Object result) {
                showRuleDialog();
            }
        }).show(getSupportFragmentManager(), "RefundRuleDialog");
    }
}
