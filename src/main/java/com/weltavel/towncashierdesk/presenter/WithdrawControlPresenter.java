/*
 * Handles withdrawals: fetching withdrawal info, paging the withdrawal log and submitting a
 * withdrawal. Each is posted with OkGo and passed to a typed view as an HttpModel tagged 0, 1 or 2
 * respectively. getWithdrawLog is the only method that uses state: the isFirst flag makes it show
 * the loader on its first call only, so later pages load without it, while every callback still
 * calls dismissLoading. getWithdrawMessage never shows the loader, and withdraw always does.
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

public class WithdrawControlPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View<HttpModel> mView;
    /**
     * Starts false; it is set to true on the first getWithdrawLog call and never reset in this
     * class, so that call shows the loader once per presenter instance.
     */
    private boolean isFirst;

    public WithdrawControlPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * page is sent as a decimal string; this method does not call showLoading, but its callbacks
     * still call dismissLoading.
     */
    public void getWithdrawMessage(String dishId, int page, String source, String ctype){
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        map.put("source",source);
        map.put("ctype",ctype);
        map.put("page",String.valueOf(page));
        OkGo.<String>post(Constant.WithdrawControl)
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

    public void getWithdrawLog(String dishId, int page, String source, String ctype){
        // Example: the first call with page 1 shows the loader and sets isFirst; a second call
        // with page 2 skips showLoading and only posts.
        if (!isFirst){
            isFirst=true;
            mView.showLoading();
        }
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        map.put("source",source);
        map.put("ctype",ctype);
        map.put("page",String.valueOf(page));
        OkGo.<String>post(Constant.WithdrawControlLog)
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
     * cashJiner is sent as cash_jiner exactly as given; the amount string is not parsed or
     * range-checked here, and version is passed through unchanged too.
     */
    public void withdraw(String dishId, String version, String source, String cashJiner, String ctype){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        map.put("source",source);
        map.put("version",version);
        map.put("ctype",ctype);
        map.put("cash_jiner",cashJiner);
        // Uses FIRST_CACHE_THEN_REQUEST like the two reads, so OkGo checks its cache before
        // sending.
        OkGo.<String>post(Constant.Withdraw)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 2 separates the withdrawal result from the info (0) and log (1)
                        // replies.
                        mView.showDataInfo(new HttpModel(2,response.body()));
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
     * loadData and start do nothing.
     */
    @Override
    public void loadData(HashMap<String, String> map) {
    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
