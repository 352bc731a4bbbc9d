/*
 * Calls ApiService.getGoodsCate with the is_show_hide flag set. After hiding the loading indicator
 * on the Android main thread, it reports the reply to an HttpRequestCallback as the body tagged 0,
 * or as a bare onError.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import okhttp3.ResponseBody;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ShowHidePresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ShowHidePresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Takes no arguments: the only parameter is the constant is_show_hide = "1", so every call
     * sends the same request.
     */
    public void updateVisibility() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("is_show_hide", "1");
        api.getGoodsCate(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onVisibilitySuccess(ShowHidePresenter.this, t),
                t -> onVisibilityError(ShowHidePresenter.this, t));
    }

    public static void onVisibilitySuccess(ShowHidePresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // Only tag 0 is used here, with the body string handed on unparsed.
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onVisibilityError(ShowHidePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
