/*
 * Sets up process-wide services when the application starts: a multi-process MMKV store, push,
 * toasts, and screenshot observers chosen from a stored setting and the storage permission.
 * initKvStore must run before initPush and initStorage, because both read kvStore. An activity
 * lifecycle callback compares resumed and paused activities to maintain the static foreground
 * flag. Full push setup runs on a background thread only when the stored "concel" flag is set and
 * this is the main process; otherwise JCollection data collection is switched off. Observers
 * registered here are later unregistered by rebindStorage, releaseStorage and onTerminate.
 */
package com.weltavel.towncashierdesk.app;

import toast.ToastUtils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import app.push.PushManager;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import common.AppConfig;

import toaster.Constants;

import toasterstyle.ToastStyle;

import app.screenshot.AppConstants;
import app.screenshot.ScreenshotObserver;
import app.screenshot.AllFilesScreenshotObserver;
import app.screenshot.SignatureUtils;
import app.screenshot.SoundPlayer;
import app.screenshot.WatermarkHelper;
import app.screenshot.AllFilesWatermarkHelper;

public class App extends Application {

    /**
     * Assigned in onCreate. Being static lets other code reach the application without a Context.
     */
    public static App instance;
    public static boolean foreground = false;
    public MMKV kvStore;
    public int mode = 0;
    /**
     * A static in-memory cache that getRandKey fills lazily from kvStore.
     */
    public static String randKey;
    public int activityCount = 0;

    public ScreenshotObserver internalStorage;
    public AllFilesScreenshotObserver externalStorage;

    /**
     * Normally returns the instance that onCreate assigned; synchronized guards the null check.
     */
    public static synchronized App getInstance() {
        if (instance == null) {
            instance = new App();
        }
        return instance;
    }

    public static boolean isForeground() {
        return foreground;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class from a secondary dex file is loaded.
        MultiDex.install(base);
    }

    /**
     * First unregisters the internal observer. Then, on API 30+ with "screenStatus" 1 and
     * all-files access granted, it registers the external observer only if none is already held,
     * so repeated calls never register it twice.
     */
    public void rebindStorage() {
        if (internalStorage != null) {
            WatermarkHelper.unregisterScreenshotObserver(this, internalStorage);
        }

        if (Build.VERSION.SDK_INT > 29) {
            int status = kvStore.decodeInt("screenStatus", 0);
            if (status == 1) {
                // Environment.isExternalStorageManager exists only from API 30, which is why it
                // sits behind the SDK_INT > 29 check.
                if (Environment.isExternalStorageManager()) {
                    if (externalStorage == null) {
                        externalStorage = AllFilesWatermarkHelper.registerScreenshotObserver(this);
                    }
                }
            }
        }
    }

    public final void onAuthPassed() {
    }

    public final void registerWxApi() {
        // The created API object is kept in AppConstants so that other code uses this same
        // registered instance.
        IWXAPI api = WXAPIFactory.createWXAPI(getApplicationContext(), AppConstants.wxAppId, true);
        AppConstants.wxApi = api;
        api.registerApp(AppConstants.wxAppId);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRandKey(String key)  {
        randKey = key;
    }

    /**
     * When the in-memory copy is empty, this reads the persisted "randKey" and caches it.
     * setRandKey changes only the in-memory copy, never kvStore.
     */
    public String getRandKey()  {
        if (TextUtils.isEmpty(randKey)) {
            randKey = kvStore.decodeString("randKey", "");
        }
        return randKey;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set before the init calls, and kvStore has to be ready before initPush and
        // initStorage read it.
        instance = this;
        initKvStore();
        initComponents();

        UMConfigure.setLogEnabled(true);
        PushManager.preInit(this);
        initPush();

        ToastUtils.init(this);

        Constants.init(this, new ToastStyle());
        Constants.getToast().setDuration(4000);

        initStorage();

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            // activityCount tracks resumes minus pauses, and foreground turns false only when the
            // count drops to zero or below. For example, two resumes followed by one pause leave
            // the count at 1, so the app is still in the foreground.
            @Override
            public void onActivityResumed(Activity activity) {
                activityCount++;
                foreground = true;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                --activityCount;
                if (activityCount <= 0) {
                    foreground = false;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivityStarted(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}

        });

    }

    @Override
    public void onTerminate() {
        // Android calls onTerminate only in emulated process environments, never on production
        // devices.
        super.onTerminate();
        if (externalStorage != null) {
            AllFilesWatermarkHelper.unregisterScreenshotObserver(this, externalStorage);
        }
        if (internalStorage != null) {
            WatermarkHelper.unregisterScreenshotObserver(this, internalStorage);
        }
        SoundPlayer.INSTANCE.release();
    }

    public void initComponents() {
    }

    /**
     * 创建通知渠道
     */
    public void createNotificationChannels() {
        // Notification channels exist only from API 26 (O), so earlier versions skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("music", "订单提示音", NotificationManager.IMPORTANCE_MAX);
            createNotificationChannel("ordermessage", "新订单提醒", NotificationManager.IMPORTANCE_MAX);
            createNotificationChannel("blueTeethprint", "蓝牙打印", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 创建通知渠道
     */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId, String channelName, int importance) {
        // Creating a channel again with an existing id does not add a duplicate channel.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        NotificationManager service = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (service != null) {
            service.createNotificationChannel(channel);
        }
    }

    public void initPush() {
        JPushInterface.setDebugMode(true);
        // JPushInterface.init runs on both paths; only the main process with "concel" true also
        // runs the threaded setup.
        if (kvStore.decodeBool("concel", false) && PushManager.isMainProcess(this)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushManager.init(getApplicationContext());
                    onAuthPassed();
                    AppConfig.init(getApplicationContext());

                    //对封包进行校验
                    String sign1 = "f7175b50057189c8f78773a4073b03a51e45ec48";
                    String sign2 = SignatureUtils.getSha1Signature(getApplicationContext(), getPackageName(), "SHA1");
                    if (!sign1.equals(sign2)) {
                        System.exit(0);  //强制关闭系统
                    }
                    createNotificationChannels();
                    registerWxApi();

                }
            }).start();
        } else {
            // 开启该标志，停止采集任何用户行为信息
            JCollectionAuth.setAuth(this, false);
        }
        JPushInterface.init(this);
    }

    public void initStorage() {
        // Applies only on API 30+ with "screenStatus" 1: all-files access selects the
        // AllFilesWatermarkHelper observer, otherwise the WatermarkHelper one.
        if (Build.VERSION.SDK_INT > 29) {
            int status = kvStore.decodeInt("screenStatus", 0);
            if (status == 1) {
                if (Environment.isExternalStorageManager()) {
                    externalStorage = AllFilesWatermarkHelper.registerScreenshotObserver(this);
                } else {
                    internalStorage = WatermarkHelper.registerScreenshotObserver(this);
                }
            }
        }
    }

    public final void initKvStore() {
        // The MMKV root is placed under the app's files directory. MULTI_PROCESS_MODE lets the
        // app's other processes share the "store" instance.
        MMKV.initialize(this.getFilesDir().getAbsolutePath() + "/storekv");
        kvStore = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Unlike onTerminate, this also clears both fields. That lets a later rebindStorage register
     * the external observer again, since it registers only when the field is null.
     */
    public void releaseStorage() {
        if (internalStorage != null) {
            WatermarkHelper.unregisterScreenshotObserver(this, internalStorage);
            internalStorage = null;
        }
        if (externalStorage != null) {
            AllFilesWatermarkHelper.unregisterScreenshotObserver(this, externalStorage);
            externalStorage = null;
        }
    }


}
