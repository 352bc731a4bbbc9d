/*
 * Shows one page of comments for a single appraisal status, meant to be created through
 * Factory.newInstance, which stores the status string and type as arguments. bindLayout keeps the
 * view binding. loadData reads the arguments and wires the adapter and refresh layout onto that
 * binding. initViews creates the CommentPresenter and requests the first page. Each request parses
 * the status string into an int, so loadData must have run before initViews and before any refresh
 * or load-more. Results arrive in onSuccess: type 0 replaces or extends the list, and type 1
 * confirms a reply to the item picked in onItemChildClick.
 */
package com.weltavel.towncashierdesk.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.dialog.CommentDialog;
import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.CommentListAdapter;
import com.weltavel.towncashierdesk.model.CommentListModel;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.HttpRequestCallback;

import app.ui.binding.FragmentAllCommentListBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.presenter.CommentPresenter;

public final class AppraiseItemFragment extends KtMvpBaseFragment implements HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemChildClickListener, CommentDialog.OnSendClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Static entry point for creating instances; the constructor argument it receives is ignored.
     */
    public static final Factory factory = new Factory(null);
    public CommentListAdapter adapter;
    public FragmentAllCommentListBinding binding;
    public LoadingDialog loadingDialog;
    public String replyContent;
    public CommentDialog replyDialog;
    public int replyPosition;
    public CommentPresenter presenter;
    public int appraiseType = 1;
    /**
     * Starts at 1; load-more increments it and no failure path here decrements it.
     */
    public int page = 1;
    /**
     * Every loadComments call parses this with Integer.parseInt, so the empty default would throw
     * NumberFormatException if a request came before loadData replaced it.
     */
    public String appraiseStatus = "";

    /**
     * The same list object is handed to the adapter in loadData, so clearing or filling it changes
     * what the adapter shows.
     */
    public List<CommentListModel.DataBean.ListDataBean> comments = new ArrayList<>();

    @Override
    public void onError() {
    }

    public void onComplete() {
    }

    @Override
    public View bindLayout(View view) {
        // Stored here and read by loadData and handleCommentList, so bindLayout must run first.
        binding = FragmentAllCommentListBinding.bind(view);
        return binding.getRoot();
    }

    @Override
    public void initViews(boolean lazyLoad) {
        presenter = new CommentPresenter(requireActivity(), this);
        // For example, status "3" requests with 3, while a null status from missing arguments
        // makes parseInt throw NumberFormatException.
        presenter.loadComments(Integer.parseInt(appraiseStatus), appraiseType, page);
    }

    @Override
    public void loadData() {
        Bundle arguments = getArguments();
        // Bundle.getString returns null when the key is absent.
        appraiseStatus = arguments != null ? arguments.getString("appraiseStatus") : null;
        Bundle typeArguments = getArguments();
        // Without arguments the conditional yields null, and unboxing it into the int field below
        // throws NullPointerException, so this fragment needs the arguments that
        // Factory.newInstance sets; if arguments exist without the key, getInt gives 0.
        Integer type = typeArguments != null ? typeArguments.getInt("appraiseType") : null;
        appraiseType = type;
        // Inflated without a parent so it can be given to the adapter as its empty view, with its
        // text set below.
        View v = LayoutInflater.from(requireContext()).inflate(R.layout.view_empty_layout, null, false);

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new CommentListAdapter(R.layout.help_comment_item, comments);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        ((TextView) (v.findViewById(R.id.tv_empty))).setText("暂无数据");
        adapter.setEmptyView(v);
        adapter.setOnItemChildClickListener(this);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableRefresh(true);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        presenter.loadComments(Integer.parseInt(appraiseStatus), appraiseType, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadComments(Integer.parseInt(appraiseStatus), appraiseType, page);
    }

    public final void handleCommentList(String result) {
        try {
            Gson gson = new Gson();
            CommentListModel model = gson.fromJson(result, CommentListModel.class);
            if (model.getCode() == 1) {
                // Page 1 clears the list first so a refresh replaces it; later pages append.
                if (page == 1) {
                    comments.clear();
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                // A null data list makes addAll throw, and the empty catch drops it.
                comments.addAll(model.getData());
                adapter.setNewData(comments);
            }
        } catch (Exception e) {
        } finally {
            // Runs after success, a non-1 code and a parse error alike; calling both finishers
            // covers whichever of refresh or load-more is active.
            binding.refreshLayout.finishRefresh();
            binding.refreshLayout.finishLoadMore();
        }
    }

    public final void handleReplySuccess(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // A missing or non-integer code reads as -1.
            int code = object.optInt("code", -1);
            if (code == 1) {
                // An index outside comments throws, and the empty catch swallows it.
                comments.get(replyPosition).setReply_content(replyContent);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSuccess(HttpModel t) {
        Integer type;
        // A null model, or a type other than 0 or 1, does nothing; results reach the handlers
        // without any checkResponse step.
        if (t != null) {
            type = t.getType();
        } else {
            type = null;
        }
        if (type != null && type == 0) {
            String result = t.getResult();
            handleCommentList(result);
        } else if (type != null && type == 1) {
            String result = t.getResult();
            handleReplySuccess(result);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        if (id != null && id == R.id.tv_reply) {
            // The adapter shares the comments list, so its position indexes that list directly.
            replyPosition = position;
            replyDialog = CommentDialog.create(getActivity());
            if (replyDialog != null) {
                replyDialog.show("评论", false);
            }
            if (replyDialog != null) {
                replyDialog.setOnSendClickListener(this);
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            if (!loadingDialog.isShowing()) {
                if (loadingDialog != null) {
                    loadingDialog.show();
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Send callback of the reply dialog; empty text sends nothing, though the dialog is
        // already closed.
        if (v.getId() == R.id.reply_send_button) {
            replyContent = replyDialog.getContent();
            replyDialog.close();
            if (!TextUtils.isEmpty(replyContent)) {
                presenter.submitComment(comments.get(replyPosition).getId(), replyContent, appraiseType);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_comment;
    }


    public static final class Factory {

        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The status is stored as a string and the type as an int, under the two keys that
         * loadData reads back.
         */
        public final AppraiseItemFragment newInstance(String appraiseStatus, int appraiseType) {
            AppraiseItemFragment fragment = new AppraiseItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("appraiseStatus", appraiseStatus);
            bundle.putInt("appraiseType", appraiseType);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

}
