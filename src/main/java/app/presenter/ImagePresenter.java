package app.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.model.HttpModel;

import app.di.ApiServiceProvider;

import id.d0_2;
import id.f0_2;
import id.y_2;
import id.z_2;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import je.d_2;
import je.t_2;

import org.json.JSONException;

import callback.HttpCallback5;

import unnamed.ApiService;

/**
 * Presenter for image feedback. Code 0 is an upload result and 1 a saveImage result.
 */
public final class ImagePresenter {
    public final HttpCallback5<HttpModel> view;
    public final ApiService api;

    public ImagePresenter(Context context, HttpCallback5<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public static final void onSaveImageSuccess(ImagePresenter this$0, f0_2 it) throws IOException, JSONException {
        this$0.view.hideLoading();
        this$0.view.showResult(new HttpModel(1, it.string()));
    }

    public static final void onSaveImageError(ImagePresenter this$0, Throwable it) {
        this$0.view.hideLoading();
        this$0.view.showError();
    }

    public final HttpCallback5<HttpModel> getView() {
        return this.view;
    }

    /**
     * All three values are always sent, even when null or empty.
     */
    public final void saveImage(String image, String type, String content) {
        Map hashMap = new HashMap();
        hashMap.put("g_img", image);
        hashMap.put("type", type);
        hashMap.put("content", content);
        this.api.feedAdd(hashMap)
            .e(dc.a_2.b())
            .b(mb.b_2.c())
            .c(it -> onSaveImageSuccess(this, it), e -> onSaveImageError(this, e));
    }

    /**
     * Uses the same multipart layout as the store uploads, but failures go to showError rather
     * than showFailure, and a result arrives with code 0.
     */
    public final void uploadImage(String path) {
        this.view.showLoading();
        File file = new File(path);
        d0_2.a_2 companion = d0_2.a;
        y_2.a_2 companion2 = y_2.f;
        d0_2 create = companion.a(companion2.b("multipart/form-data"), file);
        z_2.c_2 createFormData = z_2.c_2.c.b("file_name", file.getName(), create);
        d0_2.a_2 companion3 = d0_2.a;
        y_2.a_2 companion4 = y_2.f;
        d0_2 create2 = companion3.b(companion4.b("multipart/form-data"), "0");
        this.api.uploadPicture(createFormData, create2).c(new d_2<f0_2>() {
            @Override
            public void b(je.b_2<f0_2> call, t_2<f0_2> response) {
                try {
                    if (response.e()) {
                        f0_2 body = response.a();
                        if (body != null) {
                            getView().showResult(new HttpModel(0, body.string()));
                        }
                    } else if (response.d() != null) {
                        // An error is shown only when d() is non-null. A successful response with
                        // a null body reports nothing.
                        getView().showError();
                    }
                } catch (Throwable thrown) {
                    // An IOException from reading the body passes through unwrapped.
                    throw rethrow(thrown);
                }
            }

            @Override
            public void c(je.b_2<f0_2> call, Throwable t) {
                getView().showError();
            }

            // Rethrows a checked exception without declaring it.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
