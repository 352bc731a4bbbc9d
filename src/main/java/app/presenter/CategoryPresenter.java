/*
 * Sends category requests to the API and reports each result back to one callback view. Each
 * public method shows loading and builds a string map of form parameters. It runs the call on
 * RxJava's io scheduler and delivers the result on the Android main thread. There the handler
 * hides loading and passes the raw body to onSuccess, wrapped in an HttpModel whose integer tag
 * names the request, or calls onFailure on error.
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

public final class CategoryPresenter {
    public final ApiService api;
    public final HttpRequestCallback<HttpModel> view;

    public CategoryPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Always sends status "2" for the given cat_id. CategoryStatusPresenter uses the same
     * goodsAttributeStatus endpoint but lets the caller choose the status. Success here is tagged
     * 1.
     */
    public void setCategoryStatus(final String cat_id) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("status", "2");
        map.put("cat_id", cat_id);
        api.goodsAttributeStatus(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCategoryStatusSet,
                        this::onCategoryStatusSetFailed
                );
    }

    /**
     * string() reads the whole body and can throw IOException. RxJava's lambda subscriber hands a
     * throw from this handler to the failure handler, which then hides loading and reports
     * onFailure as well.
     */
    private void onCategoryStatusSet(ResponseBody response) throws IOException, JSONException {
        view.hideLoading();
        view.onSuccess(new HttpModel(1,response.string()));
    }

    private void onCategoryStatusSetFailed(Throwable throwable) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * Filters by the goods_type parameter. Success is tagged 2, which lets the view tell this
     * result apart from the status result (1) and the save result (0).
     */
    public void loadGoodsByType(String goodsType) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("goods_type", goodsType);
        api.goodsAttribute(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onGoodsByTypeLoaded,
                        this::onGoodsByTypeFailed
                );
    }

    private void onGoodsByTypeLoaded(ResponseBody response) throws IOException, JSONException {
        view.hideLoading();
        view.onSuccess(new HttpModel(2,response.string()));
    }

    private void onGoodsByTypeFailed(Throwable throwable) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * Sends the four arguments as cat_id, cat_name, enabled and attr, with no checks on empty
     * values. Success is tagged 0.
     */
    public void saveCategory(String goodsCat, String catName, String enabled, String setcat) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("cat_id", goodsCat);
        map.put("cat_name", catName);
        map.put("enabled", enabled);
        map.put("attr", setcat);
        api.goodsAttributeOperate(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCategorySaved,
                        this::onCategorySaveFailed
                );
    }

    private void onCategorySaved(ResponseBody response) throws IOException, JSONException {
        view.hideLoading();
        view.onSuccess(new HttpModel(0,response.string()));
    }

    private void onCategorySaveFailed(Throwable throwable) {
        view.hideLoading();
        view.onFailure();
    }
}
