/*
 * Sends a code, changes the bound phone and looks up a dish setting through one ApiService,
 * reporting to an AccountBindHttpCallback view. Requests run on the io scheduler and their
 * handlers on the main thread. Each handler hides loading, then calls either onSuccess or an error
 * callback. onSuccess gets an HttpModel tagged 0 for sendCode, 1 for changePhone and 2 for
 * loadDish. sendCode failures go to onSendCodeError; the other failures go to onError.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import http.AccountBindHttpCallback;
import app.di.ApiServiceProvider;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PhonePresenter {
   public final AccountBindHttpCallback<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked; the ApiService is fetched once and reused.
    */
   public PhonePresenter(Context context, AccountBindHttpCallback<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Reached from loadDish. That method does not call showLoading, yet this handler still calls
    * hideLoading.
    */
   public static final void onDetailSuccess(PhonePresenter phonePresenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onSuccess(new HttpModel(2, it.string()));
   }

   public static final void onDetailError(PhonePresenter phonePresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onError();
   }

   public static final void onPhoneSuccess(PhonePresenter phonePresenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onPhoneError(PhonePresenter phonePresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onError();
   }

   public static final void onCodeSuccess(PhonePresenter phonePresenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   /**
    * Unlike the other error handlers here, this one reports through onSendCodeError, so the view
    * can handle a failed code request on its own path.
    */
   public static final void onCodeError(PhonePresenter phonePresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(phonePresenter, "phonePresenter");
      phonePresenter.view.hideLoading();
      phonePresenter.view.onSendCodeError();
   }

   /**
    * Sends {dish_id: dishId} to dishSetting without showing loading first.
    */
   public final void loadDish(String dishId) {
      Intrinsics.checkNotNullParameter(dishId, "dishId");
      Map<String, String> map = new HashMap<>();
      map.put("dish_id", dishId);
      ApiService api = this.api;
      PhonePresenter presenter = this;
      api.dishSetting(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onDetailSuccess(presenter, it), e -> onDetailError(presenter, e));
   }

   /**
    * Parameter order differs from key order: code goes to sms_code, mobile to auth_phone,
    * newMobile to new_auth_phone and newCode to new_sms_code. Swapped arguments at a call site
    * would pair the codes with the wrong phones.
    */
   public final void changePhone(String mobile, String newMobile, String code, String newCode) {
      Intrinsics.checkNotNullParameter(mobile, "mobile");
      Intrinsics.checkNotNullParameter(newMobile, "newMobile");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(newCode, "newCode");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("sms_code", code);
      map.put("auth_phone", mobile);
      map.put("new_auth_phone", newMobile);
      map.put("new_sms_code", newCode);
      ApiService api = this.api;
      PhonePresenter presenter = this;
      api.editAuthPhone(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onPhoneSuccess(presenter, it), e -> onPhoneError(presenter, e));
   }

   /**
    * type is sent as decimal text, and securePhone always goes under "mobile". The mobile
    * parameter is sent only as new_auth_phone. An empty mobile or code leaves out its key, so
    * sendCode(1, "", p, "") sends just {type: "1", mobile: p}.
    */
   public final void sendCode(int type, String mobile, String securePhone, String code) {
      Intrinsics.checkNotNullParameter(mobile, "mobile");
      Intrinsics.checkNotNullParameter(securePhone, "securePhone");
      Intrinsics.checkNotNullParameter(code, "code");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("type", String.valueOf(type));
      map.put("mobile", securePhone);
      if (!TextUtils.isEmpty((CharSequence)mobile)) {
         map.put("new_auth_phone", mobile);
      }

      if (!TextUtils.isEmpty((CharSequence)code)) {
         map.put("yzm_code", code);
      }

      ApiService api = this.api;
      PhonePresenter presenter = this;
      api.sendMsg(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onCodeSuccess(presenter, it), e -> onCodeError(presenter, e));
   }
}
