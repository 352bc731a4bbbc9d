package com.weltavel.towncashierdesk.utils;

import android.content.Context;

public final class AppUtils {

    /** The installed version name, such as "2.3.1". */
    public static String getAppVersion(Context context) {
        return KeyboardUtils.getVersionName(context);
    }

    private AppUtils() {
    }
}
