/*
 * Shows a paged, pull-to-refresh list of store-operation items for the category string "2" and
 * opens a detail screen when an item is tapped. setupViews builds the list, adapter and refresh
 * controls, and loadData creates the presenter and asks it for the first page. Pulling down resets
 * pageIndex to 1 and pulling up asks for the next page. Each reply comes back through onSuccess to
 * handleListResponse, which replaces or extends dataList and shows or hides the empty-state views.
 * setupViews must run before loadData, and loadData before any refresh or load-more, because the
 * state each step uses is created in the step before it.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.StoreOperationDetailActivity;
import com.weltavel.towncashierdesk.adapter.StoreOperationAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreOperationModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import app.screenshot.SpacingDividerDecoration;

import app.presenter.OrderListPresenter;

import http.HttpRequestCallback;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public  class SuccessCaseFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>,
        OnLoadMoreListener, OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    public StoreOperationAdapter adapter;
    /**
     * The adapter is given this same list in setupViews, so rows change by editing this list in
     * place and then notifying the adapter.
     */
    public ArrayList<StoreOperationModel.DataBean.ListDataBean> dataList;
    public OrderListPresenter presenter;
    /**
     * One-based number of the last page requested. A value of 1 makes the next successful reply
     * replace the list, and any higher value makes it append.
     */
    public int pageIndex;
    /**
     * Category string sent with every list request. It is only assigned in setupViews.
     */
    public String caseType;
    public LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_operation_list;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = view.findViewById(R.id.img_empty_order);
        emptyText = view.findViewById(R.id.tv_empty_order);
    }

    @Override
    public void loadData(boolean loadMore) {
        // The presenter is only created here, so onRefresh and onLoadMore depend on this having
        // run. Otherwise they would call through a null presenter.
        presenter = new OrderListPresenter(getActivity(), this);
        presenter.loadOrdersByCategory(caseType, pageIndex);
    }

    @Override
    public void setupViews() {
        // State is set here rather than where it is declared, so calling loadData before this
        // would send a null category and page 0.
        dataList = new ArrayList<>();
        pageIndex = 1;
        caseType = "2";
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new StoreOperationAdapter(R.layout.item_store_operation, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 2, R.color.divider_light_gray));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity()));
        adapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }


    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Going back to 1 makes handleListResponse clear the old rows and end the pull-down
        // indicator.
        pageIndex = 1;
        presenter.loadOrdersByCategory(caseType, pageIndex);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The increment happens before the call, so the stored index already matches the request.
        // From page 2, the request is for page 3 and pageIndex is 3 while it is in flight.
        presenter.loadOrdersByCategory(caseType, ++pageIndex);
    }


    /**
     * The current pageIndex, not the page the request was sent for, decides whether to replace or
     * append. A response without code 1, or one that fails to parse, leaves the list and views
     * unchanged and ends the refresh or load-more.
     */
    public final void handleListResponse(String responseStr) {
        try {
            JSONObject object = new JSONObject(responseStr);
            // optInt gives 0 when "code" is absent, so a reply without it takes the failure
            // branch.
            if (object.optInt("code") == 1) {
                StoreOperationModel model = new Gson().fromJson(responseStr, StoreOperationModel.class);
                // Page 1 ends the pull-down indicator and any later page ends the pull-up one, so
                // the indicator that was started is the one closed.
                if (pageIndex == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else refreshLayout.finishLoadMore();
                dataList.addAll(model.getData());
                adapter.notifyDataSetChanged();
                // The check runs on the whole list after adding. An empty first page shows the
                // placeholder, while an empty later page keeps it hidden because earlier rows
                // remain.
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);

                }
            } else {
                // The reply does not say which kind of request it answers, so both indicators are
                // ended.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(HttpModel result) {
        // Only type-0 results are treated as list replies. The raw result goes through
        // checkResponse before parsing.
        if (result.getType() == 0) {
            String responseStr = checkResponse(result.getResult());
            handleListResponse(responseStr);
        }

    }

    @Override
    public void showLoading() {
        // The isShowing checks make repeated show or hide calls do nothing.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();

    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();

    }

    @Override
    public void onError() {

    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), StoreOperationDetailActivity.class);
        // position indexes dataList directly, which lines up with the rows because the adapter
        // shows this same list.
        intent.putExtra("id", dataList.get(position).getId());
        startActivity(intent);
    }
}
