/*
 * Runs delivery-person requests (delDelivery, editDelivery, getDeliveryList, updateDeliveryStatus)
 * against the shared ApiService and reports results to a HttpRequestCallback view. Each public
 * method shows loading, builds a string parameter map, subscribes on the RxJava io scheduler and
 * observes on the Android main thread. There a static success or error handler hides loading and
 * then calls showResult or showError. Results are tagged with an HttpModel code: loadDeliveryMan
 * and updateDeliveryManStatus use 1, while updateDeliveryMan and loadDeliveryManList use 0.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.di.ApiServiceProvider;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import http.HttpRequestCallback;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DeliveryManPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public DeliveryManPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public static final void onLoadDeliveryManSuccess(DeliveryManPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onLoadDeliveryManError(DeliveryManPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onUpdateDeliveryManSuccess(DeliveryManPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(0, it.string()));
    }

    public static final void onUpdateDeliveryManError(DeliveryManPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * Uses code 0 like onUpdateDeliveryManSuccess, not 1 like onLoadDeliveryManSuccess.
     */
    public static final void onLoadDeliveryManListSuccess(DeliveryManPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(0, it.string()));
    }

    public static final void onLoadDeliveryManListError(DeliveryManPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * Reached only from updateDeliveryManStatus; the body is read in full by string() before the
     * model is built.
     */
    public static final void onUpdateDeliveryManStatusSuccess(DeliveryManPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onUpdateDeliveryManStatusError(DeliveryManPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * Sends deliveryManId under "id" to the api's delDelivery call and reports the response with
     * code 1.
     */
    public final void loadDeliveryMan(String deliveryManId) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", deliveryManId);
        this.api.delDelivery(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadDeliveryManSuccess(this, it), e -> onLoadDeliveryManError(this, e));
    }

    public final void updateDeliveryMan(String deliveryManId, String deliveryManName, String deliveryManPhone, String deliveryManStatus) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike, so either one omits the "id" key from the
        // editDelivery request; the other three fields are always put, even when null.
        if (!TextUtils.isEmpty(deliveryManId)) {
            hashMap.put("id", deliveryManId);
        }
        hashMap.put("dm_name", deliveryManName);
        hashMap.put("dm_mobile", deliveryManPhone);
        hashMap.put("status", deliveryManStatus);
        this.api.editDelivery(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onUpdateDeliveryManSuccess(this, it), e -> onUpdateDeliveryManError(this, e));
    }

    /**
     * An empty map is sent, so getDeliveryList receives no parameters from this class.
     */
    public final void loadDeliveryManList() {
        this.view.showLoading();
        this.api.getDeliveryList(new HashMap<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadDeliveryManListSuccess(this, it), e -> onLoadDeliveryManListError(this, e));
    }

    /**
     * status is converted with String.valueOf, so for example status 2 is sent as the text "2"
     * beside the "id" key.
     */
    public final void updateDeliveryManStatus(int status, String deliveryManId) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("status", String.valueOf(status));
        hashMap.put("id", deliveryManId);
        this.api.updateDeliveryStatus(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onUpdateDeliveryManStatusSuccess(this, it), e -> onUpdateDeliveryManStatusError(this, e));
    }
}
