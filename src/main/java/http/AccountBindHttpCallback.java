package http;

/** A presenter's view under the name its presenter uses; see HttpRequestCallback. */
public interface AccountBindHttpCallback<T> extends HttpRequestCallback<T> {

    /** The failures some presenters report under their own names. */
    default void showActionFailed() {
        onError();
    }

    default void showBindError() {
        onError();
    }

    default void onSendCodeError() {
        onError();
    }
}
