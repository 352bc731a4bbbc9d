package app.view;

import http.HttpCallback5;

/**
 * A presenter's view (see HttpCallback5), with the failures RegisterPresenter reports under
 * their own names.
 */
public interface BaseView<T> extends HttpCallback5<T> {

    default void onRegisterError() {
        onError();
    }

    default void onCheckError() {
        onError();
    }
}
