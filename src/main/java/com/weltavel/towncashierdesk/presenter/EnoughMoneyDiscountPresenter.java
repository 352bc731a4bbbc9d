/*
 * Reads and submits full-reduction and discount activity settings, posting both kinds of request
 * to the same Constant.ActivityGift URL and handing the raw reply to the view. The two public
 * methods build identical parameter maps, and only the HttpModel tag differs: 0 for a read and 1
 * for a submit. That tag is what lets the view tell the replies apart. Each call shows loading
 * first and dismisses it after success or error. loadData and start do nothing.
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

public class EnoughMoneyDiscountPresenter implements DataContract.Presenter {

    private DataContract.View<HttpModel> mView;
    private Context mContext;

    public EnoughMoneyDiscountPresenter(DataContract.View<HttpModel> view,Context context) {
this.mView = view;
this.mContext = context;
    }

    @Override
    public void loadData(HashMap<String, String> params) {

    }

    @Override
    public void start(HashMap<String, String> params) {

    }
    /**
     * 获取满减/折扣信息
     * @param type
     * @param id
     * @param is_open
     * @param b_time
     * @param e_time
     * @param price
     * @param gift
     */
    public void getActiveMessage(String type, String id, String is_open,
                                 String b_time, String e_time, String price, String gift) {
        mView.showLoading();
        // type is put unconditionally, and every other field is added only when non-empty. Null or
        // "" values leave the key out rather than sending a blank. For example,
        // getActiveMessage("1", null, "1", "", "", "", "") posts only type=1 and is_open=1.
        HashMap<String ,String > params = new HashMap<>();
        params.put("type",type);
        if (!TextUtils.isEmpty(id))
            params.put("id",id);
        if (!TextUtils.isEmpty(is_open))
            params.put("is_open",is_open);
        if (!TextUtils.isEmpty(b_time))
            params.put("b_time",b_time);
        if (!TextUtils.isEmpty(e_time))
            params.put("e_time",e_time);
        if (!TextUtils.isEmpty(price))
            params.put("price",price);
        if (!TextUtils.isEmpty(gift))
            params.put("gift",gift);
        // The cache mode asks OkGo to use a cached copy of this request first and then request the
        // network.
        OkGo.<String>post(Constant.ActivityGift).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks a read reply.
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

    /**
     * 提交满减/折扣信息
     * @param type
     * @param id
     * @param is_open
     * @param b_time
     * @param e_time
     * @param price
     * @param gift
     */
    public void submitMessage(String type, String id, String is_open,
                              String b_time, String e_time, String price, String gift) {
        mView.showLoading();
        // This map is built exactly as in getActiveMessage; a field added to one method must be
        // added to the other to keep reads and submits in step.
        HashMap<String ,String > params = new HashMap<>();
        params.put("type",type);
        if (!TextUtils.isEmpty(id))
            params.put("id",id);
        if (!TextUtils.isEmpty(is_open))
            params.put("is_open",is_open);
        if (!TextUtils.isEmpty(b_time))
            params.put("b_time",b_time);
        if (!TextUtils.isEmpty(e_time))
            params.put("e_time",e_time);
        if (!TextUtils.isEmpty(price))
            params.put("price",price);
        if (!TextUtils.isEmpty(gift))
            params.put("gift",gift);
        // Same URL as the read; on the client side only the tag passed to HttpModel separates the
        // two replies.
        OkGo.<String>post(Constant.ActivityGift).params(params)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 marks a submit reply; loading is dismissed after the view has the
                        // result.
                        mView.showDataInfo(new HttpModel(1,response.body()));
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
