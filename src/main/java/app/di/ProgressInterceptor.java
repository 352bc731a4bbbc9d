package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import app.screenshot.FileDownloader;

import id.c0_2;
import id.e0_2;
import id.f0_2;
import id.x_2;

import java.io.IOException;

import qc.p_2;

import rc.k_2;

/**
 * progress进度拦截器
 */
public final class ProgressInterceptor implements x_2 {

    public final long startOffset;
    public final String downFilePath;
    public final ShowUpdateDialogFragment.DownloadCallback downloadListener;
    public final p_2<Long, Long, fc.p_2> progressListener;

    public ProgressInterceptor(long startOffset, String downFilePath,
                               ShowUpdateDialogFragment.DownloadCallback downloadListener,
                               p_2<? super Long, ? super Long, fc.p_2> progressListener) {
        k_2.f(downFilePath, "downFilePath");
        k_2.f(downloadListener, "downloadListener");
        k_2.f(progressListener, "progressListener");
        this.startOffset = startOffset;
        this.downFilePath = downFilePath;
        this.downloadListener = downloadListener;
        this.progressListener = (p_2<Long, Long, fc.p_2>) progressListener;
    }

    @Override
    public e0_2 intercept(x_2.a_2 chain) throws IOException {
        k_2.f(chain, "chain");
        c0_2 request = chain.S();
        e0_2 response = chain.b(request);
        ProgressResponseBody progressResponseBody  = null;
        f0_2 responseBody = response.i();
        if (responseBody != null) {
            progressResponseBody = new ProgressResponseBody(responseBody, progressListener);
        }
        if (progressResponseBody != null){
            FileDownloader.INSTANCE.download(progressResponseBody,  downFilePath, startOffset, downloadListener);
        }
        return response.I().b(progressResponseBody).c();
    }
}
