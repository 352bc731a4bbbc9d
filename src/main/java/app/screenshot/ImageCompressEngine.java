/*
 * Each URI the picker hands over goes through compress: a first decode reads only the image size,
 * a second decode subsamples by a power of two, an exact scale brings the longer side down to
 * MAX_SIDE, and the result is written as a cache JPEG. The path, or null on any failure, is
 * reported back keyed by the source URI's string.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Compresses the pictures the user picked before they are uploaded: each is scaled to at most
 * 1280 px on its longer side and saved as a JPEG of quality 80 in the cache. A picture that
 * cannot be read is handed back unchanged (null path), so the picker keeps the original.
 */
public class ImageCompressEngine implements CompressFileEngine {

    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // Each URI gets one callback whether compression worked or not; out stays null when
        // compress throws or returns null.
        for (Uri uri : source) {
            String out = null;
            try {
                out = compress(context, uri);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (call != null) {
                call.onCallback(uri.toString(), out);
            }
        }
    }

    /**
     * Returns null when the image's size cannot be read or the pixel decode fails; I/O errors
     * propagate to onStartCompress.
     */
    static String compress(Context context, Uri uri) throws Exception {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode allocates no pixels. Its stream is closed here and opened again
        // below because decoding has already consumed it.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = open(context, uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        // Doubles sample only while halving once more still leaves the longer side at least
        // MAX_SIDE. For 5000 px, 5000/2 = 2500 passes and sample becomes 2; 5000/4 = 1250 fails,
        // so decoding yields about 2500 px.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = open(context, uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            return null;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Subsampling only gets near the limit, so an exact scale follows. The long arithmetic
        // keeps width times 1280 from overflowing, and max(1, …) keeps a very thin side from
        // reaching 0. For 2500x1000 the result is 1280x512.
        if (longer > MAX_SIDE) {
            bitmap = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, (int) ((long) bitmap.getWidth() * MAX_SIDE / longer)),
                    Math.max(1, (int) ((long) bitmap.getHeight() * MAX_SIDE / longer)), true);
        }
        // nanoTime in the name keeps each output from overwriting an earlier one in the cache.
        File file = new File(context.getCacheDir(), "compress_" + System.nanoTime() + ".jpg");
        try (OutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return file.getAbsolutePath();
    }

    private static InputStream open(Context context, Uri uri) throws Exception {
        // A URI with no scheme or with the file scheme is read as a plain path; any other scheme
        // goes through the content resolver.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return new java.io.FileInputStream(uri.getPath());
        }
        return context.getContentResolver().openInputStream(uri);
    }
}
