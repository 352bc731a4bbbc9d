/*
 * Uploads one file from a local path as a multipart request and reports the outcome to the view
 * callback. Unlike the other presenters it uses a Retrofit Call with enqueue rather than RxJava
 * schedulers. One of the two Callback methods runs per request.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;

import java.io.File;
import java.io.IOException;

public final class FileUploadPresenter {

    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public FileUploadPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.instance.getApiService();
    }

    public final HttpRequestCallback<HttpModel> getView() {
        return view;
    }

    public final void uploadFile(String path) {
        view.showLoading();
        File file = new File(path);
        // The file's bytes are read into the request when it is sent, not here. The path is only
        // wrapped in a File at this point.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The file part goes under the form field "file_name" with the file's own name, so
        // /sdcard/a.jpg is sent as a.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file_name", file.getName(), requestFile);
        // A second text part with value "1" travels with the file and is given to uploadPicture as
        // its type argument.
        RequestBody type = RequestBody.create(
                MediaType.parse("multipart/form-data"), "1");
        api.uploadPicture(body, type)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Loading is hidden before the status is checked, so it is cleared
                        // whatever the HTTP code.
                        view.hideLoading();
                        if (response.isSuccessful()) {
                            ResponseBody body = response.body();
                            if (body != null) {
                                try {
                                    // body.string() reads the whole body into memory before the
                                    // view receives it under tag 0.
                                    view.onSuccess(new HttpModel(0,  body.string()));
                                } catch (IOException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        } else {
                            if (response.errorBody() != null) {
                                view.onFailure();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Retrofit calls this for network errors or errors in building or reading
                        // the call, not for HTTP error codes, which reach onResponse.
                        view.hideLoading();
                        view.onFailure();
                    }
                });
    }

}
