/*
 * Serves a store screen with three requests: load store info, change store status and log out.
 * Their replies are tagged 0, 1 and 2 in the HttpModel passed to the view. Each request shows
 * loading, posts through OkGo and dismisses loading after success or error. On failure the base
 * callback's onError runs first.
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

public class MyFragmentPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public MyFragmentPresenter(Context context, DataContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }

    /**
     * 获取店铺信息
     * @param dish_id 未使用
     */
    public void getStoreInfo(String dish_id) {
        mView.showLoading();
        // The map stays empty, so this request carries no form fields of its own; the dish_id
        // argument is not added.
        HashMap<String, String> params = new HashMap<>();
        OkGo.<String>post(Constant.StoreInfo).params(params).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks the store info reply.
                        mView.showDataInfo(new HttpModel(0, response.body()));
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
     * 改变店铺状态
     *
     * @param type
     * @param dish_id
     * @param status
     */
    public void changeStoreStates(String type, String dish_id, String status) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // type, dish_id and status are sent as given, with no empty checks.
        params.put("type",type);
        params.put("dish_id",dish_id);
        params.put("status",status);
        OkGo.<String>post(Constant.ChangeStoreStates).params(params)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 marks the status change reply.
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
     * 退出登录
     * @param uid
     */
    public void loginOut(String uid) {
        mView.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Only uid is sent; the reply is tagged 2 so the view can tell a logout from the other two
        // requests.
        params.put("uid", uid);
        OkGo.<String>post(Constant.loginOut).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(2, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
