/*
 * Fetches region and branch lists for a bank form and hands each reply to one HttpRequestCallback
 * view. Each public method shows loading and posts a string map to one ApiService endpoint on the
 * io scheduler. On the main thread, a static handler pair hides loading and calls either onSuccess
 * with the body text or onError. The HttpModel's first value marks the source: 0 for loadBanks, 1
 * for loadCities, 2 for saveBank. The handlers pair with requests by that value, not by their
 * names.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import http.HttpRequestCallback;
import app.di.ApiServiceProvider;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class BankPresenter {
   public final HttpRequestCallback<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked; the ApiService is fetched once from ApiServiceProvider and
    * serves all three requests.
    */
   public BankPresenter(Context context, HttpRequestCallback<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Reached from loadCities. string() reads and consumes the body and runs after hideLoading, so
    * the loading is cleared even if reading fails.
    */
   public static final void onProvinceSuccess(BankPresenter bankPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onProvinceError(BankPresenter bankPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onError();
   }

   /**
    * Reached from loadBanks, so its tag 0 marks the getProvinces reply.
    */
   public static final void onCitySuccess(BankPresenter bankPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   public static final void onCityError(BankPresenter bankPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onError();
   }

   /**
    * Reached from saveBank, so tag 2 marks the getSubBranch reply.
    */
   public static final void onBankSuccess(BankPresenter bankPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onSuccess(new HttpModel(2, it.string()));
   }

   public static final void onBankError(BankPresenter bankPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(bankPresenter, "bankPresenter");
      bankPresenter.view.hideLoading();
      bankPresenter.view.onError();
   }

   /**
    * Sends {province_code: provinceCode} to getCities; the reply is tagged 1.
    */
   public final void loadCities(String provinceCode) {
      Intrinsics.checkNotNullParameter(provinceCode, "provinceCode");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("province_code", provinceCode);
      ApiService api = this.api;
      BankPresenter presenter = this;
      api.getCities(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onProvinceSuccess(presenter, it), e -> onProvinceError(presenter, e));
   }

   /**
    * Sends an empty map to getProvinces; the reply is tagged 0.
    */
   public final void loadBanks() {
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      ApiService api = this.api;
      BankPresenter presenter = this;
      api.getProvinces(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onCitySuccess(presenter, it), e -> onCityError(presenter, e));
   }

   /**
    * Sends city_code and bank_name to getSubBranch. An earlier request is not cancelled, so
    * repeated calls each produce their own reply tagged 2.
    */
   public final void saveBank(String cityCode, String bankName) {
      Intrinsics.checkNotNullParameter(cityCode, "cityCode");
      Intrinsics.checkNotNullParameter(bankName, "bankName");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("city_code", cityCode);
      map.put("bank_name", bankName);
      ApiService api = this.api;
      BankPresenter presenter = this;
      api.getSubBranch(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onBankSuccess(presenter, it), e -> onBankError(presenter, e));
   }
}
