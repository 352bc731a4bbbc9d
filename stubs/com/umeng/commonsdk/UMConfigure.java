// Stand-in for Umeng's common SDK set-up (UMConfigure): keeps the app key, channel and consent it is given.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static String appKey;
    public static String channel;
    public static String pushSecret;
    public static boolean initialized;
    public static boolean policyGranted;
    public static boolean processEvent;
    public static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String key, String channelName) {
        appKey = key;
        channel = channelName;
    }

    public static void init(Context context, String key, String channelName, int deviceType, String secret) {
        appKey = key;
        channel = channelName;
        pushSecret = secret;
        initialized = true;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }
}
