/*
 * Handles the account-binding, file-upload and update-download requests. Four of them report to an
 * AccountBindHttpCallback as HttpModel values tagged 0 (bind status), 1 (getCashCode reply), 2
 * (bind submission) and 3 (upload). Failures reported by RxJava or by onFailure call hideLoading
 * and then onError. The upload uses a plain Retrofit Call with a callback instead of RxJava. The
 * download builds a separate client from RetrofitClient and reports only errors, through the
 * DownloadCallback stored by setDialog, which must be set before downloadApk is called.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import io.reactivex.Observer;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import app.di.RetrofitClient;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;

public final class UpdatePresenter {

    /**
     * Download listener, null until setDialog is called. downloadApk requires it to be non-null,
     * and the error path re-reads it through dialogOf.
     */
    public ShowUpdateDialogFragment.DownloadCallback dialog;

    /**
     * Receiver for the loading, success and error signals of the binding and upload requests.
     */
    public final http.AccountBindHttpCallback<HttpModel> view;

    /**
     * Obtained from ApiServiceProvider at construction. The download does not use it and builds
     * its own service instead.
     */
    public final ApiService api;

    public UpdatePresenter(Context context, http.AccountBindHttpCallback<HttpModel> view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Used by the anonymous upload callback, which is a separate object and reaches the view
     * through this accessor.
     */
    public final http.AccountBindHttpCallback<HttpModel> getView() {
        return view;
    }

    public final void setDialog(ShowUpdateDialogFragment.DownloadCallback dialog) {
        this.dialog = dialog;
    }

    public final void loadAgreement() {
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // type is fixed at "2". The reply text comes back tagged 1.
        map.put("type", "2");
        UpdatePresenter me = this;
        api.getCashCode(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onAgreementLoaded(me,response) ,
                        throwable -> onAgreementLoadFailed(me,throwable)
                );
    }

    public static final void onAgreementLoaded(UpdatePresenter me,ResponseBody responseBody) throws IOException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static final void onAgreementLoadFailed(UpdatePresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void queryBindStatus(String merchantId) {
        Intrinsics.checkNotNullParameter(merchantId, "subId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // merchantId is sent under sub_mchid with no emptiness check.
        map.put("sub_mchid", merchantId);
        UpdatePresenter me = this;
        api.getSubMchidApplyInfo(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onSubMchidSubmitted(me,response) ,
                        throwable -> onSubMchidSubmitFailed(me,throwable)
                );
    }

    /**
     * Tag 0 marks the status-query reply, which separates it from the submission reply tagged 2.
     */
    public static final void onSubMchidSubmitted(UpdatePresenter me,ResponseBody responseBody) throws IOException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onSubMchidSubmitFailed(UpdatePresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void submitBindInfo(String pic, String code, String merchantId) {
        Intrinsics.checkNotNullParameter(pic, "pic");
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(merchantId, "subId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("application_media_sub_pic", pic);
        map.put("verify_code", code);
        map.put("sub_mchid", merchantId);
        UpdatePresenter me = this;
        // The three fields go to cancelSubMchid exactly as given, and the reply is tagged 2.
        api.cancelSubMchid(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onBindInfoSubmitted(me,response) ,
                        throwable -> onBindInfoSubmitFailed(me,throwable)
                );
    }

    public static final void onBindInfoSubmitted(UpdatePresenter me,ResponseBody responseBody) throws IOException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onBindInfoSubmitFailed(UpdatePresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    /**
     * Sends the file at path as a multipart part named file_name, carrying the file's own name,
     * plus a second part holding the text "0". path is not null-checked, and new File(null) throws
     * NullPointerException.
     */
    public final void uploadFile(String path) {
        view.showLoading();
        File fileToUpload = new File(path);
        // Both parts use multipart/form-data as their content type.
        RequestBody fbody = RequestBody.create(MediaType.parse("multipart/form-data"), fileToUpload);
        MultipartBody.Part body = MultipartBody.Part.Companion.createFormData("file_name", fileToUpload.getName(), fbody);
        RequestBody type = RequestBody.create(MediaType.parse("multipart/form-data"), "0");
        // enqueue runs the request asynchronously. On Android, Retrofit delivers onResponse and
        // onFailure on the main thread.
        api.uploadPicture(body, type).enqueue(new Callback<ResponseBody>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // responseBody.string() can throw IOException, which this callback method cannot
                // declare, so sneakyThrow rethrows it unchecked.
                try {
                    ResponseBody responseBody;
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // isSuccessful means an HTTP status in 200..299. A successful reply with a
                    // null body returns without calling any view method.
                    if (response.isSuccessful()) {
                        responseBody = response.body();
                        if (responseBody != null) {
                            getView().onSuccess(new HttpModel(3, responseBody.string()));
                        }
                        return;
                    }
                    // A non-2xx reply notifies the view only when an error body is present;
                    // otherwise nothing is reported.
                    if (response.errorBody() != null) {
                        getView().hideLoading();
                        getView().onError();
                    }
                } catch (IOException e) {
                    throw sneakyThrow(e);
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                getView().hideLoading();
                // Network or conversion failures end here, and the Throwable itself is not passed
                // on.
                getView().onError();
            }

            // rethrows a checked exception without declaring it
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at runtime, so the original IOException is thrown
                // unchanged. The RuntimeException return type exists only so callers can write
                // throw sneakyThrow(e).
                throw (T) thrown;
            }
        });
    }

    /**
     * Resumes a download from byte startPos: the Range header becomes "bytes=" + startPos + "-".
     * So startPos 1024 requests everything from byte 1024 to the end, and 0 requests the whole
     * file.
     */
    public final void downloadApk(String downUrl, final long startPos, String downFilePath) {
        Intrinsics.checkNotNullParameter(downUrl, "downUrl");
        Intrinsics.checkNotNullParameter(downFilePath, "downFilePath");
        RetrofitClient client = RetrofitClient.INSTANCE;
        // Captured once here and passed to getDownloadClient. A null dialog makes checkNotNull
        // throw NullPointerException before any request starts.
        ShowUpdateDialogFragment.DownloadCallback listener = this.dialog;
        Intrinsics.checkNotNull(listener);
        // The two side-effect hooks sit after observeOn(Schedulers.io()), so they run on an IO
        // thread. Only the final Observer runs on the main thread.
        client.getDownloadClient("https://app.cashier.example/dish/", startPos, downFilePath, listener)
                .create(ApiService.class)
                .downloadFile(downUrl, "bytes=" + startPos + "-")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext(responseBody -> onDownloadResponse(responseBody))
                .doOnError(throwable -> onDownloadError(throwable))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                // Reads the dialog field again at error time. So a callback replaced through
                // setDialog after the download started is the one notified, and a cleared one is
                // skipped.
                ShowUpdateDialogFragment.DownloadCallback callback = UpdatePresenter.dialogOf(UpdatePresenter.this);
                if (callback != null) {
                    // The error reaches the listener only as its toString() text, passed through
                    // onStart.
                    callback.onStart(e.toString());
                }
            }

            @Override
            public void onNext(ResponseBody t) {
                Intrinsics.checkNotNullParameter(t, "t");
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Intrinsics.checkNotNullParameter(d, "d");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    public static final void onDownloadResponse(ResponseBody responseBody) {
    }

    public static final void onDownloadError(Throwable throwable) {
    }

    /**
     * Static accessor used from the anonymous Observer to read the current value of the dialog
     * field.
     */
    public static final ShowUpdateDialogFragment.DownloadCallback dialogOf(UpdatePresenter presenter) {
        return presenter.dialog;
    }
}
