/*
 * Serves a store settings screen with three independent requests: changing the store status,
 * requesting a code through getQrCode, and loading the dish settings. Each one shows the view's
 * loader, posts a form map with OkGo and on success passes the body to the single showDataInfo
 * entry point. The body is wrapped in an HttpModel whose tag tells the calls apart: 0 for
 * settings, 1 for the status change and 2 for the code. Errors only dismiss the loader.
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

public class StoreSettingPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public StoreSettingPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void changeStoreStates(String type, String dishId, String status) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("dish_id", dishId);
        map.put("status", status);
        // NO_CACHE means a status change is always sent; the endpoint and tag match
        // StoreFragmentPresenter.changeStoreStates.
        OkGo.<String>post(Constant.ChangeStoreStates)
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    // Failed calls dismiss the loader but hand the view no HttpModel.
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * dihsId is passed through unchanged as dish_id, and the result is tagged 2.
     */
    public void getQrCode(String dihsId) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dihsId);
        OkGo.<String>post(Constant.SubscribeCode)
                .params(map)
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

    /**
     * This call is tagged 0 even though it is declared last, so a view switching on the tag sees 0
     * for settings, 1 for status and 2 for the code.
     */
    public void getDishSetting(String dishId){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        OkGo.<String>post(Constant.GetDishSetting)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(0,response.body()));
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
     * loadData and start are empty stubs required by the interface.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
