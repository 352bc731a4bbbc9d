/*
 * Sends goods and category requests to the server through ApiService and reports each result to
 * the view callback. Each request method first shows loading and builds a string map of form
 * fields. It then subscribes to the call on the RxJava io scheduler and observes on the Android
 * main thread, so the static handler pair runs on the UI thread. Each success handler hides
 * loading and passes the raw body string in an HttpModel, and each failure handler hides loading
 * and calls onError. uploadImage keeps the same contract through a Retrofit Callback instead of
 * RxJava. The view and the service are fixed at construction and shared by every request.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import http.HttpRequestCallback;
import app.di.ApiServiceProvider;

import com.weltavel.towncashierdesk.model.AddDishMessageModel;
import com.weltavel.towncashierdesk.model.HttpModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import app.di.ApiService;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Each request calls showLoading first, then reports through view with an HttpModel whose first
 * argument tags the request. The tags are 0 loadGoodsCategories, 1 fetchCategories, 2 fetchGoodsByType,
 * 3 fetchSaleTypes, 4 uploadImage, 5 saveDish, 6 fetchGoodsDetail and 7 updateGoodsStatus. The
 * view tells responses apart only by this code, so the codes must stay unique.
 */
public final class GoodsPresenter {
    /**
     * Receives showLoading, hideLoading, onSuccess and onError for every request made through this
     * presenter.
     */
    public final HttpRequestCallback<HttpModel> view;
    /**
     * Taken from ApiServiceProvider once, when the presenter is built, and reused for every call.
     */
    public final ApiService apiService;

    /**
     * context is only checked for null and is not kept. A null context or view throws from the
     * Kotlin null checks before any field is set.
     */
    public GoodsPresenter(Context context, HttpRequestCallback<HttpModel> view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.apiService = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Success handlers are static and take the presenter explicitly, and the subscribe lambdas
     * pass this. Loading is hidden first, then string() reads the whole body into memory before
     * onSuccess receives it.
     */
    public static final void onCategoriesFetched(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    /**
     * Like every failure handler here, it ignores the throwable, so the view learns only that the
     * request failed, not why.
     */
    public static final void onCategoriesFetchFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Reached from fetchGoodsByType once the response is delivered on the main thread.
     */
    public static final void onGoodsByTypeFetched(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onGoodsByTypeFetchFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Reached from fetchGoodsDetail.
     */
    public static final void onGoodsDetailFetched(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(6, responseBody.string()));
    }

    public static final void onGoodsDetailFetchFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    public static final void onSaleTypesFetched(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(3, responseBody.string()));
    }

    public static final void onSaleTypesFetchFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Reached from saveDish after goodsOperate answers.
     */
    public static final void onDishSaved(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(5, responseBody.string()));
    }

    public static final void onDishSaveFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Reached from loadGoodsCategories.
     */
    public static final void onGoodsCategoriesLoaded(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onGoodsCategoriesLoadFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Reached from updateGoodsStatus after batchOperateGoods answers.
     */
    public static final void onGoodsStatusUpdated(GoodsPresenter presenter, ResponseBody responseBody) throws IOException, JSONException {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onSuccess(new HttpModel(7, responseBody.string()));
    }

    public static final void onGoodsStatusUpdateFailed(GoodsPresenter presenter, Throwable th) {
        Intrinsics.checkNotNullParameter(presenter, "presenter");
        presenter.view.hideLoading();
        presenter.view.onError();
    }

    /**
     * Sends an empty map, so the request carries no parameters. The result arrives in
     * onCategoriesFetched or onCategoriesFetchFailed.
     */
    public final void fetchCategories() {
        this.view.showLoading();
        // subscribeOn(io) moves the network call off the main thread, and observeOn(mainThread) is
        // what lets the handlers touch the view. Without observeOn the handlers would run on an io
        // thread.
        this.apiService.getGoodsType(new HashMap<String, String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onCategoriesFetched(this, responseBody), th -> onCategoriesFetchFailed(this, th));
    }

    /**
     * The category id is sent under the key goods_type, not cate_id.
     */
    public final void fetchGoodsByType(String cateId) {
        Intrinsics.checkNotNullParameter(cateId, "cateId");
        this.view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_type", cateId);
        this.apiService.getGoodsAttr(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onGoodsByTypeFetched(this, responseBody), th -> onGoodsByTypeFetchFailed(this, th));
    }

    /**
     * The id is sent under the key good_id.
     */
    public final void fetchGoodsDetail(String goodId) {
        Intrinsics.checkNotNullParameter(goodId, "goodId");
        this.view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("good_id", goodId);
        this.apiService.getGoodsInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onGoodsDetailFetched(this, responseBody), th -> onGoodsDetailFetchFailed(this, th));
    }

