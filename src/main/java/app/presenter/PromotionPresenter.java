/*
 * Sends full-gift promotion settings to ApiService.fullGift and reports the reply to an
 * HttpRequestCallback. The request runs on the io scheduler with results on the Android main
 * thread. Each handler first hides the loading indicator, then passes on the body string or a bare
 * onError.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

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

/**
 * Create and update build identical requests to fullGift. Only the tag on the reply differs:
 * 0 for create, 1 for update.
 */
public final class PromotionPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public PromotionPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * type is always put, even when null or empty. Each other argument is added only when
     * TextUtils.isEmpty is false, so a null or "" value leaves its key out of the request instead
     * of sending a blank. For example, id null and price "50" yield a map holding type and price
     * but no id.
     */
    public void createPromotion(String type, String id, String is_open, String b_time, String e_time, String price, String gift) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(is_open)) {
            params.put("is_open", is_open);
        }
        if (!TextUtils.isEmpty(b_time)) {
            params.put("b_time", b_time);
        }
        if (!TextUtils.isEmpty(e_time)) {
            params.put("e_time", e_time);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(gift)) {
            params.put("gift", gift);
        }
        api.fullGift(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onCreateSuccess(PromotionPresenter.this, t),
                t -> onCreateError(PromotionPresenter.this, t));
    }

    /**
     * Tag 0 is the only thing that separates a create reply from an update reply.
     */
    public static void onCreateSuccess(PromotionPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onCreateError(PromotionPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Builds the map by the same rules as createPromotion, so a change to the keys of one method
     * has to be copied to the other to keep them matching.
     */
    public void updatePromotion(String type, String id, String is_open, String b_time, String e_time, String price, String gift) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        if (!TextUtils.isEmpty(id)) {
            params.put("id", id);
        }
        if (!TextUtils.isEmpty(is_open)) {
            params.put("is_open", is_open);
        }
        if (!TextUtils.isEmpty(b_time)) {
            params.put("b_time", b_time);
        }
        if (!TextUtils.isEmpty(e_time)) {
            params.put("e_time", e_time);
        }
        if (!TextUtils.isEmpty(price)) {
            params.put("price", price);
        }
        if (!TextUtils.isEmpty(gift)) {
            params.put("gift", gift);
        }
        api.fullGift(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onUpdateSuccess(PromotionPresenter.this, t),
                t -> onUpdateError(PromotionPresenter.this, t));
    }

    public static void onUpdateSuccess(PromotionPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // Tag 1 marks an update reply.
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    /**
     * On failure the view gets no tag, so it cannot tell a failed update from a failed create.
     */
    public static void onUpdateError(PromotionPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
