/*
 * Fetches a store's order total and changes its status, posting form parameters with OkGo and
 * passing each successful response body to a typed view as an HttpModel. Each method shows the
 * loader first and dismisses it in both the success and error callbacks; the view only receives
 * data on success. Results are tagged 0 for getToadyOrderMoney and 1 for changeStoreStates, so the
 * view can tell them apart.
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

public class StoreFragmentPresenter implements DataContract.Presenter {
    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public StoreFragmentPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    public void getToadyOrderMoney(String dishId, String token) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dishId);
        // token is sent alongside dish_id for this call only; changeStoreStates sends no token.
        map.put("token", token);
        OkGo.<String>post(Constant.TodayOrderMoney)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Error path: base handling, then the loader is dismissed; showDataInfo is
                        // not called.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    public void changeStoreStates(String type, String dishId, String status) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("dish_id", dishId);
        map.put("status", status);
        // NO_CACHE makes the status change always reach the server; the same endpoint, parameters
        // and tag 1 appear in StoreSettingPresenter.changeStoreStates.
        OkGo.<String>post(Constant.ChangeStoreStates)
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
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
     * loadData and start are empty implementations that only satisfy DataContract.Presenter.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
}
