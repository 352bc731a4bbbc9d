package http;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface OrderListHttpCallback<T> extends HttpRequestCallback<T> {

    /** A list page failed to load (OrderPresenter's list calls). */
    default void onListFailure() {
        onError();
    }

    /** A failure with its code and the URL that failed (OrderPresenter's version check). */
    default void onError(int code, String url) {
        onError();
    }
}
