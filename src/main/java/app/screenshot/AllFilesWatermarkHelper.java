/*
 * Creates an AllFilesScreenshotObserver on the main looper and registers it for external image
 * changes; the caller keeps the returned observer and passes it back to unregister it.
 */
package app.screenshot;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Registers the screenshot observer used with all-files access, which watermarks the screenshot
 * file in place.
 */
public final class AllFilesWatermarkHelper {

    public static AllFilesScreenshotObserver registerScreenshotObserver(Context context) {
        AllFilesScreenshotObserver observer = new AllFilesScreenshotObserver(context, new Handler(Looper.getMainLooper()));
        // With notifyForDescendants true, changes to individual image entries reach the observer,
        // not only changes to the collection URI.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        return observer;
    }

    public static void unregisterScreenshotObserver(Context context, AllFilesScreenshotObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private AllFilesWatermarkHelper() {
    }
}
