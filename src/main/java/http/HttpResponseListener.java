package http;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface HttpResponseListener<T> extends HttpRequestCallback<T> {

    /** A failed request with its status and address (UpdateChecker's version and notice calls). */
    default void onFailure(int code, String url) {
        onError();
    }
}
