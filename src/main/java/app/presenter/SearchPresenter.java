/*
 * Runs a paged keyword search for an HttpRequestCallback screen. searchGoods shows loading, builds
 * paging and keyword parameters and calls insureFoodClaimList on the io scheduler. It reports on
 * the main thread, either passing the response text in an HttpModel tagged 0 or calling onFailure.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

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

public final class SearchPresenter {
    public final http.HttpRequestCallback<HttpModel> baseView;
    public final ApiService apiService;

    public SearchPresenter(Context context, http.HttpRequestCallback<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void searchGoods(int index, String searchText) {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("page", String.valueOf(index));
        // The page size is fixed at 10, and page is the caller's index as text; for example, index
        // 2 gives page=2 and perPage=10.
        map.put("perPage", "10");
        // keywords is left out for null or empty text, so an empty search sends only the two
        // paging fields.
        if (!TextUtils.isEmpty(searchText)) {
            map.put("keywords", searchText);
        }
        // 获取搜索结果
        apiService.insureFoodClaimList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSearchLoaded, this::onSearchError);
    }

    private void onSearchLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 0 is the only tag this presenter produces, whatever page or keywords were sent.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onSearchError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
