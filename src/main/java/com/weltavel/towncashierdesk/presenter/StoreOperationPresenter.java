/*
 * Requests one page of store operation records for a category and forwards the successful body to
 * the view as an HttpModel tagged 0. The loader is shown before the post and dismissed in both
 * callbacks. No paging state is kept here, so the caller must pass the page number it wants on
 * every call.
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

public class StoreOperationPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public StoreOperationPresenter( Context mContext,DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getStoreOperation(String cateId,int page){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("cate_id",cateId);
        // page is sent as its decimal string, e.g. page 2 becomes "2"; no bounds are checked, so 0
        // or a negative value goes to the server as given.
        map.put("page",String.valueOf(page));
        OkGo.<String>post(Constant.StoreOperation)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Every page gets the same tag 0, so the view cannot tell pages apart by
                        // tag alone.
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
     * Empty interface methods; calling them does nothing.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