    /**
     * Calls getTagList with no parameters, and onSaleTypesFetched reports the result.
     */
    public final void fetchSaleTypes() {
        this.view.showLoading();
        this.apiService.getTagList(new HashMap<String, String>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onSaleTypesFetched(this, responseBody), th -> onSaleTypesFetchFailed(this, th));
    }

    /**
     * The anonymous Callback in uploadImage uses this to reach the view.
     */
    public final HttpRequestCallback<HttpModel> getView() {
        return this.view;
    }

    /**
     * Turns the model into the form map for goodsOperate. A field read without a check is
     * required: if its getter returns null, the Kotlin null check throws and no request is sent.
     * Optional fields are added only when TextUtils.isEmpty is false, so null and "" both leave
     * the key out.
     */
    public final void saveDish(AddDishMessageModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        this.view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        // The model's is_shangjia value is sent under the key is_listing. Several keys below are
        // likewise renamed from the model's field names.
        String is_shangjia = model.getIs_shangjia();
        Intrinsics.checkNotNullExpressionValue(is_shangjia, "model.is_shangjia");
        map.put("is_listing", is_shangjia);
        // id is added only when non-empty, so a model without one sends no id key at all.
        if (!TextUtils.isEmpty(model.getId())) {
            String id = model.getId();
            Intrinsics.checkNotNullExpressionValue(id, "model.id");
            map.put("id", id);
        }
        String cate_id = model.getCate_id();
        Intrinsics.checkNotNullExpressionValue(cate_id, "model.cate_id");
        map.put("cate_id", cate_id);
        // cate_c_id is always sent, and a null or empty value becomes "0".
        if (!TextUtils.isEmpty(model.getCate_c_id())) {
            String cate_c_id = model.getCate_c_id();
            Intrinsics.checkNotNullExpressionValue(cate_c_id, "model.cate_c_id");
            map.put("cate_c_id", cate_c_id);
        } else {
            map.put("cate_c_id", "0");
        }
        // g_renqi is sent as g_popularity.
        if (!TextUtils.isEmpty(model.getG_renqi())) {
            String g_renqi = model.getG_renqi();
            Intrinsics.checkNotNullExpressionValue(g_renqi, "model.g_renqi");
            map.put("g_popularity", g_renqi);
        }
        // is_order is sent under the key sort.
        if (!TextUtils.isEmpty(model.getIs_order())) {
            String is_order = model.getIs_order();
            Intrinsics.checkNotNullExpressionValue(is_order, "model.is_order");
            map.put("sort", is_order);
        }
        if (!TextUtils.isEmpty(model.getMin_bnum())) {
            String min_bnum = model.getMin_bnum();
            Intrinsics.checkNotNullExpressionValue(min_bnum, "model.min_bnum");
            map.put("min_bnum", min_bnum);
        }
        String g_name = model.getG_name();
        Intrinsics.checkNotNullExpressionValue(g_name, "model.g_name");
        map.put("g_name", g_name);
        String g_img = model.getG_img();
        Intrinsics.checkNotNullExpressionValue(g_img, "model.g_img");
        map.put("g_img", g_img);
        String shop_price = model.getShop_price();
        Intrinsics.checkNotNullExpressionValue(shop_price, "model.shop_price");
        map.put("shop_price", shop_price);
        // day_kucun is sent as day_stock.
        String day_kucun = model.getDay_kucun();
        Intrinsics.checkNotNullExpressionValue(day_kucun, "model.day_kucun");
        map.put("day_stock", day_kucun);
        String is_discount = model.getIs_discount();
        Intrinsics.checkNotNullExpressionValue(is_discount, "model.is_discount");
        map.put("is_discount", is_discount);
        // The three discount fields are added together only when isDiscount() is true, and each
        // must then be non-null.
        if (model.isDiscount()) {
            String discount = model.getDiscount();
            Intrinsics.checkNotNullExpressionValue(discount, "model.discount");
            map.put("discount", discount);
            String discount_price = model.getDiscount_price();
            Intrinsics.checkNotNullExpressionValue(discount_price, "model.discount_price");
            map.put("discount_price", discount_price);
            String buy_count = model.getBuy_count();
            Intrinsics.checkNotNullExpressionValue(buy_count, "model.buy_count");
            map.put("buy_count", buy_count);
        }
        // t_price is added only when the is_discount string is exactly "2". areEqual is null-safe,
        // so a null is_discount simply skips it.
        if (Intrinsics.areEqual("2", model.getIs_discount())) {
            String t_price = model.getT_price();
            Intrinsics.checkNotNullExpressionValue(t_price, "model.t_price");
            map.put("t_price", t_price);
        }
        // dabao_price is sent under the key parking_price.
        if (!TextUtils.isEmpty(model.getDabao_price())) {
            String dabao_price = model.getDabao_price();
            Intrinsics.checkNotNullExpressionValue(dabao_price, "model.dabao_price");
            map.put("parking_price", dabao_price);
        }
        if (!TextUtils.isEmpty(model.getAll_stock())) {
            String all_stock = model.getAll_stock();
            Intrinsics.checkNotNullExpressionValue(all_stock, "model.all_stock");
            map.put("all_stock", all_stock);
        }
        // goods_type and goods_attr_list are sent as a pair only when isDishTypesAttr() is true,
        // and both must then be non-null.
        if (model.isDishTypesAttr()) {
            String goods_type = model.getGoods_type();
            Intrinsics.checkNotNullExpressionValue(goods_type, "model.goods_type");
            map.put("goods_type", goods_type);
            String goods_attr_list = model.getGoods_attr_list();
            Intrinsics.checkNotNullExpressionValue(goods_attr_list, "model.goods_attr_list");
            map.put("goods_attr_list", goods_attr_list);
        }
        // sale_type is required and sent on every save.
        String sale_type = model.getSale_type();
        Intrinsics.checkNotNullExpressionValue(sale_type, "model.sale_type");
        map.put("sale_type", sale_type);
        // week and the start time are sent only when isSellDayTime() is true, and
        // time_interval_btime is sent as interval_time.
        if (model.isSellDayTime()) {
            String week = model.getWeek();
            Intrinsics.checkNotNullExpressionValue(week, "model.week");
            map.put("week", week);
            String time_interval_btime = model.getTime_interval_btime();
            Intrinsics.checkNotNullExpressionValue(time_interval_btime, "model.time_interval_btime");
            map.put("interval_time", time_interval_btime);
        }
        if (!TextUtils.isEmpty(model.getG_print_tag())) {
            String g_print_tag = model.getG_print_tag();
            Intrinsics.checkNotNullExpressionValue(g_print_tag, "model.g_print_tag");
            map.put("g_print_tag", g_print_tag);
        }
        if (!TextUtils.isEmpty(model.getIs_order())) {
            String is_order2 = model.getIs_order();
            Intrinsics.checkNotNullExpressionValue(is_order2, "model.is_order");
            map.put("sort", is_order2);
        }
        if (!TextUtils.isEmpty(model.getG_description())) {
            String g_description = model.getG_description();
            Intrinsics.checkNotNullExpressionValue(g_description, "model.g_description");
            map.put("g_description", g_description);
        }
        // Joins goods_content with commas and leaves the key out for a null or empty list. For
        // ["a","b","c"], joined starts empty so "a" is kept as is, then it becomes "a,b" and then
        // "a,b,c". While joined is still empty an item is taken as is, so ["","b"] yields "b"
        // rather than ",b".
        if (model.getGoods_content() != null && model.getGoods_content().size() != 0) {
            String joined = "";
            for (String item : model.getGoods_content()) {
                if (TextUtils.isEmpty(joined)) {
                    Intrinsics.checkNotNullExpressionValue(item, "{\n                    item\n                }");
                } else {
                    item = joined + ',' + item;
                }
                joined = item;
            }
            map.put("goods_content", joined);
        }
        // goodsOperate receives the finished map, and onDishSaved or onDishSaveFailed reports the
        // result.
        this.apiService.goodsOperate(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onDishSaved(this, responseBody), th -> onDishSaveFailed(this, th));
    }

