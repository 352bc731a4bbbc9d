/*
 * Reads and changes first-order reduction settings through one URL, Constant.ReduceMoney, sending
 * type "0" to read and "1" to change. Both calls show loading, post the map, deliver the raw body
 * in an HttpModel tagged the same way (0 for the read, 1 for the change), and then dismiss
 * loading. On error the base callback runs before loading is dismissed. loadData and start are
 * empty.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class FirstOrderReducePresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public FirstOrderReducePresenter(Context context, DataContract.View<HttpModel> view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }
    /**
     * 获取首单金信息
     * @param dish_id
     */
    public void getReduceInfo(String dish_id){
        mView.showLoading();
        HashMap<String ,String > params = new HashMap<>();
        // type "0" selects the read on the shared URL.
        params.put("type","0");
        params.put("dish_id",dish_id);
       OkGo.<String>post(Constant.ReduceMoney).params(params)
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
     * 修改首单金信息
     * @param id
     * @param dish_id
     * @param account
     * @param is_open
     * @param is_share
     */
    public void ChangeReduceInfo(String id,String dish_id,String account,
                                 int is_open,int is_share){
        mView.showLoading();
        HashMap<String ,String > params = new HashMap<>();
        // type "1" selects the change on the same URL used by getReduceInfo.
        params.put("type","1");
        // id is sent only when non-empty, so a null or "" id posts the settings with no id key.
        // dish_id and account go in unchecked.
        if (!TextUtils.isEmpty(id))
            params.put("id",id);
        params.put("dish_id",dish_id);
        params.put("account",account);
        // The int flags are sent as decimal text, so is_open 1 becomes "1" and 0 becomes "0";
        // is_share is converted the same way.
        params.put("is_open",String.valueOf(is_open));
        params.put("is_share",String.valueOf(is_share));
        OkGo.<String>post(Constant.ReduceMoney).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 marks a change reply for the view.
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
