/*
 * Lists a dish's attribute groups and switches a group on or off, by posting to the server through
 * OkGo. Both calls show loading first and hide it when the request ends. On success the view gets
 * the response body in an HttpModel, tagged 0 for the list and 1 for the switch.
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

public class AttrControllerPresenter implements DataContract.Presenter {

    private Context mContext;

    private DataContract.View mView;

    /**
     * The context comes first and the view second.
     */
    public AttrControllerPresenter(Context context, DataContract.View attrControllerView){
        this.mContext=context;
        this.mView=attrControllerView;
    }

    /**
     * Fetches the attribute list for one dish; the view tells this answer apart by tag 0.
     */
    public void getDishAttr(String dishId){
        mView.showLoading();
        OkGo.<String>post(Constant.GetDishAttrList)
                .params("dish_id",dishId)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(0,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Sends dish_id, cat_id and the enabled value unchanged as form fields; the answer is tagged
     * 1.
     */
    public void editDishAttr(String dishId,String catId,String enabled){
        mView.showLoading();
        OkGo.<String>post(Constant.IsOPenDishAttr).params("dish_id",dishId).params("cat_id",catId)
                .params("enabled",enabled)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(1,response.body());
                        mView.showDataInfo(httpModel);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }
}
