/*
 * Sends group-order refund and confirm requests and passes each reply to one shared callback view.
 * Each request method shows loading, builds a two-entry parameter map, and subscribes to an
 * ApiService call. The call runs on the RxJava IO scheduler and the handlers run on the Android
 * main thread. The matching static handlers hide loading first. They then either wrap the body
 * text in an HttpModel or report onError, so every finished call pairs a show with a hide.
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

/**
 * Two group-order calls share one view. refundOrder replies are tagged 1 and confirmOrder replies
 * are tagged 0.
 */
public final class GroupOrderRefundPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public GroupOrderRefundPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        // The Context argument is not used; the service comes from the provider's shared instance.
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Posts to groupOrderRefundAmount with the same keys as confirmOrder. Only the endpoint and
     * the reply tag distinguish the two.
     */
    public void refundOrder(String orderSn, String number) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", orderSn);
        params.put("num", number);
        // subscribeOn runs the network call on the IO scheduler, and observeOn moves both handlers
        // to the main thread, where the view can touch the UI.
        api.groupOrderRefundAmount(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onRefundSuccess(GroupOrderRefundPresenter.this, t),
                t -> onRefundError(GroupOrderRefundPresenter.this, t));
    }

    public static void onRefundSuccess(GroupOrderRefundPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // string() reads the whole body and closes it, so it can be read only once. If it throws,
        // RxJava 2 passes the exception to onRefundError, which hides loading again and reports
        // onError.
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static void onRefundError(GroupOrderRefundPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * The id argument goes out under "order_sn", the same key refundOrder fills from orderSn.
     */
    public void confirmOrder(String id, String number) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", id);
        params.put("num", number);
        api.groupOrderRefund(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onConfirmSuccess(GroupOrderRefundPresenter.this, t),
                t -> onConfirmError(GroupOrderRefundPresenter.this, t));
    }

    public static void onConfirmSuccess(GroupOrderRefundPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onConfirmError(GroupOrderRefundPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
