package com.weltavel.towncashierdesk.utils;

import android.content.Context;

import app.screenshot.DeviceUtils;

public final class UpdataManager {

    /** The installed version code, compared with the server's latest one. */
    public static int getLocalVersionCode(Context context) {
        return (int) DeviceUtils.getAppVersionCode(context);
    }

    private UpdataManager() {
    }
}
