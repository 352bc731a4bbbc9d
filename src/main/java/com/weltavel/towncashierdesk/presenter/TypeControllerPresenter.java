/*
 * Loads a store's dish type list through one OkGo post and hands a successful body to the view as
 * an HttpModel tagged 0. The loader is shown before the request and dismissed on both success and
 * error.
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

public class TypeControllerPresenter implements DataContract.Presenter{
    private DataContract.View mView;
    private Context mContext;

    public TypeControllerPresenter(DataContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    public void getDishTypeList(String dishId){
        mView.showLoading();
        HashMap<String,String>map=new HashMap<>();
        map.put("dish_id",dishId);
        // is_show_hide is fixed at "1" on every call; callers cannot change it.
        map.put("is_show_hide","1");
        // FIRST_CACHE_THEN_REQUEST makes OkGo consult its cache before sending the request.
        OkGo.<String>post(Constant.DishType)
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
                        // The base error handling runs first, then the loader is dismissed; the
                        // view receives no data.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Interface stubs with no behaviour.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
