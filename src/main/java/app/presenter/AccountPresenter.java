/*
 * Sends account requests through one ApiService and reports each outcome to one UploadHttpCallback
 * view. Each public request method shows the loading indicator and builds a string map or a
 * multipart body. The call runs off the main thread, and a static handler then hides the loading
 * and passes the reply text in an HttpModel. The HttpModel's first value tells which request
 * answered: 0 for uploadFile, 1 for submitVerification, 2 for loadDetail and 3 for loadAll.
 * Failures reach onError, or onUploadError for the upload.
 */
package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.VerificationInfoModel;

import callback.UploadHttpCallback;
import app.di.ApiServiceProvider;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import retrofit2.Callback;
import retrofit2.Response;
import mapper.VerificationInfoMapper;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class AccountPresenter {
   /**
    * One view serves every request of this presenter, so it tells replies apart by the HttpModel's
    * first value.
    */
   public final UploadHttpCallback<HttpModel> view;
   public final ApiService api;

   /**
    * context is only null-checked and not kept; the ApiService is fetched once here and reused by
    * every request.
    */
   public AccountPresenter(Context context, UploadHttpCallback<HttpModel> view) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(view, "view");
      this.view = view;
      this.api = ApiServiceProvider.Companion.getApiService();
   }

   /**
    * Hides the loading before string() reads the body, so the loading is cleared even if reading
    * throws. string() reads and consumes the whole body. If it throws, RxJava's lambda observer
    * passes the exception to the error consumer, so onGetError then calls onError.
    */
   public static final void onGetSuccess(AccountPresenter presenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onSuccess(new HttpModel(2, it.string()));
   }

   /**
    * The Throwable is not inspected, so every failure of the detail request looks the same to the
    * view.
    */
   public static final void onGetError(AccountPresenter presenter, Throwable e) {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onError();
   }

   public static final void onLoadSuccess(AccountPresenter presenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onSuccess(new HttpModel(3, it.string()));
   }

   public static final void onLoadError(AccountPresenter presenter, Throwable e) {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onError();
   }

   public static final void onSaveSuccess(AccountPresenter presenter, ResponseBody it) throws IOException {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onSuccess(new HttpModel(1, it.string()));
   }

   public static final void onSaveError(AccountPresenter presenter, Throwable e) {
      Intrinsics.checkNotNullParameter(presenter, "presenter");
      presenter.view.hideLoading();
      presenter.view.onError();
   }

   /**
    * Sends {id: id} to getActiveOne, and the reply reaches the view tagged 2. subscribeOn(io)
    * keeps the network call off the main thread. observeOn(mainThread) runs both handlers on the
    * main thread, where the view can touch its widgets.
    */
   public final void loadDetail(String id) {
      Intrinsics.checkNotNullParameter(id, "id");
      UploadHttpCallback<HttpModel> view = this.view;
      Intrinsics.checkNotNull(view);
      view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.put("id", id);
      ApiService api = this.api;
      AccountPresenter presenter = this;
      api.getActiveOne(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onGetSuccess(presenter, it), e -> onGetError(presenter, e));
   }

   /**
    * Posts an empty map to getGroupTags; the reply is tagged 3 and errors go to onLoadError.
    */
   public final void loadAll() {
      UploadHttpCallback<HttpModel> view = this.view;
      Intrinsics.checkNotNull(view);
      view.showLoading();
      Map<String, String> map = new HashMap<>();
      ApiService api = this.api;
      AccountPresenter presenter = this;
      api.getGroupTags(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onLoadSuccess(presenter, it), e -> onLoadError(presenter, e));
   }

   /**
    * Lets the anonymous upload callback reach the view through the enclosing instance.
    */
   public final UploadHttpCallback<HttpModel> getView() {
      return this.view;
   }

   /**
    * Copies the entries VerificationInfoMapper builds from the model into a fresh map and sends
    * them to upActiveExt; the reply is tagged 1.
    */
   public final void submitVerification(VerificationInfoModel model) {
      Intrinsics.checkNotNullParameter(model, "model");
      this.view.showLoading();
      Map<String, String> map = new HashMap<>();
      map.putAll(VerificationInfoMapper.Companion.toMap(model));
      ApiService api = this.api;
      AccountPresenter presenter = this;
      api.upActiveExt(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(it -> onSaveSuccess(presenter, it), e -> onSaveError(presenter, e));
   }

   /**
    * Builds a two-part multipart request: the file under the form name "file_name" with its own
    * file name, and the fixed text "1" as a second part. The reply is tagged 0.
    */
   public final void uploadFile(String path) {
      this.view.showLoading();
      File file = new File(path);
      RequestBody.Companion requestBodyFactory = RequestBody.Companion;
      MediaType.Companion mediaTypeFactory = MediaType.Companion;
      // Both parts use the media type "multipart/form-data". The file's bytes are read when OkHttp
      // writes the request, not at this line.
      RequestBody fileBody = requestBodyFactory.create(mediaTypeFactory.parse("multipart/form-data"), file);
      MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), fileBody);
      RequestBody typeBody = requestBodyFactory.create(mediaTypeFactory.parse("multipart/form-data"), "1");
      ApiService api = this.api;
      // This call uses a callback object instead of the chain the other requests use. A failure
      // or an error reply hides the loading. A reply is left to the view, which uploads on or
      // hides it.
      api.uploadPicture(filePart, typeBody).enqueue(new Callback<ResponseBody>() {
         @Override
         public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
            // onResponse cannot declare IOException, which body.string() may throw, so any
            // Throwable is rethrown unchanged through rethrowUnchecked.
            try {
               Intrinsics.checkNotNullParameter(call, "call");
               Intrinsics.checkNotNullParameter(response, "response");
               // The view gets no result in two cases: this check passes but the body is null, or
               // it fails and d() returns null.
               if (response.isSuccessful()) {
                  ResponseBody body = response.body();
                  if (body != null) {
                     AccountPresenter.this.getView().onSuccess(new HttpModel(0, body.string()));
                  }
               } else if (response.errorBody() != null) {
                  AccountPresenter.this.getView().hideLoading();
                  AccountPresenter.this.getView().onUploadError();
               }
            } catch (Throwable thrown) {
               throw rethrowUnchecked(thrown);
            }
         }

         @Override
         public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call, "call");
            Intrinsics.checkNotNullParameter(t, "t");
            AccountPresenter.this.getView().hideLoading();
            AccountPresenter.this.getView().onUploadError();
         }

         // Rethrows a checked exception without declaring it.
         private <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
            // The cast to T is unchecked and erased, so the original throwable is thrown as it is.
            // The declared RuntimeException return only lets the caller write "throw".
            throw (T) thrown;
         }
      });
   }
}
