/*
 * Watches the device's image collection for new screenshots while the app is in the foreground,
 * and replaces each one with a watermarked copy. A media change arrives in onChange, which drops
 * collection-wide URIs and posts handleChange one second later on the main thread. handleChange
 * keeps events at least 3000 ms apart under lock, then confirms a screenshot by name or folder
 * before calling watermarkAndSave. watermarkAndSave decodes the image, adds the store id from the
 * "store" MMKV instance, and writes it back over the same entry. If the system demands user
 * consent, the image waits in pendingUri/pendingBitmap until the activity forwards request 1801 to
 * onActivityResult.
 */
package app.screenshot;

import android.app.Activity;
import android.app.RecoverableSecurityException;
import android.content.ContentResolver;
import android.content.IntentSender;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ActivityScreenshotObserver extends ContentObserver {
    public final Activity activity;
    public final ContentResolver resolver;

    /**
     * Set only when a write needs user consent and read back by onActivityResult; cleared there
     * once request 1801 returns RESULT_OK.
     */
    public Uri pendingUri;
    public Bitmap pendingBitmap;

    /**
     * Wall-clock millis of the last accepted change, guarded by lock; events arriving within 3000
     * ms of it are dropped.
     */
    public long lastHandledTime = 0L;

    private final Set<Long> handledImageIds = new LinkedHashSet<>();
    public final AtomicBoolean processing = new AtomicBoolean(false);
    /**
     * Serialises the debounce check in handleChange with the whole read-watermark-write sequence
     * in watermarkAndSave.
     */
    public final Object lock = new Object();
    public final MMKV kv;

    public ActivityScreenshotObserver(Activity activity, Handler handler) {
        super(handler);
        this.activity = activity;
        this.resolver = activity.getContentResolver();
        this.kv = MMKV.mmkvWithID("store",2);
    }

    /**
     * Holds lock for the whole decode, draw and write, so a second screenshot cannot interleave
     * with a write in progress.
     */
    public void watermarkAndSave(Uri uri) {
        synchronized (lock) {
            Bitmap bitmap;

            try {
                // From Android Q the image is streamed through the resolver. Earlier versions
                // decode the file at the DATA column path, and get null when the entry has no
                // path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    bitmap = readStreamBitmap(uri);
                } else {
                    bitmap = readFileBitmap(uri);
                }

                // A failed decode ends here and clears processing.
                if (bitmap == null) {
                    Log.e("AppReceiver", "无法获取截图");
                    processing.set(false);
                    return;
                }

                String s = kv.decodeString("userId");
                bitmap = WatermarkUtil.addWatermark(bitmap,s);

                try {
                    // Writes the watermarked image over the original entry in the entry's own
                    // type (PNG or else JPEG at quality 90). A null stream writes nothing but still
                    // logs success.
                    try (OutputStream out = resolver.openOutputStream(uri)) {
                        if (out != null) {
                            bitmap.compress("image/png".equals(resolver.getType(uri)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                        }
                    }
                    Log.e("AppReceiver", "成功更新原始截图: " + uri);
                } catch (SecurityException e) {
                    // Only a RecoverableSecurityException on Q+ can be resolved by the user. The
                    // bitmap is kept so onActivityResult can write it without decoding and
                    // watermarking again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            && e instanceof RecoverableSecurityException) {
                        pendingUri = uri;
                        pendingBitmap = bitmap;
                        RecoverableSecurityException rse = (RecoverableSecurityException) e;
                        IntentSender sender = rse.getUserAction().getActionIntent().getIntentSender();
                        // The system consent screen reports back through the activity under
                        // request code 1801. The activity must pass that result to
                        // onActivityResult, or the pending image is never written.
                        activity.startIntentSenderForResult(sender, 1801, null, 0, 0, 0);
                        Log.e("AppReceiver", "已请求用户授权修改: " + uri);
                    } else {
                        Log.e("AppReceiver", "权限不足，无法修改此 URI: " + uri + ", 错误: " + e.getMessage());
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e("AppReceiver", "更新截图失败: " + e.getMessage());
                    e.printStackTrace();
                } finally {
                    processing.set(false);
                }
            } catch (IntentSender.SendIntentException e) {
                // Launching the consent screen can fail with SendIntentException; it is rethrown
                // unchecked out of the locked block.
                throw new RuntimeException(e);
            }
        }
    }

    public Bitmap readFileBitmap(Uri uri) {
        String filePath = queryFilePath(uri);
        if (filePath == null) return null;
        return BitmapFactory.decodeFile(filePath);
    }

    public Bitmap readStreamBitmap(Uri uri) {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) return null;
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads the absolute DATA path of the first row, or returns null when the cursor is null or
     * empty.
     */
    public String queryFilePath(Uri uri) {
        Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    int colIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    return cursor.getString(colIndex);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * On Q+ the folder comes from RELATIVE_PATH, which is a folder relative to the volume root.
     * Earlier versions use the absolute DATA path. Sorting newest first means a collection URI is
     * judged by its latest image. A match on folder or name returns a path rebuilt under the
     * public Pictures/Screenshots directory from the display name, not the entry's real location.
     */
    public String queryScreenshotPath(Uri uri) {
        String pathColumn = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? MediaStore.Images.Media.RELATIVE_PATH : MediaStore.Images.Media.DATA;
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME, pathColumn};
        Cursor cursor = resolver.query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String relativePath = cursor.getString(cursor.getColumnIndexOrThrow(pathColumn));
                    Log.d("ScreenshotObserver", "文件名: " + name + ", 目录: " + relativePath);
                    if (relativePath.contains("Screenshots") || name.toLowerCase().contains("screenshot")) {
                        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) +
                                "/Screenshots/" + name;
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Write-back after consent: only request 1801 with RESULT_OK writes. It uses the same format
     * choice as watermarkAndSave, and clears the pending pair even when the write fails. Any other
     * result leaves the pair in place until the next consent request replaces it.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 1801 && resultCode == Activity.RESULT_OK) {
            if (pendingUri != null && pendingBitmap != null) {
                try {
                    try (OutputStream out = resolver.openOutputStream(pendingUri)) {
                        if (out != null) {
                            pendingBitmap.compress("image/png".equals(resolver.getType(pendingUri)) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
                        }
                    }
                    Log.e("AppReceiver", "授权后成功更新截图: " + pendingUri);
                } catch (Exception e) {
                    Log.e("AppReceiver", "授权后更新失败: " + e.getMessage());
                    e.printStackTrace();
                }
            }
            pendingUri = null;
            pendingBitmap = null;
        }
    }

    public boolean isScreenshotPath(String filePath) {
        // A case-sensitive "Screenshots" match, or a case-insensitive "screenshot" match; for
        // example "/Pictures/Screenshots/a.png" passes.
        return filePath.contains("Screenshots") || filePath.toLowerCase().contains("screenshot");
    }

    public void handleChange(Uri uri) {
        // The time is read when the delayed task runs, about one second after the change. Events
        // reaching here within 3000 ms of it are skipped, even when they concern different images.
        long currentTime = System.currentTimeMillis();
        // 防抖
        synchronized (lock) {
            if (currentTime - lastHandledTime < 3000) {
                Log.e("AppReceiver", "跳过处理，currentTime时间间隔过短: " + uri);
                return; // 跳过重复
            }
            lastHandledTime = currentTime;
        }
        // Runs on the main looper, because onChange posts it there, so the query, decode and write
        // all happen on the main thread.
        String filePath = queryScreenshotPath(uri);
        if (filePath != null && isScreenshotPath(filePath)) {
            Log.e("AppReceiver", "Detected screenshot: " + filePath);
            watermarkAndSave(uri);
        }
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // Only changes with a URI are handled; the two filtered values are the media root and the
        // whole images collection rather than one item.
        if (uri != null) {
            Log.e("AppReceiver", "onChange进入方法"+ uri);
            // 过滤无关URI
            if (uri.toString().equals("content://media/") ||
                    uri.toString().equals("content://media/external/images/media")) {
                return; // 这些URI通常不是截图插入
            }
            // Changes are ignored while the app is in the background; the one-second delay runs
            // before the row is queried.
            if (App.isForeground()){
                new Handler(Looper.getMainLooper()).postDelayed(() -> this.handleChange(uri), 1000);
            }
        }
    }
}
