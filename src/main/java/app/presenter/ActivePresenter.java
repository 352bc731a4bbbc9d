/*
 * Sends two promotion requests through the shared ApiService and reports each outcome to a
 * HttpRequestCallback view. Each public request method shows loading, builds a string parameter
 * map, runs the call on the RxJava io scheduler and hands the raw response body to a static
 * handler on the Android main thread. Every handler hides loading, then either wraps the body text
 * in an HttpModel or calls showError. submitActive results carry code 0 and loadActive results
 * carry code 1.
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

public final class ActivePresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public ActivePresenter(Context context, HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * string() reads the whole body into memory and can be consumed only once; an IOException from
     * it propagates out of the handler.
     */
    public static final void onSubmitActiveSuccess(ActivePresenter presenter, ResponseBody it) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(0, it.string()));
    }

    public static final void onSubmitActiveError(ActivePresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    public static final void onLoadActiveSuccess(ActivePresenter presenter, ResponseBody it) throws JSONException, IOException {
        presenter.view.hideLoading();
        presenter.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onLoadActiveError(ActivePresenter presenter, Throwable it) {
        presenter.view.hideLoading();
        presenter.view.showError();
    }

    /**
     * params is passed straight to promotionOperate, with no keys added or checked here.
     */
    public final void submitActive(HashMap<String, String> params) {
        this.view.showLoading();
        this.api.promotionOperate(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onSubmitActiveSuccess(this, it), e -> onSubmitActiveError(this, e));
    }

    /**
     * The activeId is sent under the "id" key to the api's promotionDelete call; a null activeId
     * goes into the map unchanged.
     */
    public final void loadActive(String activeId) {
        this.view.showLoading();
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("id", activeId);
        this.api.promotionDelete(hashMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(it -> onLoadActiveSuccess(this, it), e -> onLoadActiveError(this, e));
    }
}
