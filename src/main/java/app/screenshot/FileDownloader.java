package app.screenshot;

import android.util.Log;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * Saves a download into its file from startOffset on, so that an interrupted download resumes
 * where it stopped, and then tells the callback where the file is.
 */
public final class FileDownloader {

    public static final FileDownloader INSTANCE = new FileDownloader();

    public void download(ResponseBody body, String path, long startOffset,
                         ShowUpdateDialogFragment.DownloadCallback callback) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(startOffset);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            callback.onFileSaved(file.getAbsolutePath());
        } catch (Exception e) {
            Log.e("FileDownloader", "download failed: " + e.getMessage());
        }
    }

    private FileDownloader() {
    }
}
