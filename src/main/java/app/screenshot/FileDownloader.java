package app.screenshot;

import android.net.Uri;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

/**
 * Writes a download into its file from the given offset on, so that a broken download resumes
 * where it stopped, then tells the listener where the file is.
 */
public final class FileDownloader {
    public static final FileDownloader INSTANCE = new FileDownloader();

    private FileDownloader() {
    }

    public void download(ResponseBody body, String path, long startOffset,
                         ShowUpdateDialogFragment.DownloadCallback listener) throws IOException {
        File file = new File(path);
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.seek(startOffset);
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        listener.onFileSaved(path);
        listener.onComplete(Uri.fromFile(file));
    }
}
