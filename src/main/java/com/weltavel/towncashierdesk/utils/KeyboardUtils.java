package com.weltavel.towncashierdesk.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The small helpers every screen uses: the soft keyboard, dates as the server writes them
 * ("yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss"), numbers parsed from the server's strings (0 when
 * empty or not a number), dp sizes, the hour and minute lists of the time pickers and the app's
 * own version and device id.
 */
public final class KeyboardUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hide(Activity activity) {
        hideKeyboard(activity);
    }

    public static void hideSoftKeyboard(Activity activity) {
        hideKeyboard(activity);
    }

    /** The day, as "2024-01-31". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(DAY, Locale.getDefault()).format(date);
    }

    /** type 1 gives the day and time ("2024-01-31 08:05:00"), any other type the day only. */
    public static String formatDate(int type, Date date) {
        return new SimpleDateFormat(type == 1 ? SECOND : DAY, Locale.getDefault()).format(date);
    }

    /** Day and time, as "2024-01-31 08:05:00"; "" for no date. */
    public static String getTimeStr(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(SECOND, Locale.getDefault()).format(date);
    }

    /** A "yyyy-MM-dd" day; today when the text is empty or not a day. */
    public static Date parseDate(String text) {
        return parseDate(text, DAY);
    }

    public static Date parseDate(String text, String pattern) {
        if (!TextUtils.isEmpty(text)) {
            try {
                return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
            } catch (ParseException e) {
            }
        }
        return new Date();
    }

    /** A "yyyy-MM-dd HH:mm:ss" time; now when the text is empty or not such a time. */
    public static Date parseTime(String text) {
        return parseDate(text, SECOND);
    }

    /** Seconds left as "mm:ss", or "h:mm:ss" from an hour up; never below zero. */
    public static String formatCountDown(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", m, s);
    }

    /** Whether an order was placed today; older orders are not printed. */
    public static boolean isOrderDateValid(Date createDate) {
        Calendar created = Calendar.getInstance();
        created.setTime(createDate);
        Calendar now = Calendar.getInstance();
        return created.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && created.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }

    public static double parseMoney(String text) {
        return parseDouble(text);
    }

    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0d;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    public static double toDouble(String text) {
        return parseDouble(text);
    }

    /** The whole number in the text; a decimal such as "3.0" gives 3. */
    public static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(text);
        }
    }

    public static int toInt(String text) {
        return parseInt(text);
    }

    /** "00" to "59", the values of the minute wheel (and, up to "23", of the hour wheel). */
    public static ArrayList<String> getTimeList() {
        return numbers(60);
    }

    public static ArrayList<String> getHours() {
        return numbers(24);
    }

    public static ArrayList<String> getMinutes() {
        return numbers(60);
    }

    public static ArrayList<String> getHourList() {
        return numbers(24);
    }

    public static ArrayList<String> getMinuteList() {
        return numbers(60);
    }

    private static ArrayList<String> numbers(int count) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(String.format(Locale.US, "%02d", i));
        }
        return list;
    }

    public static int dp2px(Context context, float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()) + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float convertDpToPixel(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** Options for pictures loaded from the server: cached on disk in every size. */
    public static RequestOptions getRequestOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static RequestOptions getImageOptions() {
        return getRequestOptions();
    }

    public static RequestOptions imageOptions() {
        return getRequestOptions();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /** Whether the screen on top of the app's task is of the named class. */
    public static boolean isTopActivity(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        return tasks != null && !tasks.isEmpty() && tasks.get(0).topActivity != null
                && className.equals(tasks.get(0).topActivity.getClassName());
    }

    private KeyboardUtils() {
    }
}
