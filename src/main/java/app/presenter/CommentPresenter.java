/*
 * Loads a paged comment list and posts replies for a screen implementing http.HttpRequestCallback.
 * Both methods show loading, build parameters and run the ApiService call on the io scheduler.
 * They then observe on the main thread, hide loading and report. Successes carry the response text
 * in an HttpModel tagged 0 for the list and 1 for a reply. Both failures call the same onFailure,
 * so that callback alone does not say which request failed.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.view.BaseView;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CommentPresenter {
    public final http.HttpRequestCallback<HttpModel> baseView;
    public final ApiService apiService;

    public CommentPresenter(Context context, http.HttpRequestCallback<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * The argument names do not match the keys: type is sent as status, trim as type and index as
     * page. For example, loadComments(2, 0, 3) sends status=2, type=0 and page=3.
     */
    public void loadComments(int type, int trim, int index) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(type));
        map.put("page", String.valueOf(index));
        map.put("type", String.valueOf(trim));
        apiService.commentList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCommentsLoaded, this::onCommentsError);
    }

    private void onCommentsLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 0 marks the list response, whatever page was requested.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onCommentsError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    /**
     * Sends id and content as given, and converts the integer type with String.valueOf.
     */
    public void submitComment(String id, String comment, int type) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content", comment);
        map.put("type", String.valueOf(type));
        apiService.reply(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubmitSuccess, this::onSubmitError);
    }

    private void onSubmitSuccess(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 1 separates a reply result from a list result in the shared onSuccess.
        baseView.onSuccess(new HttpModel(1, response.string()));
    }

    private void onSubmitError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
