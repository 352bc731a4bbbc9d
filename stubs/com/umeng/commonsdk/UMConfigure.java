// Stand-in for Umeng's common SDK set-up (UMConfigure): takes the app key, channel and consent; nothing here reports to Umeng.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String key, String channelName) {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String secret) {
    }

    public static void setProcessEvent(boolean enabled) {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
    }
}
