/*
 * Requests QR code data for a dish by posting dish_id through OkGo with cache-first-then-network
 * mode. The raw response body goes to the view as an HttpModel tagged 0, with loading shown before
 * the call and dismissed after success or error.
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

public class SaveQRCodePresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public SaveQRCodePresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * dish_id is the single form field sent.
     */
    public void getQRCode(String dish_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);

        PostRequest request = OkGo.post(Constant.GetQRCode).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is not parsed here; it is handed to the view as the raw string.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After the shared error handling, loading is closed and no result is
                        // delivered.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty; the map is ignored.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
