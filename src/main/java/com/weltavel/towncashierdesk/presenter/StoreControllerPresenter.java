/*
 * Sends dish-list and dish-edit requests for one store through OkGo and hands each raw response
 * body to the bound view. Every public request method follows the same sequence: show the view's
 * loader, build a form parameter map, post it, and on success wrap the body in an HttpModel tagged
 * with a per-method code before dismissing the loader. The tag is 0 from getDishesTypeList, 1 from
 * getDishesTypeDetailList and 2 from editDishes. On error only the callback's base handling runs
 * and the loader is dismissed, so the view receives no data for a failed call.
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

public class StoreControllerPresenter implements DataContract.Presenter {
    private DataContract.View mView;
    private Context mContext;

    public StoreControllerPresenter(DataContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
    }

    public void getDishesTypeList(String dishId) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dishId);
        // FIRST_CACHE_THEN_REQUEST makes OkGo consult its response cache and still send the
        // network request afterwards.
        OkGo.<String>post(Constant.GetDishesTypeList)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 lets the view tell this body apart from the detail list (1) and
                        // the edit result (2), which all arrive through the same showDataInfo
                        // entry point.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // super.onError keeps whatever error handling OkHttpStringCallBack
                        // provides; dismissLoading must follow so the loader shown at the start
                        // does not stay up after a failure.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    public void getDishesTypeDetailList(String dishId, String cate_id,String cate_c_id, String keywords) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dishId);
        // Both category keys are added only when cate_id is non-empty, and TextUtils.isEmpty
        // treats null and "" alike; cate_c_id is never sent on its own. Example: cate_id "" with
        // cate_c_id "5" sends only dish_id and keywords.
        if (!TextUtils.isEmpty(cate_id)) {
            map.put("cate_id", cate_id);
            map.put("cate_c_id",cate_c_id);
        }
        // keywords is always put into the map, even when it is empty.
        map.put("keywords", keywords);
        OkGo.<String>post(Constant.GetDishesTypeDetailList)
                .params(map)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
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

    public void editDishes(String dish_id, String opt, String idstr) {
        mView.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("opt", opt);
        map.put("idstr", idstr);
        // An edit is never served from the cache: NO_CACHE sends the request every time.
        OkGo.<String>post(Constant.EditDishes)
                .params(map)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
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

    /**
     * Required by DataContract.Presenter but does nothing here; the named request methods above do
     * the work.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }

    /**
     * Also an empty interface method, so calling start has no effect.
     */
    @Override
    public void start(HashMap<String, String> params) {

    }
}
