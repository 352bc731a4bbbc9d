package app.di;

import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import qc.p_2;

import rc.l_2;

/**
 * 下载进度监听回调
 */
public final class DownloadProgressListener extends l_2 implements p_2<Long, Long, fc.p_2> {
    public final ShowUpdateDialogFragment.DownloadCallback downloadCallback;

    public final void onProgress(long read, long count) {
        int progress = (int) (100 * read / count);
        downloadCallback.onRangeUpdated(read);
        downloadCallback.onProgress(progress, count);
    }

    public DownloadProgressListener(ShowUpdateDialogFragment.DownloadCallback downloadCallback) {
        super(2);
        this.downloadCallback = downloadCallback;
    }

    @Override
    public fc.p_2 invoke(Long l, Long l2) {
        onProgress(l.longValue(), l2.longValue());
        return fc.p_2.a;
    }
}
