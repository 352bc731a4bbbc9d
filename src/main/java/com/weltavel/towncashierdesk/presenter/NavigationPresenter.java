/*
 * Registers this device's push registration id for a dish with the server. pushDevToken shows
 * loading, posts registration_id and dish_id, then dismisses loading and hands the raw reply to
 * the view in an HttpModel tagged 0.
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

public class NavigationPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public NavigationPresenter(Context context, DataContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void loadData(HashMap<String, String> data) {

    }

    @Override
    public void start(HashMap<String, String> data) {

    }

    public void pushDevToken(String token, String dish_id) {
        mView.showLoading();
        HashMap parmas = new HashMap();
        parmas.put("registration_id", token);
        parmas.put("dish_id", dish_id);
        OkGo.<String>post(Constant.PushToken).params(parmas).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {

                    @Override
                    public void onSuccess(Response response) {
                        // Loading is dismissed before showDataInfo, so the view's tag-0 handler
                        // runs after the spinner is gone. Failures go through the base onError and
                        // also dismiss loading.
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(0, (String) response.body()));
                    }

                    @Override
                    public void onError(Response response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }
}
