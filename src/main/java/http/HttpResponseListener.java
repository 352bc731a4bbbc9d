package http;

/** A presenter's view under the name its presenter uses; see HttpCallback5. */
public interface HttpResponseListener<T> extends HttpCallback5<T> {

    /** A failed request with its status and address (UpdateChecker's version and notice calls). */
    default void onFailure(int code, String url) {
        onError();
    }
}
