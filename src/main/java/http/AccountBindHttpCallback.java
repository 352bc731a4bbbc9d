package http;

/** A presenter's view under the name its presenter uses; see HttpCallback5. */
public interface AccountBindHttpCallback<T> extends HttpCallback5<T> {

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
