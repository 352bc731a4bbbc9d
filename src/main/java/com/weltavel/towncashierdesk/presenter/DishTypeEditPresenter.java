/*
 * Sends dish-category requests for an edit screen and passes each reply to the view given at
 * construction. Each public request method shows the view's loading state and posts form
 * parameters through OkGo. On success it wraps the raw response body in an HttpModel whose integer
 * marks the request: 0 for the list, 1 for a submit and 2 for a delete. On error the base
 * callback's handling runs first, and then loading is dismissed. loadData and start are empty, so
 * callers use the named methods directly.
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

public class DishTypeEditPresenter implements DataContract.Presenter {

    /**
     * Stored by the constructor; no method in this class reads it.
     */
    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public DishTypeEditPresenter(Context context, DataContract.View<HttpModel> view) {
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
     * 获取菜品类别
     */
    public void getDishTypeList(String dishId, String cateId) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // dish_id is put even when null, while cate_id below is added only when non-empty, so a
        // null or "" cateId leaves that key out of the request entirely; is_first is fixed at "1".
        map.put("dish_id", dishId);
        if (!TextUtils.isEmpty(cateId))
            map.put("cate_id", cateId);
        map.put("is_first", "1");
        // FIRST_CACHE_THEN_REQUEST asks OkGo to use a cached copy of this request first and then
        // go to the network.
        OkGo.<String>post(Constant.DishType).params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 lets the shared showDataInfo tell a list reply from the submit (1)
                        // and delete (2) replies.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The base callback's error handling runs before loading is dismissed, so
                        // the view leaves the loading state on failure too.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });

    }

    /**
     * 修改/添加菜品类别信息
     *
     * @param id
     * @param pid
     * @param name
     * @param is_show
     * @param is_order
     * @param dish_id
     * @param status
     */
    public void submitDishType(String id, String pid, String name, String is_show, String is_order,
                               String dish_id, String status) {
        mView.showLoading();
        // All seven values are posted as given, with no empty checks, so the caller must supply
        // whatever the server expects for both the edit and the add case.
        OkGo.<String>post(Constant.SubmitDishType).params("id", id)
                .params("pid", pid)
                .params("name", name)
                .params("is_show", is_show)
                .params("is_order", is_order)
                .params("dish_id", dish_id)
                .params("status", status)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Loading is dismissed before the result is delivered here, the reverse of
                        // the list and delete calls, so the view has already left the loading
                        // state when it handles tag 1.
                        mView.dismissLoading();
                        mView.showDataInfo(new HttpModel(1, response.body()));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * 删除菜品类别信息
     *
     * @param id
     */
    public void deleteDishType(String id, String dish_id) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", dish_id);
        OkGo.<String>post(Constant.DeleteDishType).params(map).cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 2 marks a delete reply for the view.
                        mView.showDataInfo(new HttpModel(2, response.body()));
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
