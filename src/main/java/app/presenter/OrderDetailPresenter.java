/*
 * Loads the goods information of one order by its id and hands the response text to the view
 * callback under tag 0. The request runs on an IO thread and the callback runs on the Android main
 * thread. Loading is shown before the call and hidden before success or failure is reported.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class OrderDetailPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public OrderDetailPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    public final void loadOrder(String orderId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // orderId goes into the map unchanged, and HashMap also accepts a null value here.
        params.put("order_id", orderId);
        api.getOrderGoodsInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(0, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }
}
