/*
 * Drives the sign-in screen through four ApiService requests: exchanging an authorization code for
 * user info, logging in with an open id, registering, and requesting an account code for a
 * username. Each shows loading, runs on the io scheduler and reports on the main thread through
 * LoginView. Successes are tagged 3, 2, 1 and 0 respectively, so the view can route the response
 * text. Failures differ per request: the code and open-id paths only hide the indicator,
 * registration calls onRegisterFailure and the account-code request calls onAccountCodeFailure.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import app.view.LoginView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import app.di.ApiService;

import app.di.ApiServiceProvider;

public final class LoginPresenter {
    public final LoginView<HttpModel> baseView;
    public final ApiService apiService;

    public LoginPresenter(Context context, LoginView<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loginWithCode(String code) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The code is the only parameter sent to getWeixinUserInfo.
        map.put("code", code);
        apiService.getWeixinUserInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCodeLoginSuccess, this::onCodeLoginError);
    }

    private void onCodeLoginSuccess(ResponseBody response) throws IOException {
        baseView.hideLoading();
        baseView.onSuccess(new HttpModel(3, response.string()));
    }

    /**
     * Only hides the indicator; the view gets no failure callback for this request.
     */
    private void onCodeLoginError(Throwable error) {
        baseView.hideLoading();
    }

    /**
     * Shares the login endpoint with register. Here login_type is "1" and there it is "0", which
     * tells the two apart in the request, while tags 2 and 1 tell them apart in the view.
     */
    public void loginWithOpenId(String userOpenId, String regType, String head, String nickname, String registerId, String deviceId) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("login_type", "1");
        map.put("user_openid", userOpenId);
        map.put("reg_type", regType);
        map.put("headimgurl", head);
        map.put("nickname", nickname);
        map.put("registration_id", registerId);
        map.put("device_id", deviceId);
        apiService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOpenIdLoginSuccess, this::onOpenIdLoginError);
    }

    private void onOpenIdLoginSuccess(ResponseBody response) throws IOException {
        baseView.hideLoading();
        baseView.onSuccess(new HttpModel(2, response.string()));

    }

    /**
     * Like the code login, a failure here only clears the loading indicator.
     */
    private void onOpenIdLoginError(Throwable error) {
        baseView.hideLoading();
    }

    /**
     * Sends fixed values login_type 0, app_type 0, reg_type 3 and is_verify 1 alongside the
     * caller's fields. Unlike loginWithOpenId, reg_type cannot be chosen by the caller.
     */
    public void register(String userName, String registerId, String verify, String userOpenId, String head, String nickname, String unionid, String password, String deviceId) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        map.put("registration_id", registerId);
        map.put("login_type", "0");
        map.put("app_type", "0");
        map.put("reg_type", "3");
        map.put("is_verify", "1");
        map.put("user_openid", userOpenId);
        map.put("headimgurl", head);
        map.put("nickname", nickname);
        map.put("unionid", unionid);
        map.put("device_id", deviceId);
        // verify and password are each added only when non-null and non-empty, so a caller can
        // register with either, both or neither.
        if (!TextUtils.isEmpty(verify)) {
            map.put("verify", verify);
        }
        if (!TextUtils.isEmpty(password)) {
            map.put("password", password);
        }
        apiService.login(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegisterSuccess, this::onRegisterError);
    }

    private void onRegisterSuccess(ResponseBody response) throws IOException {
        baseView.hideLoading();
        baseView.onSuccess(new HttpModel(1, response.string()));

    }

    private void onRegisterError(Throwable error) {
        baseView.hideLoading();
        baseView.onRegisterFailure();
    }

    /**
     * Posts only the username to getAccountCode.
     */
    public void requestPasswordReset(String userName) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("username", userName);
        apiService.getAccountCode(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onResetSuccess, this::onResetError);
    }

    private void onResetSuccess(ResponseBody response) throws IOException {
        baseView.hideLoading();
        // Tag 0 marks the account-code response.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onResetError(Throwable error) {
        baseView.hideLoading();
        baseView.onAccountCodeFailure();
    }
}
