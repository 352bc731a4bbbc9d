/*
 * Watches image MediaStore changes and, while the app is in the foreground, waits one second,
 * looks up the changed image's file path and, if it names a screenshot, decodes it, stamps the
 * stored userId on it and writes it back over the same file. handleChange and watermarkFile share
 * lock and lastChangeTime. The time is set only after a successful write, so a change within three
 * seconds of the last watermarked screenshot is skipped.
 */
package app.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;

import java.io.FileOutputStream;

/**
 * Screenshot observer for all-files access: a new screenshot taken while the app is in the
 * foreground is overwritten on disk with its watermarked copy.
 */
public final class AllFilesScreenshotObserver extends ContentObserver {

    public final Context context;
    public final MMKV kv;
    public final Object lock = new Object();
    /**
     * Starts at 0, so the first change always passes the three-second check.
     */
    public long lastChangeTime;

    public AllFilesScreenshotObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.kv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        if (uri == null) {
            return;
        }
        // These two URIs are collection roots, not a single image, so they are dropped before any
        // query.
        if (uri.toString().equals("content://media/") ||
                uri.toString().equals("content://media/external/images/media")) {
            return;
        }
        if (App.isForeground()) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> handleChange(uri), 1000);
        }
    }

    public void handleChange(Uri uri) {
        long now = System.currentTimeMillis();
        synchronized (lock) {
            // One screenshot per 3 seconds, as in the other observers.
            if (now - lastChangeTime < 3000) {
                return;
            }
        }
        String path = queryFilePath(uri);
        if (path != null && isScreenshotPath(path)) {
            Log.e("AppReceiver", "Detected screenshot: " + path);
            watermarkFile(path);
        }
    }

    public String queryFilePath(Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Paths inside WatermarkedScreenshots are rejected even though they contain "Screenshots"; for
     * example, a file under Pictures/WatermarkedScreenshots returns false.
     */
    public boolean isScreenshotPath(String path) {
        return (path.contains("Screenshots") || path.toLowerCase().contains("screenshot"))
                && !path.contains("WatermarkedScreenshots");
    }

    public void watermarkFile(String path) {
        synchronized (lock) {
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                Log.e("AppReceiver", "无法获取截图");
                return;
            }
            bitmap = WatermarkHelper.addWatermark(bitmap, kv.decodeString("userId"));
            // The format follows the lower-cased extension: a .PNG or .png file stays PNG, and
            // anything else, such as .webp, is written as JPEG at quality 90.
            Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png")
                    ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            try (FileOutputStream out = new FileOutputStream(path)) {
                if (bitmap.compress(format, 90, out)) {
                    lastChangeTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                Log.e("AppReceiver", "更新截图失败: " + e.getMessage());
            }
        }
    }
}
