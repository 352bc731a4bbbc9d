/*
 * Runs the withdrawal requests: a summary, paged records, submitting a withdrawal, the
 * automatic-settlement settings, and refreshing one withdrawal's status. Each method puts its
 * string arguments into a map and calls one ApiService endpoint on an IO thread. Back on the main
 * thread, it hides the loading indicator and then either forwards the body text in an HttpModel or
 * calls onError. Tags are not unique per request: 0 marks both the summary and a saved setting,
 * and 1 marks both records and the settings info. So a view issuing two requests that share a tag
 * must tell the replies apart by other means.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

public final class WithdrawPresenter {


    /**
     * Receiver for every withdrawal request's loading, success and error signals.
     */
    public final http.HttpRequestCallback<HttpModel> view;

    /**
     * Shared service taken from ApiServiceProvider when the presenter is built.
     */
    public final ApiService api;

    public WithdrawPresenter(Context context, http.HttpRequestCallback<HttpModel> view) {
        // Throws NullPointerException on a null context or view, although context is not stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public final void loadWithdrawSummary(String source, String ctype) {
        Intrinsics.checkNotNullParameter(source, "type");
        Intrinsics.checkNotNullParameter(ctype, "ctype");
        Map<String, String> map = new HashMap<>();
        // source and ctype are sent exactly as given, even when empty.
        map.put("source", source);
        map.put("ctype", ctype);
        WithdrawPresenter me = this;
        api.dishCash(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onSummaryLoaded(me,response) ,
                        throwable -> onSummaryLoadFailed(me,throwable)
                );
    }

    public static final void onSummaryLoaded(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onSummaryLoadFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 获取提现记录
    public final void loadWithdrawRecords(int page, String source, String ctype) {
        Intrinsics.checkNotNullParameter(source, "type");
        Intrinsics.checkNotNullParameter(ctype, "ctype");
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        map.put("ctype", ctype);
        // page is sent as a decimal string, so 3 becomes "3", with no range check.
        map.put("page", String.valueOf(page));
        WithdrawPresenter me = this;
        api.dishCashLog(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onRecordsLoaded(me,response) ,
                        throwable -> onRecordsLoadFailed(me,throwable)
                );
    }

    public static final void onRecordsLoaded(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static final void onRecordsLoadFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 提交提现
    public final void submitWithdraw(String version, String source, String amount, String ctype) {
        Intrinsics.checkNotNullParameter(version, "version");
        Intrinsics.checkNotNullParameter(source, "type");
        Intrinsics.checkNotNullParameter(amount, "withdrawMoney");
        Intrinsics.checkNotNullParameter(ctype, "ctype");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("source", source);
        // version is passed through unchanged as a request field, alongside source and ctype.
        map.put("version", version);
        map.put("ctype", ctype);
        // The amount string goes under the key cash_jiner exactly as typed, with no numeric
        // parsing or validation here; "12.50" is sent as "12.50".
        map.put("cash_jiner", amount);
        WithdrawPresenter me = this;
        api.doCash(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onWithdrawSubmitted(me,response) ,
                        throwable -> onWithdrawSubmitFailed(me,throwable)
                );
    }

    public static final void onWithdrawSubmitted(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onWithdrawSubmitFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 获取提现设置信息
    public final void loadWithdrawConfig() {
        view.showLoading();
        // Empty map: the settings info is requested with no parameters.
        Map<String, String> map = new HashMap<>();
        WithdrawPresenter me = this;
        api.autoCashInfo(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onConfigLoaded(me,response) ,
                        throwable -> onConfigLoadFailed(me,throwable)
                );
    }

    public static final void onConfigLoaded(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        // Tagged 1, the same tag as onRecordsLoaded.
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static final void onConfigLoadFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 刷新提现详情
    public final void loadWithdrawDetail(String withdrawId) {
        Intrinsics.checkNotNullParameter(withdrawId, "withdrawId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // withdrawId is sent under id even when empty.
        map.put("id", withdrawId);
        WithdrawPresenter me = this;
        api.refreshWithdrawStatus(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onWithdrawDetailLoaded(me,response) ,
                        throwable -> onWithdrawDetailLoadFailed(me,throwable)
                );
    }

    public static final void onWithdrawDetailLoaded(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(3, responseBody.string()));
    }

    public static final void onWithdrawDetailLoadFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 保存自动结算设置
    public final void saveSettlementSetting(String isOpen, String cycle, String day, String minAmount) {
        Intrinsics.checkNotNullParameter(isOpen, "isOpen");
        Intrinsics.checkNotNullParameter(cycle, "cycle");
        Intrinsics.checkNotNullParameter(day, "day");
        Intrinsics.checkNotNullParameter(minAmount, "minAmount");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("is_open", isOpen);
        // Only is_open "1" takes the caller's values; any other string, such as "0" or "", sends
        // cycle=0 and min_amount=1 and drops day and minAmount. For example, ("1", "2", "", "500")
        // sends {is_open=1, cycle=2, min_amount=500}, and ("0", "2", "15", "500") sends
        // {is_open=0, cycle=0, min_amount=1}.
        if (Intrinsics.areEqual(isOpen, "1")) {
            map.put("cycle", cycle);
            // days is omitted when day is empty, so a cycle without a day sends no days key.
            if (!TextUtils.isEmpty(day)) {
                map.put("days", day);
            }
            map.put("min_amount", minAmount);
        } else {
            map.put("cycle", "0");
            map.put("min_amount", "1");
        }
        WithdrawPresenter me = this;
        api.setAutoCash(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onSettingSaved(me,response) ,
                        throwable -> onSettingSaveFailed(me,throwable)
                );
    }

    public static final void onSettingSaved(WithdrawPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        // Tagged 0, the same tag as onSummaryLoaded.
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onSettingSaveFailed(WithdrawPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }
}
