/*
 * Loads the print devices for a dish and switches a single device on or off, posting form fields
 * through OkGo and handing each raw response body to the view. Both methods show loading first and
 * use cache-first-then-network mode. They wrap success bodies in an HttpModel tagged 0 for the
 * device list and 1 for a state change. Loading is dismissed after success or error.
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

public class PrintSettingPresenter implements DataContract.Presenter {

    private Context mContext;
    /**
     * This is the raw View type, so showDataInfo accepts the HttpModel without a generic type
     * check.
     */
    private DataContract.View mView;

    public PrintSettingPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * dish_id is the only form field; the device list comes back tagged 0.
     */
    public void getPrintDeviceList(String dish_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);

        PostRequest request = OkGo.post(Constant.GetPrintDeviceList).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(0, response.body()));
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
     * All three values are sent exactly as given. print_isopen is a string, so the caller decides
     * its exact form value.
     */
    public void changePrintDeviceStates(String dish_id, String print_id, String print_isopen) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("print_id", print_id);
        map.put("print_isopen", print_isopen);

        PostRequest request = OkGo.post(Constant.ChangePrintDeviceType).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 separates this result from the device list (tag 0) when both reach
                        // the same showDataInfo.
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The shared error handling runs before loading is closed; the view
                        // receives no result for a failed switch.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty interface method; the map is ignored.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
