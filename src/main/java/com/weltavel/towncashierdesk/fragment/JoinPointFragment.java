/*
 * Shows a paged store-operation list for one fixed category and opens a detail screen for a tapped
 * row. setupViews creates the list, adapter, dividers and refresh listeners, and it sets pageNum
 * and type, which loadData then sends with the first request. The presenter's type 0 results reach
 * handleStoreList, which replaces the rows on page 1 and appends them on later pages.
 * Pull-to-refresh restarts at page 1 and load-more asks for the next page. The shared dataList
 * backs the adapter throughout.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import app.screenshot.SpacingDividerDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.StoreOperationDetailActivity;
import com.weltavel.towncashierdesk.adapter.StoreOperationAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreOperationModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import app.presenter.OrderListPresenter;

import java.util.ArrayList;

import org.json.JSONObject;

import http.HttpRequestCallback;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class JoinPointFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * The adapter holds this same list, so changes to it show up after a notify.
     */
    public ArrayList<StoreOperationModel.DataBean.ListDataBean> dataList;
    public StoreOperationAdapter adapter;
    /**
     * The page of the latest request, where 1 means the next success replaces the list.
     */
    public int pageNum;
    /**
     * Set once in setupViews and sent unchanged with every list request.
     */
    public String type;
    public LoadingDialog loadingDialog;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public ImageView emptyImage;
    public TextView emptyText;
    public OrderListPresenter presenter;

    @Override
    public void bindViews(View v) {
        recyclerView = v.findViewById(R.id.recycle_view);
        refreshLayout = v.findViewById(R.id.refresh_layout);
        emptyImage = v.findViewById(R.id.emptyImage);
        emptyText = v.findViewById(R.id.emptyText);
    }

    @Override
    public void loadData(boolean z) {
        // onRefresh and onLoadMore use this presenter, so they depend on loadData having run.
        presenter = new OrderListPresenter(getActivity(), this);
        presenter.loadOrdersByCategory(type, pageNum);
    }

    @Override
    public void setupViews() {
        // loadData reads pageNum and type from the values set here.
        dataList = new ArrayList<>();
        pageNum = 1;
        type = "3";

        loadingDialog = new LoadingDialog(getActivity());
        adapter = new StoreOperationAdapter(R.layout.item_store_operation, dataList);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Light gray spacing decorations are drawn between the rows.
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getContext(), 2, R.color.divider_light_gray));
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 20, R.color.divider_light_gray));

        adapter.setOnItemClickListener(this);

        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    public final void handleStoreList(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // The code is checked on the raw JSON before Gson parses the full model. Any other
            // code, or a parse failure, leaves the list untouched and ends the refresh or load-more.
            if (json.optInt("code") == 1) {
                StoreOperationModel model = new Gson().fromJson(result, StoreOperationModel.class);

                // Page 1 clears the old rows and ends the pull indicator, while later pages append
                // and end the load-more footer.
                if (pageNum == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(model.getData());
                // Notifying is enough here because the adapter already holds dataList.
                adapter.notifyDataSetChanged();
                // The empty placeholder follows the merged list, so it shows only when no rows
                // remain after this result.
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        } catch (Exception ignored) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_operation_list;
    }

    @Override
    public void onSuccess(HttpModel t) {
        // Only type 0 results are handled, and other types are ignored.
        switch (t.getType()) {
            case 0:
                String storeList = checkResponse(t.getResult());
                handleStoreList(storeList);
                break;
        }
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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

    // 下拉刷新
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        pageNum = 1;
        // pageNum is reset before the request, so a successful result clears the list.
        presenter.loadOrdersByCategory(type, 1);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        // The counter is advanced before the request, so the result is appended.
        pageNum++;
        presenter.loadOrdersByCategory(type, pageNum);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), StoreOperationDetailActivity.class);
        // The tapped row's id goes to the detail screen as the "id" extra.
        intent.putExtra("id", dataList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onError() {
    }
}
