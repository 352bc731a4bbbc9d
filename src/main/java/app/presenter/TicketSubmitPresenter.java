/*
 * Lists, summarizes and submits coupon-return activities, reporting each outcome to an
 * HttpRequestCallback. Every public method calls showLoading, fills a String map, subscribes to
 * its ApiService call on the IO scheduler and observes on the main thread. The paired static
 * handlers hide loading and pass the view either the body text in an HttpModel or onError.
 * loadRecords and fetchSummary both tag their result 0 and submitTicket tags it 1, so the view
 * cannot tell the first two apart by tag alone.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.SubmitPointTicketModel;

import http.HttpRequestCallback;
import okhttp3.ResponseBody;
import app.di.ApiServiceProvider;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class TicketSubmitPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public TicketSubmitPresenter(final Context context, final HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.Companion.getApiService();
    }

    public static void onLoadRecordsResult(TicketSubmitPresenter presenter, ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        // response.string() reads the whole body into a String once; this handler and the
        // fetchSummary one differ only in name.
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onLoadRecordsError(TicketSubmitPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        // The Throwable is dropped; the view receives only onError, with no cause.
        presenter.view.onError();
    }

    public static void onFetchSummaryResult(TicketSubmitPresenter presenter, ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onFetchSummaryError(TicketSubmitPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static void onSubmitTicketResult(TicketSubmitPresenter presenter, ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, response.string()));
    }

    public static void onSubmitTicketError(TicketSubmitPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public final void loadRecords(final String type, final int page) {
        this.view.showLoading();
        final Map<String, String> hashMap = new HashMap<>();
        hashMap.put("type", type);
        // The page number travels as text, e.g. page 3 is sent as "3", while type is sent as
        // given.
        hashMap.put("page", String.valueOf(page));
        this.api.returnCouponList(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onLoadRecordsResult(this, response),
                throwable -> onLoadRecordsError(this, throwable)
        );
    }

    public final void fetchSummary() {
        this.view.showLoading();
        final Map<String, String> map = new HashMap<>();
        // Sends an empty map, and the reply shares tag 0 with loadRecords, so only the caller's
        // own state can tell the two replies apart.
        this.api.getActivityCoupon(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onFetchSummaryResult(this, response),
                throwable -> onFetchSummaryError(this, throwable)
        );
    }

    public final void submitTicket(final SubmitPointTicketModel model) {
        this.view.showLoading();
        final Map<String, String> hashMap = new HashMap<>();
        // The six activity fields are put unconditionally, so a null value from the model goes
        // into the map as null.
        var activity_name = model.getActivity_name();
        hashMap.put("activity_name", activity_name);
        var start_time = model.getStart_time();
        hashMap.put("start_time", start_time);
        var end_time = model.getEnd_time();
        hashMap.put("end_time", end_time);
        var order_count = model.getOrder_count();
        hashMap.put("order_count", order_count);
        var coupon_id = model.getCoupon_id();
        hashMap.put("coupon_id", coupon_id);
        var status = model.getStatus();
        hashMap.put("status", status);

        // id is added only when non-empty, so a model without an id sends no id key.
        if (!TextUtils.isEmpty(model.getId())) {
            var id = model.getId();
            hashMap.put("id", id);
        }

        // The reply is tagged 1, separating a submit result from the list and summary results.
        this.api.returnCouponOperate(hashMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onSubmitTicketResult(this, response),
                throwable -> onSubmitTicketError(this, throwable)
        );
    }
}
