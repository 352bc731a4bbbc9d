/*
 * Reads and saves an account setting through one endpoint, firstOrderReduction, and the "type"
 * parameter tells the two apart: "0" loads and "1" saves. Both methods share one flow: show
 * loading, build a form map, call on an IO scheduler, observe on the main thread, hide loading,
 * then report either the response text or a failure. A load reply carries tag 0 and a save reply
 * carries tag 1, so one view callback can tell which request answered.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class AccountSettingPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public AccountSettingPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    /**
     * isOpen and isShare are sent as decimal text, so 1 goes out as "1" and 0 as "0".
     */
    public final void saveAccountSetting(String settingId, String accountId, int isOpen, int isShare) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        // TextUtils.isEmpty treats null and "" alike, so either value leaves the id field out of
        // the request entirely.
        if (!TextUtils.isEmpty(settingId)) {
            params.put("id", settingId);
        }
        params.put("account", accountId);
        params.put("is_open", String.valueOf(isOpen));
        params.put("is_share", String.valueOf(isShare));
        api.firstOrderReduction(params)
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
     * Sends only type "0" with no other fields. Its tag 0 reply is what separates it from the tag
     * 1 reply of saveAccountSetting.
     */
    public final void loadAccountSetting() {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("type", "0");
        api.firstOrderReduction(params)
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

}
