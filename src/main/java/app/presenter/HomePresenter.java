/*
 * Loads the home screen's coupon goods list for a BaseView. loadHomeData shows loading and calls
 * couponGoodsList on the io scheduler, then switches to the main thread. There it hides loading
 * and either passes the response text to onSuccess in an HttpModel tagged 0 or calls onFailure.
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

public final class HomePresenter {
    public final BaseView<HttpModel> baseView;
    public final ApiService apiService;

    public HomePresenter(Context context, BaseView<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loadHomeData() {
        baseView.showLoading();
        Map<String, String> map = new HashMap<>();
        // The map is empty, so this method adds no parameters of its own to the request.
        apiService.couponGoodsList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHomeLoaded, this::onHomeError);
    }

    private void onHomeLoaded(okhttp3.ResponseBody response) throws IOException, JSONException {
        baseView.hideLoading();
        // Tag 0 is the only tag this presenter produces.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onHomeError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }
}
