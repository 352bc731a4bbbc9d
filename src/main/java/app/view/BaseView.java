package app.view;

import http.HttpRequestCallback;

/**
 * A presenter's view (see HttpRequestCallback), with the failures RegisterPresenter reports under
 * their own names.
 */
public interface BaseView<T> extends HttpRequestCallback<T> {

    default void onRegisterError() {
        onError();
    }

    default void onCheckError() {
        onError();
    }
}
