/*
 * Fetches one configuration list for a BaseView screen. loadConfig shows the loading indicator and
 * sends getSubMchidList on the io scheduler, then returns to the main thread. There the handler
 * hides the indicator and passes the response text to onSuccess in an HttpModel tagged 0, or calls
 * onFailure on any error.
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

public final class ConfigPresenter {
    public final BaseView<HttpModel> baseView;
    public final ApiService apiService;

    public ConfigPresenter(Context context, BaseView<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loadConfig() {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The map is empty, so this method adds no parameters of its own to the request.
        apiService.getSubMchidList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigLoaded, this::onConfigError);
    }

    private void onConfigLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 0 is the only tag this presenter produces.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onConfigError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
