/*
 * Handles refund requests for a BaseView screen: loading the goods of an order, applying for a
 * refund and submitting a partial refund. Each method shows loading, builds a parameter map, runs
 * on the io scheduler and reports on the main thread. Successes are tagged 0, 1 and 2 in that
 * order, and any failure calls onFailure.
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

public final class RefundPresenter {
    public final BaseView<HttpModel> baseView;
    public final ApiService apiService;

    public RefundPresenter(Context context, BaseView<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loadRefundDetail(String id) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        // id is sent unchanged to orderGoodsList.
        map.put("id", id);
        apiService.orderGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefundDetailLoaded, this::onRefundDetailError);
    }

    private void onRefundDetailLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onRefundDetailError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    /**
     * id is sent as order_id and refundOrderInfo as refund_info, both passed through as given.
     */
    public void applyRefund(String id, String refundOrderInfo) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", id);
        map.put("refund_info", refundOrderInfo);
        apiService.getRefundDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onApplySuccess, this::onApplyError);
    }

    private void onApplySuccess(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 1 marks the refund application response.
        baseView.onSuccess(new HttpModel(1, response.string()));
    }

    private void onApplyError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    public void updateRefundStatus(String orderStatus, String orderSN, String refundOrderInfo) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_sn", orderSN);
        map.put("refund_info", refundOrderInfo);
        // Intrinsics.areEqual compares with a null-safe equals, so a null orderStatus simply skips
        // this branch. For example, orderStatus "4" sends order_sn, refund_info and position=0,
        // while "3" or null sends only order_sn and refund_info.
        if (kotlin.jvm.internal.Intrinsics.areEqual(orderStatus, "4")){
            map.put("position", "0");
        }
        apiService.orderPartialRefund(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUpdateSuccess, this::onUpdateError);
    }

    private void onUpdateSuccess(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 2 marks the partial-refund response.
        baseView.onSuccess(new HttpModel(2, response.string()));
    }

    private void onUpdateError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
