/*
 * Reads and updates a store's working hours through a single WorkTime endpoint. The two calls
 * differ in the type value they post: "0" in getWorkTime and "1" in updateWorkTime, which also
 * sends the time range and a key list. Each call shows the loader, posts with OkGo and on success
 * gives the view an HttpModel tagged 0 for the read or 1 for the update, dismissing the loader on
 * both success and error.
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

public class WorkTimeSettingPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public WorkTimeSettingPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getWorkTime(String dishId){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        // type "0" with only dish_id separates this read from the update below, which posts type
        // "1" to the same URL.
        map.put("type","0");
        OkGo.<String>post(Constant.WorkTime)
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

    public void updateWorkTime(String dishId, String keyList, String startTime, String endTime){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        map.put("type","1");
        // btime, etime and key_list are the caller's strings passed through; their format and
        // order are not checked here.
        map.put("btime",startTime);
        map.put("etime",endTime);
        map.put("key_list",keyList);
        // The URL is the same as in getWorkTime; FIRST_CACHE_THEN_REQUEST makes OkGo check its
        // cache before sending.
        OkGo.<String>post(Constant.WorkTime)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1,response.body()));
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
     * Empty interface methods, kept only to satisfy DataContract.Presenter.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
