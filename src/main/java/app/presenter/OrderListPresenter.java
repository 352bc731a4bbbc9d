/*
 * Loads an item's detail, a paged list by category and a list filtered by status for an
 * HttpRequestCallback screen. Each public method shows loading, fills a parameter map, runs the
 * ApiService call on the io scheduler and reports on the main thread. Detail and category results
 * both arrive tagged 0, and the status result is tagged 1. A view that issues both detail and
 * category requests therefore needs its own state to know which tag-0 response came back. Every
 * failure calls onFailure.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.view.BaseView;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class OrderListPresenter {
    public final http.HttpRequestCallback<HttpModel> baseView;
    public final ApiService apiService;

    public OrderListPresenter(Context context, http.HttpRequestCallback<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loadOrder(String id) {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        // id is passed unchanged to articleDetail.
        lookup.put("id",id);
        apiService.articleDetail(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderLoaded, this::onOrderError);
    }

    private void onOrderLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onOrderError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    public void loadOrdersByCategory(String cateId, int page) {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        lookup.put("cate_id",cateId);
        // page is sent as its decimal string alongside cate_id; for example, 2 becomes "2".
        lookup.put("page",String.valueOf(page));
        apiService.getArticleList(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCategoryLoaded, this::onCategoryError);
    }

    private void onCategoryLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Same tag 0 as onOrderLoaded, so the view cannot tell these two responses apart by tag.
        baseView.onSuccess(new HttpModel(0, response.string()));

    }

    private void onCategoryError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    /**
     * The integer is sent as status through setAudioType; for example, 3 becomes status=3.
     */
    public void loadOrdersByStatus(int it) {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        lookup.put("status",String.valueOf(it));
        apiService.setAudioType(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onStatusLoaded, this::onStatusError);
    }

    private void onStatusLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 1 is the only tag that differs in this presenter.
        baseView.onSuccess(new HttpModel(1, response.string()));
    }

    private void onStatusError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
