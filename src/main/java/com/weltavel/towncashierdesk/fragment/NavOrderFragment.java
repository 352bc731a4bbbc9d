/*
 * Shows a store's order list in two modes chosen by currentOrderType: 0 uses the tabs working,
 * new, finished and cancel, and 1 uses the tabs wait-take, finished-by-self and by-self-cancel. A
 * tab click sets the status filter states and starts a pull-to-refresh. onRefresh resets page to 1
 * and asks the presenter for the counts and the list. onLoadMore steps page up and asks for the
 * next page. Presenter results come back through showDataInfo, which picks a deal* handler by the
 * result's type; each handler parses the JSON and then updates views, starts a refresh, opens a
 * dialog or hands text to a print service. State shared across these paths: mList backs the
 * adapter, page and states drive every list request, and currentId carries one order from a row
 * click to a later confirm. setListener uses the views found in getView, and mPresenter exists
 * only after setData has run.
 */
package com.weltavel.towncashierdesk.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity;
import com.weltavel.towncashierdesk.activity.PrintSettingActivity;
import com.weltavel.towncashierdesk.adapter.OrderListAdapter;
import common.AppConfig;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import toast.ToastUtils;
import com.weltavel.towncashierdesk.contract.DataContract;
import com.weltavel.towncashierdesk.model.HttpModel;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.model.OrderNumberModel;
import com.weltavel.towncashierdesk.model.StoreTakeOrderUserModel;
import com.weltavel.towncashierdesk.presenter.NavOrderFragmentPresenter;
import com.weltavel.towncashierdesk.service.MusicService;
import com.weltavel.towncashierdesk.usb_print.PrinterService;
import com.weltavel.towncashierdesk.utils.SpacesItemDecoration;
import com.weltavel.towncashierdesk.utils.dialog.DeleteDialog;
import com.weltavel.towncashierdesk.utils.dialog.DialogSubmitSuccess;
import com.weltavel.towncashierdesk.utils.dialog.OrderMoneyDetailDialog;
import com.weltavel.towncashierdesk.utils.dialog.ProcessDialog;
import com.weltavel.towncashierdesk.utils.interfaces.DialogChoseViewListener;
import com.weltavel.towncashierdesk.utils.interfaces.ViewClickListener;
import com.google.gson.Gson;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Acts as its own listener for taps, refresh and load-more, row buttons and dialog confirms, and
 * as the presenter's view. So every callback lands in one of the methods below.
 */
public class NavOrderFragment extends MvpBaseFragment implements View.OnClickListener, DataContract.NavOrderView<HttpModel>, OnLoadMoreListener, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, DialogChoseViewListener, ViewClickListener {

    /**
     * 0 selects the first panel and its list endpoint, and 1 selects the second. Left at the int
     * default 0 until a switch button changes it. changeViewBg, onRefresh, onLoadMore and
     * dealOrderNumber all branch on it.
     */
    private int currentOrderType;


    /**
     * Shows the profit breakdown of one order row. Created once in setListener and reused for
     * every row.
     */
    private OrderMoneyDetailDialog mMoneyDetailDialog;
    private ImageView iv_no_order;

    private TextView tv_sell_out, tv_take_order_by_self;
    /**
     * Clickable tabs of the first panel. Each one sets its own value of states in onClick.
     */
    private ConstraintLayout cl_working, cl_new_order, cl_finished_order, cl_cancel_order;
    /**
     * Clickable tabs of the second panel. These reuse the numbers 0 to 2 for states, with a
     * different meaning than in the first panel.
     */
    private ConstraintLayout cl_wait_take, cl_finished_by_self, cl_by_self_cancel;

    private TextView tv_working, tv_new_order, tv_finished_order, tv_cancel_order;
    private TextView tv_wait_take, tv_finished_by_self, tv_by_self_cancel;

    /**
     * Count badges. dealOrderNumber updates only the working and new-order ones; the rest are
     * restyled but never given text here.
     */
    private TextView tv_working_number, tv_new_order_number, tv_finished_order_number, tv_cancel_order_number;
    private TextView tv_wait_take_number, tv_finished_by_self_number, tv_by_self_cancel_number;

    /**
     * Point at the tab that is highlighted now in each panel. changeViewBg greys whatever these
     * name before it highlights the new tab, so they must always hold one of the tab views.
     */
    private TextView tv_current_sell_out_title, tv_current_sell_out_number;
    private TextView tv_current_by_self_out_title, tv_current_by_self_out_number;

    private View v_working, v_new_order, v_finished_order, v_cancel_order;
    private View v_current_sell_out_line;
    private View v_wait_take, v_finished_by_self, v_by_self_cancel;
    private View v_current_by_self_out_line;

    private TextView tv_no_order;


