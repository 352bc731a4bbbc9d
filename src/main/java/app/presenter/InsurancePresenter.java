/*
 * Sends insurance claim, signing-status, claim-detail and picture-upload requests through the
 * shared ApiService and reports each outcome to a ClaimView. The three Rx requests run on the io
 * scheduler and deliver on the Android main thread. There, static handlers hide the loading
 * indicator and hand the raw body string to the view in an HttpModel whose first argument tags the
 * request: 0 for loadInsurance, 1 for queryInsurance, 2 for submitClaim. uploadPicture instead
 * uses a Retrofit Callback and reports with tag 3 or through onUploadFailed. Only uploadPicture
 * shows the loading indicator itself; the other three only hide it.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.EditInsuranceModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import mvp.ClaimView;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class InsurancePresenter {

    public final ClaimView<HttpModel> view;
    /**
     * Obtained once from the ApiServiceProvider singleton at construction; every request in this
     * class goes through it.
     */
    public final ApiService api;

    public InsurancePresenter(Context context, ClaimView<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Reads every getter of the model, and only the id of each item in the two image lists is
     * kept.
     */
    public void submitClaim(EditInsuranceModel model) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", model.getOrderSN());
        params.put("claim_desc", model.getInsuranceExplain());
        List<String> foodListStr = new ArrayList<>();
        List<String> drawbackListStr = new ArrayList<>();
        model.getFoodErrorList().forEach(it -> foodListStr.add(it.getId()));
        model.getDrawbackList().forEach(it -> drawbackListStr.add(it.getId()));
        // Gson turns each id list into a JSON array string, so ids "12" and "15" become
        // ["12","15"] and an empty list becomes [].
        params.put("food_img_ids", new Gson().toJson(foodListStr));
        params.put("refund_img_ids", new Gson().toJson(drawbackListStr));
        params.put("bank_name", model.getAccountBank());
        params.put("account_number", model.getAccountIdCardNumber());
        params.put("account_name", model.getAccountName());
        params.put("mobile", model.getMobileNumber());
        // Subscribing starts the request on the io scheduler; both consumers run on the main
        // thread, so they may touch the view directly.
        api.editInsureFoodClaim(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onClaimSuccess(InsurancePresenter.this, t),
                t -> onClaimError(InsurancePresenter.this, t));
    }

    /**
     * responseBody.string() reads the whole body into memory and consumes it, so it can be read
     * only once.
     */
    public static void onClaimSuccess(InsurancePresenter presenter, ResponseBody responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    /**
     * The Throwable is dropped, so the view gets the same argument-less onError for every kind of
     * failure.
     */
    public static void onClaimError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Sends an empty parameter map; a reply is tagged 0.
     */
    public void loadInsurance() {
        Map<String, String> params = new HashMap<>();
        api.getInsureSign(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onLoadSuccess(InsurancePresenter.this, t),
                t -> onLoadError(InsurancePresenter.this, t));
    }

    public static void onLoadSuccess(InsurancePresenter presenter, ResponseBody responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onLoadError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * The claim id is sent under the key id; a reply is tagged 1.
     */
    public void queryInsurance(String insuranceId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", insuranceId);
        api.insureFoodClaimDetail(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                t -> onQuerySuccess(InsurancePresenter.this, t),
                t -> onQueryError(InsurancePresenter.this, t));
    }

    public static void onQuerySuccess(InsurancePresenter presenter, ResponseBody responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static void onQueryError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * filePath is passed back to the view together with a successful reply.
     */
    public void uploadPicture(final String filePath) {
        view.showLoading();
        File file = new File(filePath);
        // OkHttp reads the file only when the body is written, so an unreadable path shows up in
        // onFailure rather than here.
        RequestBody mFile = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), file);
        // The form field is named file_name and carries the file's own name as its filename.
        MultipartBody.Part fileBody = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), mFile);
        // A second plain part holding the string "0" goes with every upload.
        RequestBody fileKey = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), "0");

        api.uploadPicture(fileBody, fileKey).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for HTTP codes in the 2xx range.
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    // A successful reply with a null body ends here with no call to the view at
                    // all, not even hideLoading.
                    if (body != null) {
                        try {
                            // Tag 3 marks the upload reply; hideLoading is not called on this
                            // path.
                            view.onPictureUploaded(new HttpModel(3, body.string()), filePath);
                        } catch (IOException e) {
                            // The read failure is rethrown unchecked, since Callback.onResponse
                            // cannot throw checked exceptions.
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    view.hideLoading();
                    // onUploadFailed is reported only when an error body exists; otherwise the
                    // indicator is hidden and nothing else is reported.
                    if (response.errorBody() != null) {
                        view.onUploadFailed();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors, cancellation or a file that cannot be read end here.
                view.hideLoading();
                view.onUploadFailed();
            }
        });
    }

    public ClaimView<HttpModel> getView() {
        return view;
    }
}
