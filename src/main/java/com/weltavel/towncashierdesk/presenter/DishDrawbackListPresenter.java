/*
 * Lists the dishes of one order and returns a single dish from it, through OkGo posts to the
 * server. Each call shows loading and builds a string map of form fields. On success it sends the
 * body to the view in an HttpModel, tagged 0 for the list and 1 for the return. The loading
 * indicator is hidden after delivery, or on error.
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

public class DishDrawbackListPresenter implements DataContract.Presenter {

    private Context mContext;

    /**
     * Gets both results, so its showDataInfo has to branch on tag 0 or 1.
     */
    private DataContract.View<HttpModel> mView;

    public DishDrawbackListPresenter(Context context,DataContract.View<HttpModel> dishDrawbackView){
        this.mContext=context;
        this.mView=dishDrawbackView;
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }

    /**
     * Only the id is sent; the answer arrives with tag 0.
     */
    public void getOrderDishList(String id){
        mView.showLoading();
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("id",id);
        OkGo.<String>post(Constant.orderStoreList).
                params(hashMap)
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
     * Sends the id together with order_goods_id to pick out which dish line is returned; the
     * answer arrives with tag 1.
     */
    public void drawbackOrderDish(String id,String orderGoodId){
        mView.showLoading();
        HashMap<String,String> hashMap=new HashMap<String,String>();
        hashMap.put("id",id);
        hashMap.put("order_goods_id",orderGoodId);
        OkGo.<String>post(Constant.drawbackOneDish).
                params(hashMap)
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
}
