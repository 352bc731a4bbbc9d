/*
 * Submits a promotion edit by posting a caller-built form map through OkGo with
 * cache-first-then-network mode. It shows loading first and wraps the success body in an HttpModel
 * tagged 0. Loading is dismissed after success or error.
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

public class PromoteEditPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public PromoteEditPresenter(Context context, DataContract.View<HttpModel> mView) {
        this.mView = mView;
    }

    /**
     * The map goes to OkGo as given and this presenter adds no keys, so dish_id and every other
     * field the endpoint needs must already be in it.
     */
    public void changePromote(HashMap<String, String> map) {
        mView.showLoading();

        PostRequest request = OkGo.post(Constant.ChangePromote).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 is the only tag this presenter produces, so every result it sends
                        // is the edit response.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The shared error handling runs, then loading is closed; the view gets no
                        // result.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty; the map passed here is ignored.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }
}
