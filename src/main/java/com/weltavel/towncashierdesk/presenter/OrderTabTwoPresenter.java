/*
 * Sends order-related form POSTs through OkGo for one DataContract.View and hands each raw
 * response string back to that view. Every request method follows the same order. It calls
 * showLoading, fills a HashMap of form fields, and posts it to an endpoint from Constant with
 * cache-first-then-network mode. On success it wraps the body in an HttpModel whose number marks
 * the call (0 for the order list, 1 for the other three) and then calls dismissLoading. On failure
 * it runs the shared OkHttpStringCallBack error handling and then dismissLoading, so the view gets
 * no data for that call.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class OrderTabTwoPresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * Set once in the constructor, this view receives the loading state and every result from all
     * four request methods.
     */
    private DataContract.View<HttpModel> mView;

    public OrderTabTwoPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Fetches one page of orders filtered by status. The ints are turned into decimal strings, so
     * status 2 and page 1 go out as the form values "2" and "1".
     */
    public void getOrderList(String dish_id, int status, int page) {
        // Called before the asynchronous request is queued; both callback paths below close it
        // again.
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));

        PostRequest request = OkGo.post(Constant.TakeOrderList).params(map);
        // FIRST_CACHE_THEN_REQUEST asks OkGo to use any cached response for this request before
        // going to the network.
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks a list result. The body is passed on unparsed, so reading it
                        // and any status it carries is left to the view.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs first, then loading is
                        // dismissed. showDataInfo is not called, so the view gets no HttpModel for
                        // a failed request.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Posts order_id as the only form field; a successful result comes back tagged 1.
     */
    public void orderDrawBack(String order_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);

        PostRequest request = OkGo.post(Constant.OrderDrawBack).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Sends an order action. action_type is passed through unchanged as a string, together with
     * the order and dish ids. Its success tag is 1, the same as orderDrawBack and printOrder, so a
     * view that uses more than one of these cannot tell their results apart by tag.
     */
    public void takeOrder(String dish_id, String action_type, String order_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("dish_id", dish_id);
        map.put("action_type", action_type);

        PostRequest request = OkGo.post(Constant.OrderDrawBack).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Requests printing of one order. is_all and print_id are fixed to "0" here, so callers choose
     * only the dish and the order.
     */
    public void printOrder(String dish_id, String order_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("is_all", "0");
        map.put("print_id", "0");
        map.put("order_id", order_id);

        PostRequest request = OkGo.post(Constant.PrintOrder).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Required by DataContract.Presenter but empty: the map is ignored and nothing is requested.
     * Callers use the named request methods instead.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    /**
     * Also empty; calling it has no effect.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
