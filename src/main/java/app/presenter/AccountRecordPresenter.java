/*
 * Fetches one page of account record entries for a time range and account type, then reports the
 * result to the view callback. loadAccountRecords shows loading and builds a string form map. It
 * runs the call on an IO thread and delivers the result on the Android main thread. There it hides
 * loading and then either passes the response text under tag 0 or signals failure.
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

public final class AccountRecordPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public AccountRecordPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    public final void loadAccountRecords(int pager, String start, String end, String type) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pager));
        params.put("dynamic_account", type);
        params.put("start_time", start);
        params.put("end_time", end);
        // is_sleep is sent as "1" on every call, and no parameter of this method changes it.
        params.put("is_sleep", "1");
        api.accountDetailsLog(params)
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
