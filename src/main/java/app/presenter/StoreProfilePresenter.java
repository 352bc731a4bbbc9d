/*
 * Loads the store list and sends a store id to the logout endpoint, reporting both results through
 * one callback view. Each request method shows loading and subscribes with the call on the IO
 * scheduler and the handlers on the Android main thread. The static handlers hide loading, then
 * pass the body text in an HttpModel or report onError.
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

/**
 * Replies are tagged 0 for the store list and 2 for the detail call. No request here uses 1.
 */
public final class StoreProfilePresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public StoreProfilePresenter(Context context, HttpRequestCallback<HttpModel> view) {
        // The context argument is not kept; the API service comes from the provider instance.
        this.api = ApiServiceProvider.INSTANCE.getApiService();
        this.view = view;
    }

    /**
     * The index request carries no parameters.
     */
    public void loadStores() {
        view.showLoading();
        // An empty map is still built because index takes a parameter map.
        Map<String, String> params = new HashMap<>();
        // The lambdas capture this presenter, so it stays reachable until the request ends.
        api.index(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((t) -> {
            StoreProfilePresenter.onLoadStoresSuccess(StoreProfilePresenter.this, t);
        }, (t) -> {
            StoreProfilePresenter.onLoadStoresError(StoreProfilePresenter.this, t);
        });
    }

    public static void onLoadStoresSuccess(StoreProfilePresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // string() reads and closes the body. If it throws, RxJava 2 sends the exception to
        // onLoadStoresError, so hideLoading runs a second time.
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    /**
     * Loading is hidden first, and the view is told only that the call failed.
     */
    public static void onLoadStoresError(StoreProfilePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * The store id goes out under the key "uid" through api.logout. Its reply is tagged 2.
     */
    public void logout(String storeId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("uid", storeId);
        api.logout(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((t) -> {
            StoreProfilePresenter.onLogoutSuccess(StoreProfilePresenter.this, t);
        }, (t) -> {
            StoreProfilePresenter.onLogoutError(StoreProfilePresenter.this, t);
        });
    }

    public static void onLogoutSuccess(StoreProfilePresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static void onLogoutError(StoreProfilePresenter presenter, Throwable th) {
        // A failed logout gives the view the same onError call as a failed list load, so this call
        // alone does not tell the view which request failed.
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
