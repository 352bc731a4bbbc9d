/*
 * Builds a feedback image from a screenshot and registers screenshot observers. addWatermark draws
 * onto a white canvas: the app logo and name centred at the top, a hint line, the screenshot
 * itself, and four footer lines with the store id, time, phone model and app version.
 * registerObserver and unregisterObserver attach and detach an ActivityScreenshotObserver on the
 * external images collection.
 */
package app.screenshot;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.weltavel.towncashierdesk.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class WatermarkUtil {
    public static final Bitmap addWatermark(Bitmap src,String userId) {
        Log.e("AppReceiver", "addWatermark");
        Bitmap icon = BitmapFactory.decodeResource(App.getInstance().getResources(), R.mipmap.logo);
        // 截图上方标题区域的高度
        float topHeight = 2 * 40 + 100 + 60 + 15;
        // The header plus 4*35+200 px of footer gives 595 px added to the height; a 1080x2400
        // screenshot yields a 1080x2995 image.
        int extraHeight = (int) topHeight + 4 * 35 + 200;
        int extrawidth = 0;
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth() + extrawidth, src.getHeight() + extraHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE); // 背景白色

        Paint paint = new Paint();
        // 绘制图标和文本
        paint.setColor(Color.BLACK);
        paint.setTextSize(40);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        String appName = App.getInstance().getResources().getString(R.string.app_name);
        float textWidth = paint.measureText(appName);
        // The width is the 100 px icon, 15 px gaps on both sides, and the name; centring this
        // block puts the icon at startX and the name 115 px to its right.
        float totalWidth = 100 + 15 * 2 + textWidth;
        float startX = (bitmap.getWidth() - totalWidth) / 2;
        canvas.drawBitmap(Bitmap.createScaledBitmap(icon, 100, 100, true), startX, 20, null);
        // The baseline sits at the icon's middle plus a third of the 40 px text size, about y
        // 83.3.
        canvas.drawText(appName, startX + 100 + 15, 20 + (100 / 2) + 40 / 3f, paint);

        paint.setTextAlign(Paint.Align.CENTER);
        // The hint is centred on the canvas, with its baseline at y 175, below the 20 px margin,
        // the 100 px icon and a 15 px gap.
        canvas.drawText("为了更快的解决问题，请使用此图反馈问题", bitmap.getWidth() / 2f, 20 + 100 + 15 + 40, paint);

        // 绘制原始截图
        canvas.drawBitmap(src, 0, topHeight, null);

        float baseY = topHeight + src.getHeight() + 40 + 30;
        // Plain concatenation, so a null userId appears as "null".
        String line1 = "门店ID: " + userId;
        String line2 = "当前时间: " + new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.getDefault()).format(new Date());
        int i = 35;
        float line2Y = baseY + i + 40;
        String line3 = "手机型号: " + Build.MODEL;
        float line3Y = line2Y + i + 40;
        String versionName = "当前版本: " + KeyboardUtils.getVersionName(App.getInstance());

        paint.setTextSize(i);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.LEFT); // 设置每行左对齐
        canvas.drawText(line1, 20, baseY, paint);
        // 打印第二行，左对齐
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(line2, 20, line2Y, paint);

        // 打印第三行，左对齐
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(line3, 20, line3Y, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(versionName, 20, line3Y + i + 40, paint);
        return bitmap;
    }

    public static final ActivityScreenshotObserver registerObserver(Activity context) {
        ActivityScreenshotObserver observer = new ActivityScreenshotObserver(context, new Handler(Looper.getMainLooper()));
        // With notifyForDescendants true, changes to single image entries under the collection
        // also reach onChange, on the main looper through the handler passed in. The caller must
        // keep the returned observer to unregister it later and to forward activity results to it.
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        return observer;
    }

    public static final void unregisterObserver(Activity context, ActivityScreenshotObserver observer) {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
