/*
 * Loads one store operation record by id. The single request method shows the view's loader, posts
 * the id with OkGo, and on success passes the body to the view as an HttpModel tagged 0 before
 * dismissing the loader. On failure the loader is dismissed without handing any data to the view.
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

public class StoreOperationDetailPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View mView;

    public StoreOperationDetailPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getStoreOperation(String id){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        // id is the only parameter sent; with FIRST_CACHE_THEN_REQUEST below, OkGo consults its
        // cache before making the request.
        map.put("id",id);
        OkGo.<String>post(Constant.StoreOperationDetail)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 is the only tag this presenter produces.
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
     * loadData and start are interface stubs with no effect.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
