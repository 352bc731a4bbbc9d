package callback;

import http.HttpCallback5;

/** A presenter's view under the name its presenter uses; see HttpCallback5. */
public interface UploadHttpCallback<T> extends HttpCallback5<T> {

    /** A failed upload, as AccountPresenter reports it. */
    default void onUploadError() {
        onError();
    }
}
