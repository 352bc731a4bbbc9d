package com.weltavel.towncashierdesk.utils;

import android.content.Context;

public final class DensityUtils {

    /** dp in pixels of this screen, rounded. */
    public static int dp2px(Context context, float dp) {
        return KeyboardUtils.dp2px(context, dp);
    }

    private DensityUtils() {
    }
}
