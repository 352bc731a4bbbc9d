/*
 * Shows a paged list of store operation records with pull-to-refresh and load-more. setupViews
 * prepares the list state (page 1, query type "1") and the adapter, and loadData creates the
 * OrderListPresenter and requests the first page. Responses reach onSuccess, pass through
 * checkResponse and are applied by handleListResponse, which replaces the list on page 1 and
 * appends to it on later pages. pageIndex is shared by all these paths: load-more raises it before
 * asking, and failPage lowers it again when a later page fails. Tapping a row opens its detail
 * screen by id.
 */
package com.weltavel.towncashierdesk.fragment;

import com.weltavel.towncashierdesk.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.activity.StoreOperationDetailActivity;
import com.weltavel.towncashierdesk.adapter.StoreOperationAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.StoreOperationModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.json.JSONObject;

import http.HttpRequestCallback;

import app.presenter.OrderListPresenter;

import app.screenshot.SpacingDividerDecoration;

public class StoreOperationFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>,
        BaseQuickAdapter.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * The page requested last; a value of 1 means the list is replaced rather than extended.
     */
    public int pageIndex;
    public ImageView emptyImage;
    public TextView emptyText;
    public LoadingDialog loadingDialog;
    public ArrayList<StoreOperationModel.DataBean.ListDataBean> dataList;
    public StoreOperationAdapter operationAdapter;
    /**
     * The category sent with every request; setupViews sets it to "1" and nothing here changes it.
     */
    public String queryType;
    public OrderListPresenter operationPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_store_operation_list;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = view.findViewById(R.id.empty_image);
        emptyText = view.findViewById(R.id.empty_text);
    }

    @Override
    public void loadData(boolean visible) {
        // onLoadMore and onRefresh call this presenter without a null check, so it must be created
        // here first.
        operationPresenter = new OrderListPresenter(getActivity(), this);
        operationPresenter.loadOrdersByCategory(queryType, pageIndex);
    }

    @Override
    public void setupViews() {
        dataList = new ArrayList<>();
        pageIndex = 1;
        queryType = "1";
        loadingDialog = new LoadingDialog(getActivity());
        // The adapter is given dataList itself, which handleListResponse changes in place before
        // notifying the adapter.
        operationAdapter = new StoreOperationAdapter(R.layout.item_store_operation, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 2, R.color.divider_light_gray));
        recyclerView.setAdapter(operationAdapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 20, R.color.divider_light_gray));
        operationAdapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(true);
    }

    /**
     * Applies one page. Responses whose code is not 1, and any parse error, end the refresh or
     * load-more without touching the list.
     */
    public final void handleListResponse(String result) {
        try {
            // The code field is checked with a plain JSONObject before the full Gson parse.
            if (new JSONObject(result).optInt("code") == 1) {
                StoreOperationModel model = new Gson().fromJson(result, StoreOperationModel.class);
                // Page 1 clears the old rows, so a refresh replaces the list; later pages only
                // append to it.
                if (pageIndex == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(model.getData());
                operationAdapter.notifyDataSetChanged();
                // The empty view reflects the whole list, so an empty later page keeps the rows
                // already shown.
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                failPage();
            }
        } catch (Exception e) {
            failPage();
        }
    }

    private void failPage() {
        // Example: a failed load of page 3 lowers pageIndex to 2, so the next load-more asks for
        // page 3 again; a failed page 1 only ends the refresh.
        if (pageIndex == 1) {
            refreshLayout.finishRefresh();
        } else {
            pageIndex--;
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onSuccess(HttpModel m) {
        if (m.getType() == 0) {
            handleListResponse(checkResponse(m.getResult()));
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), StoreOperationDetailActivity.class);
        // position indexes dataList directly, which matches the adapter because both use the same
        // list.
        intent.putExtra("id", dataList.get(position).getId());
        startActivity(intent);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Needs the presenter created in loadData. The page number advances before the request and
        // is rolled back if the request fails or is rejected, but not when it returns no rows.
        pageIndex++;
        operationPresenter.loadOrdersByCategory(queryType, pageIndex);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to 1 makes handleListResponse clear the rows and end the refresh rather than
        // the load-more.
        pageIndex = 1;
        operationPresenter.loadOrdersByCategory(queryType, 1);
    }

    @Override
    public void onError() {
        // Request failures take the same rollback path as rejected responses.
        failPage();
    }
}
