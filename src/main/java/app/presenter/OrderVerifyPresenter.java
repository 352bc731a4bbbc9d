/*
 * Looks up a verification code, writes off an order and pages through past write-offs, all through
 * one ApiService. Each public method shows loading and sends a string map on the io scheduler. The
 * reply arrives on the main thread, where a static handler hides loading and calls the view.
 * Successes reach onSuccess as an HttpModel tagged 0 for verify, 1 for submitOrder and 2 for
 * loadPage. Any failure reaches onError with no arguments, so the view cannot tell which request
 * failed.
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

public final class OrderVerifyPresenter {
   public final HttpRequestCallback<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked and not kept.
    */
   public OrderVerifyPresenter(Context context, HttpRequestCallback<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Hides loading first, then reads the body text with string(), which consumes the body.
    */
   public static final void onVerifySuccess(OrderVerifyPresenter orderVerifyPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   /**
    * The Throwable is dropped, since onError takes no arguments.
    */
   public static final void onVerifyError(OrderVerifyPresenter orderVerifyPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onError();
   }

   public static final void onOrderSuccess(OrderVerifyPresenter orderVerifyPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onOrderError(OrderVerifyPresenter orderVerifyPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onError();
   }

   public static final void onPageSuccess(OrderVerifyPresenter orderVerifyPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onSuccess(new HttpModel(2, it.string()));
   }

   public static final void onPageError(OrderVerifyPresenter orderVerifyPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(orderVerifyPresenter, "orderVerifyPresenter");
      orderVerifyPresenter.view.hideLoading();
      orderVerifyPresenter.view.onError();
   }

   /**
    * Sends {verification_code: verificationCode} to getVerificationList.
    */
   public final void verify(String verificationCode) {
      Intrinsics.checkNotNullParameter(verificationCode, "verificationCode");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("verification_code", verificationCode);
      ApiService api = this.api;
      OrderVerifyPresenter presenter = this;
      api.getVerificationList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onVerifySuccess(presenter, it), e -> onVerifyError(presenter, e));
   }

   /**
    * number travels as text under "num" together with order_id. No range or format check happens
    * here, so the server decides what is valid.
    */
   public final void submitOrder(String orderId, String number) {
      Intrinsics.checkNotNullParameter(orderId, "orderId");
      Intrinsics.checkNotNullParameter(number, "number");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("order_id", orderId);
      map.put("num", number);
      ApiService api = this.api;
      OrderVerifyPresenter presenter = this;
      api.writeOff(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onOrderSuccess(presenter, it), e -> onOrderError(presenter, e));
   }

   /**
    * page is passed as text, so loadPage("3") sends {page: "3"} to writeOffRecord.
    */
   public final void loadPage(String page) {
      Intrinsics.checkNotNullParameter(page, "page");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("page", page);
      ApiService api = this.api;
      OrderVerifyPresenter presenter = this;
      api.writeOffRecord(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onPageSuccess(presenter, it), e -> onPageError(presenter, e));
   }
}
