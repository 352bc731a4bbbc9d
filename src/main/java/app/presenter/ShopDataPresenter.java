/*
 * Loads two shop data sets and hands their raw response text to an HttpRequestCallback. Each fetch
 * method subscribes to its ApiService call with an empty parameter map, runs it on the IO
 * scheduler and observes on the main thread. The matching static handlers hide loading and forward
 * either an HttpModel or onError. The HttpModel tag tells the view which request answered: 1 for
 * fetchStatistics and 0 for fetchOverview.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import http.HttpRequestCallback;
import okhttp3.ResponseBody;
import app.di.ApiServiceProvider;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ShopDataPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ShopDataPresenter(final Context context, final HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.Companion.getApiService();
    }

    public static void onFetchStatisticsResult(final ShopDataPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, response.string()));
    }

    public static void onFetchStatisticsError(final ShopDataPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        // No error detail reaches the view; the Throwable is dropped and only onError is called.
        presenter.view.onError();
    }

    public static void onFetchOverviewResult(final ShopDataPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onFetchOverviewError(final ShopDataPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Sends an empty map to getActivityList and tags the reply 1, so a view that also calls
     * fetchOverview can tell the two results apart.
     */
    public final void fetchStatistics() {
        var map = new HashMap<String, String>();
        this.api.getActivityList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onFetchStatisticsResult(this, response),
                throwable -> onFetchStatisticsError(this, throwable)
        );
    }

    public final void fetchOverview() {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        this.api.homePageList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onFetchOverviewResult(this, response),
                throwable -> onFetchOverviewError(this, throwable)
        );
    }
}
