/*
 * Sends activity requests through the shared ApiService and reports each outcome to a
 * HttpRequestCallback view. Both request methods show loading, send the activity id under
 * "activity_id", run the call on the RxJava io scheduler and deliver the result on the Android
 * main thread. The handler names follow a different pairing than the calls they serve.
 * joinActive's activitySignUp response goes to the onLoadActivityDetail pair with code 1, and
 * loadActiveInfo's getActivityDetail response goes to the onCloseActivity pair with code 0.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.di.ApiServiceProvider;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import http.HttpRequestCallback;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ActivityPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ActivityPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Wraps the full body text, read once by string(), in an HttpModel tagged 1; joinActive is its
     * only caller here.
     */
    public static final void onLoadActivityDetailSuccess(ActivityPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onLoadActivityDetailError(ActivityPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onCloseActivitySuccess(ActivityPresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(0, it.string()));
    }

    /**
     * Errors carry no detail to the view: the Throwable is dropped and only showError is called.
     */
    public static final void onCloseActivityError(ActivityPresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public final void joinActive(String activityId) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("activity_id", activityId);
        this.api.activitySignUp(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadActivityDetailSuccess(this, it), e -> onLoadActivityDetailError(this, e));
    }

    /**
     * This uses the same "activity_id" key as joinActive; only the result code (0) differs
     * in what the view receives.
     */
    public final void loadActiveInfo(String activityId) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("activity_id", activityId);
        this.api.getActivityDetail(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onCloseActivitySuccess(this, it), e -> onCloseActivityError(this, e));
    }
}
