/*
 * Fetches figures from the businessHours endpoint in two forms, chosen by "type". Type "0" sends
 * no other fields, and type "1" sends a start and end time. The summary reply carries tag 0 and
 * the period reply tag 1, so a single view callback can route them. Both methods show loading,
 * call on an IO thread, switch to the main thread, and hide loading before reporting the result.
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

public final class StatisticsPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public StatisticsPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    public final void loadSummary() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        api.businessHours(params)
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

    public final void loadSummaryByPeriod(String mode, String start, String end) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // start and end are passed through unchanged as btime and etime, with no check or
        // reformatting here.
        params.put("type", "1");
        params.put("btime", start);
        params.put("etime", end);
        api.businessHours(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(1, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }

}
