package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.EditInsuranceModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;

import id.d0_2;
import id.f0_2;
import id.y_2;
import id.z_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import je.b_2;
import je.d_2;
import je.t_2;

import ui.ClaimView;

import unnamed.ApiService;

import app.di.ApiServiceProvider;

/**
 * Sends insurance claim, signature-status and claim-detail requests. Each reply body reaches the
 * view as raw text in an HttpModel whose first argument tags the request: 0 load, 1 query, 2
 * submit, 3 picture upload.
 */
public final class InsurancePresenter {

    public final ClaimView<HttpModel> view;
    public final ApiService api;

    public InsurancePresenter(Context context, ClaimView<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Every field goes out as a string. The two image lists are reduced to their ids and
     * serialised as JSON arrays.
     */
    public void submitClaim(EditInsuranceModel model) {
        Map<String, String> params = new HashMap<>();
        params.put("order_sn", model.getOrderSN());
        params.put("claim_desc", model.getInsuranceExplain());
        List<String> foodListStr = new ArrayList<>();
        List<String> drawbackListStr = new ArrayList<>();
        model.getFoodErrorList().forEach(it -> foodListStr.add(it.getId()));
        model.getDrawbackList().forEach(it -> drawbackListStr.add(it.getId()));
        // Gson turns ids "12" and "15" into ["12","15"]. An empty list still sends "[]", so both
        // image keys are always present.
        params.put("food_img_ids", new Gson().toJson(foodListStr));
        params.put("refund_img_ids", new Gson().toJson(drawbackListStr));
        params.put("bank_name", model.getAccountBank());
        params.put("account_number", model.getAccountIdCardNumber());
        params.put("account_name", model.getAccountName());
        params.put("mobile", model.getMobileNumber());
        // The lambdas pass this presenter to the static handlers, which reach the view only
        // through it.
        api.editInsureFoodClaim(params).e(dc.a_2.b()).b(mb.b_2.c()).c(
                t -> onClaimSuccess(InsurancePresenter.this, t),
                t -> onClaimError(InsurancePresenter.this, t));
    }

    public static void onClaimSuccess(InsurancePresenter presenter, f0_2 responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    /**
     * The throwable is dropped, so the view learns only that the request failed.
     */
    public static void onClaimError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public void loadInsurance() {
        Map<String, String> params = new HashMap<>();
        api.getInsureSign(params).e(dc.a_2.b()).b(mb.b_2.c()).c(
                t -> onLoadSuccess(InsurancePresenter.this, t),
                t -> onLoadError(InsurancePresenter.this, t));
    }

    public static void onLoadSuccess(InsurancePresenter presenter, f0_2 responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static void onLoadError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public void queryInsurance(String insuranceId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", insuranceId);
        api.insureFoodClaimDetail(params).e(dc.a_2.b()).b(mb.b_2.c()).c(
                t -> onQuerySuccess(InsurancePresenter.this, t),
                t -> onQueryError(InsurancePresenter.this, t));
    }

    public static void onQuerySuccess(InsurancePresenter presenter, f0_2 responseBody) throws IOException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static void onQueryError(InsurancePresenter presenter, Throwable th) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Unlike the other calls here, a successful reply reaches the view together with the original
     * path, letting it match the result to the picture it sent.
     */
    public void uploadPicture(final String filePath) {
        view.showLoading();
        File file = new File(filePath);
        d0_2 mFile = d0_2.a.a(y_2.f.b("multipart/form-data"), file);
        // The file travels in the part named "file_name", under its own name on disk. The second
        // part always carries "0".
        z_2.c_2 fileBody = z_2.c_2.c.b("file_name", file.getName(), mFile);
        d0_2 fileKey = d0_2.a.b(y_2.f.b("multipart/form-data"), "0");

        api.uploadPicture(fileBody, fileKey).c(new d_2<f0_2>() {
            @Override
            public void b(b_2<f0_2> call, t_2<f0_2> response) {
                if (response.e()) {
                    f0_2 body = response.a();
                    if (body != null) {
                        try {
                            // Tag 3 keeps upload replies apart from the other requests that share
                            // this view.
                            view.onPictureUploaded(new HttpModel(3, body.string()), filePath);
                        } catch (IOException e) {
                            // A failed body read is rethrown unchecked instead of going to
                            // onUploadFailed.
                            throw new RuntimeException(e);
                        }
                    }
                } else {
                    if (response.d() != null) {
                        view.onUploadFailed();
                    }
                }
            }

            @Override
            public void c(b_2<f0_2> call, Throwable t) {
                view.onUploadFailed();
            }
        });
    }

    public ClaimView<HttpModel> getView() {
        return view;
    }
}
