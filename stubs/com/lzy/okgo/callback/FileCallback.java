// Stand-in for OkGo's FileCallback (com.lzy.okgo, not served): saves the body to a file in the download folder, reporting progress.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public abstract class FileCallback extends Callback<File> {
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        File folder = new File(Environment.getExternalStorageDirectory(), "download");
        folder.mkdirs();
        // A null destFileName makes File throw here, unlike OkGo, which takes the name from the
        // response headers or URL.
        File file = new File(folder, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (progressSink != null) progressSink.report(new Progress(done, total));
            }
        }
        return file;
    }
}
