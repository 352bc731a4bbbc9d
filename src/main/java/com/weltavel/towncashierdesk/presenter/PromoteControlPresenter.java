/*
 * Lists promotions page by page and deletes a single promotion, posting form fields through OkGo
 * and passing each raw response body to the view. Each call shows loading, posts with
 * cache-first-then-network mode, and on success wraps the body in an HttpModel tagged 0 for a list
 * page or 1 for a deletion. Loading is dismissed after success or error. Only the constructor
 * arguments are kept between calls.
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

public class PromoteControlPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public PromoteControlPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * status and page become decimal strings, so status 0 and page 3 are sent as "0" and "3".
     */
    public void getPromoteList(String dish_id, int status, int page) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));

        PostRequest request = OkGo.post(Constant.PromoteList).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks a page of promotions; the body is passed on unparsed.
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
     * Both dish_id and id are sent as form fields. The result is tagged 1, which keeps it apart
     * from list pages (tag 0).
     */
    public void deletePromote(String dish_id, String id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("id", id);

        PostRequest request = OkGo.post(Constant.DeletePromote).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Runs the shared error handling, then closes loading; no HttpModel
                        // reaches the view.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty; the map is ignored and nothing is loaded.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Empty interface method with no effect.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }
}
