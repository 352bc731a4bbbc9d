/*
 * Uploads image files and saves image entries through the shared ApiService, reporting to a
 * HttpRequestCallback view. saveImage uses the RxJava path: the call runs on the io scheduler, and
 * the static handlers run on the Android main thread and report code 1 or call showError.
 * uploadImage instead enqueues a Retrofit call whose callback reads the body and reports it with
 * code 0. The callback reaches the view through getView(), which returns the same object held in
 * the view field.
 */
package app.presenter;

import android.content.Context;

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

import http.HttpRequestCallback;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ImagePresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ImagePresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public static final void onSaveImageSuccess(ImagePresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onSaveImageError(ImagePresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public final HttpRequestCallback<HttpModel> getView() {
        return this.view;
    }

    /**
     * saveImage never calls showLoading, while both of its handlers call hideLoading, so a caller
     * wanting an indicator shows it first; "g_img", "type" and "content" are put even when null.
     */
    public final void saveImage(String image, String type, String content) {
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("g_img", image);
        hashMap.put("type", type);
        hashMap.put("content", content);
        this.api.feedAdd(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onSaveImageSuccess(this, it), e -> onSaveImageError(this, e));
    }

    public final void uploadImage(String path) {
        this.view.showLoading();
        File file = new File(path);
        RequestBody.Companion bodyFactory = RequestBody.Companion;
        MediaType.Companion mediaTypes = MediaType.Companion;
        // The whole file becomes one multipart part named "file_name", using the file's own name
        // as its filename.
        RequestBody fileBody = bodyFactory.create(mediaTypes.parse("multipart/form-data"), file);
        MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), fileBody);
        RequestBody.Companion picTypeBodyFactory = RequestBody.Companion;
        MediaType.Companion picTypeMediaTypes = MediaType.Companion;
        // A second part carries the constant text "0" as the picture type alongside the file.
        RequestBody picType = picTypeBodyFactory.create(picTypeMediaTypes.parse("multipart/form-data"), "0");
        this.api.uploadPicture(filePart, picType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only a successful response with a body reaches showResult, and this branch
                    // does not call hideLoading; an unsuccessful response with no error body calls
                    // nothing on the view.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            getView().showResult(new HttpModel(0, body.string()));
                        }
                    } else if (response.errorBody() != null) {
                        getView().hideLoading();
                        getView().showError();
                    }
                } catch (Throwable thrown) {
                    // rethrow always throws, so this throw statement never completes; it only
                    // tells the compiler the branch ends, while the original checked exception,
                    // such as an IOException from string(), leaves onResponse unchanged.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
                getView().hideLoading();
                getView().showError();
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
