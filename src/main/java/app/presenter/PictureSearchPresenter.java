/*
 * Runs a paged keyword picture search and hands the reply text to a callback view. search checks
 * its arguments, shows loading, and subscribes to searchPic with the request on the IO scheduler
 * and both handlers on the main thread. On failure the view gets onError with nothing about the
 * cause.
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

/**
 * Presenter for a single paged keyword search. A successful response is always tagged 0 in the
 * HttpModel.
 */
public final class PictureSearchPresenter {
   public final HttpRequestCallback<HttpModel> view;
   public final ApiService api;

   public PictureSearchPresenter(Context context, HttpRequestCallback<HttpModel> view) {
      // checkNotNullParameter throws at once on a null argument, so a presenter is never built
      // with a null context or view; context is checked but not stored.
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   public static final void onSearchSuccess(PictureSearchPresenter searchPresenter, ResponseBody it) throws IOException, JSONException {
      Intrinsics.checkNotNullParameter(searchPresenter, "searchPresenter");
      searchPresenter.view.hideLoading();
      // string() consumes the body, and any exception it throws is passed by RxJava 2 to
      // onSearchError.
      searchPresenter.view.onSuccess(new HttpModel(0, it.string()));
   }

   public static final void onSearchError(PictureSearchPresenter searchPresenter, Throwable e) {
      Intrinsics.checkNotNullParameter(searchPresenter, "searchPresenter");
      searchPresenter.view.hideLoading();
      searchPresenter.view.onError();
   }

   /**
    * page and keyWord are sent as strings under "page" and "keywords". The loading indicator shown
    * here is hidden by either handler.
    */
   public final void search(String page, String keyWord) {
      Intrinsics.checkNotNullParameter(page, "page");
      Intrinsics.checkNotNullParameter(keyWord, "keyWord");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("page", page);
      map.put("keywords", keyWord);
      ApiService api = this.api;
      // presenter and api are plain local copies of the fields, captured by the lambdas below.
      PictureSearchPresenter presenter = this;
      api.searchPic(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onSearchSuccess(presenter, it), e -> onSearchError(presenter, e));
   }
}
