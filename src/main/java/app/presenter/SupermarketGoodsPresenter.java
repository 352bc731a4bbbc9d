/*
 * Drives the goods screens: loading categories, lists and details, changing goods status in bulk,
 * uploading a picture and saving a goods record. Each request method calls showLoading, builds a
 * String map of form fields and sends it through ApiService. The RxJava calls run on the IO
 * scheduler and report on the main thread, while uploadFile uses a Retrofit callback instead.
 * Every result reaches the same HttpRequestCallback as raw body text in an HttpModel whose integer
 * tag names the request: 0 category goods, 1 goods list, 4 upload, 5 save, 6 detail, 7 status
 * change.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.SupermarketGoodsMessageModel;
import com.google.gson.Gson;

import http.HttpRequestCallback;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import app.di.ApiServiceProvider;
import app.di.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class SupermarketGoodsPresenter {
    public final HttpRequestCallback<HttpModel> view;
    public final ApiService api;

    public SupermarketGoodsPresenter(final Context context, final HttpRequestCallback<HttpModel> view) {
        this.view = view;
        this.api = ApiServiceProvider.Companion.getApiService();
    }

    public static void onUpdateGoodsStatusResult(final SupermarketGoodsPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(7, response.string()));
    }

    public static void onUpdateGoodsStatusError(final SupermarketGoodsPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static void onLoadGoodsByCategoryResult(final SupermarketGoodsPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, response.string()));
    }

    public static void onLoadGoodsByCategoryError(final SupermarketGoodsPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static void onLoadGoodsDetailResult(final SupermarketGoodsPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(6, response.string()));
    }

    public static void onLoadGoodsDetailError(final SupermarketGoodsPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static void onLoadGoodsListResult(final SupermarketGoodsPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, response.string()));
    }

    public static void onLoadGoodsListError(final SupermarketGoodsPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static void onSaveGoodsResult(final SupermarketGoodsPresenter presenter, final ResponseBody response) throws IOException, JSONException {
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(5, response.string()));
    }

    public static void onSaveGoodsError(final SupermarketGoodsPresenter presenter, final Throwable t) {
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Used by the anonymous Callback in uploadFile to reach the view from inside the inner class.
     */
    public final HttpRequestCallback<HttpModel> getView() {
        return this.view;
    }

    public final void uploadFile(final String path) {
        this.view.showLoading();
        var file = new File(path);
        // The whole file becomes the body of a multipart part named file_name that carries the
        // file's own name, e.g. path /sdcard/a.jpg gives the filename a.jpg.
        var requestBody = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), file);
        var part = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), requestBody);
        // A second multipart part carries the fixed text 1 as the picture type and is sent
        // alongside the file.
        var picType = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), "1");
        // enqueue runs the call asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread, so the view can be touched directly.
        this.api.uploadPicture(part, picType).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                // Loading is hidden before the status check, so the indicator clears for success,
                // HTTP errors and an empty body alike.
                getView().hideLoading();
                // body.string() throws the checked IOException, which onResponse cannot declare,
                // so the catch passes it on through sneakyThrow rather than wrapping it.
                try {
                    if (response.isSuccessful()) {
                        var body = response.body();
                        // A successful response with a null body reports nothing to the view
                        // beyond hiding loading.
                        if (body != null) {
                            getView().onSuccess(new HttpModel(4, body.string()));
                        }
                    } else if (response.errorBody() != null) {
                        getView().onError();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                // A network or conversion failure only hides loading; neither onSuccess nor
                // onError is called.
                getView().hideLoading();
            }

            // Rethrows checked exceptions unchanged without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Sends one bulk action, with opt carrying actionType and idstr carrying idStr in whatever
     * format the caller gives; the reply comes back tagged 7.
     */
    public final void updateGoodsStatus(final String actionType, final String idStr) {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        map.put("opt", actionType);
        map.put("idstr", idStr);
        this.api.batchOperateGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onUpdateGoodsStatusResult(this, response),
                throwable -> onUpdateGoodsStatusError(this, throwable)
        );
    }

    /**
     * Both category ids are sent exactly as given, null included, and the result is tagged 0.
     */
    public final void loadGoodsByCategory(final String cateId, final String cateCid) {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        map.put("cate_id", cateId);
        map.put("cate_c_id", cateCid);
        this.api.getGoodsCateForGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onLoadGoodsByCategoryResult(this, response),
                throwable -> onLoadGoodsByCategoryError(this, throwable)
        );
    }

    public final void loadGoodsDetail(final String goodId) {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        map.put("id", goodId);
        this.api.getGoodsInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onLoadGoodsDetailResult(this, response),
                throwable -> onLoadGoodsDetailError(this, throwable)
        );
    }

    /**
     * Calls getGoodsType with no parameters and tags the reply 1.
     */
    public final void loadGoodsList() {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        this.api.getGoodsType(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onLoadGoodsListResult(this, response),
                throwable -> onLoadGoodsListError(this, throwable)
        );
    }

    /**
     * Builds the full form for goodsOperate from the model. The fields fall into three groups.
     * Some are always put: is_listing, cate_id, g_name, g_img, shop_price, is_discount, spec_type
     * and sale_type. Some are put only when non-empty by TextUtils.isEmpty, meaning not null and
     * not length 0. The rest are put only when a mode check passes. Several form keys differ from
     * the getter names; for example, getIs_shangjia goes out as is_listing and getDabao_price as
     * parking_price.
     */
    public final void saveGoods(final SupermarketGoodsMessageModel model) {
        this.view.showLoading();
        var map = new HashMap<String, String>();
        var is_shangjia = model.getIs_shangjia();
        map.put("is_listing", is_shangjia);

        // An empty or null id sends no id key at all.
        if (!TextUtils.isEmpty(model.getId())) {
            var id = model.getId();
            map.put("id", id);
        }

        var cate_id = model.getCate_id();
        map.put("cate_id", cate_id);

        // The child category key is always present: an empty or null value is sent as the string
        // 0.
        if (!TextUtils.isEmpty(model.getCate_c_id())) {
            var cate_c_id = model.getCate_c_id();
            map.put("cate_c_id", cate_c_id);
        } else {
            map.put("cate_c_id", "0");
        }

        // getG_renqi is sent under the key g_popularity.
        if (!TextUtils.isEmpty(model.getG_renqi())) {
            var g_renqi = model.getG_renqi();
            map.put("g_popularity", g_renqi);
        }

        if (!TextUtils.isEmpty(model.getIs_order())) {
            var is_order = model.getIs_order();
            map.put("sort", is_order);
        }

        if (!TextUtils.isEmpty(model.getMin_bnum())) {
            var min_bnum = model.getMin_bnum();
            map.put("min_bnum", min_bnum);
        }

        var g_name = model.getG_name();
        map.put("g_name", g_name);
        var g_img = model.getG_img();
        map.put("g_img", g_img);
        var shop_price = model.getShop_price();
        map.put("shop_price", shop_price);
        var is_discount = model.getIs_discount();
        map.put("is_discount", is_discount);

        // The discount fields go out only when isDiscount() holds and the kotlin.jvm.internal.Intrinsics.b check of the
        // spec type against "0" passes. Otherwise none of the three keys is sent.
        if (model.isDiscount() && kotlin.jvm.internal.Intrinsics.areEqual(model.getSpec_type(), "0")) {
            // Example: with isDiscount() true and spec_type 0, discount, discount_price and
            // buy_count are sent; with spec_type 1 they are left out even when isDiscount() is
            // true.
            var discount = model.getDiscount();
            map.put("discount", discount);
            var discount_price = model.getDiscount_price();
            map.put("discount_price", discount_price);
            var buy_count = model.getBuy_count();
            map.put("buy_count", buy_count);
        }

        // t_price depends only on the kotlin.jvm.internal.Intrinsics.b check of is_discount against "2", regardless of
        // isDiscount() above.
        if (kotlin.jvm.internal.Intrinsics.areEqual("2", model.getIs_discount())) {
            // Example: is_discount 2 sends t_price even when spec_type is 1.
            var t_price = model.getT_price();
            map.put("t_price", t_price);
        }

        if (!TextUtils.isEmpty(model.getDabao_price())) {
            var dabao_price = model.getDabao_price();
            map.put("parking_price", dabao_price);
        }

        if (!TextUtils.isEmpty(model.getAll_stock())) {
            var all_stock = model.getAll_stock();
            map.put("all_stock", all_stock);
        }

        // spec_type is always sent. The value 1 also adds the spec template and goods_skus below,
        // and 0 is what permits the discount block above.
        var spec_type = model.getSpec_type();
        map.put("spec_type", spec_type);

        if (kotlin.jvm.internal.Intrinsics.areEqual(model.getSpec_type(), "1")) {
            var spec_template = model.getSpec_template();
            map.put("spec_template", spec_template);
            var goods_skus = model.getGoods_skus();
            map.put("goods_skus", goods_skus);
        }

        var sale_type = model.getSale_type();
        map.put("sale_type", sale_type);

        // When isSellDayTime() holds, week is sent, and getTime_interval_btime is sent under the
        // key interval_time.
        if (model.isSellDayTime()) {
            var week = model.getWeek();
            map.put("week", week);
            var time_interval_btime = model.getTime_interval_btime();
            map.put("interval_time", time_interval_btime);
        }

        if (!TextUtils.isEmpty(model.getG_print_tag())) {
            var g_print_tag = model.getG_print_tag();
            map.put("g_print_tag", g_print_tag);
        }

        // Repeats the sort put above with the same getter, so the map ends up with the same single
        // entry either way.
        if (!TextUtils.isEmpty(model.getIs_order())) {
            var is_order = model.getIs_order();
            map.put("sort", is_order);
        }

        if (!TextUtils.isEmpty(model.getG_description())) {
            var g_description = model.getG_description();
            map.put("g_description", g_description);
        }

        // Barcode and product code go into the form under the keys bar_code and sku_code.
        if (!TextUtils.isEmpty(model.getBarcode())) {
            var barcode = model.getBarcode();
            map.put("bar_code", barcode);
        }

        if (!TextUtils.isEmpty(model.getProductCode())) {
            var productCode = model.getProductCode();
            map.put("sku_code", productCode);
        }

        // goods_content is the only field that is not a plain string. A non-empty list is
        // serialized by Gson into one JSON string, while null or an empty list leaves the key out.
        if (model.getGoods_content() != null && model.getGoods_content().size() != 0) {
            var json = new Gson().toJson(model.getGoods_content());
            map.put("goods_content", json);
        }

        // The reply is tagged 5, so the shared view can tell a save apart from the other goods
        // requests.
        this.api.goodsOperate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                response -> onSaveGoodsResult(this, response),
                throwable -> onSaveGoodsError(this, throwable)
        );
    }
}
