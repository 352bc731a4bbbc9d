/*
 * OkHttp interceptor for download requests. It lets the request run, wraps the response body in a
 * ProgressResponseBody so each read reports bytes to the progress function, and passes that body
 * to FileDownloader.download with the file path, offset and callback. It then returns a response
 * that carries the wrapped body. Offset and path are fixed per interceptor, so getDownloadClient
 * builds one for each download.
 */
package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import app.screenshot.FileDownloader;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * progress进度拦截器
 */
public final class ProgressInterceptor implements Interceptor {

    /**
     * This offset is passed unchanged to FileDownloader.download.
     */
    public final long startOffset;
    public final String downFilePath;
    public final ShowUpdateDialogFragment.DownloadCallback downloadListener;
    public final Function2<Long, Long, Unit> progressListener;

    public ProgressInterceptor(long startOffset, String downFilePath,
                               ShowUpdateDialogFragment.DownloadCallback downloadListener,
                               Function2<? super Long, ? super Long, Unit> progressListener) {
        Intrinsics.checkNotNullParameter(downFilePath, "downFilePath");
        Intrinsics.checkNotNullParameter(downloadListener, "downloadListener");
        Intrinsics.checkNotNullParameter(progressListener, "progressListener");
        this.startOffset = startOffset;
        this.downFilePath = downFilePath;
        this.downloadListener = downloadListener;
        // The unchecked cast narrows the wildcard function type; the function is only ever invoked
        // with Long values.
        this.progressListener = (Function2<Long, Long, Unit>) progressListener;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        Response response = chain.proceed(request);
        ProgressResponseBody progressResponseBody  = null;
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            progressResponseBody = new ProgressResponseBody(responseBody, progressListener);
        }
        if (progressResponseBody != null){
            // The call is synchronous, so intercept does not return until FileDownloader.download
            // returns.
            FileDownloader.INSTANCE.download(progressResponseBody,  downFilePath, startOffset, downloadListener);
        }
        return response.newBuilder().body(progressResponseBody).build();
    }
}
