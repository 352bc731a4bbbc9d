/*
 * Shows a paged, pull-to-refresh list of promotions requested with 2 as the first argument, and
 * lets each row be opened for editing or sent to the presenter through its rules button.
 * setupViews must run before loadData, because it sets the pageSize and pageNum that loadData
 * sends when it creates the PromotionListPresenter. onRefresh, onLoadMore and onResume then ask
 * again with an adjusted pageNum. Replies come back through onSuccess, which routes them by type
 * to onListResult or onDeleteResult. pageNum decides whether a list reply replaces or extends
 * dataList, and selectedPosition ties a rules click to the row removed later.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.LoadingDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.PromoteEditActivity;
import com.weltavel.towncashierdesk.adapter.PromoteListAdapter;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.PromoteListModel;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import org.json.JSONObject;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import http.HttpRequestCallback;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import app.presenter.PromotionListPresenter;

import app.screenshot.SpacingDividerDecoration;

public class PromoteEndFragment extends MvpBaseFragment implements BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener,
        com.scwang.smartrefresh.layout.listener.OnRefreshListener, HttpRequestCallback<HttpModel> {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView emptyImage;
    public TextView emptyText;

    /**
     * Both values go into every loadOrdersByStatus call, pageSize first and pageNum second;
     * pageNum is the page being asked for and starts at 1.
     */
    public int pageSize;
    public int pageNum;
    /**
     * Starts false, so onResume skips its first call and reloads only when the fragment resumes
     * again.
     */
    public boolean hasResumed;
    /**
     * Index of the row whose rules button was last tapped; onDeleteResult removes the row at this
     * index.
     */
    public int selectedPosition;

    public PromoteListAdapter adapter;
    /**
     * Shared with the adapter by reference; onListResult and onDeleteResult change it in place and
     * then pass it back through setNewData.
     */
    public ArrayList<PromoteListModel.DataBean> dataList;

    public LoadingDialog loadingDialog;

    public PromotionListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.promote_fragment_recycler_view_layout;
    }

    @Override
    public void bindViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        emptyImage = view.findViewById(R.id.order_empty_iv);
        emptyText = view.findViewById(R.id.order_empty_tv);
    }

    @Override
    public void loadData(boolean isVisibleToUser) {
        // The presenter is created here, so onLoadMore, onRefresh and onResume all depend on this having run first.
        presenter = new PromotionListPresenter(getActivity(), this);
        presenter.loadOrdersByStatus(pageSize, pageNum);
    }

    @Override
    public void setupViews() {
        dataList = new ArrayList<>();

        // The promotion status that the list asks for: 2 is ended (0 not started, 1 running).
        pageSize = 2;
        pageNum = 1;

        loadingDialog = new LoadingDialog(getActivity());

        // The adapter holds dataList itself, so the position given to onItemChildClick indexes
        // dataList directly.
        adapter = new PromoteListAdapter(R.layout.promote_list_item_layout, dataList);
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

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set back to 1 before asking, so that onListResult clears the list instead of appending
        // and onListFailed ends the refresh spinner.
        pageNum = 1;
        presenter.loadOrdersByStatus(pageSize, pageNum);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Raised before asking; if that page fails, onListFailed lowers it again, so from page 2 a
        // failed load of page 3 leaves 2 and the next pull asks for 3 again.
        pageNum++;
        presenter.loadOrdersByStatus(pageSize, pageNum);
    }

    /**
     * Ends the spinner that the pending request started as failed, telling a refresh from a
     * load-more by pageNum.
     */
    private void onListFailed() {
        if (pageNum == 1) {
            refreshLayout.finishRefresh(false);
        } else {
            pageNum--;
            refreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onError() {

    }

    /**
     * Only code 1 changes the list. Page 1 replaces the list and later pages append: 2 rows, then
     * 2 more, gives 4. Any other code or parse error leaves the list as it was and ends the
     * spinner as failed.
     */
    public final void onListResult(String result) {
        try {
            PromoteListModel model = new Gson().fromJson(result, PromoteListModel.class);
            if (model.getCode() == 1) {
                if (pageNum == 1) {
                    dataList.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
                dataList.addAll(model.getData());
                adapter.setNewData(dataList);
                if (dataList.size() == 0) {
                    emptyImage.setVisibility(View.VISIBLE);
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    emptyImage.setVisibility(View.GONE);
                    emptyText.setVisibility(View.GONE);
                }
            } else {
                onListFailed();
            }
        } catch (Exception e) {
            onListFailed();
        }
    }

    /**
     * With code 1 it drops the row at selectedPosition and updates the empty views; a missing code
     * reads as -1, and that, any other code, or bad JSON leaves the list unchanged.
     */
    public final void onDeleteResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            int status = object.optInt("code", -1);
            if (status == 1) {
                // Skips removal when the list has shrunk below the saved index, e.g. 3 rows and
                // selectedPosition 3, where remove would throw IndexOutOfBoundsException.
                if (dataList.size() > selectedPosition) {
                    dataList.remove(selectedPosition);
                    adapter.setNewData(dataList);
                    if (dataList.size() == 0) {
                        emptyImage.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                    } else {
                        emptyImage.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {}
    }

    @Override
    public void onSuccess(HttpModel model) {
        // Type 0 goes to onListResult and type 1 to onDeleteResult, each after decodeResult; any
        // other type is dropped.
        switch (model.getType()) {
            case 0:
                onListResult(decodeResult(model.getResult()));
                break;
            case 1:
                onDeleteResult(decodeResult(model.getResult()));
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_rules:
                // Saved before the request so onDeleteResult knows which row to drop when the
                // reply arrives.
                selectedPosition = position;
                presenter.loadActive(dataList.get(position).getId());
                break;
            case R.id.tv_detail:
                Intent intent = new Intent(getActivity(), PromoteEditActivity.class);
                // The row is passed to PromoteEditActivity as a Gson JSON string under the key
                // "model".
                intent.putExtra("model", new Gson().toJson(dataList.get(position)));
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showLoading() {
        // The null check covers calls made before setupViews creates the dialog, and isShowing
        // prevents a second show.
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

    // The first call only sets the flag; every later one reloads the first page.
    @Override
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            hasResumed = true;
        } else {
            // Reset so that onListResult replaces the list with page 1 instead of appending to it.
            pageNum = 1;
            presenter.loadOrdersByStatus(pageSize, pageNum);
        }
    }
}
