/*
 * Uploads a signature through ApiService.uploadInsureSignName and reports the result to an
 * HttpRequestCallback. The call runs on the io scheduler and its handlers run on the Android main
 * thread. They hide the loading indicator, then pass on either the body string tagged 0 or a bare
 * onError.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import okhttp3.ResponseBody;

import http.HttpRequestCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class InsuranceSignPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public InsuranceSignPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * image is sent unchanged as the insure_sign_name field, in whatever encoding the caller
     * chose.
     */
    public void submitSignature(String image) {
        view.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("insure_sign_name", image);
        api.uploadInsureSignName(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onSignatureSuccess(InsuranceSignPresenter.this, t),
                t -> onSignatureError(InsuranceSignPresenter.this, t));
    }

    public static void onSignatureSuccess(InsuranceSignPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        presenter.view.hideLoading();
        // The body is read in full here and can be consumed only once.
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onSignatureError(InsuranceSignPresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }
}
