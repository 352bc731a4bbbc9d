/*
 * Shows one store's orders in pages, requested with status 2 through OrderTabOnePresenter, and
 * loads more through a SmartRefreshLayout footer. Requests go out from setData, refreshData,
 * onHiddenChanged when the fragment is shown, and onLoadMore, all sharing one page counter.
 * showDataInfo handles only type 0 list pages. Replies to the refund, print and take-order
 * requests therefore cause no reload here, and the list changes only on the next list request.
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

public class OrderTabThreeFragment extends MvpBaseFragment implements DataContract.View<HttpModel>,
        BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener {

    private RecyclerView rv_list;
    private ImageView iv_no_order;

    private OrderListAdapter mAdapter;
    /**
     * Backing list handed to the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private ArrayList<OrderListModel.DataBean.ListDataBean> mList;

    /**
     * Created in setData; refreshData skips its reload while this is still null.
     */
    private OrderTabOnePresenter mPresenter;
    private ProcessDialog mProcessDialog;

    private String storeId;
    private SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 1-based page of the latest list request, reset to 1 on each full reload and raised by
     * onLoadMore.
     */
    private int page;
    private int status;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_order_tab_three;
    }

    @Override
    protected void getView(View mainView) {
        rv_list = mainView.findViewById(R.id.rv_list);
        iv_no_order = mainView.findViewById(R.id.iv_no_order);
        mSmartRefreshLayout = mainView.findViewById(R.id.refreshLayout);

    }

    @Override
    protected void setListener() {
        page = 1;
        // Status filter sent with every list request from this fragment.
        status = 2;
        mList = new ArrayList<>();
        mProcessDialog = new ProcessDialog(getActivity());

        mAdapter = new OrderListAdapter(R.layout.item_rv_order, mList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.addItemDecoration(new SpacesItemDecoration(getActivity(), 10, R.color.line));
        rv_list.setAdapter(mAdapter);
        rv_list.setNestedScrollingEnabled(false);

        mAdapter.setOnItemChildClickListener(this);

        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        // Only footer load-more is enabled; pull-down refresh stays off.
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(false);

    }

    @Override
    protected void setData(boolean isCreate) {

        mPresenter = new OrderTabOnePresenter(getActivity(), this);
        // First request, for page 1; storeId is passed as null unless setStoreId came first.
        mPresenter.getOrderList(storeId, status, page);

    }


    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    @Override
    public String loadSessionToken() {
        // This view supplies no token; both token getters return null.
        return null;
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public void showLoading() {
        // Shows the dialog only while the activity is not finishing and the dialog is not already
        // up.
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
    public void showDataInfo(HttpModel model) {

        // Only type 0, an order-list page, is handled; any other type is ignored.
        switch (model.getType()) {
            case 0:
                dealOrderList(baseDealResult(model.getResult()));
                break;
            default:
                break;
        }


    }

    private void dealOrderList(String data) {

        try {

            // A parse failure, a missing data block or a null list_data all throw and go to the
            // catch below.
            OrderListModel model = new Gson().fromJson(data, OrderListModel.class);

            if(model.getCode() == 0){

                // Page 1 replaces the list, while a later page closes the footer's loading state
                // and appends. For example, 10 rows on each of pages 1 to 3 leave mList at 30.
                if(page == 1){
                    mList.clear();
                }else{
                    mSmartRefreshLayout.finishLoadMore();
                }

                mList.addAll(model.getData().getList_data());
                mAdapter.setNewData(mList);

                // The empty-state image shows only when the merged list is empty.
                if(mList.size() == 0){
                    iv_no_order.setVisibility(View.VISIBLE);
                }else{
                    iv_no_order.setVisibility(View.GONE);
                }

            }else if(page > 1){
                // A non-zero code on a later page undoes onLoadMore's increment and marks the
                // footer failed. If page 3 fails, page returns to 2 and the next scroll retries 3;
                // a failed page 1 changes nothing.
                page--;
                mSmartRefreshLayout.finishLoadMore(false);
            }


        } catch (Exception ignored) {
            // Applies the same rollback when parsing or reading the reply throws.
            if(page > 1){
                page--;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_call://拨打电话
                // Dials only when the order's mobile number is non-empty; ACTION_DIAL opens the
                // dialer and places no call.
                if (!TextUtils.isEmpty(mList.get(position).getOrder_info().getMobile())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mList.get(position).getOrder_info().getMobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.tv_drawback://退款

                // position indexes mList, which the adapter shows directly, so it picks the
                // clicked order's id.
                mPresenter.orderDrawBack(mList.get(position).getId());

                break;
            case R.id.tv_print_order://打印订单

                mPresenter.printOrder(storeId, mList.get(position).getId());

                break;
            case R.id.tv_take_order://接单

                // Passes a fixed action string along with the store id and order id.
                mPresenter.takeOrder(storeId, "queren", mList.get(position).getId());


                break;
            default:
                break;

        }

    }

    /**
     * Public reload from page 1; it does nothing before setData has created the presenter.
     */
    public void refreshData(){

        if(mPresenter != null){
            page = 1;
            mPresenter.getOrderList(storeId, status, page);
        }

    }


    /**
     * Must be called before setData for the first request to carry the id; later calls apply from
     * the next request.
     */
    public void setStoreId(String storeId){
        this.storeId = storeId;
    }

    /**
     * Called when a fragment transaction shows or hides this fragment; each time it is shown, the
     * list restarts from page 1 and replaces mList.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            page = 1;
            mPresenter.getOrderList(storeId, status, page);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // Increments before requesting; a failed reply for this page lowers it again in
        // dealOrderList.
        page++;
        mPresenter.getOrderList(storeId, status, page);

    }
}
