/*
 * Changes a category's status and loads the category list for one callback view. Each request
 * shows loading, builds a string parameter map, calls the API on the io scheduler and observes on
 * the main thread. On success it hides loading and forwards the raw body in a tagged HttpModel; on
 * failure it hides loading and calls onFailure.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CategoryStatusPresenter {
    public final ApiService api;
    public final HttpRequestCallback<HttpModel> view;

    public CategoryStatusPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Unlike CategoryPresenter.setCategoryStatus, the status value comes from the caller. Success
     * is tagged 1, and failure only calls onFailure and drops the throwable.
     */
    public void updateCategoryStatus(final String cat_id, final String enabled) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", cat_id);
        map.put("status", enabled);
        api.goodsAttributeStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCategoryStatusUpdated,
                        this::onCategoryStatusUpdateFailed
                );
    }

    private void onCategoryStatusUpdated(ResponseBody response) throws IOException, JSONException {
        view.hideLoading();
        view.onSuccess(new HttpModel(1, response.string()));
    }

    private void onCategoryStatusUpdateFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * Sends an empty parameter map to getGoodsType. The body is tagged 0, so the view can tell it
     * apart from the status result tagged 1.
     */
    public void loadCategories() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        api.getGoodsType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCategoriesLoaded,
                        this::onCategoriesLoadFailed
                );
    }

    private void onCategoriesLoaded(ResponseBody response) throws IOException, JSONException {
        view.hideLoading();
        view.onSuccess(new HttpModel(0, response.string()));
    }

    private void onCategoriesLoadFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
}
