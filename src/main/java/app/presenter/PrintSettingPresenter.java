/*
 * Manages printer records: it deletes one, chooses a device type, and saves basic or detailed
 * printer settings. Each method shows loading, builds a string form map, runs the call on an IO
 * thread and reports on the main thread. Results are told apart by tag: 0 for the device-type
 * call, 1 for either save, and 2 for the delete. Both save methods post to printOperate.
 * savePrintDetail sends the same base fields as savePrintBasic, plus optional settings added only
 * when non-empty.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.EditPrintModel;
import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class PrintSettingPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public PrintSettingPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    /**
     * Deletes the printer. The result tagged 2 carries the raw body text and arrives on the main
     * thread.
     */
    public final void fetchPrint(String id) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        api.delPrint(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(2, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }

    /**
     * Sends the chosen device type as decimal text and reports the reply under tag 0. It does not
     * save any printer record.
     */
    public final void setPrintDeviceType(int deviceType) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("print_device_type", String.valueOf(deviceType));
        api.getPrintType(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(0, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }

    /**
     * Puts the four base fields from the model into the map exactly as the getters return them,
     * including null values.
     */
    public final void savePrintBasic(EditPrintModel model) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("print_name", model.getPrint_name());
        params.put("print_name_type", model.getPrint_name_type());
        params.put("print_bianma", model.getPrint_bianma());
        params.put("print_device_type", model.getPrint_device_type());
        // type "6" sends the code itself as the identification code
        if ("6".equals(model.getPrint_name_type())) {
            params.put("print_shibiema", model.getPrint_bianma());
        } else {
            params.put("print_shibiema", model.getPrint_shibiema());
        }
        // The id is included only when the model holds a non-empty one, so a model without an id
        // sends no id field.
        if (!TextUtils.isEmpty(model.getId())) {
            params.put("id", model.getId());
        }
        api.printOperate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(1, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }

    /**
     * Sends the base printer fields plus every optional setting the model holds. Each optional key
     * is added only when its value is non-empty, so blank settings are left out rather than sent
     * as empty text.
     */
    public final void savePrintDetail(EditPrintModel model) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("print_name", model.getPrint_name());
        params.put("print_name_type", model.getPrint_name_type());
        params.put("print_bianma", model.getPrint_bianma());
        params.put("print_device_type", model.getPrint_device_type());
        // type "6" sends the code itself as the identification code
        if ("6".equals(model.getPrint_name_type())) {
            params.put("print_shibiema", model.getPrint_bianma());
        } else {
            params.put("print_shibiema", model.getPrint_shibiema());
        }

        if (!TextUtils.isEmpty(model.getId())) {
            params.put("id", model.getId());
        }

        if (!TextUtils.isEmpty(model.getPrint_isopen())) {
            params.put("print_isopen", model.getPrint_isopen());
        }

        // print_dnum falls back to "1" only when the model has none and print_f_type is "0". With
        // any other print_f_type, or none, it is omitted. For example, an empty dnum with f_type
        // "0" sends "1", while an empty dnum with f_type "2" sends nothing.
        if (!TextUtils.isEmpty(model.getPrint_dnum())) {
            params.put("print_dnum", model.getPrint_dnum());
        }else{
            if(!TextUtils.isEmpty(model.getPrint_f_type())
                    && "0".equals(model.getPrint_f_type())){
                params.put("print_dnum", "1");
            }
        }

        if (!TextUtils.isEmpty(model.getPrint_ziti_type())) {
            params.put("print_ziti_type", model.getPrint_ziti_type());
        }

        //底部文字
        if (!TextUtils.isEmpty(model.getPrint_bottom_copy())) {
            params.put("print_bottom_copy", model.getPrint_bottom_copy());
        }
        //顶部文字
        if (!TextUtils.isEmpty(model.getPrint_top_copy())) {
            params.put("print_top_copy", model.getPrint_top_copy());
        }

        if (!TextUtils.isEmpty(model.getPrint_d_type())) {
            params.put("print_d_type", model.getPrint_d_type());
        }

        // print_f_type is also sent as its own field, apart from the print_dnum fallback above
        // that reads it.
        if (!TextUtils.isEmpty(model.getPrint_f_type())) {
            params.put("print_f_type", model.getPrint_f_type());
        }

        if (!TextUtils.isEmpty(model.getPrint_goods_ziti_type())) {
            params.put("print_goods_ziti_type", model.getPrint_goods_ziti_type());
        }

        if (!TextUtils.isEmpty(model.getPrint_address_display())) {
            params.put("print_address_display", model.getPrint_address_display());
        }

        if (!TextUtils.isEmpty(model.getPrint_phone_display())) {
            params.put("print_phone_display", model.getPrint_phone_display());
        }

        //小票模板
        if (!TextUtils.isEmpty(model.getPrint_template())) {
            params.put("print_template", model.getPrint_template());
        }

        if (!TextUtils.isEmpty(model.getPrint_receipt())) {
            params.put("print_receipt", model.getPrint_receipt());
        }

        // The detailed save posts to the same printOperate endpoint with the same tag 1 as
        // savePrintBasic, so the view cannot tell the two saves apart by tag.
        api.printOperate(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.hideLoading();
                    view.onSuccess(new HttpModel(1, response.string()));
                }, it -> {
                    view.hideLoading();
                    view.onFailure();
                });
    }
}
