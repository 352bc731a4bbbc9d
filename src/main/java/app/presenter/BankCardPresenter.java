/*
 * Wraps four bank-card and payment requests for a screen that implements AccountBindHttpCallback.
 * Each public method shows the loading indicator, builds a string parameter map and runs the
 * ApiService call on the RxJava io scheduler. Results are delivered on the Android main thread.
 * Success handlers hide the indicator and pass the raw response text to onSuccess inside an
 * HttpModel. Its integer tag tells the screen which request finished: 0 is bank info, 1 the city
 * list, 2 the dish detail and 3 card binding.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import http.AccountBindHttpCallback;

import app.di.ApiService;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BankCardPresenter {
    /**
     * Receives every callback from this class. Each handler calls hideLoading before it reports,
     * so every showLoading is paired with one hideLoading per request.
     */
    public final AccountBindHttpCallback<HttpModel> baseView;
    public final ApiService apiService;

    /**
     * The service is fetched once from the ApiServiceProvider singleton and reused for every
     * request this presenter makes.
     */
    public BankCardPresenter(Context context, AccountBindHttpCallback<HttpModel> baseView) {
        this.baseView = baseView;
        apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    public void loadBankInfo() {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        // The map is empty, so this method adds no parameters of its own to the request.
        apiService.ecommPaypassInfo(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBankInfoLoaded, this::onBankInfoError);
    }

    private void onBankInfoLoaded(okhttp3.ResponseBody response) throws IOException {
        baseView.hideLoading();
        // Tag 0 marks the bank-info response. response.string() reads the whole body into memory
        // as text before it is handed to the view.
        baseView.onSuccess(new HttpModel(0, response.string()));
    }

    private void onBankInfoError(Throwable error) {
        baseView.hideLoading();
        // Load failures go to onFailure, while the bind and dish requests below report through
        // showActionFailed instead.
        baseView.onFailure();
    }

    public void loadBankCityList() {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        apiService.getWechatBank(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCityListLoaded, this::onCityListError);
    }

    private void onCityListLoaded(okhttp3.ResponseBody response) throws IOException {
        baseView.hideLoading();
        // Tag 1 lets the view tell the city list apart from the bank info, because both arrive
        // through the same onSuccess.
        baseView.onSuccess(new HttpModel(1, response.string()));
    }

    private void onCityListError(Throwable error) {
        baseView.hideLoading();
        baseView.onFailure();
    }

    /**
     * Sends the card details under the server's field names: bankCityCode travels as
     * bank_address_code and bankCardNumber as account_number.
     */
    public void bindBankCard(String accountBank, String bankCityCode, String bankCardNumber, String bankNameDetail, String smsCode) {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        lookup.put("account_bank", accountBank);
        lookup.put("bank_address_code", bankCityCode);
        lookup.put("account_number", bankCardNumber);
        lookup.put("sms_code", smsCode);
        // TextUtils.isEmpty treats null and "" alike, so bank_name is left out for either. The
        // other four keys are put in the map whatever their values.
        if (!TextUtils.isEmpty(bankNameDetail)) {
            lookup.put("bank_name", bankNameDetail);
        }
        apiService.upEcommPaypassBank(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onBindSuccess, this::onBindError);
    }

    private void onBindSuccess(okhttp3.ResponseBody response) throws IOException {
        baseView.hideLoading();
        // Tag 3 is used here while tag 2 belongs to the dish request, so tags do not follow
        // declaration order.
        baseView.onSuccess(new HttpModel(3, response.string()));

    }

    private void onBindError(Throwable error) {
        baseView.hideLoading();
        baseView.showActionFailed();
    }

    /**
     * storeId is sent under the key dish_id, and type is fixed to "1" on every call.
     */
    public void loadDishDetail(String storeId) {
        baseView.showLoading();
        Map<String, String> lookup = new HashMap<>();
        lookup.put("dish_id", storeId);
        lookup.put("type", "1");
        apiService.getCashCode(lookup)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDishLoaded, this::onDishError);
    }

    private void onDishLoaded(okhttp3.ResponseBody response) throws IOException {
        baseView.hideLoading();
        // Tag 2 marks the dish response; its failure goes to showActionFailed like the bind
        // request.
        baseView.onSuccess(new HttpModel(2, response.string()));
    }

    private void onDishError(Throwable error) {
        baseView.hideLoading();
        baseView.showActionFailed();
    }
}
