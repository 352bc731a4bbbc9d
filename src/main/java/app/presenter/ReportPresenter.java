/*
 * Sends a report query with status, type and a time range to ApiService.revenueIncome and passes
 * the reply to an HttpRequestCallback. The loading indicator is shown before the request and
 * hidden by either handler on the Android main thread. Success carries the body string tagged 0;
 * failure is a bare onError.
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

public final class ReportPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ReportPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * All four values go in as given, with no empty check, unlike the optional keys in
     * PromotionPresenter. beginTime and endTime travel as start_time and end_time.
     */
    public void queryReport(String status, String type, String beginTime, String endTime) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("status", status);
        params.put("type", type);
        params.put("start_time", beginTime);
        params.put("end_time", endTime);
        api.revenueIncome(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onQuerySuccess(ReportPresenter.this, t),
                t -> onQueryError(ReportPresenter.this, t));
    }

    public static void onQuerySuccess(ReportPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // The body string is handed on unparsed for the view to read.
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onQueryError(ReportPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
