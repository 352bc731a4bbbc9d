/*
 * Sends a password change request and reports its outcome to a BaseView. changePassword shows the
 * loading indicator, builds the form map and subscribes to api.updatePassword on the IO scheduler,
 * with results delivered on the Android main thread. The two static handlers then hide the
 * indicator and pass the view either the body text wrapped in an HttpModel tagged 0 or a bare
 * failure.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.view.BaseView;
import okhttp3.ResponseBody;
import app.di.ApiServiceProvider;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PasswordPresenter {
    public final BaseView<HttpModel> view;
    public final ApiService api;

    public PasswordPresenter(final Context context, final BaseView<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.Companion.getApiService();
    }

    public static void onChangePasswordResult(final PasswordPresenter presenter, final ResponseBody response) throws IOException {
        presenter.view.hideLoading();
        // response.string() reads the whole body into one String, so the body can be consumed only
        // once here.
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onChangePasswordError(final PasswordPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        // The Throwable is dropped, so the view learns only that the change failed and gets no
        // detail.
        presenter.view.onFailure();
    }

    public final void changePassword(final String oldPassword, final String password, final String trunpassword) {
        this.view.showLoading();
        Map<String, String> map = new HashMap<>();
        // The old password is only sent when one was entered
        if (oldPassword != null && oldPassword.length() != 0) {
            map.put("old_password", oldPassword);
        }
        // The new password and its companion field are put even when null or empty; only the old
        // password is guarded.
        map.put("password", password);
        map.put("trunpassword", trunpassword);
        this.api.updatePassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onChangePasswordResult(this, response),
                throwable -> onChangePasswordError(this, throwable)
        );
    }
}
