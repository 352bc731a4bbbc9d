package app.view;

import http.HttpCallback5;

/**
 * The view of app.presenter.LoginPresenter: loading state, each answer tagged by its request, and
 * the failures of register and of the reset code (both the plain failure unless the screen tells
 * them apart).
 */
public interface LoginView<T> extends HttpCallback5<T> {
    default void onRegisterFailure() {
        onError();
    }

    default void onAccountCodeFailure() {
        onError();
    }
}
