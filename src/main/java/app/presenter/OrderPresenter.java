/*
 * Issues the order screen's network calls and routes each response to one OrderListHttpCallback
 * view. Each request builds a string map, subscribes on RxJava's io scheduler and observes on the
 * Android main thread. Success hides loading and hands the raw body to onSuccess inside an
 * HttpModel whose integer tag identifies the request. Failure hides loading and calls onFailure,
 * onListFailure for the three paged list loaders, or onError for the version check. Update
 * downloads use a separate client and report through a DownloadCallback that setUpdateCallback
 * must store before downloadUpdate runs.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Observer;

import http.OrderListHttpCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import app.di.RetrofitClient;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

public final class OrderPresenter {
    public final ApiService api;
    public final OrderListHttpCallback<HttpModel> view;
    /**
     * Set only through setUpdateCallback. downloadUpdate requires it to be non-null when called
     * and checks it again inside its observer.
     */
    public ShowUpdateDialogFragment.DownloadCallback updateCallback;

    public OrderPresenter(Context context, OrderListHttpCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }
    /**
     * Requests one page of orders with the given status, sending both ints as decimal strings:
     * status 2 and page 3 give status="2" and page="3". No loading indicator is shown before this
     * call, although both handlers hide it.
     */
    public void loadOrderPage(int status, int page) {
        Map<String, String> map=new HashMap<>();
        map.put("status",String.valueOf(status));
        map.put("page",String.valueOf(page));
        api.orderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderPageLoaded,
                        this::onOrderPageFailed
                );
    }

    /**
     * Tag 0 is shared with loadOrderRecords and loadOrderList, so the view has to know which list
     * it asked for. An IOException from string() is passed by RxJava's lambda subscriber to the
     * failure handler.
     */
    private void onOrderPageLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(0,body.string()));
    }

    /**
     * The list loaders report through onListFailure instead of onFailure, so the view can handle a
     * failed page separately from a failed action.
     */
    private void onOrderPageFailed(Throwable t) {
        view.hideLoading();
        view.onListFailure();
    }

    /**
     * Uses the same parameters and result tag as loadOrderPage, but against the ztOrderList
     * endpoint.
     */
    public void loadOrderRecords(int status, int page) {
        Map<String, String> map=new HashMap<>();
        map.put("status",String.valueOf(status));
        map.put("page",String.valueOf(page));
        api.ztOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderRecordsLoaded,
                        this::onOrderRecordsFailed
                );
    }

    private void onOrderRecordsLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(0,body.string()));
    }

    private void onOrderRecordsFailed(Throwable t) {
        view.hideLoading();
        view.onListFailure();
    }
    /**
     * Sends an empty map to homePageList. The result is tagged 11, a tag that rejectOrder's
     * success also uses.
     */
    public void loadOrderBadges() {
        view.showLoading();
        Map<String, String> map=new HashMap<>();
        api.homePageList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderBadgesLoaded,
                        this::onOrderBadgesFailed
                );
    }

    private void onOrderBadgesLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(11,body.string()));
    }

    private void onOrderBadgesFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * Fetches from getDishDeliver with no parameters; the result is tagged 7.
     */
    public void loadOrderTypes() {
        view.showLoading();
        HashMap<String, String> map=new HashMap<>();
        api.getDishDeliver(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderTypesLoaded,
                        this::onOrderTypesFailed
                );
    }

    private void onOrderTypesLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(7,body.string()));
    }

    private void onOrderTypesFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    //填充订单列表
    public void loadOrderList(int status, int page) {
        // Sends status and page to wmOrderList. Like the other two paged loaders, success uses tag
        // 0 and failure calls onListFailure.
        Map<String, String> map=new HashMap<>();
        map.put("status",String.valueOf(status));
        map.put("page",String.valueOf(page));
        api.wmOrderList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderListLoaded,
                        this::onOrderListFailed
                );
    }

    private void onOrderListLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(0,body.string()));
    }

    private void onOrderListFailed(Throwable t) {
        view.hideLoading();
        view.onListFailure();
    }

    /**
     * loadOrderSummary, loadOrderTotals, loadOrderStats and loadOrderCounts all send an empty map
     * to getOrderCount. They differ only in the success tag (15, 14, 13 and 4), which lets the
     * view route the same data to different handlers. None of them shows loading first.
     */
    public void loadOrderSummary() {
        HashMap<String, String> map=new HashMap<>();
        api.getOrderCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderSummaryLoaded,
                        this::onOrderSummaryFailed
                );
    }

    private void onOrderSummaryLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(15,body.string()));
    }

    private void onOrderSummaryFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * order_sn, ptype and stype are always sent. mobile is added only when TextUtils.isEmpty is
     * false, so both null and "" leave the key out. The getPrivacyPhone response is tagged 9.
     */
    public void requestShipping(String orderSn, String ptype, String stype, String mobile) {
        view.showLoading();
        Map<String, String> map=new HashMap<>();
        map.put("order_sn",orderSn);
        map.put("ptype",ptype);
        map.put("stype",stype);
        if(!TextUtils.isEmpty(mobile)){
            map.put("mobile",mobile);
        }
        api.getPrivacyPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onShippingRequested,
                        this::onShippingFailed
                );
    }

    private void onShippingRequested(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(9,body.string()));
    }

    private void onShippingFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * Tagged 14; see loadOrderSummary for how the four getOrderCount callers differ.
     */
    public void loadOrderTotals() {
        HashMap<String, String> map=new HashMap<>();
        api.getOrderCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderTotalsLoaded,
                        this::onOrderTotalsFailed
                );
    }
    private void onOrderTotalsLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(14,body.string()));
    }

    private void onOrderTotalsFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    public void loadOrderStats() {
        HashMap<String, String> map=new HashMap<>();
        api.getOrderCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderStatsLoaded,
                        this::onOrderStatsFailed
                );
    }

    private void onOrderStatsLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(13,body.string()));
    }

    private void onOrderStatsFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    public void loadOrderCounts() {
        HashMap<String, String> map=new HashMap<>();
        api.getOrderCount(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderCountsLoaded,
                        this::onOrderCountsFailed
                );
    }

    private void onOrderCountsLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(4,body.string()));
    }

    private void onOrderCountsFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    //打印订单
    public void printOrder(String orderId) {
        // Sends is_all and print_id as fixed "0" values together with the caller's order_id to
        // appPrint. Success is tagged 3.
        view.showLoading();
        Map<String, String> map=new HashMap<>();
        map.put("is_all","0");
        map.put("print_id","0");
        map.put("order_id",orderId);
        api.appPrint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onPrintOrderOk,
                        this::onPrintOrderFailed
                );
    }

    private void onPrintOrderOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(3,body.string()));
    }
    private void onPrintOrderFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * Posts order_id and menu_type to quickOperation. Success is tagged 16.
     */
    public void changeMenuType(final String orderId, String menuType) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        map.put("menu_type", menuType);
        api.quickOperation(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onChangeMenuTypeOk,
                        this::onChangeMenuTypeFailed
                );
    }

    private void onChangeMenuTypeOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(16,body.string()));
    }

    private void onChangeMenuTypeFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * orderStatus itself is never sent. It only decides whether position="1" is added, which
     * happens only for the exact string "4". Because the constant comes first in equals, a null
     * orderStatus just leaves position out. The request goes to orderRefund and success is tagged
     * 1.
     */
    public void updateOrderStatus(final String orderId, String orderStatus) {
            view.showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("order_id", orderId);
            if ("4".equals(orderStatus)) {
                map.put("position", "1");
            }
            api.orderRefund(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onUpdateOrderStatusOk,
                            this::onUpdateOrderStatusFailed
                    );
    }

    private void onUpdateOrderStatusOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(1,body.string()));
    }
    private void onUpdateOrderStatusFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * Posts order_id to upMealout and tags the result 10.
     */
    public void loadOrderDetail(final String orderId) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        api.upMealout(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onOrderDetailLoaded,
                        this::onOrderDetailFailed
                );
    }

    private void onOrderDetailLoaded(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(10,body.string()));
    }

    private void onOrderDetailFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

    /**
     * Sends order_id and reject_reason to applyReject. Success is tagged 11, the same tag
     * loadOrderBadges uses, so the view cannot tell these two results apart by tag alone.
     */
    public void rejectOrder(String orderId, String rejectReason, String orderSn) {
            view.showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("order_id", orderId);
            map.put("reject_reason", rejectReason);
            api.applyReject(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onRejectOrderOk,
                            this::onRejectOrderFailed
                    );
    }

    private void onRejectOrderOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(11,body.string()));
    }

    private void onRejectOrderFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * Reports the given version string along with fixed osname and ostype values. Success is
     * tagged 12, and no loading indicator is shown first.
     */
    public void checkVersion(String vname) {
        Map<String, String> map = new HashMap<>();
        map.put("osname", "dish");
        map.put("ostype", "1");
        map.put("version", vname);
        api.checkVersion(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onCheckVersionOk,
                        this::onCheckVersionFailed
                );
    }

    private void onCheckVersionOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(12,body.string()));
    }
    /**
     * Failure is reported through onError with a fixed code 500 and the version-check endpoint,
     * whatever the throwable was, rather than through onFailure.
     */
    private void onCheckVersionFailed(Throwable t) {
        view.hideLoading();
        view.onError(500,"https://app.shop.example/dish/checkVersion");
    }
    /**
     * Must run before downloadUpdate, which throws NullPointerException through
     * Objects.requireNonNull if no callback has been stored.
     */
    public void setUpdateCallback(ShowUpdateDialogFragment.DownloadCallback callback) {
        updateCallback = callback;
    }

    /**
     * Resumes a download from byte startPos by sending a range value: startPos 1024 gives
     * "bytes=1024-", meaning from byte 1024 to the end. The download client is given startPos,
     * saveDest and the callback. This method writes nothing itself and only reports subscription
     * and errors through the callback.
     */
    public void downloadUpdate(String downUrl, long startPos, String saveDest) {
        RetrofitClient.INSTANCE.getDownloadClient("https://app.shop.example/dish/", startPos, saveDest, Objects.requireNonNull(updateCallback))
                .create(ApiService.class)
                .downloadFile(downUrl, "bytes="+startPos+"-")// 从已下载位置续传
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(OrderPresenter::ignoreResponse)
                .doOnError(OrderPresenter::ignoreError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    // In RxJava this runs synchronously on the thread that calls downloadUpdate,
                    // before any data arrives, not necessarily on the main thread. It passes 0 to
                    // onReset.
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The field is read again here, so if setUpdateCallback(null) ran after
                        // the download started, the call is skipped instead of throwing.
                        if (updateCallback != null) {
                            updateCallback.onReset(0);
                        }
                    }

                    // Emitted bodies arrive here on the main thread, and this class does nothing
                    // with them.
                    @Override
                    public void onNext(ResponseBody body) {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error reaches the callback only as the throwable's toString() text
                        // passed to onStart, on the main thread.
                        if (updateCallback != null) {
                            updateCallback.onStart(t.toString());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    // 空实现，用于忽略成功回调
    private static void ignoreResponse(ResponseBody response) {
        // 这里什么都不做
    }
    // 空实现，用于忽略错误回调
    private static void ignoreError(Throwable t) {
        // 这里什么都不做
    }
    /**
     * Posts oid and psy_id to orderActionDelivery; success is tagged 8.
     */
    public void assignPsy(String oid, String psyId) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("oid", oid);
        map.put("psy_id", psyId);
        api.orderActionDelivery(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onAssignPsyOk,
                        this::onAssignPsyFailed
                );
    }

    private void onAssignPsyOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(8,body.string()));
    }
    private void onAssignPsyFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * order_id is always sent, and order_type is added only when non-empty, so null or "" leaves
     * that key out. The request goes to orderFinish and success is tagged 5.
     */
    public void updateOrderType(String orderId, String orderType) {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        if (!TextUtils.isEmpty(orderType)) {
            map.put("order_type", orderType);
        }
        api.orderFinish(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onUpdateOrderTypeOk,
                        this::onUpdateOrderTypeFailed
                );
    }

    private void onUpdateOrderTypeOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(5,body.string()));
    }
    private void onUpdateOrderTypeFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }
    /**
     * The action comes first in the argument list and the order id second; they are sent as
     * action_type and order_id to actionOrder. Success is tagged 2.
     */
    public void performOrderAction(String action, String oid) {
            view.showLoading();
            Map<String, String> map = new HashMap<>();
            map.put("order_id", oid);
            map.put("action_type", action);
            api.actionOrder(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            this::onOrderActionOk,
                            this::onOrderActionFailed
                    );
    }

    private void onOrderActionOk(ResponseBody body) throws IOException {
        view.hideLoading();
        view.onSuccess(new HttpModel(2,body.string()));
    }

    private void onOrderActionFailed(Throwable t) {
        view.hideLoading();
        view.onFailure();
    }

}
