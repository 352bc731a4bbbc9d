package com.weltavel.towncashierdesk.utils;

import android.app.Activity;
import android.content.Context;
import android.provider.Settings;

import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Small date helpers, and the keyboard, permission and picture helpers of the older screens.
 */
public class SystemUtils {

    /**
     * True when the delivery time names a later day than the order's add time (seconds): the
     * order is booked ahead. A delivery time that isn't a "yyyy-MM-dd..." date gives false.
     */
    public static boolean addDataCompare(String deliveryTime, long addTimeSeconds) {
        if (deliveryTime == null || deliveryTime.length() < 10) {
            return false;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            Date deliveryDay = day.parse(deliveryTime.substring(0, 10));
            Date addDay = day.parse(day.format(new Date(addTimeSeconds * 1000)));
            return deliveryDay.after(addDay);
        } catch (ParseException e) {
            return false;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String getTime(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    /** type 1 gives the day ("2024-01-31"), type 2 the month ("2024-01"). */
    public static String getNowTimeMillis(int type, Date date) {
        return new SimpleDateFormat(type == 2 ? "yyyy-MM" : "yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static void closekeyWord(Activity activity) {
        KeyboardUtils.hideKeyboard(activity);
    }

    public static boolean isNotificationEnabled(Context context) {
        return KeyboardUtils.isNotificationEnabled(context);
    }

    /** Whether the app may draw its floating window over other apps. */
    public static boolean checkFloatPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    public static String getVersionName(Context context) {
        return KeyboardUtils.getVersionName(context);
    }

    public static int dip2px(Context context, float dp) {
        return KeyboardUtils.dp2px(context, dp);
    }

    /** Dish pictures fill their rectangle, cut at the edges. */
    public static RequestOptions getRectangleImage() {
        return new RequestOptions().centerCrop();
    }

    /** Pictures in the photo pager are shown whole. */
    public static RequestOptions getPicSetting() {
        return new RequestOptions().fitCenter();
    }
}
