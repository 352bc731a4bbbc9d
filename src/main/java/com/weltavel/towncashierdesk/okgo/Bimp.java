/*
 * Shrinks an image file into a Bitmap whose width and height are both at most 1000 pixels. It
 * reads the file twice: once for the size only, then again to decode with a power-of-two sample
 * size. It also holds public static lists and counters that any caller can read and change.
 */
package com.weltavel.towncashierdesk.okgo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Bimp {
    public static int max = 0;

    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    public static List<String> drr = new ArrayList<String>();

    /**
     * Example: a 3000x2000 image fails at shift 0 and shift 1, passes at shift 2 (750x500), and so
     * decodes with sample size 4.
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        @SuppressWarnings("resource")
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(
                new File(path)));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This pass only fills outWidth and outHeight and builds no pixels, so reading the size
        // costs little memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        // halve the sample size until both sides fit within 1000 pixels
        while (true) {
            // Shifting right by i is the same as dividing by 2^i with the remainder dropped, so i
            // ends as the first shift at which both sides fit.
            if ((options.outWidth >> i <= 1000)
                    && (options.outHeight >> i <= 1000)) {
                in = new BufferedInputStream(
                        new FileInputStream(new File(path)));
                options.inSampleSize = (int) Math.pow(2.0D, i);
                options.inJustDecodeBounds = false;
                Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
                return bitmap;
            }
            i += 1;
        }
    }

    public static boolean act_bool = true;
}
