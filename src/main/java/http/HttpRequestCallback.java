package http;

import callback.LoadingView;

/**
 * The screen a presenter reports one request to: loading shown, loading hidden, then the reply (a
 * HttpModel whose type tells which request answered) or the failure.
 */
public interface HttpRequestCallback<T> extends LoadingView {

    void onSuccess(T data);

    void onError();

    /** The failure, under the names some presenters call. */
    default void onFailure() {
        onError();
    }

    default void showError() {
        onError();
    }

    default void showFailure() {
        onError();
    }

    /** The reply, under the name some presenters call. */
    default void showResult(T data) {
        onSuccess(data);
    }
}
