/*
 * Shows one store's orders with status 1, page by page, fetched through the presenter and
 * delivered back to showDataInfo, where response type 0 is an order list and type 1 is a drawback
 * result. The page counter is shared state: onLoadMore raises it, refreshData and onHiddenChanged
 * reset it to 1, and dealOrderList reads it to choose between replacing and appending, lowering it
 * again when a later page fails. setStoreId has to be called before setData, because every request
 * carries storeId. Taps on a row's buttons dial the customer, request a drawback, or print or take
 * that row's order.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.OrderListAdapter;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.presenter.OrderTabOnePresenter;
import com.weltavel.towncashierdesk.utils.SpacesItemDecoration;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class OrderTabTwoFragment extends MvpBaseFragment implements DataContract.View<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener {
    private RecyclerView rv_list;
    /**
     * page is the 1-based page most recently requested; status is fixed at 1 and sent with every
     * list request.
     */
    private int page,status;
    private String storeId;
    /**
     * Backing list shared with the adapter; row click positions index straight into it.
     */
    private ArrayList<OrderListModel.DataBean.ListDataBean> mList;
    private OrderListAdapter mAdapter;
    private OrderTabOnePresenter mPresenter;
    private ProcessDialog mProcessDialog;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ImageView iv_no_order;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_tab_two;
    }

    @Override
    protected void getView(View mView) {
        rv_list = mView.findViewById(R.id.rv_list);
        iv_no_order = mView.findViewById(R.id.iv_no_order);
        mSmartRefreshLayout = mView.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void setListener() {
        // These objects are created here rather than at declaration, so setListener must run
        // before any list result arrives, or mList and the adapter would still be null.
        page = 1;
        status = 1;
        mList =  new ArrayList<>();
        mProcessDialog = new ProcessDialog(getActivity());
        mAdapter = new OrderListAdapter(R.layout.item_rv_order,mList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.addItemDecoration(new SpacesItemDecoration(getActivity(), 10, R.color.line));
        rv_list.setAdapter(mAdapter);
        rv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(this);

        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Only pull-up loading is enabled; pull-down refresh is off, so page 1 is reloaded only
        // through refreshData or onHiddenChanged.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(false);
    }

    @Override
    protected void setData(boolean b) {
        // A new presenter is built on each call, and refreshData checks that it exists before
        // reloading.
        mPresenter = new OrderTabOnePresenter(getActivity(), this);
        mPresenter.getOrderList(storeId,status,page);
    }

    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    @Override
    public void showLoading() {
        if (!getActivity().isFinishing() && mProcessDialog != null && !mProcessDialog.isShowing()) {
            mProcessDialog.show();
        }
    }

    @Override
    public void dismissLoading() {
        if (!getActivity().isFinishing() && mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
    }

    @Override
    public void showDataInfo(HttpModel httpModel) {
        switch (httpModel.getType()){
            case 0:
                dealOrderList(baseDealResult(httpModel.getResult()));
                break;

            case 1:
                dealDrawBack(baseDealResult(httpModel.getResult()));
                break;
        }
    }

    /**
     * A page 1 result replaces mList, and a later page is appended and closes the load-more
     * footer. Success here is code 0. A parse error leaves the list as it was.
     */
    private void dealOrderList(String result){
        try {
            Gson mGson = new Gson();
            OrderListModel model = mGson.fromJson(result,OrderListModel.class);
            if (model.getCode() == 0){
                if (page == 1){
                    mList.clear();
                }else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                mList.addAll(model.getData().getList_data());
                // The adapter receives the same list instance it already holds, so it redraws the
                // merged rows.
                mAdapter.setNewData(mList);

                // The empty-order image is shown only after a successful response leaves no rows
                // across all loaded pages.
                if (mList.size() == 0){
                    iv_no_order.setVisibility(View.VISIBLE);
                }else {
                    iv_no_order.setVisibility(View.GONE);
                }
            }else if (page > 1){
                mSmartRefreshLayout.finishLoadMore(false);
                page -= 1;
            }
        }catch (Exception e){
            if (page > 1){
                mSmartRefreshLayout.finishLoadMore(false);
                page -= 1;
            }
        }
    }

    private void dealDrawBack(String result){
        try {
            JSONObject mJSONObject = new JSONObject(result);
            // A drawback counts as done on code 1, not the code 0 the list uses, and then the list
            // reloads from page 1 so the row shows its new state; other codes and parse errors
            // change nothing.
            if (mJSONObject.optInt("code") == 1){
                refreshData();
            }
        }catch (Exception e){

        }
    }

    /**
     * Does nothing until setData has created the presenter, so a tab switch before the first load
     * sends no request.
     */
    public void refreshData(){
        if (mPresenter != null){
            page = 1;
            mPresenter.getOrderList(storeId,status,page);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.iv_call:
                // Dialling is skipped when the row has no mobile number.
                if (!TextUtils.isEmpty(mList.get(position).getOrder_info().getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mList.get(position).getOrder_info().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            case R.id.tv_drawback:
                mPresenter.orderDrawBack(mList.get(position).getId());
                break;

            case R.id.tv_print_order:
                mPresenter.printOrder(storeId,mList.get(position).getId());
                break;

            case R.id.tv_take_order:
                // Sends the row id together with storeId and the fixed action string "queren".
                mPresenter.takeOrder(storeId,"queren",mList.get(position).getId());
                break;

            default:
                break;
        }
    }

    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads from page 1, discarding any appended pages.
        if (!hidden){
            page = 1;
            mPresenter.getOrderList(storeId,status,page);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request; dealOrderList lowers it again if that page fails.
        page += 1;
        mPresenter.getOrderList(storeId,status,page);
    }
}
