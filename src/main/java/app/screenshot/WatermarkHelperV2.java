package app.screenshot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Registers the screenshot observer used with all-files access, which watermarks the screenshot
 * file in place.
 */
public final class WatermarkHelperV2 {

    public static ScreenshotObserver2 registerScreenshotObserver(Context context) {
        ScreenshotObserver2 observer = new ScreenshotObserver2(context, new Handler(Looper.getMainLooper()));
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        return observer;
    }

    public static void unregisterScreenshotObserver(Context context, ScreenshotObserver2 observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private WatermarkHelperV2() {
    }
}
