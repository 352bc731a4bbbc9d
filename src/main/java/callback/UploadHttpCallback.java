package callback;

import http.HttpRequestCallback;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface UploadHttpCallback<T> extends HttpRequestCallback<T> {

    /** A failed upload, as AccountPresenter reports it. */
    default void onUploadError() {
        onError();
    }
}
