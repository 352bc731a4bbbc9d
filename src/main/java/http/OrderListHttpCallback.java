package http;

/** A presenter's view under the name its presenter uses; see HttpCallback5. */
public interface OrderListHttpCallback<T> extends HttpCallback5<T> {

    /** A list page failed to load (OrderPresenter's list calls). */
    default void onListFailure() {
        onError();
    }

    /** A failure with its code and the URL that failed (OrderPresenter's version check). */
    default void onError(int code, String url) {
        onError();
    }
}
