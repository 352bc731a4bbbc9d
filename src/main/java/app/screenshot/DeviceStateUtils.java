package app.screenshot;

import android.content.Context;
import android.content.res.Configuration;

public final class DeviceStateUtils {

    /** Whether a network is there; the base screens hand it to their first request. */
    public static boolean isAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** A large or extra-large screen counts as a tablet. */
    public static boolean isTablet(Context context) {
        if (context == null) {
            return false;
        }
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private DeviceStateUtils() {
    }
}
