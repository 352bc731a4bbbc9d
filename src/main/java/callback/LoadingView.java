package callback;

/** A screen that shows and hides a loading dialog while a request runs. */
public interface LoadingView {

    void showLoading();

    void hideLoading();
}
