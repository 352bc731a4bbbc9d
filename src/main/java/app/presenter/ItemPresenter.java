/*
 * Loads the item data: a list of categories, a page of entries within one category, and a single
 * entry. Each request shows the loading indicator and runs its ApiService call on an IO thread.
 * Back on the main thread, it hides the indicator and then either forwards the body text in an
 * HttpModel tagged 0 (list), 1 (page) or 2 (single entry), or calls onError.
 */
package app.presenter;

import android.content.Context;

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

public final class ItemPresenter {


    /**
     * Receiver for all three requests. It distinguishes replies only by the HttpModel tag.
     */
    public final http.HttpRequestCallback<HttpModel> view;

    /**
     * Service taken from ApiServiceProvider at construction and shared by all requests.
     */
    public final ApiService api;

    public ItemPresenter(Context context, http.HttpRequestCallback<HttpModel> view) {
        // Fails with NullPointerException on a null context or view, even though context is not
        // stored.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        api = ApiServiceProvider.INSTANCE.getApiService();
    }

    /**
     * Same endpoint as GoodsCategoryPresenter.loadCategoryById, tagged 2 here.
     */
    public final void loadItem(String cId) {
        Intrinsics.checkNotNullParameter(cId, "cId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // cId is sent under id even when empty.
        map.put("id", cId);
        ItemPresenter me = this;
        api.getHelpDetail(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onItemLoaded(me,response) ,
                        throwable -> onItemLoadFailed(me,throwable)
                );
    }

    /**
     * ResponseBody.string() consumes the body, so the text is read exactly once here before being
     * wrapped.
     */
    public static final void onItemLoaded(ItemPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(2, responseBody.string()));
    }

    public static final void onItemLoadFailed(ItemPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    // 获取文章列表
    public final void loadItemPage(int page, String cId) {
        Intrinsics.checkNotNullParameter(cId, "cId");
        view.showLoading();
        Map<String, String> map = new HashMap<>();
        // page is sent as its decimal string with no range check, so 0 or -1 go out as "0" or
        // "-1". perPage is fixed, so page 2 sends {page=2, id=cId, perPage=100}.
        map.put("page", String.valueOf(page));
        map.put("id", cId);
        map.put("perPage", "100");
        ItemPresenter me = this;
        api.getHelpArticleList(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onItemPageLoaded(me,response) ,
                        throwable -> onItemPageLoadFailed(me,throwable)
                );
    }

    public static final void onItemPageLoaded(ItemPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(1, responseBody.string()));
    }

    public static final void onItemPageLoadFailed(ItemPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }

    public final void loadItemList() {
        view.showLoading();
        // No parameters: the category list is requested with an empty map.
        Map<String, String> map = new HashMap<>();
        ItemPresenter me = this;
        api.getHelpCategoryList(map)
                .subscribeOn(Schedulers.io()) // 切换到IO线程进行网络请求
                .observeOn(AndroidSchedulers.mainThread()) // 在主线程处理回调结果
                .subscribe(
                        // 在主线程处理回调结果
                        response -> onItemListLoaded(me,response) ,
                        throwable -> onItemListLoadFailed(me,throwable)
                );
    }

    public static final void onItemListLoaded(ItemPresenter me,ResponseBody responseBody) throws IOException, JSONException {
        me.view.hideLoading();
        me.view.onSuccess(new HttpModel(0, responseBody.string()));
    }

    /**
     * The Throwable is discarded; the view only learns that the request failed.
     */
    public static final void onItemListLoadFailed(ItemPresenter me,Throwable throwable) {
        me.view.hideLoading();
        me.view.onError();
    }
}
