/*
 * Requests revenue statistics for a dish by posting three form fields through OkGo with
 * cache-first-then-network mode, then passes the raw body to the view as an HttpModel tagged 0.
 * Loading is shown before the request and dismissed after success or error.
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
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class RevenueStatisticsPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public RevenueStatisticsPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * All three values are sent as given. s_type and s_date are not checked or formatted here, so
     * their form is set entirely by the caller.
     */
    public void revenueMessage(String dish_id, String s_type, String s_date) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("s_type", s_type);
        map.put("s_date", s_date);

        PostRequest request = OkGo.post(Constant.RevenueStatistics).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0; this presenter has a single request, so the tag never changes.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The shared error handling runs first; the view is only told to stop
                        // loading.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty interface method; nothing is requested.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
