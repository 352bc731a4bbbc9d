/*
 * Loads and updates store information through the shared ApiService and reports to an HttpCallback
 * view, which also offers showFailure, used here for upload errors. loadStoreInfo, loadStoreList
 * and updateStore use the RxJava path: the call runs on the io scheduler and the static handlers
 * run on the Android main thread. Those handlers hide loading and report codes 3, 2 and 1, or call
 * showError. uploadLogo and uploadPicture enqueue Retrofit multipart uploads whose callbacks
 * report code 0 and 4 respectively, or call showFailure on error.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.di.ApiServiceProvider;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

import http.HttpCallback;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class StoreInfoPresenter {
    public final HttpCallback<HttpModel> view;
    public final ApiService api;

    public StoreInfoPresenter(Context context, HttpCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public static final void onLoadStoreInfoSuccess(StoreInfoPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(3, it.string()));
    }

    public static final void onLoadStoreInfoError(StoreInfoPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onLoadStoreListSuccess(StoreInfoPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(2, it.string()));
    }

    public static final void onLoadStoreListError(StoreInfoPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onUpdateStoreSuccess(StoreInfoPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onUpdateStoreError(StoreInfoPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * Calls getDishLiveAction with no parameters and tags its result 3.
     */
    public final void loadStoreInfo() {
        this.view.showLoading();
        this.api.getDishLiveAction(new HashMap<String, String>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadStoreInfoSuccess(this, it), e -> onLoadStoreInfoError(this, e));
    }

    /**
     * Calls the api's index endpoint with an empty map; the result is tagged 2, kept apart from
     * loadStoreInfo's 3.
     */
    public final void loadStoreList() {
        this.view.showLoading();
        this.api.index(new HashMap<String, String>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadStoreListSuccess(this, it), e -> onLoadStoreListError(this, e));
    }

    public final HttpCallback<HttpModel> getView() {
        return this.view;
    }

    /**
     * updateStore does not call showLoading, yet its handlers call hideLoading, so a caller
     * wanting an indicator shows it first.
     */
    public final void updateStore(String image, String storeBgId, String storeName, String storePhone, String pictureList) {
        Map<String, String> hashMap = new HashMap<>();
        // A null or empty image or storeBgId leaves "dish_logo" or "bg_image_id" out of the
        // request, so for example image "" with storeBgId "7" sends only "bg_image_id"; name,
        // phone and pictureList are always put, even when null or empty.
        if (!TextUtils.isEmpty(image)) {
            hashMap.put("dish_logo", image);
        }
        if (!TextUtils.isEmpty(storeBgId)) {
            hashMap.put("bg_image_id", storeBgId);
        }
        hashMap.put("name", storeName);
        hashMap.put("dish_con_mobile", storePhone);
        // pictureList is sent unchanged as one string under "dish_live_action"; no format is
        // checked here.
        hashMap.put("dish_live_action", pictureList);
        this.api.updateDishInfo(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onUpdateStoreSuccess(this, it), e -> onUpdateStoreError(this, e));
    }

    /**
     * Same multipart shape as uploadPicture (file under "file_name", type part "0"), but success
     * is reported with code 0 instead of 4; that code is the only difference between the two
     * results the view receives.
     */
    public final void uploadLogo(String path) {
        this.view.showLoading();
        File file = new File(path);
        RequestBody.Companion bodyFactory = RequestBody.Companion;
        MediaType.Companion mediaTypes = MediaType.Companion;
        RequestBody fileBody = bodyFactory.create(mediaTypes.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), fileBody);
        RequestBody.Companion picTypeBodyFactory = RequestBody.Companion;
        MediaType.Companion picTypeMediaTypes = MediaType.Companion;
        RequestBody picType = picTypeBodyFactory.create(picTypeMediaTypes.parse("multipart/form-data"), "0");
        this.api.uploadPicture(filePart, picType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // On success with a body, showResult is called without hideLoading; a failed
                    // response whose errorBody is null reaches neither branch and calls nothing on
                    // the view.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            getView().showResult(new HttpModel(0, body.string()));
                        }
                    } else if (response.errorBody() != null) {
                        getView().hideLoading();
                        getView().showFailure();
                    }
                } catch (Throwable thrown) {
                    // The rethrow lets checked exceptions from string() leave onResponse without
                    // being declared; the outer throw only marks the branch as ending for the
                    // compiler.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                // Network and other call failures come here; the Throwable is not passed on, and
                // the view only gets showFailure.
                getView().hideLoading();
                getView().showFailure();
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    public final void uploadPicture(String path) {
        this.view.showLoading();
        File file = new File(path);
        RequestBody.Companion bodyFactory = RequestBody.Companion;
        MediaType.Companion mediaTypes = MediaType.Companion;
        RequestBody fileBody = bodyFactory.create(mediaTypes.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), fileBody);
        RequestBody.Companion picTypeBodyFactory = RequestBody.Companion;
        MediaType.Companion picTypeMediaTypes = MediaType.Companion;
        // The constant "0" type part is the same for logo and picture uploads, so the two methods
        // send identical requests apart from the file.
        RequestBody picType = picTypeBodyFactory.create(picTypeMediaTypes.parse("multipart/form-data"), "0");
        this.api.uploadPicture(filePart, picType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // Code 4 is what sets this result apart; in every other respect this
                            // callback matches uploadLogo's.
                            getView().showResult(new HttpModel(4, body.string()));
                        }
                    } else if (response.errorBody() != null) {
                        getView().hideLoading();
                        getView().showFailure();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                getView().hideLoading();
                getView().showFailure();
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
