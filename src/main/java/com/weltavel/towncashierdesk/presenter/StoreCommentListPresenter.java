/*
 * Lists store comments page by page and posts a reply to one comment through OkGo, handing each
 * raw response body to the view. Both calls show loading, post form fields with
 * cache-first-then-network mode, and on success wrap the body in an HttpModel tagged 0 for a list
 * page or 1 for a reply. Loading is dismissed after success or error. No state beyond the
 * constructor arguments is shared between the two calls.
 */
package com.weltavel.towncashierdesk.presenter;

import android.content.Context;

import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.okgo.OkHttpStringCallBack;
import com.weltavel.towncashierdesk.utils.Constant;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.HashMap;

public class StoreCommentListPresenter implements DataContract.Presenter {

    private Context mContext;
    private DataContract.View<HttpModel> mView;

    public StoreCommentListPresenter(Context mContext, DataContract.View<HttpModel> mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * status and page become decimal strings, so status 1 and page 2 are sent as "1" and "2".
     */
    public void getCommentList(String dish_id, int status, int page) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("dish_id", dish_id);
        map.put("status", String.valueOf(status));
        map.put("page", String.valueOf(page));

        PostRequest request = OkGo.post(Constant.CommentList).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 0 marks a page of comments; the body is not parsed here.
                        mView.showDataInfo(new HttpModel(0, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Replies to one comment. Only the comment id and reply text are sent, with no dish_id, unlike
     * the list call.
     */
    public void replayComment(String id, String content) {
        mView.showLoading();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("content", content);

        PostRequest request = OkGo.post(Constant.ReplayComment).params(map);
        request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new OkHttpStringCallBack() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Tag 1 tells a reply result apart from list pages (tag 0).
                        mView.showDataInfo(new HttpModel(1, response.body()));
                        mView.dismissLoading();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // The shared error handling runs, then loading closes; the view receives
                        // no result for a failed reply.
                        super.onError(response);
                        mView.dismissLoading();
                    }
                });
    }

    /**
     * Empty; the map is ignored and nothing is requested.
     */
    @Override
    public void start(HashMap<String, String> map) {

    }

    /**
     * Empty interface method with no effect.
     */
    @Override
    public void loadData(HashMap<String, String> map) {

    }
}
