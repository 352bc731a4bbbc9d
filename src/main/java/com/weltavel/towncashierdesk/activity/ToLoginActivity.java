/*
 * Shows a full-width, content-height window centred on screen that logs the user out locally as
 * soon as it is created. onCreate sizes the window and calls clearLoginState, which removes the
 * push aliases and blanks the session values in the multi-process "store". The back key, and a
 * click on the title view wired up during that clear, both call navigateToLogin, which opens the
 * login screen and finishes every other activity except the login one.
 */
package com.weltavel.towncashierdesk.activity;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.screenshot.ActivityStack;

import cn.jpush.android.api.JPushInterface;

import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushAliasCallback;

public class ToLoginActivity extends AppCompatActivity {
    private void onLogoutClick(View v) {
        navigateToLogin();
    }
    public final void navigateToLogin() {
        startActivity(new Intent(this, NavLoginActivity.class));
        ActivityStack.getInstance().finishAllExceptLogin();
        finish();
    }

    // Removes the push aliases and clears the stored session
    public final void clearLoginState() {
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The alias is built from the stored user id, so the id must be read before the store is
        // blanked further down.
        String id = store.decodeString("userId", "");
        PushAgent.getInstance(this).deleteAlias("dish_" + id, "boat_android", new UPushAliasCallback() {
            @Override
            public void onMessage(boolean b, String s) {
            }
        });
        JPushInterface.deleteAlias(this, 1);
        // The title view only gets this click handler once clearLoginState has run.
        findViewById(R.id.number_title).setOnClickListener(this::onLogoutClick);

        store.encode("userId", "");
        store.encode("userToken", "");
        store.encode("userScanCode", "");
        store.encode("userType", "");
        store.encode("randKey", "");

        // The copy held in memory by App is cleared as well as the stored randKey.
        App.getInstance().setRandKey("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_to_login);

        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);

        Window window = getWindow();
        float scale = getResources().getDisplayMetrics().density;
        // The cast applies before the multiply, so density is cut to a whole number first: density
        // 2.75 gives (int)3.25 = 3, then 30 px of padding on each side.
        int padding = (int) (scale + 0.5f) * 10;
        window.getDecorView().setPadding(padding, padding, padding, padding);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = android.view.Gravity.CENTER;
        window.setAttributes(params);

        clearLoginState();
    }

    @Override
    public void onDestroy() {
        overridePendingTransition(R.attr.src, R.attr.assetName);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back does more than close this screen: it goes to login and clears the stack, just
            // like the title click.
            case KeyEvent.KEYCODE_BACK:
                navigateToLogin();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
}
