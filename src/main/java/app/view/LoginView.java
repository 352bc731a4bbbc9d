package app.view;

import http.HttpRequestCallback;

/**
 * The view of app.presenter.LoginPresenter: loading state, each answer tagged by its request, and
 * the failures of register and of the reset code (both the plain failure unless the screen tells
 * them apart).
 */
public interface LoginView<T> extends HttpRequestCallback<T> {
    default void onRegisterFailure() {
        onError();
    }

    default void onAccountCodeFailure() {
        onError();
    }
}
