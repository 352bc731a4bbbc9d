/*
 * Sends two kinds of API request and reports the outcome to an HttpRequestCallback. Each call
 * shows loading, builds a map of string parameters, runs the request on the IO scheduler and
 * observes on the Android main thread. There, loading is hidden and either onSuccess or onError is
 * called. Success bodies are wrapped in an HttpModel tagged 0 for the process-status list and 1
 * for the grounding update, so one shared callback can tell them apart.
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

public final class ProcessPresenter {

    public final ApiService api;
    public final HttpRequestCallback<HttpModel> view;

    public ProcessPresenter(Context context, HttpRequestCallback<HttpModel> callback) {
        this.view = callback;
        api = ApiServiceProvider.Companion.getApiService();
    }

    /**
     * Integers are sent as decimal strings; for example, page 2 is sent as "2".
     */
    public void loadByProcessStatus(int processStatus,int page){
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("process_status", String.valueOf(processStatus));
        params.put("page", String.valueOf(page));
        api.activeIndex(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(0, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }
    public void setGrounding(int grounding ,int id){
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("grounding", String.valueOf(grounding));
        // The request is sent with "id" and "grounding" keys, in the same pattern as the list
        // request.
        api.upGrounding(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(1, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }

}
