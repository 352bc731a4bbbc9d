package com.weltavel.towncashierdesk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.screenshot.ActivityScreenshotObserver;
import app.screenshot.ActivityStack;
import app.screenshot.DeviceStateUtils;
import app.screenshot.WatermarkUtil;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;

import org.json.JSONObject;

import toast.ToastUtils;

/**
 * Base screen of the Java screens. onCreate sets the layout that the subclass names through
 * createContentView, getLayoutId or getLayoutResId, then calls getView, initData, initViews,
 * initPresenter, setListener and setData in that order, so the views are found and the values
 * that initViews reads from the intent are set before the presenter's first request.
 */
public abstract class MvpBaseActivity extends FragmentActivity {

    public ActivityStack tracker;
    public ActivityScreenshotObserver resultHandler;

    public int createContentView() {
        return getLayoutId();
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    protected void getView() {
    }

    public void initData() {
    }

    public void initPresenter(boolean hasNetwork) {
    }

    public void initViews() {
    }

    protected void setListener() {
    }

    protected void setData(boolean hasNetwork) {
    }

    /**
     * Used for side effects only, as in MvpBaseFragment: the result is always returned unchanged.
     * Code 0 shows "info", and code -5 goes to login. Non-JSON input is ignored.
     */
    public String checkResponse(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject.optInt("code") == 0) {
                ToastUtils.show(this, jsonObject.optString("info"));
            } else if (jsonObject.optInt("code") == -5) {
                redirectToLogin();
            }
        } catch (Exception e) {
        }
        return result;
    }

    /** The screens call checkResponse under these names too. */
    public String validateJson(String result) {
        return checkResponse(result);
    }

    public String baseDealResult(String result) {
        return checkResponse(result);
    }

    public String parseResult(String result) {
        return checkResponse(result);
    }

    public void redirectToLogin() {
        // No redirect while the login screen is on top, which avoids stacking login screens.
        if (!KeyboardUtils.isTopActivity(this, NavLoginActivity.class.getName())) {
            startActivity(new Intent(this, ToLoginActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Log.e("AppReceiver", "onActivityResult");
        // Screenshot results are forwarded only on API 29, and only when the observer was
        // registered in onCreate.
        if (Build.VERSION.SDK_INT == 29 && this.resultHandler != null) {
            resultHandler.onActivityResult(requestCode, resultCode);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTheme(R.style.FullscreenTheme);

        MMKV mmkv = MMKV.mmkvWithID("store", 2);
        boolean screenConcelEnabled = mmkv.decodeBool("concel", false);
        int screenStatus = mmkv.decodeInt("screenStatus", 0);
        if (screenConcelEnabled) {
            PushAgent.getInstance(this).onAppStart();
        }
        setRequestedOrientation(1);
        tracker = ActivityStack.getInstance();
        // Paired with removeActivity in onDestroy.
        tracker.addActivity(this);
        getWindow().getDecorView().setSystemUiVisibility(8448);
        getWindow().setStatusBarColor(0);
        setContentView(createContentView());
        boolean hasNetwork = DeviceStateUtils.isAvailable(getApplication());
        getView();
        initData();
        initViews();
        initPresenter(hasNetwork);
        setListener();
        setData(hasNetwork);
        // The observer is registered only on API 29 with screenStatus 1. onDestroy unregisters it
        // under the same API check.
        if (Build.VERSION.SDK_INT == 29 && screenStatus == 1) {
            resultHandler = WatermarkUtil.registerObserver(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tracker.removeActivity(this);
        if (Build.VERSION.SDK_INT == 29 && resultHandler != null) {
            WatermarkUtil.unregisterObserver(this, resultHandler);
        }
        System.gc();
    }
}
