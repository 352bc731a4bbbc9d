/*
 * Shows a paged, pull-to-refresh list of comments for the current kind and lets the user reply to
 * one row. The base class's onCreateView runs bindViews, then setupViews, then loadData, so the
 * list, adapter and page 1 exist before the first request goes out. Each reply from
 * CommentPresenter comes back through onSuccess: type 0 goes to handleCommentList and type 1 to
 * handleReplyResult, both after checkResponse. The page field links the request methods and
 * handleCommentList: page 1 replaces the rows, higher pages append, and a failed load-more steps
 * page back. position and replyContent carry the tapped row and the typed text from the dialog to
 * the reply result.
 */
package com.weltavel.towncashierdesk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.CommentListAdapter;
import com.weltavel.towncashierdesk.model.CommentListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.dialog.CommentDialog;
import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import app.presenter.CommentPresenter;

import app.screenshot.SpacingDividerDecoration;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * Comment list; setKind changes the kind and triggers a refresh.
 */
public class KindCommentFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, CommentDialog.OnSendClickListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public LoadingDialog loadingDialog;
    public CommentPresenter presenter;
    public CommentListAdapter adapter;
    public ArrayList<CommentListModel.DataBean.ListDataBean> comments;
    public CommentDialog replyDialog;
    /**
     * Row index of the comment being replied to; set on tap and read both when sending and when
     * the reply result arrives, so it must still name the same row then.
     */
    public int position;
    /**
     * 1-based number of the page last requested; onRefresh sets it to 1, onLoadMore raises it
     * before asking, and finishFailedLoad lowers it again.
     */
    public int page;
    /**
     * Sent with every list request and every reply; setKind overwrites it.
     */
    public int kind = 1;
    /**
     * Kept so handleReplyResult can write the text into the row after the dialog is gone.
     */
    public String replyContent;
    public ImageView emptyImage;
    public TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

    @Override
    public void bindViews(View v) {
        recyclerView = v.findViewById(R.id.recycler);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        emptyImage = v.findViewById(R.id.empty_image);
        emptyText = v.findViewById(R.id.empty_text);
    }

    @Override
    public void loadData(boolean isTablet) {
        presenter = new CommentPresenter(getActivity(), this);
        // page is already 1 here because setupViews ran first.
        presenter.loadComments(1, kind, page);
    }

    @Override
    public void setupViews() {
        comments = new ArrayList<>();
        page = 1;
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CommentListAdapter(R.layout.item_comment, comments);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity()));
        adapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Only code 1 is parsed; any other code or a parse error goes to finishFailedLoad. For
     * example, with 10 rows shown and page 2 returning 10 more, the list grows to 20 and the
     * footer stops; on page 1 the old rows are cleared first, and an empty result shows the empty
     * image and text.
     */
    public final void handleCommentList(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                Gson gson = new Gson();
                CommentListModel model = gson.fromJson(result, CommentListModel.class);
                if (page == 1) {
                    comments.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                comments.addAll(model.getData());
                // The adapter is handed the same list instance it already holds, so the added rows
                // appear without a copy.
                adapter.setNewData(comments);
                if (comments.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                finishFailedLoad();
            }
        } catch (Exception e) {
            finishFailedLoad();
        }
    }

    /**
     * Stops whichever spinner the current page started. On a load-more it also steps page back, so
     * after page 3 fails page is 2 and the next pull asks for 3 again; page 1 is left at 1.
     */
    private void finishFailedLoad() {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
            page--;
        }
    }

    public final void handleReplyResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // The default of -1 makes a reply without a code count as a failure, leaving the row
            // unchanged; exceptions are swallowed the same way.
            if (object.optInt("code", -1) == 1) {
                comments.get(position).setReply_content(replyContent);
                // Only the row's reply text changes locally; no list reload is requested.
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {}
    }

    public void setKind(int kind) {
        this.kind = kind;
        // Before bindViews the layout is null, so only kind is stored and the first loadData picks
        // it up.
        if (this.refreshLayout != null) {
            this.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccess(HttpModel value) {
        // Types other than 0 and 1 are ignored; checkResponse may toast or open login but returns
        // the text unchanged for the handler.
        switch (value.getType()) {
            case 0:
                handleCommentList(checkResponse(value.getResult()));
                break;
            case 1:
                handleReplyResult(checkResponse(value.getResult()));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_reply) {
            this.position = position;
            // A new dialog is made on each tap, with this fragment as its send listener, so the
            // send button lands in onClick.
            replyDialog = CommentDialog.create(getActivity());
            replyDialog.setHint("评论", false);
            replyDialog.setOnSendClickListener(this);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    public void onFailure(String msg) {
    }

    public void onError(String msg) {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.reply_send_button) {
            replyContent = replyDialog.getContent();
            replyDialog.dismiss();
            // Empty text still closes the dialog but sends nothing.
            if (!TextUtils.isEmpty(replyContent)) {
                presenter.submitComment(comments.get(position).getId(), replyContent, kind);
            }
        }
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request; finishFailedLoad undoes this if the page fails.
        page++;
        presenter.loadComments(1, kind, page);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Resetting to 1 makes handleCommentList clear the old rows.
        page = 1;
        presenter.loadComments(1, kind, page);
    }

    @Override
    public void onError() {

    }
}
