package app.screenshot;

import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.weltavel.towncashierdesk.app.App;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * Saves a download into its file from startOffset on, so that an interrupted download resumes
 * where it stopped, and then tells the callback where the file is and that it is complete. A first
 * download (no path yet) goes to the app's download folder. A download that fails to read or
 * save tells the callback through onStart, as a failed download request does.
 */
public final class FileDownloader {

    public static final FileDownloader INSTANCE = new FileDownloader();

    public void download(ResponseBody body, String path, long startOffset,
                         ShowUpdateDialogFragment.DownloadCallback callback) {
        File downloads = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File file = path == null || path.isEmpty()
                ? new File(downloads != null ? downloads : App.getInstance().getFilesDir(), "update.apk")
                : new File(path);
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
            out.setLength(out.getFilePointer());
            callback.onFileSaved(file.getAbsolutePath());
            callback.onComplete(Uri.fromFile(file));
        } catch (Exception e) {
            Log.e("FileDownloader", "download failed: " + e.getMessage());
            // as the download request's own failure, the error goes to onStart, which offers the retry
            callback.onStart(e.toString());
        }
    }

    private FileDownloader() {
    }
}
