/*
 * Issues the category management requests: loading first-level and child categories, loading one
 * category, saving and deleting. Each public method shows the loading indicator, builds a string
 * map, calls one ApiService endpoint on an IO thread and returns to the main thread. There, a
 * static handler hides the indicator and then either forwards the raw body text or calls onError.
 * Empty optional arguments are left out of the map rather than sent as empty values, while
 * required fields are sent as given. The static handlers receive the presenter explicitly through
 * the captured me reference.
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

/**
 * Every reply reaches the one view callback as an HttpModel whose first argument marks the
 * request: 0 first categories, 1 save, 2 deleteCategory, 3 loadCategoryById, 4 child categories.
 */
public final class GoodsCategoryPresenter {


    /**
     * Shared receiver for every request's loading, success and error signals. The tag in each
     * HttpModel is the only thing that separates the replies.
     */
    public final http.HttpRequestCallback<HttpModel> view;

    /**
     * Fetched once from ApiServiceProvider in the constructor and used by every request method.
     */
    public final ApiService api;

    public GoodsCategoryPresenter(Context context, http.HttpRequestCallback<HttpModel> view) {
        // Throws NullPointerException with the given label on a null argument, although context
        // itself is not kept.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        api = ApiServiceProvider.INSTANCE.getApiService();
    }

    public final void deleteCategory(String id) {
        Intrinsics.checkNotNullParameter(id, "catId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // id is sent even when empty; unlike saveCategory, this method does no emptiness check.
        map.put("id", id);
        GoodsCategoryPresenter me = this;
        api.delGoodsCategory(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onCategoryDeleted(me,response) ,
                        throwable -> onCategoryDeleteFailed(me,throwable)
                );
    }

    /**
     * Reading the body text can throw IOException. RxJava 2 consumers allow checked exceptions, so
     * it is declared rather than caught here.
     */
    public static final void onCategoryDeleted(GoodsCategoryPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onCategoryDeleteFailed(GoodsCategoryPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void loadCategoryById(String cId) {
        Intrinsics.checkNotNullParameter(cId, "cId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // cId goes under the key id with no emptiness check, so an empty string is sent as is.
        map.put("id", cId);
        GoodsCategoryPresenter me = this;
        api.getHelpDetail(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onCategoryByIdLoaded(me,response) ,
                        throwable -> onCategoryByIdLoadFailed(me,throwable)
                );
    }

    public static final void onCategoryByIdLoaded(GoodsCategoryPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(3, responseBody.string()));
    }

    public static final void onCategoryByIdLoadFailed(GoodsCategoryPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 获取一级分类列表
    public final void loadFirstCategories(String cId) {
        Intrinsics.checkNotNullParameter(cId, "catId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // cate_id is added only for a non-empty cId, while is_first=1 is sent in every case. So an
        // empty cId yields just {is_first=1}, and "12" yields {cate_id=12, is_first=1}.
        if (!TextUtils.isEmpty(cId)) {
            map.put("cate_id", cId);
        }
        map.put("is_first", "1");
        GoodsCategoryPresenter me = this;
        api.getGoodsCate(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onFirstCategoriesLoaded(me,response) ,
                        throwable -> onFirstCategoriesLoadFailed(me,throwable)
                );
    }

    public static final void onFirstCategoriesLoaded(GoodsCategoryPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    public static final void onFirstCategoriesLoadFailed(GoodsCategoryPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void loadChildCategories(String cId) {
        Intrinsics.checkNotNullParameter(cId, "catId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // With an empty cId the map stays empty, and getRelationCategory is called with no
        // parameters at all.
        if (!TextUtils.isEmpty(cId)) {
            map.put("id", cId);
        }
        GoodsCategoryPresenter me = this;
        api.getRelationCategory(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onChildCategoriesLoaded(me,response) ,
                        throwable -> onChildCategoriesLoadFailed(me,throwable)
                );
    }

    /**
     * Tag 4 keeps child-category replies apart from the first-level list (0) that uses a different
     * endpoint.
     */
    public static final void onChildCategoriesLoaded(GoodsCategoryPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(4, responseBody.string()));
    }

    public static final void onChildCategoriesLoadFailed(GoodsCategoryPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    /**
     * Builds the form for goodsCateOperate from eight strings, all required to be non-null. The
     * reply arrives tagged 1.
     */
    public final void saveCategory(String id, String pid, String name, String is_show, String is_order, String status, String relationType, String typeId) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(pid, "pid");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(is_show, "is_show");
        Intrinsics.checkNotNullParameter(is_order, "is_order");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(relationType, "relationType");
        Intrinsics.checkNotNullParameter(typeId, "typeId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // id and pid are omitted when empty, so a call with id "" sends no id key at all, and the
        // same goes for pid.
        if (!TextUtils.isEmpty(id)) {
            map.put("id", id);
        }
        if (!TextUtils.isEmpty(pid)) {
            map.put("pid", pid);
        }
        // name, is_show and status are sent unconditionally, including empty strings.
        map.put("name", name);
        map.put("is_show", is_show);
        // is_order travels under the key sort.
        map.put("sort", is_order);
        map.put("status", status);
        map.put("relation_type", relationType);
        // category_ids is attached only when relationType is exactly "1"; areEqual is a null-safe
        // equals, so "01" or " 1" drop typeId. For example, relationType "2" with typeId "5,6"
        // sends relation_type=2 and no category_ids.
        if (Intrinsics.areEqual(relationType, "1")) {
            map.put("category_ids", typeId);
        }
        GoodsCategoryPresenter me = this;
        api.goodsCateOperate(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onCategorySaved(me,response) ,
                        throwable -> onCategorySaveFailed(me,throwable)
                );
    }

    public static final void onCategorySaved(GoodsCategoryPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    /**
     * Failure reports carry no detail: the Throwable is dropped and only onError is called.
     */
    public static final void onCategorySaveFailed(GoodsCategoryPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }
}
