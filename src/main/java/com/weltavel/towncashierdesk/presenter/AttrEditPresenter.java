/*
 * Saves, deletes and loads one attribute type of a dish through OkGo posts. Each call shows
 * loading first and hides it when the request ends. On success the body goes to the view wrapped
 * in an HttpModel, tagged 0 for save, 1 for delete and 2 for detail. On error the view gets
 * nothing beyond the hidden indicator.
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

public class AttrEditPresenter implements DataContract.Presenter{

    /**
     * Gets every result from the three requests, so its showDataInfo must switch on the tag to
     * know which one answered.
     */
    private DataContract.View mView;

    private Context mContext;

    /**
     * Unlike the other presenters here, this constructor takes the view before the context, so
     * swapping the arguments will not compile.
     */
    public AttrEditPresenter(DataContract.View attrEditView, Context context){
        this.mView=attrEditView;
        this.mContext=context;
    }

    /**
     * Posts all five fields as strings; attr is passed through as one string, so any list has to
     * be encoded by the caller first.
     */
    public void submitAttrEdit(String dishId,String catId,String catName,String enable,String attr){
        mView.showLoading();
        OkGo.<String>post(Constant.EditDishAttr)
                .params("dish_id",dishId)
                .params("cat_id",catId)
                .params("cat_name",catName)
                .params("enabled",enable)
                .params("attr",attr)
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
     * Removes an attribute type by dish_id and cat_id; the answer comes back with tag 1.
     */
    public void deleteAttrType(String dishId,String catId){
        mView.showLoading();
        OkGo.<String>post(Constant.DeleteAttrType)
                .params("dish_id",dishId)
                .params("cat_id",catId)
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

    /**
     * Calls the same endpoint with the same keys as AddDishesPresenter.getDishesAttr, but this
     * answer is tagged 2 for this view.
     */
    public void getAttrDetail(String dishId,String goodsType){
        mView.showLoading();
        OkGo.<String>post(Constant.DishesAttr)
                .params("dish_id",dishId)
                .params("goods_type",goodsType)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.dismissLoading();
                        HttpModel httpModel=new HttpModel(2,response.body());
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
