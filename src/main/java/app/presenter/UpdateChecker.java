/*
 * Sends the ID card state, town notice, version check and activity list requests on the IO
 * scheduler and passes each reply to the listener on the main thread as an HttpModel whose code
 * names the request. Every success and failure path calls hideLoading, but only requestList calls
 * showLoading itself. downloadApk resumes a file download through a separate client and reports
 * its errors to the DownloadCallback set through setUpdateListener, so that callback should be set
 * first.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observer;

import io.reactivex.disposables.Disposable;

import http.HttpResponseListener;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import app.di.RetrofitClient;

import okhttp3.ResponseBody;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The version check, notices, activity and status requests of NavigatorActivity and
 * AboutAppActivity; each reply reaches the view tagged with its type (1 version, 2 notice, 3 info,
 * 4 activity list).
 */
public final class UpdateChecker {

    public final ApiService api;
    public final HttpResponseListener<HttpModel> view;
    /**
     * Null until setUpdateListener is called; downloadApk reads it when building the client and
     * again when an error arrives.
     */
    public ShowUpdateDialogFragment.DownloadCallback updateListener;

    public UpdateChecker(Context context, HttpResponseListener<HttpModel> callback) {
        this.view = callback;
        api = ApiServiceProvider.Companion.getApiService();
    }

    /**
     * Sends an empty parameter map and delivers the body text as code 3. If reading the body
     * throws, RxJava routes that to the error lambda, so the view gets onError.
     */
    public void requestInfo() {
        Map<String, String> params = new HashMap<>();
        api.getIdCardState(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(3, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });

    }

    public void setUpdateListener(ShowUpdateDialogFragment.DownloadCallback updateListener) {
        this.updateListener = updateListener;
    }

    /**
     * The notice arrives as code 2; failure goes to onFailure with status 500 and the same fixed
     * string checkVersion uses, not to onError.
     */
    public void fetchConfig(){
        Map<String, String> params = new HashMap<>();
        api.getNewTownMsg(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(2, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onFailure(500, "https://app.store.example/dish/checkVersion");
        });
    }

    /**
     * For example, checkVersion("12") sends osname=dish, ostype=1 and version=12; the reply text
     * arrives as code 1.
     */
    public void checkVersion(String versionCode){
        Map<String, String> params = new HashMap<>();
        params.put("osname", "dish");
        params.put("ostype", "1");
        params.put("version", versionCode);
        api.checkVersion(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(1, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onFailure(500, "https://app.store.example/dish/checkVersion");
        });
    }
    /**
     * Shows loading before sending, so either path's hideLoading balances it; the list arrives as
     * code 4.
     */
    public void requestList(){
        Map<String, String> params = new HashMap<>();
        view.showLoading();
        api.getActivityList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(4, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }
    /**
     * Same endpoint and code 4 as requestList, without showing loading first, so the view cannot
     * tell the two replies apart by code.
     */
    public void requestStatus(){
        Map<String, String> params = new HashMap<>();
        api.getActivityList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> {
            view.hideLoading();
            view.onSuccess(new HttpModel(4, responseBody.string()));
        }, throwable -> {
            view.hideLoading();
            view.onError();
        });
    }

    /**
     * Resumes from byte currentLength with an open-ended HTTP Range header: currentLength 2048
     * gives "bytes=2048-", asking for everything from that offset on. A new download client gets
     * the offset, file path and listener on each call. Errors reach updateListener on the main
     * thread only if it is set when they arrive.
     */
    public void downloadApk(String downUrl, long currentLength, String downFilePath){

        RetrofitClient.INSTANCE
                .getDownloadClient("https://app.store.example/dish/", currentLength, downFilePath, updateListener)
                .create(ApiService.class)
                .downloadFile(downUrl, "bytes=" + currentLength + "-")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(responseBody -> { })
                .doOnError(throwable -> { })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>(){

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if(null != updateListener) {
                            updateListener.onStart(e.toString());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
