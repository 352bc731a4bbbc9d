/*
 * Reads and changes store settings through one ApiService and reports to one HttpRequestCallback
 * view. Each of the four requests has its own success and error handler pair. The HttpModel's
 * first value is 1 for updateStatus, 0 for loadList, 2 for loadStatus and 3 for loadCount.
 * Requests run on the io scheduler and handlers on the main thread. Every handler calls
 * hideLoading, though only loadStatus and loadCount call showLoading first.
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

public final class StatusPresenter {
   public final HttpRequestCallback<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked; the ApiService is fetched once here.
    */
   public StatusPresenter(Context context, HttpRequestCallback<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Reached from updateStatus; it reads the body with string() after hiding loading.
    */
   public static final void onUpdateSuccess(StatusPresenter statusPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onUpdateError(StatusPresenter statusPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onError();
   }

   /**
    * Reached from loadList, whose request goes to dishSetting.
    */
   public static final void onListSuccess(StatusPresenter statusPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   public static final void onListError(StatusPresenter statusPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onError();
   }

   /**
    * Reached from loadStatus.
    */
   public static final void onStatusSuccess(StatusPresenter statusPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onSuccess(new HttpModel(2, it.string()));
   }

   public static final void onStatusError(StatusPresenter statusPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onError();
   }

   /**
    * Reached from loadCount.
    */
   public static final void onCountSuccess(StatusPresenter statusPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onSuccess(new HttpModel(3, it.string()));
   }

   public static final void onCountError(StatusPresenter statusPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(statusPresenter, "statusPresenter");
      statusPresenter.view.hideLoading();
      statusPresenter.view.onError();
   }

   /**
    * For example, updateStatus("5", "2") sends {type: "5", base_pack_fee: "2"}, and
    * updateStatus("1", "0") sends {type: "1", status: "0"}. No loading is shown before this
    * request.
    */
   public final void updateStatus(String type, String states) {
      Intrinsics.checkNotNullParameter(type, "type");
      Intrinsics.checkNotNullParameter(states, "states");
      Map<String, String> map = new HashMap<>();
      map.put("type", type);
      // type is always sent. Depending on the Intrinsics.b checks against "5" and "6", states is sent as
      // base_pack_fee, as meal_time, or otherwise as status. Exactly one of the three keys is
      // present.
      if (Intrinsics.areEqual(type, "5")) {
         map.put("base_pack_fee", states);
      } else if (Intrinsics.areEqual(type, "6")) {
         map.put("meal_time", states);
      } else {
         map.put("status", states);
      }

      ApiService api = this.api;
      StatusPresenter presenter = this;
      api.updateDishStatus(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onUpdateSuccess(presenter, it), e -> onUpdateError(presenter, e));
   }

   /**
    * Posts an empty map to dishSetting without showing loading first.
    */
   public final void loadList() {
      Map<String, String> map = new HashMap<>();
      ApiService api = this.api;
      StatusPresenter presenter = this;
      api.dishSetting(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onListSuccess(presenter, it), e -> onListError(presenter, e));
   }

   /**
    * Posts an empty map to getSubscribeCode; the reply is tagged 2.
    */
   public final void loadStatus() {
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      ApiService api = this.api;
      StatusPresenter presenter = this;
      api.getSubscribeCode(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onStatusSuccess(presenter, it), e -> onStatusError(presenter, e));
   }

   /**
    * Sends the fixed type "0" to businessHours on every call; the reply is tagged 3.
    */
   public final void loadCount() {
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("type", "0");
      ApiService api = this.api;
      StatusPresenter presenter = this;
      api.businessHours(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onCountSuccess(presenter, it), e -> onCountError(presenter, e));
   }
}
