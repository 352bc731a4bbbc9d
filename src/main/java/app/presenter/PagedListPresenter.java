/*
 * Requests one page of return coupon records for a given id and passes the response text to the
 * view callback under tag 0. The caller drives paging: each loadPage call sends a single page
 * number, and the presenter keeps no page state of its own.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PagedListPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public PagedListPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();

    }

    public final void loadPage(int pager, String id) {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The page number is sent as decimal text, so page 3 goes out as "3".
        params.put("page", String.valueOf(pager));
        api.getReturnCouponRecord(params)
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
