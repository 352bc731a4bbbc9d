package app.view;

/**
 * The view of app.presenter.LoginPresenter: loading state, each answer tagged by its request, and
 * the failures of register and of the reset code.
 */
public interface LoginView<T> {
    void showLoading();

    void hideLoading();

    void onSuccess(T t);

    void onRegisterFailure();

    void onAccountCodeFailure();
}