    //dialog
    private DialogSubmitSuccess mDialogSubmitSuccess;
    /**
     * Asks for confirmation before a refund. The order to refund is held in currentId until the
     * confirm arrives.
     */
    private DeleteDialog mDeleteDialog;
    /**
     * The same list instance the adapter shows. Row click positions index straight into it, so it
     * must only be changed in place, never replaced.
     */
    private ArrayList<OrderListModel.DataBean.ListDataBean> mList;
    /**
     * Riders for the picker. Filled only by dealGetTakeOutUser. An empty list makes the picker
     * show a toast instead of opening.
     */
    private ArrayList<StoreTakeOrderUserModel.DataBean> mTakeOrderUserList;
    private OrderListAdapter mAdapter;

    private RecyclerView rv_list;

    private LinearLayout ll_sell_out_order;
    private LinearLayout ll_by_self_order;
    /**
     * Its state doubles as a busy flag: tab and mode clicks are ignored unless it is
     * RefreshState.None.
     */
    private SmartRefreshLayout mSmartRefreshLayout;

    private ImageView iv_print, iv_search;


    private ProcessDialog mProcessDialog;
    /**
     * Last count response with code 1. The list switch buttons read its z_count and w_count, so
     * they show no count until a count request has succeeded.
     */
    private OrderNumberModel mModel;
    /**
     * Null until setData runs. setUserVisibleHint and onResume check for null before they refresh.
     */
    private NavOrderFragmentPresenter mPresenter;
    /**
     * Status filter sent with every list request. In the first panel, working sets 1, new 0,
     * finished 2 and cancel 3. In the second, wait-take sets 0, finished-by-self 1 and
     * by-self-cancel 2.
     */
    private int states;
    /**
     * 1-based page number. Set to 1 by each refresh and raised by each load-more. Stepped back by
     * one when a load-more fails, but never below 1.
     */
    private int page;
    /**
     * Set from outside through setDishId and passed with most requests. It stays null if the
     * caller never sets it.
     */
    private String dishId;
    /**
     * Order id remembered between a row click and the follow-up step: the refund confirm or the
     * rider picker's choice. Each new click overwrites it.
     */
    private String currentId;


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_nav_order;
    }

    /**
     * Binds every view by id and sets the highlight pointers to the first tab of each panel. Those
     * tabs match the starting filters: states 1 for working and states 0 for wait-take.
     */
    @Override
    protected void getView(View view) {
        tv_sell_out = view.findViewById(R.id.tv_sell_out);
        tv_take_order_by_self = view.findViewById(R.id.tv_take_order_by_self);
        iv_print = view.findViewById(R.id.iv_print);
        iv_search = view.findViewById(R.id.iv_search);
        cl_working = view.findViewById(R.id.cl_working);
        tv_working = view.findViewById(R.id.tv_working);
        tv_working_number = view.findViewById(R.id.tv_working_number);
        v_working = view.findViewById(R.id.v_working);
        cl_new_order = view.findViewById(R.id.cl_new_order);
        tv_new_order = view.findViewById(R.id.tv_new_order);
        tv_new_order_number = view.findViewById(R.id.tv_new_order_number);
        v_new_order = view.findViewById(R.id.v_new_order);
        cl_finished_order = view.findViewById(R.id.cl_finished_order);
        tv_finished_order = view.findViewById(R.id.tv_finished_order);
        tv_finished_order_number = view.findViewById(R.id.tv_finished_order_number);
        v_finished_order = view.findViewById(R.id.v_finished_order);
        cl_cancel_order = view.findViewById(R.id.cl_cancel_order);
        tv_cancel_order = view.findViewById(R.id.tv_cancel_order);
        tv_cancel_order_number = view.findViewById(R.id.tv_cancel_order_number);
        v_cancel_order = view.findViewById(R.id.v_cancel_order);
        cl_wait_take = view.findViewById(R.id.cl_wait_take);
        tv_wait_take = view.findViewById(R.id.tv_wait_take);
        tv_wait_take_number = view.findViewById(R.id.tv_wait_take_number);
        v_wait_take = view.findViewById(R.id.v_wait_take);
        cl_finished_by_self = view.findViewById(R.id.cl_finished_by_self);
        tv_finished_by_self = view.findViewById(R.id.tv_finished_by_self);
        tv_finished_by_self_number = view.findViewById(R.id.tv_finished_by_self_number);
        v_finished_by_self = view.findViewById(R.id.v_finished_by_self);
        cl_by_self_cancel = view.findViewById(R.id.cl_by_self_cancel);
        tv_by_self_cancel = view.findViewById(R.id.tv_by_self_cancel);
        tv_by_self_cancel_number = view.findViewById(R.id.tv_by_self_cancel_number);
        v_by_self_cancel = view.findViewById(R.id.v_by_self_cancel);
        ll_sell_out_order = view.findViewById(R.id.ll_sell_out_order);
        ll_by_self_order = view.findViewById(R.id.ll_by_self_order);
        rv_list = view.findViewById(R.id.rv_list);
        mSmartRefreshLayout = view.findViewById(R.id.refreshLayout);
        iv_no_order = view.findViewById(R.id.iv_no_order);
        tv_no_order = view.findViewById(R.id.tv_no_order);
        tv_current_sell_out_title = tv_working;
        tv_current_sell_out_number = tv_working_number;
        v_current_sell_out_line = v_working;
        tv_current_by_self_out_title = tv_wait_take;
        tv_current_by_self_out_number = tv_wait_take_number;
        v_current_by_self_out_line = v_wait_take;
    }

    /**
     * Besides wiring listeners, sets the starting state: page 1, filter 1, empty lists and the
     * dialogs. It also hands mList to the adapter. It reads rv_list and the tab views, so getView
     * must have run first.
     */
    @Override
    protected void setListener() {
        page = 1;
        states = 1;
        mList = new ArrayList<>();
        mTakeOrderUserList = new ArrayList<>();
        mDialogSubmitSuccess = new DialogSubmitSuccess(getActivity(), this);
        mDeleteDialog = new DeleteDialog(getActivity(), this);
        mMoneyDetailDialog = new OrderMoneyDetailDialog(getActivity());
        mAdapter = new OrderListAdapter(R.layout.item_rv_order, mList);
        rv_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_list.addItemDecoration(new SpacesItemDecoration(getActivity()));
        rv_list.setAdapter(mAdapter);
        // Nested scrolling is turned off, so the refresh layout, not the list, handles the pull
        // and load-more gestures.
        rv_list.setNestedScrollingEnabled(false);
        mProcessDialog = new ProcessDialog(getActivity());
        cl_working.setOnClickListener(this);
        cl_new_order.setOnClickListener(this);
        cl_finished_order.setOnClickListener(this);
        cl_cancel_order.setOnClickListener(this);
        cl_wait_take.setOnClickListener(this);
        cl_finished_by_self.setOnClickListener(this);
        cl_by_self_cancel.setOnClickListener(this);


        tv_sell_out.setOnClickListener(this);
        tv_take_order_by_self.setOnClickListener(this);
        iv_print.setOnClickListener(this);
        iv_search.setOnClickListener(this);

        ll_by_self_order.setOnClickListener(this);
        ll_sell_out_order.setOnClickListener(this);
        // Row button taps go to onItemChildClick with the row position.
        mAdapter.setOnItemChildClickListener(this);


        mSmartRefreshLayout.setRefreshHeader(new MaterialHeader(getActivity()));
        mSmartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        // Rows ignore touches while a refresh or load-more is running, so a tap cannot hit a row
        // that is about to be cleared or shifted.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setDisableContentWhenLoading(true);
        // Load-more starts only from an explicit pull-up, and not at all while the rows fill less
        // than the screen.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);

    }

    @Override
    protected void setData(boolean isVisibleToUser) {
        // The first load calls the presenter directly rather than through autoRefresh. So
        // onRefresh, and its MusicService start, does not run for it. The first list request
        // always uses the first-panel endpoint with page 1 and states 1. Riders are fetched only
        // here. isVisibleToUser is not read.
        mPresenter = new NavOrderFragmentPresenter(getActivity(), this);
        mPresenter.getOrderList(dishId, states, page);
        mPresenter.getOrderListNumber(dishId);
        mPresenter.getTakeOutUser();
    }

    @Override
    public String loadUserToken() {
        return null;
    }

    @Override
    public String loadSessionToken() {
        return null;
    }

    /**
     * Left empty; the presenter is built in setData instead.
     */
    @Override
    public void setPresenter(DataContract.Presenter presenter) {

    }

    /**
     * Every tab case first checks that no refresh or load-more is running. It sets states before
     * autoRefresh so the refresh it triggers reads the new filter. It then moves the highlight
     * with changeViewBg.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_print:
                Intent i = new Intent(getActivity(), PrintSettingActivity.class);
                i.putExtra("dishId", dishId);
                startActivity(i);
                break;
            case R.id.cl_working:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 1;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_working);
                }
                break;
            case R.id.cl_new_order:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 0;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_new_order);
                }
                break;

            case R.id.cl_finished_order:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 2;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_finished_order);
                }
                break;
            case R.id.cl_cancel_order:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 3;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_cancel_order);
                }
                break;


            // In this panel 0 means wait-take, while in the first panel 0 means new orders. The
            // endpoint picked by currentOrderType is what tells them apart.
            case R.id.cl_wait_take:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 0;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_wait_take);
                }
                break;
            case R.id.cl_finished_by_self:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 1;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_finished_by_self);
                }
                break;
            case R.id.cl_by_self_cancel:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    states = 2;
                    mSmartRefreshLayout.autoRefresh();
                    changeViewBg(cl_by_self_cancel);
                }
                break;

            // Acts only when switching from mode 1. currentOrderType must be set before
            // changeViewBg, so that the first panel's current tab is the one greyed. The second
            // panel keeps its highlight while it is hidden.
            case R.id.tv_sell_out:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    if (currentOrderType != 0) {
                        currentOrderType = 0;
                        states = 1;
                        changeViewBg(cl_working);
                        tv_sell_out.setText("外卖单");
                        // The inactive button shows the other mode's count from the last good
                        // count response. For example, z_count "3" gives the label with "(3)",
                        // while a "0" count or no response yet gives the plain label. The active
                        // button's label drops any count.
                        if (mModel != null && !"0".equals(mModel.getData().getZ_count())) {
                            tv_take_order_by_self.setText("自提单(" + mModel.getData().getZ_count() + ")");
                        } else {
                            tv_take_order_by_self.setText("自提单");
                        }
                        tv_sell_out.setBackgroundResource(R.drawable.shape_twelve_white_rectangle);
                        tv_sell_out.setTextColor(getResources().getColor(R.color.my_bar));
                        tv_take_order_by_self.setBackgroundResource(0);
                        tv_take_order_by_self.setTextColor(getResources().getColor(R.color.white));
                        ll_sell_out_order.setVisibility(View.VISIBLE);
                        ll_by_self_order.setVisibility(View.GONE);
                        // The refresh reloads the list from page 1 with states 1 and the counts.
                        // That replaces rows fetched under the other mode.
                        mSmartRefreshLayout.autoRefresh();
                        mPresenter.getOrderListNumber(dishId);
                    }
                }

                break;
            // Mirror of the case above. It resets to wait-take with states 0, and the refresh it
            // starts also fetches the counts.
            case R.id.tv_take_order_by_self:
                if (mSmartRefreshLayout.getState() == RefreshState.None) {
                    if (currentOrderType != 1) {
                        currentOrderType = 1;
                        states = 0;

                        changeViewBg(cl_wait_take);
                        if (mModel != null && !"0".equals(mModel.getData().getW_count())) {
                            tv_sell_out.setText("外卖单(" + mModel.getData().getW_count() + ")");
                        } else {
                            tv_sell_out.setText("外卖单");
                        }

                        tv_take_order_by_self.setText("自提单");
                        tv_take_order_by_self.setBackgroundResource(R.drawable.shape_twelve_white_rectangle);
                        tv_take_order_by_self.setTextColor(getResources().getColor(R.color.my_bar));
                        tv_sell_out.setBackgroundResource(0);
                        tv_sell_out.setTextColor(getResources().getColor(R.color.white));
                        ll_sell_out_order.setVisibility(View.GONE);
                        ll_by_self_order.setVisibility(View.VISIBLE);
                        mSmartRefreshLayout.autoRefresh();
                    }
                }

                break;
        }
    }


    /**
     * Works in two steps. First it greys the tab the pointers name in the panel picked by
     * currentOrderType. Then it highlights the given tab and moves that panel's pointers to it.
     * The caller must have set currentOrderType to the panel the view belongs to; otherwise the
     * wrong panel's tab is greyed. A view id with no case here only greys.
     */
    private void changeViewBg(View view) {
        if (currentOrderType == 0) {
            tv_current_sell_out_title.setTextColor(getResources().getColor(R.color.gray99));
            v_current_sell_out_line.setVisibility(View.GONE);
            tv_current_sell_out_number.setBackgroundResource(R.drawable.shape_gray_six_rectangle);
        } else {
            tv_current_by_self_out_title.setTextColor(getResources().getColor(R.color.gray99));
            v_current_by_self_out_line.setVisibility(View.GONE);
            tv_current_by_self_out_number.setBackgroundResource(R.drawable.shape_gray_six_rectangle);
        }

        switch (view.getId()) {
            case R.id.cl_working:
                tv_working.setTextColor(getResources().getColor(R.color.my_bar));
                v_working.setVisibility(View.VISIBLE);
                tv_working_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);

                tv_current_sell_out_title = tv_working;
                tv_current_sell_out_number = tv_working_number;
                v_current_sell_out_line = v_working;
                break;
            case R.id.cl_new_order:
                tv_new_order.setTextColor(getResources().getColor(R.color.my_bar));
                v_new_order.setVisibility(View.VISIBLE);
                tv_new_order_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);

                tv_current_sell_out_title = tv_new_order;
                tv_current_sell_out_number = tv_new_order_number;
                v_current_sell_out_line = v_new_order;
                break;
            case R.id.cl_finished_order:
                tv_finished_order.setTextColor(getResources().getColor(R.color.my_bar));
                v_finished_order.setVisibility(View.VISIBLE);
                tv_finished_order_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);

                tv_current_sell_out_title = tv_finished_order;
                tv_current_sell_out_number = tv_finished_order_number;
                v_current_sell_out_line = v_finished_order;
                break;
            case R.id.cl_cancel_order:
                tv_cancel_order.setTextColor(getResources().getColor(R.color.my_bar));
                v_cancel_order.setVisibility(View.VISIBLE);
                tv_cancel_order_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);

                tv_current_sell_out_title = tv_cancel_order;
                tv_current_sell_out_number = tv_cancel_order_number;
                v_current_sell_out_line = v_cancel_order;
                break;
            case R.id.cl_wait_take:
                tv_wait_take.setTextColor(getResources().getColor(R.color.my_bar));
                v_wait_take.setVisibility(View.VISIBLE);
                tv_wait_take_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);


                tv_current_by_self_out_title = tv_wait_take;
                tv_current_by_self_out_number = tv_wait_take_number;
                v_current_by_self_out_line = v_wait_take;
                break;
            case R.id.cl_finished_by_self:
                tv_finished_by_self.setTextColor(getResources().getColor(R.color.my_bar));
                v_finished_by_self.setVisibility(View.VISIBLE);
                tv_finished_by_self_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);


                tv_current_by_self_out_title = tv_finished_by_self;
                tv_current_by_self_out_number = tv_finished_by_self_number;
                v_current_by_self_out_line = v_finished_by_self;
                break;
            case R.id.cl_by_self_cancel:
                tv_by_self_cancel.setTextColor(getResources().getColor(R.color.my_bar));
                v_by_self_cancel.setVisibility(View.VISIBLE);
                tv_by_self_cancel_number.setBackgroundResource(R.drawable.shape_yellow_six_rectangle);


                tv_current_by_self_out_title = tv_by_self_cancel;
                tv_current_by_self_out_number = tv_by_self_cancel_number;
                v_current_by_self_out_line = v_by_self_cancel;
                break;
        }

    }


    @Override
    public void showLoading() {
        // Shows the dialog only while the activity is alive and the dialog is not already up.
        // Repeated showLoading calls therefore stack no windows.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProcessDialog != null && !mProcessDialog.isShowing()) {
                mProcessDialog.show();
            }
        }
    }

    /**
     * Steps the page back so the next pull-up asks again for the page that failed. For example, a
     * failed load of page 3 leaves page at 2. Both the refresh and load-more indicators are ended,
     * since either one may have started the request.
     */
    @Override
    public void orderListHttpError() {
        ToastUtils.showToast(getActivity(), "网络异常 请重试");
        if (page > 1) page--;
        mSmartRefreshLayout.finishRefresh();
        mSmartRefreshLayout.finishLoadMore();
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (mProcessDialog != null && mProcessDialog.isShowing()) {
                mProcessDialog.dismiss();
            }
        }
    }


    /**
     * Picks the handler from the result's type. Each result passes through baseDealResult before
     * its handler. A type with no case here, such as 3, is dropped without effect.
     */
    @Override
    public void showDataInfo(HttpModel model) {
        String result = model.getResult();
        switch (model.getType()) {
            case 0://获取订单列表
                dealOrderList(baseDealResult(result));
                break;
            case 1://退款
                dealDrawBackResult(baseDealResult(result));
                break;
            case 2://接单
                dealTakerOrderResult(baseDealResult(result));
                break;
            case 4://获取每个模块的单数量
                dealOrderNumber(baseDealResult(result));
                break;
            case 5://完成
                dealFinishOrderResult(baseDealResult(result));
                break;
            case 6: //打印
                dealPrintResult(baseDealResult(result));
                break;
            case 7: //获取配送骑手
                dealGetTakeOutUser(baseDealResult(result));
                break;
            case 8: //推送骑手
                dealSetTakeOrderResult(baseDealResult(result));
                break;
            case 9: //获取隐私号码
                dealPrivacyNumber(baseDealResult(result));
                break;
        }
    }

    /**
     * Must be called before setData; otherwise the first requests go out with a null id.
     */
    public void setDishId(String dishId) {
        this.dishId = dishId;
    }


    /**
     * The page is raised before the request is sent. The failure paths in dealOrderList and
     * orderListHttpError undo it. The mode picks the endpoint, and the current states filter is
     * kept.
     */
    @Override
    public void onLoadMore(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        page++;
        if (currentOrderType == 0) {
            mPresenter.getOrderList(dishId, states, page);
        } else {
            mPresenter.getTakeOrderList(dishId, states, page);
        }
    }

    /**
     * Runs for pull-downs and for every autoRefresh: tab clicks, mode switches, onResume,
     * visibility and successful order actions. Each run starts MusicService with type 2, refetches
     * the counts, then reloads page 1 of the current mode and filter.
     */
    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        page = 1;
        Intent musicIntent = new Intent(getActivity(), MusicService.class);
        musicIntent.putExtra("type", 2);
        getActivity().startService(musicIntent);
        mPresenter.getOrderListNumber(dishId);
        if (currentOrderType == 0) {//查询外卖单
            mPresenter.getOrderList(dishId, states, page);
        } else {//查询自提单
            mPresenter.getTakeOrderList(dishId, states, page);
        }
    }


    /**
     * position indexes mList, which is the same list the adapter draws, so it always names the
     * tapped row.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_money_detail:
                // Rows with delivery_type "1" get no breakdown. Other rows show the five values
                // from profit_info, but only if the dialog is not already open.
                if ("1".equals(mList.get(position).getDelivery_type())) {

                } else {
                    if (mMoneyDetailDialog != null && !mMoneyDetailDialog.isShowing()) {
                        OrderListModel.DataBean.ListDataBean.ProfitInfo profitInfo = mList.get(position).getProfit_info();
                        mMoneyDetailDialog.setMessage(profitInfo.getD_rate(), profitInfo.getOrder_amount(), profitInfo.getShipping_fee(), profitInfo.getTown_coupon(), profitInfo.getDish_income());
                        mMoneyDetailDialog.show();
                    }
                }
                break;
            case R.id.iv_print:
            case R.id.tv_print_order:
                // Asks for a print of this order, then for its details. Any exception from the
                // detail call is caught and dropped, so the print request already sent stands.
                mPresenter.printOrder(dishId, mList.get(position).getId());
                try {
                    mPresenter.getOrderDetail(mList.get(position).getId());
                } catch (Exception e) {

                }
                break;
            case R.id.tv_call_runner: //催单和呼叫骑手
                OrderListModel.DataBean.ListDataBean bean = mList.get(position);
                String status = bean.getOrder_status();
                // The && stops early, so order_status is parsed only when delivery_type is "1" and
                // delivery_status is "2". In that case it must be a numeric string for
                // Integer.valueOf. For example, status "1" opens the rider picker, while status
                // "2", or any other delivery state, requests a privacy number with "2","2".
                if ("1".equals(bean.getDelivery_type()) && "2".equals(bean.getDelivery_status()) && Integer.valueOf(status) < 2) { //显示呼叫骑手
                    // Stored for the picker's callback, which assigns the chosen rider to this
                    // order.
                    currentId = mList.get(position).getId();
                    showDishesTypeAttrPickerView();
                } else {
                    mPresenter.getPrivacyNumber(mList.get(position).getOrder_sn(), "2", "2");
                }

                break;
            case R.id.iv_call:
                // Same privacy-number request with "1" as the second argument. On success,
                // dealPrivacyNumber opens the dialer with the number.
                mPresenter.getPrivacyNumber(mList.get(position).getOrder_sn(), "1", "2");
                break;

            case R.id.tv_take_order:
                // On success, dealTakerOrderResult refreshes the list, which moves the order to
                // its new tab.
                mPresenter.takeOrder(dishId, "queren", mList.get(position).getId());
                break;
            case R.id.tv_only_dish_drawback:
                Intent intent = new Intent(getActivity(), DishDrawbackListActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
                break;
            case R.id.tv_drawback:
                // The id is stored even if the dialog is already open. The refund is sent only
                // from the dialog confirm in dialogViewClickListener.
                currentId = mList.get(position).getId();
                if (mDeleteDialog != null && !mDeleteDialog.isShowing()) {
                    mDeleteDialog.setTitle("确认要进行退款吗");
                    mDeleteDialog.show();
                }
                //退款
                break;
            case R.id.tv_finish: //完成
                mPresenter.finishTakerOrder(dishId, mList.get(position).getId());
                break;
            case R.id.tv_copy:
                // Copies the order_sn as plain text under the label "url", then confirms with a
                // toast.
                ClipboardManager manager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("url", mList.get(position).getOrder_sn());
                manager.setPrimaryClip(mClipData);
                ToastUtils.showToast(getActivity(), "订单号已复制到剪切板");
                break;
        }
    }

    /**
     * The local mModel shadows the count field of the same name. Nothing here changes the counts
     * used by the switch buttons.
     */
    private void dealOrderList(String result) {
        try {
            Gson gson = new Gson();
            OrderListModel mModel = gson.fromJson(result, OrderListModel.class);
            if (mModel.getCode() == 1) { //获取成功
                // Page 1 is a refresh: end the header and replace the rows. Later pages end
                // load-more and append. A code other than 1, or a parse error, leaves the rows,
                // ends both and steps a load-more's page back.
                if (page == 1) {
                    mSmartRefreshLayout.finishRefresh();
                    mList.clear();
                } else {
                    mSmartRefreshLayout.finishLoadMore();
                }
                mList.addAll(mModel.getData().getList_data());
                // The same mList is passed back, so the adapter redraws from the merged rows.
                mAdapter.setNewData(mList);

                // The empty-state image and text depend on the total row count. A load-more that
                // brings no rows keeps them hidden as long as earlier rows exist.
                if (mList.size() == 0) {
                    tv_no_order.setVisibility(View.VISIBLE);
                    iv_no_order.setVisibility(View.VISIBLE);
                } else {
                    tv_no_order.setVisibility(View.GONE);
                    iv_no_order.setVisibility(View.GONE);
                }
            } else {
                if (page > 1) page--;
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
            }
        } catch (Exception e) {
            if (page > 1) page--;
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.finishLoadMore();
        }

    }

    /**
     * On code 1 the list is refreshed to show the finished order. Any other code shows the
     * server's info text. Parse errors are ignored.
     */
    private void dealFinishOrderResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                mSmartRefreshLayout.autoRefresh();
            } else {
                ToastUtils.showToast(getActivity(), object.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Same handling as dealFinishOrderResult, applied to accept-order responses.
     */
    private void dealTakerOrderResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                mSmartRefreshLayout.autoRefresh();
            } else {
                ToastUtils.showToast(getActivity(), object.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rider assignment result. Success refreshes the list; a failed code or parse error gives no
     * feedback.
     */
    private void dealSetTakeOrderResult(String result) {

        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                mSmartRefreshLayout.autoRefresh();
            }
        } catch (Exception e) {

        }
    }


    /**
     * On success, opens the submit dialog with the server's data as title, unless it is already
     * showing. The list is not refreshed here.
     */
    private void dealDrawBackResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                if (mDialogSubmitSuccess != null && !mDialogSubmitSuccess.isShowing()) {
                    mDialogSubmitSuccess.setTitle(object.optString("data"));
                    mDialogSubmitSuccess.show();
                }
            } else {
                ToastUtils.showToast(getActivity(), object.optString("info"));
            }
        } catch (Exception e) {

        }
    }

    /**
     * 查询各个模块订单数量
     */
    private void dealOrderNumber(String result) {

        // The field mModel is replaced only on code 1. A failed count keeps the previous counts,
        // which the switch buttons keep showing. A badge is hidden when its count is "0", but its
        // text is set either way. For example, in_count "4" shows the working badge with 4, while
        // "0" hides it.
        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                Gson gson = new Gson();
                mModel = gson.fromJson(result, OrderNumberModel.class);

                if ("0".equals(mModel.getData().getIn_count())) { //配送中
                    tv_working_number.setVisibility(View.GONE);
                } else {
                    tv_working_number.setVisibility(View.VISIBLE);
                }
                tv_working_number.setText(mModel.getData().getIn_count());

                if ("0".equals(mModel.getData().getNew_count())) { //新订单
                    tv_new_order_number.setVisibility(View.GONE);
                } else {
                    tv_new_order_number.setVisibility(View.VISIBLE);
                }
                tv_new_order_number.setText(mModel.getData().getNew_count());


                // Only the inactive mode's button carries a count. For example, in mode 0 with
                // z_count "5", the self-pickup button shows "(5)". The active button's text is
                // left as it is.
                if (currentOrderType == 0) { //外卖单
                    if (!"0".equals(mModel.getData().getZ_count())) {
                        tv_take_order_by_self.setText("自提单(" + mModel.getData().getZ_count() + ")");
                    } else {
                        tv_take_order_by_self.setText("自提单");
                    }

                } else { //自提单
                    if (!"0".equals(mModel.getData().getW_count())) {
                        tv_sell_out.setText("外卖单(" + mModel.getData().getW_count() + ")");
                    } else {
                        tv_sell_out.setText("外卖单");
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Appends riders on code 1. Here too the local mModel shadows the count field. Parse errors
     * leave the list unchanged.
     */
    private void dealGetTakeOutUser(String result) {
        try {
            Gson gson = new Gson();
            StoreTakeOrderUserModel mModel = gson.fromJson(result, StoreTakeOrderUserModel.class);
            if (mModel.getCode() == 1) {
                mTakeOrderUserList.addAll(mModel.getData());
            }
        } catch (Exception e) {

        }
    }

    /**
     * On code 1, opens the dialer with the returned number filled in. ACTION_DIAL only fills in
     * the number; the user still places the call. FLAG_ACTIVITY_NEW_TASK is set on the intent.
     */
    private void dealPrivacyNumber(String result) {

        try {
            JSONObject object = new JSONObject(result);
            if (object.optInt("code") == 1) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + object.optString("data")));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {

        }
    }



    /**
     * isBT only records whether there is text to send. The USB attempt runs even for an empty msg,
     * and Bluetooth is used only for non-empty text when no USB printer answered.
     */
    private void printOrder(String msg) {
        boolean isBT = false;
        if (!TextUtils.isEmpty(msg))
            isBT = true;
        boolean isUSBPrint = USBPrint(getActivity(), msg);
        // Fall back to the Bluetooth printer when no USB printer took the job
        if (isBT && !isUSBPrint) {
            Intent serviceIntent = new Intent(getActivity().getApplicationContext(), BtService.class);
            serviceIntent.setAction("action_print_test");
            serviceIntent.putExtra("print", msg);
            getActivity().startService(serviceIntent);
        }

    }

    /**
     * Scans every attached device and each of its interfaces for the printer class. If at least
     * one matches, it starts PrinterService once with msg and returns true. For example, with two
     * devices of which one has a printer interface, the service starts once and the method returns
     * true. PrinterService receives only the text; no device is passed to it.
     */
    private boolean USBPrint(Context context, String msg) {
        boolean printerAttached = false;
        UsbManager usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        HashMap<String, UsbDevice> list = usbManager.getDeviceList();
        Iterator<UsbDevice> iterator = list.values().iterator();
        while (iterator.hasNext()) {
            UsbDevice usbDevice = iterator.next();
            for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
                // interface class 7 is the USB printer class
                if (usbDevice.getInterface(i).getInterfaceClass() == 7)
                    printerAttached = true;
            }
        }
        if (printerAttached) {
            Intent newIntent = new Intent(context,
                    PrinterService.class);
            newIntent.putExtra("print", msg);
            context.startService(newIntent);
        }
        return printerAttached;
    }

    /**
     * Hands the returned text to BtService for printing. Parse errors are ignored and nothing is
     * shown.
     */
    private void dealPrintResult(String result) {

        try {
            JSONObject object = new JSONObject(result);
            MMKV mKV = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
            // Prints over Bluetooth only when AppConfig.printerAddress is non-empty. The response code is
            // not consulted, and optString yields "" when data is absent.
            if (!TextUtils.isEmpty(AppConfig.printerAddress)) {
                Intent serviceIntent = new Intent(getActivity(), BtService.class);
                serviceIntent.setAction("action_print_test");
                serviceIntent.putExtra("print", object.optString("data"));
                getActivity().startService(serviceIntent);
            }
        } catch (Exception e) {

        }

    }


    /**
     * Refreshes whenever the fragment becomes visible, but only after setData has made the
     * presenter and the views exist. Before that, the null checks skip it, and setData does the
     * first load.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mPresenter != null) {
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.autoRefresh();
                }
            }

        }
    }

    /**
     * Each return to this screen reloads the counts and page 1, for example after the print
     * settings or dish drawback screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mPresenter != null) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Sends the refund for the order stored in currentId by the drawback tap. If no drawback tap
     * has happened yet, currentId may be null or the id stored by a rider-picker tap.
     */
    @Override
    public void dialogViewClickListener(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                mPresenter.orderDrawBack(currentId);
                break;
        }
    }

    /**
     * A tv_confirm coming through this listener reloads the counts and page 1 of the current tab.
     */
    @Override
    public void clickViewListener(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                mSmartRefreshLayout.autoRefresh();
                break;
        }
    }

    /**
     * Refuses to open, with a toast, while no riders are loaded. Otherwise it builds a new
     * single-column picker on each call. The picked index options1 selects from
     * mTakeOrderUserList; that rider's id and currentId go to setTakeOutUser, and the result is
     * handled in dealSetTakeOrderResult.
     */
    private void showDishesTypeAttrPickerView() {
        if (mTakeOrderUserList.size() == 0) {
            ToastUtils.showToast(getActivity(), "请先设置配送骑手");
            return;
        }
        OptionsPickerView mOptionsPickerView = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                mPresenter.setTakeOutUser(currentId, mTakeOrderUserList.get(options1).getId());
            }
        }).setTitleText("骑手列表").
                setLineSpacingMultiplier(new Float(2.0)).
                setDividerColor(getResources().getColor(R.color.add_dishes_text_gray)).
                setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(18).
                build();
        mOptionsPickerView.setPicker(mTakeOrderUserList);//一级选择器
        mOptionsPickerView.show();
    }
}
