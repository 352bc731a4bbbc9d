/*
 * Paged, pull-to-refresh list of point tickets for one status; tapping a row opens
 * PointTicketEditActivity with that row as JSON. The arguments supply storeId and status in
 * bindViews, setupViews makes the list and sets page 1, and loadData sends the first request, in
 * that order as the base onCreateView calls them. Each reply goes through checkResponse for its
 * toast or login redirect and then to handleListResult, which replaces or appends rows by page.
 * The list is refreshed from page 1 on every onResume and whenever the fragment becomes visible.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.PointTicketEditActivity;
import com.weltavel.towncashierdesk.adapter.PointTicketListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PointTicketListModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.dialog.LoadingDialog;

import http.HttpRequestCallback;

import java.util.ArrayList;

import org.json.JSONObject;

import app.presenter.TicketSubmitPresenter;

import app.screenshot.SpacingDividerDecoration;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import toast.ToastUtils;

public class PointTicketItemFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * The same list the adapter shows; handleListResult changes it in place.
     */
    public ArrayList<PointTicketListModel.DataBean.ListDataBean> items;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public PointTicketListAdapter adapter;
    public TicketSubmitPresenter presenter;
    public LoadingDialog loadingDialog;

    /**
     * 1-based page last requested; onRefresh resets it and onLoadMore raises it before asking.
     */
    public int page;
    public String storeId;
    public String status;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_point_ticket_item;
    }

    @Override
    public void bindViews(View view) {
        // Requires arguments holding storeId and status; status is sent with every list request.
        storeId = getArguments().getString("storeId");
        status = getArguments().getString("status");
        recyclerView = view.findViewById(R.id.recycler);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        ImageView emptyImage = view.findViewById(R.id.empty_image);
        TextView emptyText = view.findViewById(R.id.empty_text);
    }

    @Override
    public void loadData(boolean isTablet) {
        presenter = new TicketSubmitPresenter(getContext(), this);
        // page is 1 here because setupViews ran first.
        presenter.loadRecords(status, page);
    }

    @Override
    public void setupViews() {
        items = new ArrayList<>();
        page = 1;
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new PointTicketListAdapter(R.layout.item_point_ticket_list, items);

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
     * Page 1 clears the list. A null data field keeps the rows already shown. A non-1 code shows
     * "info"; it and an unreadable reply step a load-more's page back.
     */
    public final void handleListResult(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            // A missing code defaults to -1 and counts as a failure.
            if (jsonObject.optInt("code", -1) == 1) {
                Gson gson = new Gson();
                PointTicketListModel bean = gson.fromJson(result, PointTicketListModel.class);
                if (page == 1) {
                    items.clear();
                    refreshLayout.finishRefresh();
                }
                // Called on every success, page 1 included, so whichever spinner is running stops.
                refreshLayout.finishLoadMore();
                if (bean.getData() != null) {
                    items.addAll(bean.getData());
                }
                adapter.setNewData(items);
            } else {
                // The guard keeps page at least 1: after page 3 fails it drops to 2, and the next
                // load-more asks for 3 again.
                if (page > 1) page--;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtils.show(getContext(), jsonObject.optString("info"));
            }
        } catch (Exception e) {
            if (page > 1) page--;
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(HttpModel value) {
        // Called for its side effects; the text it returns is the same text passed straight to the
        // handler.
        checkResponse(value.getResult());
        handleListResult(value.getResult());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child view in a row opens the editor, with storeId sent as "id" and the row
        // serialized by Gson.
        Intent intent = new Intent(getActivity(), PointTicketEditActivity.class);
        intent.putExtra("id", storeId);
        intent.putExtra("jsonModel", new Gson().toJson(items.get(position)));
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        page = 1;
        // Page 1 makes handleListResult clear the old rows.
        presenter.loadRecords(status, page);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Raised before the request; a failed reply lowers it again.
        page++;
        presenter.loadRecords(status, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh goes through onRefresh, so coming back from the editor reloads from page 1.
        if (this.refreshLayout != null) this.refreshLayout.autoRefresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The visibility hint can arrive before bindViews, when the layout is still null.
        if (isVisibleToUser && this.refreshLayout != null) {
            this.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onError() {

    }
}
