/*
 * Sends withdrawal account requests on the IO scheduler and routes each reply on the main thread
 * through a pair of static handlers, which hide the loading state and pass the body text to the
 * view as an HttpModel tagged by request. Each public request method calls showLoading before
 * sending, so every handler calls hideLoading before reporting. Reading the body can throw
 * IOException; RxJava sends that to the matching error handler, so a failed read looks like a
 * failed request.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.di.ApiServiceProvider;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import http.AccountBindHttpCallback;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Presenter for withdrawal settings. Result codes are 0 for an account update, 1 for bind info, 2
 * for WeChat binding and 3 for records.
 */
public final class WithdrawAccountPresenter {
    /**
     * Set once at construction; receives showLoading, hideLoading, showResult and both error
     * callbacks.
     */
    public final AccountBindHttpCallback<HttpModel> view;
    public final ApiService api;

    public WithdrawAccountPresenter(Context context, AccountBindHttpCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Each handler is static and takes the presenter as an argument; the subscribe lambdas in the
     * request methods pass this.
     */
    public static final void onUpdateWithdrawAccountSuccess(WithdrawAccountPresenter presenter, ResponseBody it) throws IOException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(0, it.string()));
    }

    public static final void onUpdateWithdrawAccountError(WithdrawAccountPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onLoadWithdrawRecordsSuccess(WithdrawAccountPresenter presenter, ResponseBody it) throws IOException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(3, it.string()));
    }

    public static final void onLoadWithdrawRecordsError(WithdrawAccountPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onLoadBindInfoSuccess(WithdrawAccountPresenter presenter, ResponseBody it) throws IOException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    /**
     * Unlike the other error handlers here, a bind info failure goes to showBindError, so the view
     * can handle it separately.
     */
    public static final void onLoadBindInfoError(WithdrawAccountPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showBindError();
    }

    public static final void onBindWechatSuccess(WithdrawAccountPresenter presenter, ResponseBody it) throws IOException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(2, it.string()));
    }

    public static final void onBindWechatError(WithdrawAccountPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * The true name and openid are included only when non-empty. The Alipay name, Alipay number
     * and code are always sent, even when null or empty.
     */
    public final void updateWithdrawAccount(String cashTrueName, String cashUserOpenId, String cashAlipayName, String cashAlipayNumber, String code) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        // TextUtils.isEmpty treats null and "" alike: with an empty name and a null openid, the
        // map holds only the two Alipay keys and the code key, and HashMap keeps any null values
        // among those.
        if (!TextUtils.isEmpty(cashTrueName)) {
            hashMap.put("cash_true_name", cashTrueName);
        }
        if (!TextUtils.isEmpty(cashUserOpenId)) {
            hashMap.put("cash_user_openid", cashUserOpenId);
        }
        hashMap.put("cash_ali_username", cashAlipayName);
        hashMap.put("cash_ali_num", cashAlipayNumber);
        hashMap.put("yzm_code", code);
        this.api.withdrawSetting(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onUpdateWithdrawAccountSuccess(this, it), e -> onUpdateWithdrawAccountError(this, e));
    }

    public final void loadWithdrawRecords() {
        this.view.showLoading();
        // Sends an empty parameter map; records arrive as code 3 and failures use the general
        // showError.
        this.api.withdrawInfo(new HashMap<>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadWithdrawRecordsSuccess(this, it), e -> onLoadWithdrawRecordsError(this, e));
    }

    public final void loadBindInfo() {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        // The type is fixed at "0"; the reply is reported as code 1, and failure goes to
        // showBindError.
        hashMap.put("type", "0");
        this.api.getCashCode(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadBindInfoSuccess(this, it), e -> onLoadBindInfoError(this, e));
    }

    /**
     * The name is sent under "wx_name", and the result arrives with code 2.
     */
    public final void bindWechat(String wechatName) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("wx_name", wechatName);
        // The name is sent as given, with no check for null or empty.
        this.api.getWxUserList(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onBindWechatSuccess(this, it), e -> onBindWechatError(this, e));
    }
}
