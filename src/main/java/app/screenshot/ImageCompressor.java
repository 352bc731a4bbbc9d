package app.screenshot;

import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a picked picture from its content URI into the app's own cache, so that it can be
 * uploaded as a file; a failed copy hands back null and the picker keeps the original.
 */
public class ImageCompressor implements UriToFileTransformEngine {

    @Override
    public void onUriToFileAsyncTransform(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        String out = null;
        try {
            Uri uri = Uri.parse(srcPath);
            String ext = mineType != null && mineType.contains("png") ? ".png" : ".jpg";
            File file = new File(context.getCacheDir(), "sandbox_" + System.nanoTime() + ext);
            try (InputStream in = context.getContentResolver().openInputStream(uri);
                 OutputStream os = new FileOutputStream(file)) {
                if (in != null) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                    }
                    out = file.getAbsolutePath();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (call != null) {
            call.onCallback(srcPath, out);
        }
    }
}
