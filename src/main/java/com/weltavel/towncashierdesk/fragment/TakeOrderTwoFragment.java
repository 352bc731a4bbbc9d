/*
 * Pages through a store's orders with status 1 and offers take-order, refund and print actions on
 * each row through OrderTabTwoPresenter. setListener sets page and status to 1 and ties mList to a
 * StoreOrderAdapter, and setData then builds the presenter and asks for the first page.
 * dealOrderList turns each type-0 reply into list contents. onLoadMore fetches the following page,
 * and onHiddenChanged reloads from page 1 when the fragment is shown again.
 */
package com.weltavel.towncashierdesk.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.StoreOrderAdapter;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.presenter.OrderTabTwoPresenter;
import com.weltavel.towncashierdesk.utils.SpacesItemDecoration;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;

public class TakeOrderTwoFragment extends MvpBaseFragment implements DataContract.View<HttpModel>, BaseQuickAdapter.OnItemChildClickListener, OnLoadMoreListener {


    private int page;
    /**
     * Set to 1 in setListener and sent with every list request, where TakeOrderOneFragment sends
     * 0.
     */
    private int status;
    private  String storeId;
    private OrderTabTwoPresenter mPresenter;
    private ImageView iv_no_order;
    private RecyclerView rv_list;
    private SmartRefreshLayout mSmartRefreshLayout;
    private ProcessDialog mProcessDialog;
    private StoreOrderAdapter mAdapter;
    /**
     * The adapter displays this list, and click positions index into it, so changes made here are
     * exactly what the rows show.
     */
    private ArrayList<OrderListModel.DataBean.ListDataBean> mList;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_take_order_two;
    }

    @Override
    protected void getView(View view) {
        rv_list = view.findViewById(R.id.rv_list);
        iv_no_order = view.findViewById(R.id.iv_no_order);
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
    }

    @Override
    protected void setData(boolean init) {
        //初始化presenter
        mPresenter = new OrderTabTwoPresenter(getActivity(),this);
        // The first request reads page and status; both stay 0 until setListener sets them to 1.
        mPresenter.getOrderList(storeId,status,page);
    }


    @Override
    protected void setListener() {
        page = 1;
        status = 1;
        mList = new ArrayList<>();
        mProcessDialog = new ProcessDialog(getActivity());
        mAdapter = new StoreOrderAdapter(R.layout.item_rv_order,mList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.addItemDecoration(new SpacesItemDecoration(getContext(), 10, R.color.line));
        rv_list.setAdapter(mAdapter);
        rv_list.setNestedScrollingEnabled(false);
        mAdapter.setOnItemChildClickListener(this);

        //加载更多刷新器
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        // Pull-down refresh stays off; new pages come only from the load-more footer.
        mSmartRefreshLayout.setEnableRefresh(false);

    }

    @Override
    public void showLoading() {
        // Shows the dialog only while the activity is running and no dialog is already up, so one
        // dialog serves overlapping requests.
        if (!getActivity().isFinishing()){
            if (mProcessDialog!=null&&!mProcessDialog.isShowing()){
                mProcessDialog.show();
            }
        }

    }

    @Override
    public void dismissLoading() {
        if (!getActivity().isFinishing()){
            if (mProcessDialog!=null&&mProcessDialog.isShowing()){
                mProcessDialog.dismiss();
            }
        }
    }

    @Override
    public void showDataInfo(HttpModel mHttpModel) {
        // Replies of any type other than 0 are ignored here.
        if (mHttpModel.getType() == 0){
            dealOrderList(baseDealResult(mHttpModel.getResult()));
        }
    }

    /**
     * Page 1 replaces the list, and later pages append and close the load-more footer. Any other
     * code leaves the list and footer as they were; an exception during load-more closes the
     * footer and steps the page back.
     */
    private void dealOrderList(String result) {
        try {
            OrderListModel orderListModel = new Gson().fromJson(result, OrderListModel.class);
            // A code-1 reply on page 1, such as the first load or a reload after onHiddenChanged,
            // clears mList before adding rows. A later page instead closes the footer and appends.
            if (orderListModel.getCode()==1){
                if (page == 1){
                    mList.clear();
                }else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                mList.addAll(orderListModel.getData().getList_data());
                mAdapter.setNewData(mList);
                // The empty image is shown only when mList is still empty after this reply is
                // added.
                if (mList.size() == 0){
                    iv_no_order.setVisibility(View.VISIBLE);
                }else {
                    iv_no_order.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            if (page > 1){
                page -= 1;
                mSmartRefreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.tv_take_order:
                // position indexes mList, the list behind the adapter, to find the order id. The
                // list is not reloaded after these actions.
                mPresenter.takeOrder(storeId,"queren",mList.get(position).getId());
                break;

            case R.id.tv_drawback:
                mPresenter.orderDrawBack(mList.get(position).getId());
                break;

            case R.id.tv_print_order:
                mPresenter.printOrder(storeId,mList.get(position).getId());
                break;
        }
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
    public void setPresenter(DataContract.Presenter presenter) {

    }

    public void setStoreId(String favoritesPosition) {
        storeId = favoritesPosition;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            page = 1;
            // The literal 1 equals page after the reset above, so the next load-more asks for page
            // 2.
            mPresenter.getOrderList(storeId,status,1);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised first. An exception in dealOrderList steps it back (2 returns to 1),
        // so a retry asks for the same page again.
        page += 1;
        mPresenter.getOrderList(storeId,status,page);
    }
}
