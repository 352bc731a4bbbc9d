/*
 * Base for screens that build their own view and load data on creation. onCreate fixes the order:
 * theme, an optional push start and window setup, then the subclass hooks createContentView,
 * preInit, initViews and requestActiveInfo in that sequence. Each instance is added to the shared
 * ActivityStack on create and removed on destroy. Only on API level 29, and only when the stored
 * screenStatus is 1, a screenshot observer is registered, fed activity results and unregistered on
 * destroy.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.screenshot.ActivityScreenshotObserver;
import app.screenshot.ActivityStack;
import app.screenshot.DeviceStateUtils;
import app.screenshot.WatermarkUtil;

import com.weltavel.towncashierdesk.R;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

public abstract class KtMvpBaseActivity extends FragmentActivity {

    public ActivityStack tracker;
    public ActivityScreenshotObserver resultHandler;

    public abstract View createContentView();

    public abstract void preInit();

    public abstract void requestActiveInfo(boolean forceRefresh);

    public abstract void initViews();

    /**
     * Returns str unchanged in every case; a body that is not JSON is caught and ignored.
     */
    public String checkResponse(String str) {
        try {
            if (new JSONObject(str).optInt("code") != 1) {
                new JSONObject(str).optInt("code");
            }
        } catch (Exception e) {
        }
        return str;
    }

    /** The screens call checkResponse under this name too. */
    public String baseDealResult(String str) {
        return checkResponse(str);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("AppReceiver", "onActivityResult");
        // resultHandler is set only on API 29, so both checks guard the forward.
        if (Build.VERSION.SDK_INT == 29 && this.resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode);
        }
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.FullscreenTheme);

        // Both flags come from the "store" MMKV instance. "concel" (default false) gates the push
        // agent start, and "screenStatus" (default 0) gates the observer below.
        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        boolean screenConcelEnabled = mmkv.decodeBool("concel", false);
        int screenStatus = mmkv.decodeInt("screenStatus", 0);
        if (screenConcelEnabled) {
            PushAgent.getInstance(this).onAppStart();
        }
        setRequestedOrientation(1);
        tracker = ActivityStack.getInstance();
        tracker.addActivity(this);
        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(0);
        // The content view is set before initViews, because subclasses read the views built in
        // createContentView there. requestActiveInfo runs last, once those views exist.
        setContentView(createContentView());
        preInit();
        initViews();
        requestActiveInfo(DeviceStateUtils.isAvailable(getApplication()));
        if (Build.VERSION.SDK_INT == 29 && screenStatus == 1) {
            resultHandler = WatermarkUtil.registerObserver(this);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        tracker.removeActivity(this);
        if (Build.VERSION.SDK_INT == 29 && resultHandler != null) {
            WatermarkUtil.unregisterObserver(this, resultHandler);
        }
        System.gc();

    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
}
