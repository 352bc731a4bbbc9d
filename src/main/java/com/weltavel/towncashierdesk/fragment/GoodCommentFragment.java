/*
 * Shows a paged list of comments of one type and lets the user reply to a single comment. The
 * presenter's results come back through onSuccess, which sends type 0 results to handleCommentList
 * and type 1 results to handleReplyResult. Pull-to-refresh resets pageNum to 1 and load-more
 * increments it. handleCommentList replaces the list on page 1 and appends on later pages, and
 * failListLoad winds a failed page back. A reply stores the tapped row in position, the text in
 * replyContent and the dialog in replyDialog, and these are read back when the send button is
 * clicked and when the result arrives.
 */
package com.weltavel.towncashierdesk.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import http.HttpRequestCallback;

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

import java.util.ArrayList;

import org.json.JSONObject;

import app.presenter.CommentPresenter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import app.screenshot.SpacingDividerDecoration;

public class GoodCommentFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, CommentDialog.OnSendClickListener {

    /**
     * The adapter is built on this same list, so it is always cleared and refilled in place, never
     * replaced.
     */
    public ArrayList<CommentListModel.DataBean.ListDataBean> dataList;
    public CommentListAdapter adapter;
    /**
     * The page of the most recent request. When it is 1, the next successful result replaces the
     * list instead of appending to it.
     */
    public int pageNum;
    public LoadingDialog loadingDialog;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * The comment group sent with every list request and reply. Changing it through setType
     * reloads from page 1.
     */
    public int type = 1;
    public String replyContent;
    /**
     * The row being replied to, set when the reply button is tapped and used by onClick and
     * handleReplyResult.
     */
    public int position;
    public CommentDialog replyDialog;
    public CommentPresenter presenter;

    @Override
    public void bindViews(View v) {
        recyclerView = v.findViewById(R.id.recycle_view);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        emptyImage = v.findViewById(R.id.emptyImage);
        emptyText = v.findViewById(R.id.emptyText);
    }

    @Override
    public void loadData(boolean z) {
        // onRefresh, onLoadMore and onClick all call this presenter, so they depend on loadData
        // having run first.
        presenter = new CommentPresenter(getActivity(), this);
        presenter.loadComments(0, type, pageNum); // 使用 Presenter 加载数据
    }

    @Override
    public void setupViews() {
        dataList = new ArrayList<>();
        pageNum = 1;

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CommentListAdapter(R.layout.item_comment_list, dataList);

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
     * 处理评论列表
     */
    public final void handleCommentList(String result) {
        try {
            CommentListModel model = new Gson().fromJson(result, CommentListModel.class);
            if (model.getCode() == 1) {
                // Page 1 ends the pull-to-refresh indicator and later pages end the load-more
                // footer, so only the indicator that started is finished.
                if (pageNum == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(model.getData());
                adapter.setNewData(dataList);

                // The placeholder shows only when the merged list is empty, including after a
                // successful empty page 1.
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                failListLoad();
            }
        } catch (Exception ignored) {
            failListLoad();
        }
    }

    private void failListLoad() {
        // Only a failed load-more rolls the counter back. For example, if page 3 fails, pageNum
        // returns to 2 and the next pull asks for page 3 again, while a failed refresh stays on
        // page 1.
        if (pageNum > 1 && refreshLayout.getState() == RefreshState.Loading) {
            pageNum--;
        }
        // Both indicators are finished as failed, because the caller does not say which one was
        // running.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
    }

    /**
     * 处理回复结果
     */
    public final void handleReplyResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            int code = json.optInt("code", -1);
            if (code == 1) {
                // On success the stored text is written into the local row and the list is
                // redrawn, without reloading from the server.
                dataList.get(position).setReply_content(replyContent);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {
        }
    }

    public void setType(int type) {
        this.type = type;
        // autoRefresh runs onRefresh, which reloads page 1 with the new type. Before the views are
        // bound, only the field changes.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_good_comment;
    }

    @Override
    public void onSuccess(HttpModel t) {
        // The result's type says which request it answers. Types other than 0 and 1 are ignored.
        switch (t.getType()) {
            case 0:
                String commentList = checkResponse(t.getResult());
                handleCommentList(commentList);
                break;
            case 1:
                String replyResult = checkResponse(t.getResult());
                handleReplyResult(replyResult);
                break;
        }
    }

    @Override
    public void onFailure() {
        failListLoad();
    }

    public void onReplySuccess(String result) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int id) {
        switch (view.getId()) {
            case R.id.tv_reply:
                // The adapter's third argument is the row index, which is kept so the send handler
                // knows which comment to reply to.
                position = id;
                replyDialog = CommentDialog.create(getActivity());
                replyDialog.setHint("评论", false);
                replyDialog.setOnSendClickListener(this);
                break;
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.reply_send_button) {
            replyContent = replyDialog.getContent();
            replyDialog.dismiss();
            // The dialog closes in either case, but empty text sends no request.
            if (!TextUtils.isEmpty(replyContent)) {
                presenter.submitComment(dataList.get(position).getId(), replyContent, type); // 使用 Presenter 提交评论
            }
        }
    }

    // 下拉刷新
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // The counter is reset before the request so that a successful result clears the old rows.
        pageNum = 1;
        presenter.loadComments(0, type, 1);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // The counter moves forward before the request, and failListLoad undoes it if this page
        // fails.
        pageNum++;
        presenter.loadComments(0, type, pageNum); // 使用 Presenter 加载更多数据
    }
}
