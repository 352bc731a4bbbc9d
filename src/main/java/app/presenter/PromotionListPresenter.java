/*
 * Issues two promotion requests through one callback view and tags each reply so the view can tell
 * them apart: 1 from loadActive and 0 from loadOrdersByStatus. Both show loading before
 * subscribing, run the call on the IO scheduler, and hide loading on the main thread before
 * reporting.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PromotionListPresenter {

    public final ApiService api;
    public final HttpRequestCallback<HttpModel> view;

    public PromotionListPresenter(Context context, HttpRequestCallback<HttpModel> callback) {
        this.view = callback;
        api = ApiServiceProvider.Companion.getApiService();
    }

    public void loadActive(String activeId){
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The single id entry goes to api.promotionDelete.
        params.put("id", activeId);
        api.promotionDelete(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            // The handlers here are inline lambdas, and an exception from string() goes to the
            // error lambda below.
            view.onSuccess(new HttpModel(1, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }
    public void loadOrdersByStatus(int status, int page) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // Both ints are sent as decimal strings; for example, status 2 and page 1 become "2" and
        // "1".
        params.put("status", String.valueOf(status));
        params.put("page", String.valueOf(page));
        api.promotion(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(0, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }
}
