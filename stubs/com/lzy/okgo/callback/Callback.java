// Stand-in for OkGo's callback base (com.lzy.okgo, not served): turns the HTTP answer into T; the On* methods run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class Callback<T> {
    /** Runs on the HTTP thread; may report download progress through {@link #progressSink}. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Set by the request: posts a progress report to the main thread. */
    public ProgressSink progressSink;

    public interface ProgressSink {
        void report(Progress progress);
    }
}
