/*
 * Makes three user-related requests and reports each to the same view callback. loadSettings calls
 * bindWechatUserList under tag 0, loadUserInfo calls getSubscribeCode under tag 2, and bindOpenId
 * sends an openid to delUnbindWechatUser under tag 1. All three show loading, run on an IO thread,
 * switch to the main thread, and hide loading before reporting the response text or a failure.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.util.HashMap;
import java.util.Map;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class UserSettingsPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public UserSettingsPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    public final void loadSettings() {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // An empty map is sent because this request takes no parameters of its own.
        api.bindWechatUserList(params)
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

    public final void loadUserInfo() {
        view.showLoading();
        HashMap<String, String> params = new HashMap<>();
        // This call also sends an empty map. Its tag 2 is what lets the view tell this reply from
        // the tag 0 list reply of loadSettings.
        api.getSubscribeCode(params)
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

    public final void bindOpenId(String openId) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        // The openid goes out unchanged under the key "openid", and the tag 1 reply sets it apart
        // from the two loads.
        params.put("openid", openId);
        api.delUnbindWechatUser(params)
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
