/*
 * Watches MediaStore changes and, while the app is in the foreground, stamps the stored userId as
 * a watermark onto new screenshots. onChange skips the root media URIs and schedules handleChange
 * one second later on the main thread. handleChange debounces to one run per three seconds, checks
 * the row through queryScreenshotPath and calls addWatermark. addWatermark decodes and watermarks
 * the bitmap, then hands it to saveWatermarkedImage, which writes a new JPEG and later records its
 * URI in MMKV against the source URI. The lock guards lastChangeTime and serialises watermarking.
 */
package app.screenshot;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.weltavel.towncashierdesk.app.App;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import org.jetbrains.annotations.NotNull;

import java.io.OutputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScreenshotObserver extends ContentObserver {

    public final Context     context;
    private final ContentResolver cr;
    /**
     * Scratch set reused by each delayed save callback; it is cleared and refilled there, so it
     * only describes the latest save.
     */
    public final Set<String> uris = new LinkedHashSet<>();
    public long lastChangeTime;// 上一张有效截图时间
    public final Object lock = new Object();
    public int     count;
    private final Set<String> cooldownUris = new LinkedHashSet<>();
    public final AtomicBoolean processing = new AtomicBoolean(false);
    public final MMKV kv;
    private final AtomicBoolean shouldDelete = new AtomicBoolean(false);


    public ScreenshotObserver(Context context, Handler handler) {
        super(handler);
        this.context = context;
        this.cr = context.getContentResolver();
        // Multi-process MMKV store that supplies userId and holds the per-source JSON URI lists
        // written by saveWatermarkedImage.
        this.kv = MMKV.mmkvWithID("store",MMKV.MULTI_PROCESS_MODE);
    }

    @Override
    public void onChange(boolean selfChange, @Nullable Uri uri) {
        super.onChange(selfChange, uri);
        if (uri != null) {
            Log.e("AppReceiver", "onChange进入方法" + uri);
            // Root and collection URIs name no single image to inspect, so only item URIs go on.
            if (uri.toString().equals("content://media/") ||
                    uri.toString().equals("content://media/external/images/media")) return;

            if (App.isForeground()){
                // Delays the query by one second on the main looper; changes while the app is
                // backgrounded are dropped entirely.
                new Handler(Looper.getMainLooper()).postDelayed(() -> handleChange(uri), 1 * 1000); // 1 秒后执行
            }
        }

    }

    public void addWatermark(@NotNull Context context, @NotNull Uri uri) {
        // Holding lock serialises decode, watermark and save with the debounce check in
        // handleChange.
        synchronized (lock) {
            Bitmap bitmap = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                bitmap = WatermarkHelper.decodeBitmapStream(context, uri);
            } else {
                bitmap = WatermarkHelper.loadBitmapFromUri(context, uri);
            }
            Log.e("AppReceiver","打印count"+count);
            if (bitmap != null) {
                // 铺加水印 userId
                final String userId = kv.decodeString("userId");
                bitmap = WatermarkHelper.addWatermark(bitmap, userId);
                saveWatermarkedImage(context, uri, bitmap);
                processing.set(false);
            } else {
                Log.e("AppReceiver","无法获取截图");
                processing.set(false);
            }
        }
    }

    /**
     * Deletes by content URI and only logs the outcome; any exception is caught and printed.
     */
    public void deleteScreenshot(Context context, String uri) {
        try {
            Uri uri2 = Uri.parse(uri);
            int deleted = context.getContentResolver().delete(uri2, null, null);
            if (deleted > 0) {
                Log.e("AppReceiver", "成功删除上一张截图: " + uri2);
            } else {
                Log.e("AppReceiver", "未能删除上一张截图: " + uri2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("AppReceiver", "删除截图失败: " + e.getMessage());
        }
    }

    // 查询截图文件路径
    public String queryScreenshotPath(Uri uri) {
        // The second column is RELATIVE_PATH from Android 10 onward and the absolute DATA path
        // before it; the check below searches either one for a Screenshots folder.
        String[] projection = {MediaStore.Images.Media.DISPLAY_NAME,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Images.Media.RELATIVE_PATH : MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));
                    Log.d("ScreenshotObserver", "文件名: " + fileName + ", 目录: " + path);

                    // 文件名以 screenshot 开头（忽略大小写）
                    return (path.contains("Screenshots") || fileName.regionMatches(true, 0, "screenshot", 0, "screenshot".length()))
                            && !path.contains("WatermarkedScreenshots")
                            ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots/" + fileName
                            : null;
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    // 查询 uri 并验证截图
    public void handleChange(@NonNull Uri uri) {

        // 防抖判断：3 秒内只处理一次
        final long currentTime = System.currentTimeMillis();
        synchronized (lock) {
            // E.g. a change at 10,000 ms after one at 8,500 ms is 1,500 ms apart and skipped; the
            // timestamp is set before the query, so a non-screenshot change also opens a window.
            if (currentTime - lastChangeTime < 3000) {
                Log.e("AppReceiver", "跳过处理，currentTime时间间隔过短: " + uri);
                return;
            }
            lastChangeTime = currentTime;
        }

        // 查询mediaStore验证文件
        String currentScreenshotPath = queryScreenshotPath(uri);
        if (currentScreenshotPath != null && isScreenshotPath(currentScreenshotPath)) {
            Log.e("AppReceiver", "Detected screenshot: " + currentScreenshotPath);
            addWatermark(context, uri);
        }
    }

    // 验证路径是否为截图
    public boolean isScreenshotPath(String path) {
        // Same rule as in queryScreenshotPath, applied to a full path, so the screenshot prefix
        // test only matches a path that itself begins with that word.
        return (path.contains("Screenshots") || path.regionMatches(true, 0, "screenshot", 0, "screenshot".length())) && !path.contains("WatermarkedScreenshots");
    }

    // 保存水印图片
    public void saveWatermarkedImage(Context context, Uri oldUri, Bitmap bitmap) {

        ContentValues values = new ContentValues();
        // The timestamped name keeps each save distinct, and RELATIVE_PATH puts it in the folder
        // queryScreenshotPath rejects, so the new image is not watermarked again.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "screenshot_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/WatermarkedScreenshots/");

        Uri watermarkedUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (watermarkedUri != null) {
            try {
                try (OutputStream outputStream = context.getContentResolver().openOutputStream(watermarkedUri)) {
                    if (outputStream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    }
                }
                Log.e("AppReceiver", "水印图片地址" + watermarkedUri);
                // Random delay of 1,000 to 2,999 ms before recording and deleting; nextLong
                // excludes the upper bound.
                long delay = ThreadLocalRandom.current().nextLong(1000L, 3000L);
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    Log.e("AppReceiver", "进入handler方法");
                    // 记录水印图片 URI
                    uris.clear();
                    uris.add(watermarkedUri.toString());
                    String uriList = kv.decodeString(oldUri.toString());
                    if (TextUtils.isEmpty(uriList)) {  // 首次记录时保存当前列表
                        kv.encode(oldUri.toString(), new Gson().toJson(uris));
                    } else {
                        Type type = new TypeToken<ArrayList<String>>() {}.getType();
                        List<String> list;
                        try {
                            list = new Gson().fromJson(uriList, type);
                        } catch (JsonSyntaxException e) {
                            // Unparseable stored JSON counts as an empty list, leaving only the
                            // new URI, so nothing is deleted.
                            list = Collections.emptyList();
                        }
                        uris.addAll(list);
                    }
                    Log.e("AppReceiver", "打印准备删除的图片地址" + uris.size());
                    // Deletion runs only when the new entry and the stored list make exactly two
                    // distinct URIs, and it targets the first element in insertion order.
                    if (uris.size() == 2) {
                        String key = uris.iterator().next();
                        deleteScreenshot(context, key);
                    }

                }, delay); // 1~3 秒后执行
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
