/*
 * Loads one page of bill records for a view through an OkGo post, filtered by date and account
 * type. The response body reaches the view in an HttpModel tagged 0. The loading indicator is
 * hidden after the result is delivered on success, and also on error.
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

public class BillDetailPresenter implements DataContract.Presenter {

    private Context mContext;

    /**
     * Typed as View of HttpModel, so showDataInfo receives HttpModel without a cast.
     */
    private DataContract.View<HttpModel> mView;

    public BillDetailPresenter(Context context, DataContract.View<HttpModel> billDetailView){
        this.mContext=context;
        this.mView=billDetailView;
    }

    @Override
    public void loadData(HashMap<String, String> map) {

    }

    @Override
    public void start(HashMap<String, String> map) {

    }

    /**
     * The serial_id argument is sent under the key dish_id. Page and account_type are turned into
     * strings, so page 2 goes out as "2".
     */
    public void getBillList(String serial_id, int page, String log_date, int account_type){
        mView.showLoading();
        OkGo.<String>post(Constant.BillList).params("dish_id",serial_id)
                .params("page",String.valueOf(page))
                .params("log_date",log_date)
                .params("account_type",String.valueOf(account_type))
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The data is shown first and the loading indicator hidden afterward.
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
}
