/*
 * Shows a paged list of comments with pull-to-refresh and load-more, and lets the user reply to
 * one comment. setupViews creates the list, the adapter and the refresh listeners, and loadData
 * creates the presenter and requests a page. Refresh resets pageIndex to 1, and load-more advances
 * it. Every server reply comes back through onSuccess, which routes list pages to
 * handleCommentList and reply results to handleReplyResult. A reply flows from a row's reply
 * button, which records replyPosition, to the dialog's send button, which records replyContent,
 * then to the presenter; on success the text is written into that row.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CommentDialog;
import app.dialog.LoadingDialog;

import app.presenter.CommentPresenter;

import app.screenshot.SpacingDividerDecoration;

import http.HttpCallback;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.adapter.CommentListAdapter;
import com.weltavel.towncashierdesk.model.CommentListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class WorseCommentFragment extends MvpBaseFragment implements HttpCallback<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, OnRefreshListener, CommentDialog.OnSendClickListener {
    /**
     * Passed on every list load and reply submit; changing it through setCommentType reloads the
     * list.
     */
    public int commentType = 1;
    public ImageView emptyImage;
    public TextView emptyText;
    public LoadingDialog loadingDialog;
    public CommentListAdapter commentAdapter;
    public CommentPresenter commentPresenter;
    /**
     * Shared with the adapter and mutated in place by handleCommentList and handleReplyResult.
     */
    public ArrayList<CommentListModel.DataBean.ListDataBean> commentList;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * 1 means the first page; page 1 replaces the list, and higher pages append to it.
     */
    public int pageIndex;
    /**
     * Set when a row's reply button is tapped, and read both when sending and when the reply
     * succeeds.
     */
    public int replyPosition;
    public String replyContent;
    public CommentDialog replyDialog;

    public final void handleCommentList(String result) {
        try {
            CommentListModel listModel = new Gson().fromJson(result, CommentListModel.class);
            if (listModel.getCode() == 1) {
                // Page 1 is a refresh: empty the list before appending and end the header
                // animation. Later pages end the footer animation instead.
                if (pageIndex == 1) {
                    commentList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                // Example: with 10 rows shown, a page-2 reply of 10 more leaves 20 rows. A page-1
                // reply with no rows clears the list and shows the empty image and text.
                commentList.addAll(listModel.getData());
                commentAdapter.setNewData(commentList);
                if (commentList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                // A code other than 1, or a parse failure, ends the running refresh or load-more
                // as failed, so the spinner stops and the list is left untouched.
                finishLoading(false);
            }
        } catch (Exception unused) {
            finishLoading(false);
        }
    }

    /**
     * Picks header or footer by pageIndex, matching whichever of onRefresh or onLoadMore set it.
     */
    private void finishLoading(boolean success) {
        if (pageIndex == 1) {
            refreshLayout.finishRefresh(success);
        } else {
            refreshLayout.finishLoadMore(success);
        }
    }

    public final void handleReplyResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int resultCode = object.optInt("code", -1);
            if (resultCode == 1) {
                // Updates only the local row; the list is not reloaded. Codes other than 1 and bad
                // JSON leave the row unchanged.
                commentList.get(replyPosition).setReply_content(replyContent);
                commentAdapter.notifyDataSetChanged();
            }
        } catch (Exception unused) {
        }
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
        // refreshLayout is null until bindViews runs. Before that only the field is set, and the
        // next load uses it.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onSuccess(HttpModel model) {
        // Type 0 carries a comments page and type 1 a reply result; other types are ignored.
        switch (model.getType()) {
            case 0:
                handleCommentList(checkResponse(model.getResult()));
                break;
            case 1:
                handleReplyResult(checkResponse(model.getResult()));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the reply button in a row opens the dialog; the dialog reports its send button back
        // through onClick.
        if (view.getId() == R.id.tv_reply) {
            replyPosition = position;
            replyDialog = CommentDialog.newInstance(getActivity());
            replyDialog.showWithHint("评论", false);
            replyDialog.setOnSendClickListener(this);
        }
    }

    @Override
    public void showLoading() {
        // Ignores calls before setupViews creates the dialog, and avoids showing it twice.
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The dialog closes even when the input is empty; only non-empty text is sent, for the
        // comment at replyPosition.
        if (view.getId() == R.id.reply_send_button) {
            replyContent = replyDialog.getInputText();
            replyDialog.close();
            if (!TextUtils.isEmpty(replyContent)) {
                commentPresenter.submitComment(commentList.get(replyPosition).getId(), replyContent, commentType);
            }
        }
    }

    public void onMessage(String message) {
    }

    public void onError(String message) {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        commentPresenter.loadComments(2, commentType, pageIndex);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Advanced before the request so that handleCommentList sees a page above 1 and appends.
        pageIndex = pageIndex + 1;
        commentPresenter.loadComments(2, commentType, pageIndex);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_worse_comment;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyText = view.findViewById(R.id.empty_text);
    }

    @Override
    public void loadData(boolean isInit) {
        commentPresenter = new CommentPresenter(getActivity(), this);
        // The presenter reports back to this fragment as its HttpCallback, so the page arrives in
        // onSuccess with type 0.
        commentPresenter.loadComments(2, commentType, pageIndex);
    }

    @Override
    public void setupViews() {
        // The same list instance goes to the adapter, so in-place changes followed by notify or
        // setNewData keep both in step.
        commentList = new ArrayList<>();
        pageIndex = 1;
        loadingDialog = new LoadingDialog(getActivity());
        commentAdapter = new CommentListAdapter(R.layout.item_comment_list, commentList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commentAdapter);
        // Spacing of 20 between rows, drawn in the light-gray divider color.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 20, R.color.divider_light_gray));
        commentAdapter.setOnItemChildClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }
}
