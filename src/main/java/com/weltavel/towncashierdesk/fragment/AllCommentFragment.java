/*
 * Shows a paged list of comments with pull-to-refresh, load-more and replying to one comment.
 * setupViews builds the list, adapter and refresh callbacks and sets page to 1. loadData creates
 * the CommentPresenter and requests that page. Refresh and load-more depend on that presenter, so
 * they need loadData to have run. Results come back through onSuccess, where type 0 is a list page
 * and type 1 a reply result. The fields page, comments, replyPosition and replyContent carry state
 * from each request to its handler.
 */
package com.weltavel.towncashierdesk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CommentDialog;
import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.CommentListAdapter;
import com.weltavel.towncashierdesk.model.CommentListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.HttpRequestCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.presenter.CommentPresenter;

public class AllCommentFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener, CommentDialog.OnSendClickListener {

    /**
     * Passed to every loadComments and submitComment call; setAppraiseType changes it and starts a
     * refresh.
     */
    public int appraiseType = 1;

    public CommentListAdapter adapter;
    public ArrayList<CommentListModel.DataBean.ListDataBean> comments;
    /**
     * 1-based page number. Load-more increments it before requesting, and the failure paths step
     * it back so the same page is asked for again next time.
     */
    public int page;
    public CommentPresenter presenter;
    public LoadingDialog progressDialog;
    public ImageView emptyImage;
    public TextView emptyText;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Index into comments of the item whose reply button was tapped; onClick and
     * handleReplySuccess both read it.
     */
    public int replyPosition;
    public CommentDialog replyDialog;
    public String replyContent;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_comment;
    }

    @Override
    public void onError() {
        // A failed list load ends the refresh or load-more and steps a load-more's page back.
        if (page > 1 && refreshLayout.getState() == RefreshState.Loading) page--;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void onToast(String text) {
    }

    public void onComplete() {
    }

    @Override
    public void bindViews(View v) {
        recyclerView = v.findViewById(R.id.rv_all_comment);
        refreshLayout = v.findViewById(R.id.refreshLayout);
        emptyImage = v.findViewById(R.id.iv_empty);
        emptyText = v.findViewById(R.id.tv_empty);
    }

    @Override
    public void loadData(boolean isFirst) {
        presenter = new CommentPresenter(getActivity(), this);
        presenter.loadComments(3, appraiseType, page);
    }

    @Override
    public void setupViews() {
        comments = new ArrayList<>();
        // page is set here rather than at its declaration, so it is 0 until setupViews runs.
        page = 1;
        progressDialog = new LoadingDialog(getActivity());
        // The adapter is given the same list object that handleCommentList later clears, fills and
        // hands back to setNewData.
        adapter = new CommentListAdapter(R.layout.help_comment_item, comments);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Requests the literal page 1, matching the reset above.
        presenter.loadComments(3, appraiseType, 1);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        presenter.loadComments(3, appraiseType, page);
    }

    @Override
    public void onSuccess(HttpModel t) {
        // Types other than 0 and 1 are ignored; each result first goes through checkResponse
        // before parsing.
        switch (t.getType()) {
            case 0:
                String result0 = t.getResult();
                result0 = checkResponse(result0);
                handleCommentList(result0);
                break;
            case 1:
                String result1 = t.getResult();
                result1 = checkResponse(result1);
                handleReplySuccess(result1);
                break;
        }
    }

    public final void handleCommentList(String result) {
        try {
            Gson gson = new Gson();
            CommentListModel model = gson.fromJson(result, CommentListModel.class);
            // A code other than 1, or any parse error, leaves the list unchanged, ends the
            // refresh or load-more and steps a load-more's page back.
            if (model.getCode() == 1) {
                // Page 1 means a refresh or first load, so the old items are dropped and this page
                // replaces the list; later pages append.
                if (page == 1) {
                    comments.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // A null data list makes addAll throw a NullPointerException, which the catch
                // below handles like a failed load.
                comments.addAll(model.getData());
                adapter.setNewData(comments);
                // The empty image and text depend on the merged list, so an empty page 2 after a
                // full page 1 keeps them hidden.
                if (comments.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    public final void handleReplySuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A missing or non-integer code reads as -1, so only code 1 updates the item.
            int code = object.optInt("code", -1);
            if (code == 1) {
                // Uses the position stored when the dialog opened; an index outside comments
                // throws and the catch swallows it, leaving the list unchanged.
                comments.get(replyPosition).setReply_content(replyContent);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_reply) {
            replyPosition = position;
            replyDialog = CommentDialog.create(getActivity());
            replyDialog.show("评论", false);
            replyDialog.setOnSendClickListener(this);
        }
    }

    @Override
    public void showLoading() {
        // Both guards do nothing before setupViews creates the dialog, and they keep it from being
        // shown or dismissed twice.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setAppraiseType(int appraiseType) {
        this.appraiseType = appraiseType;
        // Before bindViews runs the layout is null, so the new type is only stored and the first
        // loadData uses it without a refresh.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reply_send_button) {
            // Send callback of the reply dialog; the text is read before the dialog is closed.
            replyContent = replyDialog.getContent();
            replyDialog.close();
            // Empty text sends nothing, though the dialog has already been closed.
            if (!TextUtils.isEmpty(replyContent)) {
                presenter.submitComment(comments.get(replyPosition).getId(), replyContent, appraiseType);
            }
        }
    }
}
