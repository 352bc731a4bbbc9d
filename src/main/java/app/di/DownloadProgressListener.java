/*
 * Turns a download callback into a Kotlin two-argument function, so byte counts reported while a
 * response body is read become range and percent updates on that callback.
 */
package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 下载进度监听回调
 */
public final class DownloadProgressListener extends Lambda<Unit> implements Function2<Long, Long, Unit> {
    public final ShowUpdateDialogFragment.DownloadCallback downloadCallback;

    public final void onProgress(long read, long count) {
        // Percent of bytes read: 512 of 2048 gives 25. A content length of 0, or -1 when unknown,
        // gives 0.
        int progress = count > 0 ? (int) (100 * read / count) : 0;
        downloadCallback.onRangeUpdated(read);
        downloadCallback.onProgress(progress, count);
    }

    public DownloadProgressListener(ShowUpdateDialogFragment.DownloadCallback downloadCallback) {
        super(2);
        this.downloadCallback = downloadCallback;
    }

    @Override
    public Unit invoke(Long l, Long l2) {
        onProgress(l.longValue(), l2.longValue());
        return Unit.INSTANCE;
    }
}