    /**
     * Both ids are required and sent as cate_id and cate_c_id. Unlike saveDish, this method fills
     * in no "0" default for an empty cateCid.
     */
    public final void loadGoodsCategories(String cateId, String cateCid) {
        Intrinsics.checkNotNullParameter(cateId, "cateId");
        Intrinsics.checkNotNullParameter(cateCid, "cateCid");
        this.view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("cate_id", cateId);
        map.put("cate_c_id", cateCid);
        this.apiService.getGoodsCateForGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onGoodsCategoriesLoaded(this, responseBody), th -> onGoodsCategoriesLoadFailed(this, th));
    }

    /**
     * actionType is sent as opt and idStr as idstr, both unchanged. The presenter does not parse
     * or split idStr.
     */
    public final void updateGoodsStatus(String actionType, String idStr) {
        Intrinsics.checkNotNullParameter(actionType, "actionType");
        Intrinsics.checkNotNullParameter(idStr, "idStr");
        this.view.showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("opt", actionType);
        map.put("idstr", idStr);
        this.apiService.batchOperateGoods(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseBody -> onGoodsStatusUpdated(this, responseBody), th -> onGoodsStatusUpdateFailed(this, th));
    }

    /**
     * Uploads one file as multipart form data. Unlike the other requests it uses Retrofit's
     * enqueue, so results come through the anonymous Callback rather than the static handlers.
     */
    public final void uploadImage(String imagePath) {
        this.view.showLoading();
        File file = new File(imagePath);
        // The file goes in the part named file_name, with its last path segment as the filename
        // and its bytes as the content.
        MultipartBody.Part partCreateFormData = MultipartBody.Part.Companion.createFormData("file_name", file.getName(), RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), file));
        // A second plain part with the fixed value "1" goes with every upload.
        RequestBody requestBodyCreate = RequestBody.Companion.create(MediaType.Companion.parse("multipart/form-data"), "1");
        this.apiService.uploadPicture(partCreateFormData, requestBodyCreate).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // onResponse cannot declare checked exceptions, so the try lets an IOException
                // from body.string() escape unchanged through rethrow instead of reaching onError.
                try {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");
                    // Loading is hidden before the body is read, as in the handlers above.
                    GoodsPresenter.this.getView().hideLoading();
                    // isSuccessful is true only for HTTP 2xx codes. Any other status is reported
                    // through onError, and the body is not read.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        if (body != null) {
                            GoodsPresenter.this.getView().onSuccess(new HttpModel(4, body.string()));
                        }
                    } else {
                        GoodsPresenter.this.getView().onError();
                    }
                } catch (Throwable error) {
                    throw rethrow(error);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                GoodsPresenter.this.getView().hideLoading();
                GoodsPresenter.this.getView().onError();
            }

            // Rethrows checked exceptions from reading the body without wrapping them.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }
}
