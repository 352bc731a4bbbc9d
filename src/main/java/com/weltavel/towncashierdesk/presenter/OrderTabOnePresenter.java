/*
 * Serves a single order tab: it loads pages of orders and sends refund, take and print actions.
 * Each raw response body reaches a View<HttpModel> inside an HttpModel. List pages come back
 * tagged 0, while all three actions come back tagged 1, so the view's tag-1 branch receives
 * refund, take and print replies alike. Each action calls showLoading itself. List loads leave
 * showing loading to the caller, but dismiss it on both success and failure.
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

import java.util.HashMap;

public class OrderTabOnePresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * The view is typed to HttpModel, so showDataInfo receives the tagged model directly.
     */
    private DataContract.View<HttpModel> mView;

    public OrderTabOnePresenter(Context context, DataContract.View<HttpModel> view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> data) {

    }

    @Override
    public void start(HashMap<String, String> data) {

    }

    /**
     * Sends the same paged, uncached request as NavOrderFragmentPresenter.getOrderList, so each
     * page load reaches the server. Here, though, a failure only dismisses loading and has no
     * separate list-error callback.
     */
    public void getOrderList(String dish_id, int verify_status, int page) {
        HashMap parmas = new HashMap();
        parmas.put("dish_id", dish_id);
        parmas.put("status", String.valueOf(verify_status));
        parmas.put("page", String.valueOf(page));
        OkGo.<String>post(Constant.OrderList).params(parmas).cacheMode(CacheMode.NO_CACHE).execute(new OkHttpStringCallBack() {

            @Override
            public void onSuccess(Response response) {
                mView.showDataInfo(new HttpModel(0, (String) response.body()));
                mView.dismissLoading();
            }

            @Override
            public void onError(Response response) {
                super.onError(response);
                mView.dismissLoading();
            }
        });
    }

    public void orderDrawBack(String tid) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("tid", tid);
        // Sends the refund as a GET to OrderDrawBack, while NavOrderFragmentPresenter posts to the
        // same constant. tid is the only parameter.
        OkGo.<String>get(Constant.OrderDrawBack).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(1, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    public void takeOrder(String dish_id, String action_type, String order_id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("order_id", order_id);
        params.put("dish_id", dish_id);
        params.put("action_type", action_type);
        OkGo.<String>post(Constant.TakeOrder).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        // This reply is tagged 1, the same as orderDrawBack and printOrder, so the
                        // three replies carry identical tags.
                        mView.showDataInfo(new HttpModel(1, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }


    public void printOrder(String dish_id, String order_id) {
        mView.showLoading();
        HashMap params = new HashMap();
        params.put("dish_id", dish_id);
        // is_all and print_id are fixed at "0", so only dish_id and order_id vary between calls.
        params.put("is_all", "0");
        params.put("print_id", "0");
        params.put("order_id", order_id);
        OkGo.<String>post(Constant.PrintOrder).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        mView.showDataInfo(new HttpModel(1, (String) response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
