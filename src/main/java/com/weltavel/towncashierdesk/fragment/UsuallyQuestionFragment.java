/*
 * Shows a paged, pull-to-refresh list of store-operation items for the category string "4" and
 * opens a detail screen for a tapped item. setupViews prepares the list, adapter and refresh
 * controls, and loadData then creates the presenter and requests page 1. Refresh resets to page 1,
 * and load-more requests the next page. Replies pass from onSuccess to handleListResponse, which
 * replaces or extends dataList and toggles the empty-state views. Failed replies, unparsable
 * replies and error callbacks all go to finishFailedLoad, which ends the active indicator as
 * failed and takes back a page that was requested but never loaded.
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

public class UsuallyQuestionFragment extends MvpBaseFragment implements HttpRequestCallback<HttpModel>, OnLoadMoreListener,
        OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ImageView emptyImage;
    public TextView emptyText;
    public StoreOperationAdapter adapter;
    /**
     * Shared with the adapter from setupViews, so it is changed in place and the adapter is
     * notified afterwards.
     */
    public ArrayList<StoreOperationModel.DataBean.ListDataBean> dataList;
    public OrderListPresenter presenter;
    /**
     * One-based number of the page last requested. It is raised before a load-more is sent and
     * lowered again by finishFailedLoad if that load fails.
     */
    public int pageIndex;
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
        // This is the only place the presenter is built, so refresh and load-more need loadData to
        // have run first.
        presenter = new OrderListPresenter(getActivity(), this);
        presenter.loadOrdersByCategory(caseType, pageIndex);
    }

    @Override
    public void setupViews() {
        // Category and page are set here, so loadData has to come after setupViews to send "4" and
        // page 1.
        dataList = new ArrayList<>();
        pageIndex = 1;
        caseType = "4";
        loadingDialog = new LoadingDialog(getActivity());
        adapter = new StoreOperationAdapter(R.layout.item_store_operation, dataList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 2, R.color.divider_light_gray));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDividerDecoration(getActivity(), 20, R.color.divider_light_gray));
        adapter.setOnItemClickListener(this);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(true);
    }


    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Reset so the reply clears the old rows and ends the pull-down indicator instead of
        // appending.
        pageIndex = 1;
        presenter.loadOrdersByCategory(caseType, pageIndex);
    }

    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // The page is raised before the request. If the request fails, finishFailedLoad lowers it
        // back, so the next pull-up asks for the same page again.
        presenter.loadOrdersByCategory(caseType, ++pageIndex);
    }

    /**
     * The replace-or-append choice uses pageIndex at the time the response arrives. A code other
     * than 1, or a parse failure, changes nothing in the list.
     */
    public final void handleListResponse(String responseStr) {
        try {
            JSONObject object = new JSONObject(responseStr);
            // A missing "code" reads as 0 and goes to finishFailedLoad.
            if (object.optInt("code") == 1) {
                StoreOperationModel model = new Gson().fromJson(responseStr, StoreOperationModel.class);
                if (pageIndex == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else refreshLayout.finishLoadMore();
                dataList.addAll(model.getData());
                adapter.notifyDataSetChanged();
                // The whole list is checked after adding. An empty later page keeps earlier rows,
                // so the placeholder stays hidden.
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);

                }
            } else finishFailedLoad();
        } catch (Exception e) {
            finishFailedLoad();
        }
    }

    @Override
    public void onSuccess(HttpModel result) {
        if (result.getType() == 0) {
            // Only type-0 results are handled as list replies. checkResponse processes the raw
            // result first.
            String responseStr = checkResponse(result.getResult());
            handleListResponse(responseStr);
        }
    }

    @Override
    public void showLoading() {
        // Guarded by isShowing so that extra show or hide calls have no effect.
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
        // Network errors take the same path as a bad reply, so the spinner stops and the page
        // number is restored.
        finishFailedLoad();
    }

    private void finishFailedLoad() {
        // A page above 1 can only come from load-more, so that indicator is ended as failed and
        // the index goes back. For example, a failed request for page 3 leaves pageIndex at 2, and
        // the next pull-up requests 3 again. At page 1 the pull-down indicator is ended as failed
        // instead.
        if (pageIndex > 1) {
            pageIndex--;
            refreshLayout.finishLoadMore(false);
        } else refreshLayout.finishRefresh(false);
    }

    @Override
    public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getActivity(), StoreOperationDetailActivity.class);
        // position is used as an index into dataList, which matches the rows because the adapter
        // shows this same list.
        intent.putExtra("id", dataList.get(position).getId());
        startActivity(intent);
    }
}
