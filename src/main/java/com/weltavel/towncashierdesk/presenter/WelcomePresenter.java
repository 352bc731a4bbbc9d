/*
 * Handles the start screen's version check and login post. clickVersion posts a fixed parameter
 * and passes the reply on as HttpModel tag 0. login posts the credentials and device registration
 * data and reuses its int type argument as the HttpModel tag, so the view gets back the same
 * number the caller passed in. Both methods dismiss the loader on success and on error, but only
 * login shows it first.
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

public class WelcomePresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public WelcomePresenter(Context mContext,DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void clickVersion(){
        HashMap<String,String>map=new HashMap<>();
        // This fixed key/value pair is the whole request body; nothing from the caller is sent.
        map.put("key","values");
        OkGo.<String>post(Constant.DetectionVersion)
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
     * type is sent as a string, so type 1 becomes "1", and it is also used as the HttpModel tag;
     * type 0 would give the same tag as clickVersion.
     */
    public void login(String username,String password,String regId,String regType,int type){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("username",username);
        map.put("password",password);
        map.put("registration_id",regId);
        map.put("reg_type",regType);
        map.put("type",type+"");
        // NO_CACHE means a login reply is never taken from the cache.
        OkGo.<String>post(Constant.login)
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The anonymous callback can read type because the parameter is
                        // effectively final.
                        mView.showDataInfo(new HttpModel(type,response.body()));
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
     * Empty interface implementations.
     */
    @Override
    public void loadData(HashMap<String, String> map) {
    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
