/*
 * Loads an image from a content Uri, scaled down toward a 480 by 800 target, then re-encodes it as
 * JPEG until it is at most about 1000 KiB. decodeSampled reads the image size, picks a sample
 * factor and decodes. It then hands the bitmap to compressToLimit, which returns a new bitmap
 * decoded from the final JPEG bytes.
 */
package com.weltavel.towncashierdesk.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * 如果超过1m继续压缩
     */
    public static Bitmap compressToLimit(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int option = 100;
        // Size is counted in whole KiB, so the loop runs only from 1001 KiB (1,025,024 bytes) up.
        // The first pass re-encodes at quality 100 again; after that, quality drops to 90, then
        // 80, and so on.
        while ((baos.toByteArray().length / 1024) > 1000) {  //循环判断如果压缩后图片是否大于1m,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, option, baos);//这里压缩option%，把压缩后的数据存放到baos中
            option -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    public static Bitmap decodeSampled(Context context, Uri photoPath) throws
            FileNotFoundException, IOException {
        InputStream in = context.getContentResolver().openInputStream(photoPath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置解码位图的颜色质量
        // With inJustDecodeBounds set, only the size is read and no bitmap is returned. The stream
        // is used up, which is why it is opened again below.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int w = options.outWidth;
        int h = options.outHeight;
        // -1 means the content could not be decoded as an image.
        if (w == -1 || h == -1) {
            return null;
        }
        float ww = 480f;//这里设置宽度为480f
        float hh = 800f;//这里设置高度为800f
        int be = 1;//be=1表示不缩放
        // 1920x1080 gives be = 4 and 1080x1920 gives (int) 2.4 = 2. A square image is
        // sampled by its height.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (w / ww);
        } else if (w <= h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (h / hh);
        }
        if (be <= 0) be = 1;
        options = new BitmapFactory.Options();
        // The decoder rounds the factor down to a power of two, so be = 3 samples by 2.
        options.inSampleSize = be;
        //重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;//设置解码位图的颜色质量
        in = context.getContentResolver().openInputStream(photoPath);
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();

        bitmap =  compressToLimit(bitmap);
        return bitmap;
    }
}
