package app.screenshot;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Registers the app-wide screenshot observer (scoped storage: the watermarked copy is saved as a
 * new image) and reads and watermarks the screenshot for it.
 */
public final class WatermarkHelper {

    public static ScreenshotObserver registerScreenshotObserver(Context context) {
        ScreenshotObserver observer = new ScreenshotObserver(context, new Handler(Looper.getMainLooper()));
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        return observer;
    }

    public static void unregisterScreenshotObserver(Context context, ScreenshotObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    /** Reads the image through the resolver, as scoped storage requires; null when it fails. */
    public static Bitmap decodeBitmapStream(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Reads the image from the file path that MediaStore holds for it; null when there is none. */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static Bitmap addWatermark(Bitmap src, String userId) {
        return WatermarkUtil.addWatermark(src, userId);
    }

    private WatermarkHelper() {
    }
}
