/*
 * Drives the dish screens' network calls. Each public method fills a string map of request
 * parameters, hands it to one ApiService call, runs that call on an IO thread and delivers the
 * outcome on the main thread. The success handlers read the body text and pass it to the shared
 * view as an HttpModel whose first argument marks the request: 0 categories, 1 search, 2 status
 * update, 3 dish list. Every failure handler hides the loading indicator and calls onError,
 * passing nothing from the Throwable. All four requests arrive at the same onSuccess, so the view
 * has to switch on that first argument.
 */
package app.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.weltavel.towncashierdesk.model.HttpModel;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import app.di.ApiServiceProvider;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.internal.Intrinsics;
import app.di.ApiService;

public final class DishPresenter {


    /**
     * Single receiver for the loading, success and error signals of all four requests. The lambdas
     * reach it through the captured presenter reference.
     */
    public final http.HttpRequestCallback<HttpModel> view;

    /**
     * Service obtained once from ApiServiceProvider at construction. Every request of this
     * presenter goes through it.
     */
    public final ApiService api;

    public DishPresenter(Context context, http.HttpRequestCallback<HttpModel> view) {
        // Intrinsics.checkNotNullParameter throws NullPointerException naming the given label. So
        // a null context fails here even though the context is never stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public final void loadDishCategories() {
        Map<String, String> map = new HashMap<>();
        // me is captured by both lambdas so the static handlers can reach the view. RxJava 2
        // consumers may throw checked exceptions, which is why the handlers can declare
        // IOException instead of catching it.
        DishPresenter me = this;
        api.getGoodsCateList(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onDishCategoriesLoaded(me,response) ,
                        throwable -> onDishCategoriesLoadFailed(me,throwable)
                );
    }

    /**
     * ResponseBody.string() reads the whole body and closes it, so it can be consumed only once.
     * The text is handed over unparsed.
     */
    public static final void onDishCategoriesLoaded(DishPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onDishCategoriesLoadFailed(DishPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void searchDishes(String cate_id, String cate_c_id, String queryText, String cate_is_listing) {
        Intrinsics.checkNotNullParameter(cate_id, "cate_id");
        Intrinsics.checkNotNullParameter(cate_c_id, "cate_c_id");
        Intrinsics.checkNotNullParameter(queryText, "keywords");
        Intrinsics.checkNotNullParameter(cate_is_listing, "dishStatus");
        // The indicator shown here is hidden by whichever of the two handlers fires.
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // The two category filters are dropped when empty, while keywords and is_listing are sent
        // even when empty. For example, ("", "7", "rice", "1") sends {cate_c_id=7, keywords=rice,
        // is_listing=1}.
        if (!TextUtils.isEmpty(cate_id)) {
            map.put("cate_id", cate_id);
        }
        if (!TextUtils.isEmpty(cate_c_id)) {
            map.put("cate_c_id", cate_c_id);
        }
        map.put("keywords", queryText);
        map.put("is_listing", cate_is_listing);
        DishPresenter me = this;
        api.getCateGoods(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onDishSearchLoaded(me,response) ,
                        throwable -> onDishSearchFailed(me,throwable)
                );
    }

    public static final void onDishSearchLoaded(DishPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static final void onDishSearchFailed(DishPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    /**
     * Sends an empty parameter map to getGoodsCount. The reply arrives tagged 3.
     */
    public final void loadDishList() {
        Map<String, String> map = new HashMap<>();
        DishPresenter me = this;
        api.getGoodsCount(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onDishListLoaded(me,response) ,
                        throwable -> onDishListLoadFailed(me,throwable)
                );
    }

    public static final void onDishListLoaded(DishPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.onSuccess(new HttpModel(3, responseBody.string()));
    }

    public static final void onDishListLoadFailed(DishPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    /**
     * 批量操作商品
     * @param opt 操作类型
     * @param idstr 菜品ID
     */
    public final void updateDishStatus(String opt, String idstr) {
        Intrinsics.checkNotNullParameter(opt, "actionType");
        Intrinsics.checkNotNullParameter(idstr, "idStr");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // Neither value is checked for emptiness; both go out exactly as given under opt and
        // idstr.
        map.put("opt", opt);
        map.put("idstr", idstr);
        DishPresenter me = this;
        api.batchOperateGoods(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onDishActionSucceeded(me,response) ,
                        throwable -> onDishActionFailed(me,throwable)
                );
    }

    /**
     * Tag 2 is what lets the view tell a batch-operation reply from the search reply (1) that
     * usually follows it.
     */
    public static final void onDishActionSucceeded(DishPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onDishActionFailed(DishPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

}
