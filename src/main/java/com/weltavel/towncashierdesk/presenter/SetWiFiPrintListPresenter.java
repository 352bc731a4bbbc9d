/*
 * Reads the print types for a dish, saves one printer's settings from an EditPrintModel, and
 * deletes a printer. Each is an OkGo form POST with cache-first-then-network mode whose raw
 * response goes to the view. Results are tagged 0, 1 and 2 respectively, so one view can route all
 * three through showDataInfo. Every call shows loading first and dismisses it after success or
 * error. Only submitPrintSetting shapes its form, turning the model into a map in which most keys
 * are optional.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.EditPrintModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class SetWiFiPrintListPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View mView;

    public SetWiFiPrintListPresenter(Context mContext, DataContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * dish_id is the only form field; the type list comes back tagged 0.
     */
    public void getPrintType(String dish_id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);

        PostRequest request = OkGo.post(Constant.GetPrintType).params(map);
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
     * Builds the form from editPrintModel. The first five keys are always sent, even when their
     * values are null or empty. Every later key is added only when TextUtils.isEmpty finds its
     * value neither null nor "". The model must not be null, since its getters are called at once.
     */
    public void submitPrintSetting(String dish_id, EditPrintModel editPrintModel) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("print_name", editPrintModel.getPrint_name());
        map.put("print_name_type", editPrintModel.getPrint_name_type());
        map.put("print_bianma", editPrintModel.getPrint_bianma());
        map.put("print_shibiema", editPrintModel.getPrint_shibiema());
        map.put("dish_id", dish_id);

        // id is left out entirely when empty, so an empty id and a null id produce the same
        // request.
        if (!TextUtils.isEmpty(editPrintModel.getId())) {
            map.put("id", editPrintModel.getId());
        }

        if (!TextUtils.isEmpty(editPrintModel.getPrint_isopen())) {
            map.put("print_isopen", editPrintModel.getPrint_isopen());
        }

        // The copy count works out like this. print_dnum "3" is sent as "3" whatever print_f_type
        // is. An empty print_dnum with print_f_type "0" sends "1". An empty print_dnum with
        // print_f_type "1" or empty sends no print_dnum key at all.
        if (!TextUtils.isEmpty(editPrintModel.getPrint_dnum())) {
            map.put("print_dnum", editPrintModel.getPrint_dnum());
        } else {
            // No copy count given: print_f_type "0" defaults to one copy
            if (!TextUtils.isEmpty(editPrintModel.getPrint_f_type())
                    && "0".equals(editPrintModel.getPrint_f_type())) {
                map.put("print_dnum", "1");
            }
        }

        // Each remaining optional field follows the same rule: its key is present only for a
        // non-empty value, so none of them is ever sent as an empty string.
        if (!TextUtils.isEmpty(editPrintModel.getPrint_ziti_type()))
            map.put("print_ziti_type", editPrintModel.getPrint_ziti_type());

        if (!TextUtils.isEmpty(editPrintModel.getPrint_bottom_copy()))
            map.put("print_bottom_copy", editPrintModel.getPrint_bottom_copy());

        if (!TextUtils.isEmpty(editPrintModel.getPrint_top_copy()))
            map.put("print_top_copy", editPrintModel.getPrint_top_copy());

        if (!TextUtils.isEmpty(editPrintModel.getPrint_d_type()))
            map.put("print_d_type", editPrintModel.getPrint_d_type());

        // print_f_type is added independently of the count decision above. With f_type "0" and no
        // count, the form carries both print_f_type=0 and print_dnum=1.
        if (!TextUtils.isEmpty(editPrintModel.getPrint_f_type()))
            map.put("print_f_type", editPrintModel.getPrint_f_type());

        if (!TextUtils.isEmpty(editPrintModel.getPrint_goods_ziti_type()))
            map.put("print_goods_ziti_type", editPrintModel.getPrint_goods_ziti_type());
        if (!TextUtils.isEmpty(editPrintModel.getPrint_address_display()))
            map.put("print_address_display", editPrintModel.getPrint_address_display());
        if (!TextUtils.isEmpty(editPrintModel.getPrint_phone_display()))
            map.put("print_phone_display", editPrintModel.getPrint_phone_display());

        PostRequest request = OkGo.post(Constant.SubmitPrint).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 marks a saved setting, distinct from the type list (0) and a
                        // deletion (2).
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
     * Deletes by dish_id and printer id; neither value is checked for emptiness before posting.
     */
    public void delPrint(String dish_id, String id) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("id", id);

        PostRequest request = OkGo.post(Constant.DelPrint).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 2 is used only here, so the view can recognise a deletion result.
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
     * Empty interface method; the map is ignored.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    /**
     * Empty; calling it has no effect.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
