/*
 * Runs two password-reset requests against one ApiService and reports to a BaseView. checkAccount
 * sends a username and phone to resetPasswordSendMsg, and register sends the full form to
 * resetPassword. Both show loading, run on the io scheduler and return on the main thread. Success
 * handlers hide loading and call onSuccess with an HttpModel tagged 0 for checkAccount and 1 for
 * register. Failures use the matching onCheckError or onRegisterError.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.view.BaseView;
import app.di.ApiServiceProvider;
import okhttp3.ResponseBody;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class RegisterPresenter {
   public final BaseView<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked and not kept.
    */
   public RegisterPresenter(Context context, BaseView<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Reached from register. It hides loading before string() reads the body, so the loading is
    * cleared even if reading throws.
    */
   public static final void onRegisterSuccess(RegisterPresenter registerPresenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(registerPresenter, "registerPresenter");
      registerPresenter.view.hideLoading();
      registerPresenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onRegisterError(RegisterPresenter registerPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(registerPresenter, "registerPresenter");
      registerPresenter.view.hideLoading();
      registerPresenter.view.onRegisterError();
   }

   public static final void onCheckSuccess(RegisterPresenter registerPresenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(registerPresenter, "registerPresenter");
      registerPresenter.view.hideLoading();
      registerPresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   /**
    * Reached from checkAccount; the Throwable is dropped.
    */
   public static final void onCheckError(RegisterPresenter registerPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(registerPresenter, "registerPresenter");
      registerPresenter.view.hideLoading();
      registerPresenter.view.onCheckError();
   }

   /**
    * All five values are sent as given under their own keys, including trunpassword. Whether the
    * two passwords match is not checked here.
    */
   public final void register(String userName, String phone, String verify, String password, String trunpassword) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      Intrinsics.checkNotNullParameter(phone, "phone");
      Intrinsics.checkNotNullParameter(verify, "verify");
      Intrinsics.checkNotNullParameter(password, "password");
      Intrinsics.checkNotNullParameter(trunpassword, "trunpassword");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("username", userName);
      map.put("phone", phone);
      map.put("verify", verify);
      map.put("password", password);
      map.put("trunpassword", trunpassword);
      ApiService api = this.api;
      RegisterPresenter presenter = this;
      api.resetPassword(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onRegisterSuccess(presenter, it), e -> onRegisterError(presenter, e));
   }

   /**
    * Sends username and phone to resetPasswordSendMsg; the reply is tagged 0.
    */
   public final void checkAccount(String userName, String phone) {
      Intrinsics.checkNotNullParameter(userName, "userName");
      Intrinsics.checkNotNullParameter(phone, "phone");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("username", userName);
      map.put("phone", phone);
      ApiService api = this.api;
      RegisterPresenter presenter = this;
      api.resetPasswordSendMsg(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onCheckSuccess(presenter, it), e -> onCheckError(presenter, e));
   }
}
