/*
 * Fetches one page of order messages for a status and passes the raw reply to a callback view.
 * loadMessagesByPage builds the request map and subscribes with the call on the IO scheduler and
 * the results observed on the main thread. The two static handlers hide loading, then report
 * either the body or an error.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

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

/**
 * Loads one page of orders filtered by status and reports the result to the view with tag 0.
 */
public final class MessageListPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public MessageListPresenter(final Context context, final HttpRequestCallback<HttpModel> view) {
        this.view = view;
        // The context parameter is not kept.
        this.api = ApiServiceProvider.Companion.getApiService();
    }

    public static void onLoadMessagesByPageResult(final MessageListPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        // If response.string() throws while reading, RxJava 2 routes that exception to the error
        // handler, so hideLoading runs a second time and onError follows.
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onLoadMessagesByPageError(final MessageListPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public final void loadMessagesByPage(final int page, final String status) {
        Map<String, String> map = new HashMap<>();
        // The page number is sent as its decimal string, and status goes out under the key "type".
        map.put("page", String.valueOf(page));
        map.put("type", status);
        this.api.townMsgList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onLoadMessagesByPageResult(this, response),
                throwable -> onLoadMessagesByPageError(this, throwable)
        );
    }
}
