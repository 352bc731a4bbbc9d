/*
 * Runs the cashier-desk order screen: a four-tab strip and three status buttons each set an
 * orderType, reset pageNo to 1 and ask OrderPresenter for that page and for badge counts.
 * Presenter replies come back through onSuccess, which routes each HttpModel by its type code to a
 * handler that parses the JSON string and then refills orderList, updates badges, opens a dialog
 * or calls autoRefresh (which runs onRefresh). Row buttons reach onItemChildClick, which usually
 * stores selectedOrderId and opens a dialog whose confirm callback makes the presenter call, so
 * the id must be stored before the dialog opens. Broadcasts on the order-list and refresh actions
 * reload counts. The tabSwitching and skipReload flags each suppress one tab callback or one count
 * query.
 */
package com.weltavel.towncashierdesk.fragment

import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DialogCallback
import callback.VersionCheckListener
import click.ViewClickHelper
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity
import com.weltavel.towncashierdesk.activity.EditInsuranceActivity
import com.weltavel.towncashierdesk.activity.OrderGoodsInfoActivity
import com.weltavel.towncashierdesk.adapter.SellOutOrderListAdapter
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.bluetooth.BtService
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.OrderListModel
import com.weltavel.towncashierdesk.model.OrderNumberModel
import com.weltavel.towncashierdesk.model.StoreTakeOrderUserModel
import com.weltavel.towncashierdesk.utils.OrderListUtils
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OrderConfirmTextDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OrderHintDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OrderMoneyInfoByDeliveryDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OrderMoneyInfoDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.RefundReasonDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.RunnerInfoDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ShowUpdateDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import common.AppConfig
import toast.ToastUtils
import app.ui.binding.FragmentNavOrderItemBinding
import app.dialog.LoadingDialog
import http.OrderListHttpCallback
import org.json.JSONArray
import org.json.JSONObject
import app.presenter.OrderPresenter
import statusbar.StatusBarUtils
import app.screenshot.AppConstants
import app.screenshot.BroadcastManager
import app.screenshot.DeviceUtils
import app.screenshot.SoundPlayer
import app.screenshot.SpacingDividerDecoration

/**
 * Acts as the presenter's result callback, the adapter's row-button listener and the refresh
 * layout's refresh and load-more listener, so every server reply and user action enters through
 * one of these overrides.
 */
class NavOrderItemFragment : KtMvpBaseFragment(),
    OrderListHttpCallback<HttpModel>,
    View.OnClickListener,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener,
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
    com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Stays false until the first onResume has run, so the first resume loads nothing extra and
     * only later returns call loadOrderTotals.
     */
    private var resumed = false
    private var skipReload = false          // 为 true 时 selectTab 跳过一次订单数查询
    /**
     * One-based page sent with every loadOrderList. Refresh and every tab or status change reset
     * it to 1, onLoadMore raises it, and onListFailure lowers it again so the failed page is asked
     * for next time.
     */
    private var pageNo = 1
    /**
     * Kept as a string but always sent through toInt(), so only numeric values may be stored;
     * onTabChanged, selectTab and selectRefundTab set the values in use.
     */
    private var orderType = "1"
    /**
     * Holds the button that selectTab un-highlights before it highlights the new one.
     */
    private var selectedTab: TextView? = null          // 当前高亮的状态按钮
    /**
     * Row id captured when a row action opens a dialog. Confirm callbacks read it with !!, so
     * every path that opens such a dialog sets it first.
     */
    private var selectedOrderId: String? = null
    private var loadingDialog: LoadingDialog? = null
    private var _b: FragmentNavOrderItemBinding? = null
    /**
     * Non-null view of the binding. It throws once onDestroyView has cleared _b, so it may only be
     * read while the fragment view exists.
     */
    private val b get() = _b!!
    /**
     * Gets version-check and request-error notifications; set through setOrderListener and may
     * stay null, so every call on it is null-safe.
     */
    private var orderListener: VersionCheckListener? = null

    /**
     * Multi-process "store" MMKV opened in loadData. It stays null until then, which is why
     * saveRandKey writes to it through a safe call.
     */
    private var mmkv: MMKV? = null
    /**
     * Internal rather than private so RunnerCallListener in the same package can send presenter
     * calls for this fragment.
     */
    internal var orderPresenter: OrderPresenter? = null
    private var sellOutOrderListAdapter: SellOutOrderListAdapter? = null

    /**
     * Creates the presenter before anything else calls it and asks for the initial stats. The
     * version check runs only while App mode is 0, and handleVersionCheck sets the mode to 1 when
     * a check reply arrives.
     */
    override fun initViews(isViewInit: Boolean) {
        orderPresenter = OrderPresenter(requireActivity(), this)
        orderPresenter!!.loadOrderStats()
        if (App.getInstance().getMode() == 0) {
            orderPresenter?.checkVersion(DeviceUtils.getDeviceId(requireContext()).toString())
        }
    }

    override fun loadData() {
        // Paints the status bar white each time the list UI is built.
        StatusBarUtils.setColor(requireActivity(), ContextCompat.getColor(requireContext(), R.color.white))
        mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        loadingDialog = LoadingDialog(activity)
        // Tab positions 0 to 3 are the indexes that onTabChanged maps to order types and that
        // updateTabCounts labels, so the order of these addTab calls sets which list each tab
        // loads.
        b.tabs.apply {
            addTab(newTab().setText("进行中"))
            addTab(newTab().setText("退款/售后"))
            addTab(newTab().setText("已完成"))
            addTab(newTab().setText("已取消"))
        }
        // Starting with labelTwo gives the first selectTab call a view to un-highlight, even
        // before any button was tapped.
        selectedTab = b.labelTwo // 默认选中新订单

        b.divider.setOnClickListener(this)
        b.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        b.refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        // Refresh and load-more are both enabled. Load-more also fires on its own, even when the
        // list is too short to fill the screen, and rows stay touchable while either is running.
        b.refreshLayout.setEnableRefresh(true)
        b.refreshLayout.setEnableLoadMore(true)
        b.refreshLayout.setEnableAutoLoadMore(true)
        b.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        b.refreshLayout.setDisableContentWhenRefresh(false)
        b.refreshLayout.setDisableContentWhenLoading(false)

        // The adapter gets the same orderList instance that handleOrderList clears and appends to,
        // so click positions index straight into orderList.
        sellOutOrderListAdapter = SellOutOrderListAdapter(R.layout.item_sell_out_order_list, orderList)
        b.list.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(SpacingDividerDecoration(activity))
            adapter = sellOutOrderListAdapter
            isNestedScrollingEnabled = false
        }
        // The empty view's image and text are kept in fields so handleOrderList can show the "no
        // orders" state and onListFailure the network-error state.
        val emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_order_empty_view, null, false)
        emptyImage = emptyView.findViewById(R.id.empty_iv)
        emptyText = emptyView.findViewById(R.id.empty_vv)
        sellOutOrderListAdapter?.setEmptyView(emptyView)

        sellOutOrderListAdapter?.setOnItemChildClickListener(this)

        b.refreshLayout.setOnLoadMoreListener(this)
        b.refreshLayout.setOnRefreshListener(this)
        // 订单 tab 切换
        b.tabs.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                tab ?: return
                // Any select() made in code sets tabSwitching first. This line clears the flag and
                // skips onTabChanged, so that caller can do its own loading without a second
                // request.
                if (tabSwitching) { tabSwitching = false; return }
                onTabChanged(tab.position)
            }
            override fun onTabUnselected(tab: XTabLayout.Tab?) {}
            override fun onTabReselected(tab: XTabLayout.Tab?) {}
        })
        // 状态按钮点击
        ViewClickHelper.setOnClick(b.labelFour) { selectTab(1) } // 待出餐
        // These indexes match selectTab's branches: labelTwo selects 0, labelFour 1 and labelOne
        // 2, and each branch highlights the same view it was tapped from.
        ViewClickHelper.setOnClick(b.labelOne) { selectTab(2) } // 已出餐
        ViewClickHelper.setOnClick(b.labelTwo) { selectTab(0) } // 新订单
        // Receivers are registered last, after the adapter and views their handlers touch have
        // been built.
        registerReceivers()
    }

    override fun getLayoutId(): Int = R.layout.refresh_list_8

    /**
     * Builds the view from the generated binding with the fragment's layoutInflater and ignores
     * contentView; the binding root becomes the fragment view.
     */
    override fun bindLayout(contentView: View): View {
        _b = FragmentNavOrderItemBinding.inflate(layoutInflater)
        return b.root
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Calls onRefresh directly, not autoRefresh, so page 1 and the counts reload for whatever
        // orderType was active when the fragment was hidden.
        if (!hidden) {
            // 重新显示时刷新列表
            lifecycleScope.launch { onRefresh(b.refreshLayout) }
        }
    }

    /**
     * Rows behind the adapter. Every click handler indexes it with the adapter position.
     */
    private var orderList: MutableList<OrderListModel.DataBean.ListDataBean> = ArrayList()

    /**
     * Dispatches on the id of the tapped child view. Most branches read fields of
     * orderList[position] and either start a presenter call at once, open a confirm dialog, or
     * start another activity.
     */
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {

            R.id.tv_take_order -> {
                // Accepts the order at once with no confirm dialog.
                orderPresenter?.performOrderAction("queren", orderList[position].id)
            }
            R.id.ll_print -> {
                // The print request is sent only after showPrintConfirm is confirmed, using this
                // stored id.
                selectedOrderId = orderList[position].id
                showPrintConfirm()
            } // 打印小票
            // 退款
            R.id.ll_drawback, R.id.tv_all_drawback_right -> {
                selectedOrderId = orderList[position].id
                val orderStatus = orderList[position].order_status
                // The row's order_status is captured now and passed to updateOrderStatus when the
                // refund dialog is confirmed.
                showRefundConfirm("确认要进行退款吗？", orderStatus)
            }
            //拨打电话
            R.id.iv_call -> {
                orderPresenter?.requestShipping(orderList[position].order_sn, "1", "2", "")
            }
            //拨打骑手电话
            R.id.iv_delivery_call -> {
                orderPresenter?.requestShipping(orderList[position].order_sn, "2", "2", "")
            }
            //设置配送员
            R.id.tv_set_runner -> {
                val orderStatus = orderList[position].order_status
                // Acts only when delivery_type is "1", delivery_status is "2" and order_status as
                // a number is below 2, for example "0" or "1". Any other row ignores the tap.
                if (orderList[position].delivery_type == "1" && orderList[position].delivery_status == "2") {
                    if (orderStatus.toInt() < 2) {
                        selectedOrderId = orderList[position].id
                        orderPresenter?.loadOrderTypes()
                    }
                }
            }
            //复制订单号
            R.id.tv_order_id, R.id.iv_copy -> {
                // The order number is copied as plain text under the label "url", and a toast
                // confirms the copy.
                val clipboard = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("url", orderList[position].order_sn)
                clipboard.setPrimaryClip(clip)
                ToastUtils.show(activity, "订单号已复制到剪切板")
            }
            //弹出订单金额信息
            R.id.tv_get_money_hint, R.id.tv_order_money, R.id.iv_money_detail -> {
                // One-price rows (is_one_price "1") show no money breakdown. An empty
                // act_dish_jiner is sent on as an empty string.
                if (orderList[position].is_one_price == "1") return
                val dishJiner = if (TextUtils.isEmpty(orderList[position].act_dish_jiner)) ""
                else orderList[position].act_dish_jiner
                val profitInfo = orderList[position].profit_info
                // Arguments are positional: dish_income goes in as storeIncome and goods_amount as
                // paidAmount, and showMoneyInfo stores them under its own map keys.
                showMoneyInfo(profitInfo.d_rate, profitInfo.order_amount, profitInfo.shipping_fee,
                    profitInfo.town_coupon, profitInfo.dish_income, profitInfo.goods_amount,
                    orderList[position].delivery_type, dishJiner
                )
            }
            //查看商品详情
            R.id.tv_delivery_by_self_finish -> {
                orderPresenter?.updateOrderType(orderList[position].id, orderList[position].order_type)
            }
            //退菜列表
            R.id.ll_only_dish_drawback, R.id.only_dish_drawback_right_text -> {
                // Opens the dish refund list with the row's id, status and order number as string
                // extras.
                val refundIntent = Intent(activity, DishDrawbackListActivity::class.java)
                refundIntent.putExtra("id", orderList[position].id)
                refundIntent.putExtra("orderStatus", orderList[position].order_status)
                refundIntent.putExtra("orderSN", orderList[position].order_sn)
                startActivity(refundIntent)
            }
            //出餐
            R.id.ll_food_finish -> {
                // Only rows whose is_chucan is "0" react. Order status "4" first asks for
                // confirmation through showFoodAppliedHint. Both paths end in loadOrderDetail for
                // the same stored id.
                if (orderList[position].is_chucan == "0") {
                    selectedOrderId = orderList[position].id
                    if (orderList[position].order_status == "4") {
                        showFoodAppliedHint()
                    } else {
                        orderPresenter?.loadOrderDetail(selectedOrderId!!)
                    }
                }
            }
            //拒绝退款
            R.id.ll_refund_drawback -> showRefuseDialog(
                orderList[position].id,
                orderList[position].order_status
            )
            //展开/收起发票信息
            R.id.item_invoice_edit, R.id.item_invoice_info -> {
                SoundPlayer.play(requireContext(), AppConstants.New_Voice, -1)
                // The expand flag is stored on the row model itself, and only that row is redrawn.
                orderList[position].isInvoiceShow = !orderList[position].isInvoiceShow
                sellOutOrderListAdapter?.notifyItemChanged(position)
            }
            //复制保单号
            R.id.tv_order_insure_id, R.id.iv_insure_sn_copy -> {
                val clipboards = activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Reads the policy number from the row's insure object; the copy works the same
                // way as the order-number copy above.
                val clips = ClipData.newPlainText("url", orderList[position].insure.policy_no)
                clipboards.setPrimaryClip(clips)
                ToastUtils.show(activity, "保单号已复制到剪切板")
            }
            //修改保单
            R.id.tv_insurance -> {
                // The second argument passed to createIntent here is always an empty string.
                val intent = EditInsuranceActivity.createIntent(requireActivity(),
                    orderList[position].order_sn, ""
                )
                startActivity(intent)
            }
            //同意退款
            R.id.ll_refund_direct -> {
                selectedOrderId = orderList[position].id
                val refundPriceAgree = orderList[position].refund_apply?.refund_fee
                // The "2" reaches changeMenuType through showOrderConfirm. The approve path below
                // sends "1" and confirm-receipt sends "3", so the same confirm helper serves three
                // actions.
                showOrderConfirm("确定要退款么？该订单退款金额为：￥" + refundPriceAgree + "，确定之后直接将订单金额退还给用户，同时用户支付的跑腿费也返还给用户", "2")
            }
            //用户申请退款--点击退款
            R.id.tv_refund_approved -> {
                selectedOrderId = orderList[position].id
                // When pay_user is 1 the message says the store pays the return delivery fee. Both
                // branches confirm with the same "1" action.
                if (orderList[position].refund_apply != null &&
                    orderList[position].refund_apply.pay_user == 1
                ) {
                    showOrderConfirm("该订单需要商家承担退货跑腿费，确定要退款么？", "1")
                    return
                }
                showOrderConfirm("确定要退款么？", "1")
            }
            //用户申请退款--点击拒绝
            R.id.tv_refund_rejected -> {
                showRefuseDialog(orderList[position].id, orderList[position].order_status)
            }
            //确认收货后退款
            R.id.ll_confirm_receipt -> {
                selectedOrderId = orderList[position].id
                // The refund fee is only placed into the confirmation text. The confirm itself
                // sends changeMenuType with "3".
                val fen = orderList[position].refund_apply.refund_fee
                showConfirmReceiptRefund(fen)
            }
            //跑腿详情
            R.id.tv_view_rider_info -> {
                // A row without runner order data ignores the tap, so showRunnerInfo always gets a
                // non-null runner.
                if (orderList[position].refund_apply.r_order == null) {
                    return
                }
                val orderSn = orderList[position].order_sn
                val runnerOrder = orderList[position].refund_apply.r_order
                showRunnerInfo(orderSn, runnerOrder)
            }
            //查看出餐商品信息
            R.id.tv_see_goods_info -> {
                // A null base_pack_fee is sent as "0".
                val intent = OrderGoodsInfoActivity.companion.createIntent(
                    requireActivity(), orderList[position].id,
                    orderList[position].base_pack_fee ?: "0"
                )
                startActivity(intent)
            }
        }
    }

    /**
     * 获取门店所有配送员信息
     */
    private var runnerList: MutableList<StoreTakeOrderUserModel.DataBean> = ArrayList()
    /**
     * Reached from onSuccess for type 7. On code 1 it replaces runnerList completely and opens the
     * picker. Any other code shows the server's info text as a toast.
     */
    fun handleStoreUsers(result: String?) {
        try {
            val gson = Gson()
            val model = gson.fromJson(result, StoreTakeOrderUserModel::class.java)
            if (model.code == 1) {
                runnerList.clear()
                runnerList.addAll(model.data)
                showRunnerDialog()
            } else {
                ToastUtils.show(activity, model.info)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 显示设置配送员弹窗
     */
    private fun showRunnerDialog() {
        // An empty staff list stops here with a hint, so the picker never opens with no choices.
        if (runnerList.size == 0) {
            ToastUtils.show(activity, "请先设置配送骑手")
            return
        }
        // Names are added in runnerList order, so a picker position can index runnerList directly.
        val runnerList1: MutableList<String> = ArrayList()
        for (dataBean in runnerList) {
            runnerList1.add(dataBean.dm_name)
        }
        val dialogFragment = BottomPickerDialogFragment(runnerList1, "设置配送员")
        dialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(content: Any?) {
                // The picker returns a map whose "position" entry is a Number. For example,
                // picking the second name gives 1, and the id runnerList[1].id is assigned to the
                // order in selectedOrderId.
                val dataMap = content as HashMap<*, *>
                orderPresenter?.assignPsy(selectedOrderId!!, runnerList[(dataMap["position"] as Number).toInt()].id)
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "setDeliveryRunnerDialog")
    }

    /**
     * Second step of refusing a refund. After showRefuseDialog has picked a reason, this asks the
     * cashier to confirm they have talked to the customer, and only then sends rejectOrder with
     * the id, reason and status captured at click time.
     */
    private fun showRequestPermissionDialog(
        id: String,
        reason: String,
        orderStatus: String
    ) {
        val dialogFragment = DefaultHintMessageDialogFragment(
            "请确保已经电话跟用户沟通过，避免直接拒绝后，" +
                    "用户投诉商家")
        dialogFragment.setConfirmText("确定已沟通")
            .setCancelText("再想想").setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(content: Any?) {
                    orderPresenter?.rejectOrder(id, reason, orderStatus)
                }

                override fun onCancel(content: Any?) {}
            }).show(getChildFragmentManager(), "requestPermissionDialog")
    }

    /**
     * Pull-to-refresh handler, also run by autoRefresh. It resets to page 1, plays the sound, and
     * reloads both counts and the list for the current orderType. handleOrderList ends the header
     * animation when page 1 arrives.
     */
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        pageNo = 1
        SoundPlayer.play(requireContext(), AppConstants.New_Voice, -1)
        orderPresenter?.loadOrderCounts()
        orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // Asks for the next page. If it fails, onListFailure steps back, for example from 3 to 2,
        // so the next load-more asks for page 3 again.
        pageNo++
        orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // 首次进入时不刷新
            if (resumed) {
                orderPresenter?.loadOrderTotals()
            }
            resumed = true
        }
    }

    override fun onError() {
        ToastUtils.show(activity, "网络异常 请重试")
    }

    /**
     * Shows the loading dialog only while the activity is alive and the dialog is not already
     * showing, so repeated calls never stack dialogs.
     */
    override fun showLoading() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            if (loadingDialog != null && !loadingDialog!!.isShowing) loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        val activity = activity
        if (activity != null && !activity.isFinishing) {
            if (loadingDialog != null && loadingDialog!!.isShowing) loadingDialog!!.dismiss()
        }
    }

    /**
     * Ends both the refresh and the load-more animation, because either may be running. It also
     * rolls the page back, switches the empty view to the network-error state, and re-enables the
     * tabs that onTabChanged or selectTab disabled.
     */
    override fun onListFailure() {
        ToastUtils.show(activity, "网络异常 请重试")
        b.refreshLayout.finishRefresh()
        b.refreshLayout.finishLoadMore()
        // Page 1 is never lowered, so pageNo stays at least 1.
        if (pageNo > 1) pageNo--
        emptyText?.text = "网络有点小问题哦~ 请刷新重试"
        emptyImage?.setImageResource(R.mipmap.ic_empty_order)
        setTabsEnabled(b.tabs, true)
    }

    override fun onClick(view: View?) {
    }

    /**
     * Type 12 reply. Before parsing, it tells orderListener a reply arrived and sets App mode to
     * 1. On code "1" it stores randKey and joins the release notes. The update dialog opens only
     * when status is "1" and is_force_update is non-empty; otherwise orderListener hears the
     * update was skipped.
     */
    private fun handleVersionCheck(result: String?) {
        try {
            orderListener?.onResponse()
            App.getInstance().setMode(1)
            val jsonObject = JSONObject(result)
            if (jsonObject.getString("code") == "1") {
                val data = jsonObject.getJSONObject("data")
                val isForceVersion = data.optString("is_force_update", "")
                val status = data.optString("status", "")
                val versionName = data.optString("version_name")
                val downUrl = data.optString("url")
                saveRandKey(data) // 保存randkey
                val versionContent = parseVersionContent(data.optJSONArray("content"))
                if (status == "1" && isForceVersion.isNotEmpty()) {
                    showUpdateDialog(isForceVersion, versionName, versionContent, downUrl)
                    return
                }
                orderListener?.onUpdateSkipped()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * A non-empty randKey goes both to App and to the "store" MMKV. The MMKV write is skipped
     * while mmkv is still null.
     */
    private fun saveRandKey(randData: JSONObject) {
        try {
            if (!TextUtils.isEmpty(randData.optString("randKey"))) {
                App.getInstance().setRandKey(randData.optString("randKey"))
                mmkv?.encode("randKey", randData.optString("randKey"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Joins the array entries with newlines; for example ["a","b"] gives "a\nb" and a null array
     * gives "". The separator depends on the builder being non-empty, so ["", "b"] gives just "b".
     */
    private fun parseVersionContent(contentArray: JSONArray?): String {
        var versionContent = ""
        val builder = StringBuilder(versionContent)
        if (contentArray != null) {
            for (i in 0 until contentArray.length()) {
                if (builder.isNotEmpty()) builder.append("\n")
                builder.append(contentArray.optString(i))
            }
        }
        versionContent = builder.toString()
        return versionContent
    }

    /**
     * 弹出版本更新窗口
     */
    private fun showUpdateDialog(
        isForceVersion: String,
        versionName: String,
        versionContent: String,
        downUrl: String
    ) {
        // Confirm expects a HashMap holding rangeIndex as a numeric string and downFilePath. The
        // dialog's listener is handed to the presenter before downloadUpdate starts. Cancel
        // reports the update as skipped.
        val dialogFragment = ShowUpdateDialogFragment(
            isForceVersion, versionName, versionContent
        )
        dialogFragment.setCancelableOnTouchOutside(false).setUpdateCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                if (data is HashMap<*, *>) {
                    orderPresenter?.setUpdateCallback(dialogFragment.getListener())
                    orderPresenter?.downloadUpdate(
                        downUrl,
                        (data["rangeIndex"] as String).toLong(),
                        data["downFilePath"] as String
                    )
                }
            }

            override fun onCancel(data: Any?) {
                orderListener?.onUpdateSkipped()
            }
        }).show(getChildFragmentManager(), "updateDialog")
    }

    /**
     * Handles broadcast payloads: on code 1 it updates badges with action 0, so it never changes
     * the selected tab or button.
     */
    private fun handleOrderCount(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val model = Gson().fromJson(result, OrderNumberModel::class.java)
                updateOrderNumbers(model, 0)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Shared by types 13, 14 and 15. On code 1 it updates badges. Action 1 then picks a status
     * button through handleNewOrder, and action 2 picks a tab through handleOrderCounts.
     */
    private fun handleOrderNumbers(result: String?, actionType: Int) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val model = Gson().fromJson(result, OrderNumberModel::class.java)
                updateOrderNumbers(model, actionType)
            }
        } catch (e: Exception) {
        }
    }

    /**======================更新订单============================= */
    private fun handleOrderNumbers1(result: String?) {
        handleOrderNumbers(result, 1)
    }

    private fun handleOrderNumbers2(result: String?) {
        handleOrderNumbers(result, 2)
    }

    /**
     * Type 2 reply. A failure shows the server info in a dialog that refreshes on confirm; success
     * refreshes at once.
     */
    private fun handleOrderNumbers3(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") != 1) {
                val message = jsonObject.optString("info")
                showConfirmMessage(message)
            } else {
                b.refreshLayout.autoRefresh()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 8 reply, with the same outcome as handleOrderNumbers3 but the branches checked in the
     * opposite order.
     */
    private fun handleBindResult(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                b.refreshLayout.autoRefresh()
            } else {
                val message = jsonObject.optString("info")
                showConfirmMessage(message)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 9 reply. On code 1 it opens the dialer with data.phone filled in; ACTION_DIAL only
     * fills the number and does not place the call.
     */
    private fun handleDial(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val dataObject = jsonObject.optJSONObject("data")
                val intent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:" + dataObject.optString("phone"))
                )
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 11 reply. Both outcomes show a hint dialog whose confirm refreshes the list; only
     * success gets the refusal-success title.
     */
    private fun handleRefundResult(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val message = jsonObject.optString("info")
                showHintDialog("拒绝退款成功", message, "确定")
            } else {
                val message = jsonObject.optString("info")
                showHintDialog("", message, "知道了")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 4 reply. On success it sends the whole response out on the order-list action, which
     * ordersReceiver in this fragment also listens for.
     */
    private fun handleRecordSaved(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast("https://app.shop.example/dish/wmOrderList", result, null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 1 reply. Both outcomes show the server info; only the title differs.
     */
    private fun handleOrderFail(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val message = jsonObject.optString("info")
                showHintDialog("系统提示", message, "知道了")
            } else {
                val message = jsonObject.optString("info")
                showHintDialog("", message, "知道了")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Type 16 reply. Success refreshes at once; failure shows the info in a hint dialog that
     * refreshes on confirm.
     */
    private fun handleFailAlt(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                b.refreshLayout.autoRefresh()
            } else {
                val message = jsonObject.optString("info")
                showHintDialog("", message, "知道了")
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Types 5 and 10. Success refreshes; failure shows a confirm dialog that refreshes on confirm.
     */
    private fun handleFailRefund(result: String?) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                b.refreshLayout.autoRefresh()
            } else {
                val message = jsonObject.optString("info")
                showConfirmMessage(message)
            }
        } catch (e: Exception) {
        }
    }

    // * 打印
    private fun handlePrint(result: String?) {
        // Type 3 reply. It prints only when the isPrint setting is 1 (1 is also the default when
        // unset) and a printer address is stored. The reply's data string is sent to BtService
        // with the print action as the "print" extra.
        try {
            val jsonObject = JSONObject(result)
            val mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
            val isPrint = mmkv!!.decodeInt("isPrint", 1)
            val isConnectedPrint =
                !TextUtils.isEmpty(AppConfig.printerAddress)
            if (isPrint == 1 && isConnectedPrint) {
                val serviceIntent = Intent(activity, BtService::class.java)
                serviceIntent.action = "action_print_test"
                val printOrder = jsonObject.optString("data")
                serviceIntent.putExtra("print", printOrder)
                requireActivity().startService(serviceIntent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * 提示弹窗, 确认后刷新列表
     */
    private fun showHintDialog(
        title: String,
        message: String,
        btnText: String
    ) {
        // Shared by several result handlers, and confirming always ends in autoRefresh.
        val confirmMessageDialogFragment =
            OrderHintDialogFragment(title, message, btnText)
        confirmMessageDialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(content: Any?) {
                b.refreshLayout.autoRefresh()
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    private fun showConfirmMessage(message: String) {
        val confirmMessageDialogFragment =
            ConfirmMessageDialogFragment(message)
        confirmMessageDialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(content: Any?) {
                b.refreshLayout.autoRefresh()
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "confirmMessageDialog")
    }

    /**
     * 选择拒绝退款原因
     */
    private fun showRefuseDialog(id: String, orderStatus: String) {
        // The reasons are fixed. The chosen text comes back under "reason" and goes to the
        // permission check rather than straight to the server.
        val refuseReason: MutableList<String> = ArrayList()
        refuseReason.add("商家已出餐，无法退款")
        refuseReason.add("商家已出餐，骑手尚未取餐，请联系平台客服")
        refuseReason.add("配送环节出现问题，请联系平台客服")
        refuseReason.add("经核实，餐品没有遗漏")
        refuseReason.add("其他")
        val refundOrderReasonDialogFragment =
            RefundReasonDialogFragment(refuseReason, "请选择拒绝退款原因")
        refundOrderReasonDialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                val dataMap = data as HashMap<*, *>
                val reason = dataMap["reason"] as String
                showRequestPermissionDialog(id, reason, orderStatus)
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "refundOrderReasonDialog")
    }

    /**
     * The message parameter is not shown. Confirm calls updateOrderStatus with the id stored at
     * click time and the status captured then.
     */
    private fun showRefundConfirm(message: String, orderStatus: String) {
        val orderConfirmTextDialogFragment =
            OrderConfirmTextDialogFragment("", "确认要全额退款吗？", "确定")
        orderConfirmTextDialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(content: Any?) {
                orderPresenter?.updateOrderStatus(selectedOrderId!!, orderStatus) // 处理退款
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    //确认收货后退款
    private fun showConfirmReceiptRefund(refundFee: String) {
        DefaultHintMessageDialogFragment(
            "确定收货之后，订单将进行退款，后续若有问题，需线下处理。该订单退款金额为：\u00a5" + refundFee + "？"
        )
            .setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(content: Any?) {
                    // The "3" marks this confirm-receipt refund among the changeMenuType actions.
                    orderPresenter?.changeMenuType(selectedOrderId!!, "3")
                }

                override fun onCancel(content: Any?) {}
            }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    //订单已申请退款, 确认后再出餐
    private fun showFoodAppliedHint() {
        OrderConfirmTextDialogFragment(
            "该订单已申请退款，请确认后再出餐", "", "确定"
        )
            .setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(content: Any?) {
                    // Same call as the unflagged path in onItemChildClick, reached only after the
                    // cashier confirms.
                    orderPresenter?.loadOrderDetail(selectedOrderId!!) // 去出餐
                }

                override fun onCancel(content: Any?) {}
            }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    //显示配送员信息
    private fun showRunnerInfo(
        orderSn: String,
        runnerOrderInfo: OrderListModel.DataBean.ListDataBean.ROrder
    ) {
        // Uses RunnerCallListener rather than an inline callback. Unlike the other dialogs here,
        // this one closes when tapped outside.
        RunnerInfoDialogFragment(runnerOrderInfo)
            .setCancelableOnTouchOutside(true).setCallback(RunnerCallListener(runnerOrderInfo, this, orderSn))
            .show(getChildFragmentManager(), "RunnerInfoDialog")
    }

    /**
     * 弹出打印小票提示
     */
    private fun showPrintConfirm() {
        OrderConfirmTextDialogFragment(
            "", "确认要打印该订单么？", "确定"
        )
            .setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(content: Any?) {
                    orderPresenter?.printOrder(selectedOrderId!!)
                }

                override fun onCancel(content: Any?) {}
            }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    private fun showOrderConfirm(message: String, orderStatus: String) {
        val orderConfirmTextDialogFragment =
            OrderConfirmTextDialogFragment("", message, "确定")
        orderConfirmTextDialogFragment.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(content: Any?) {
                orderPresenter?.changeMenuType(selectedOrderId!!, orderStatus)
            }

            override fun onCancel(content: Any?) {}
        }).show(getChildFragmentManager(), "orderConfirmTextDialog")
    }

    /**
     * Packs the figures into a map under fixed keys. Delivery type "1" opens the delivery variant
     * of the dialog; any other value opens the general one with 0 as its second argument.
     */
    private fun showMoneyInfo(
        rate: String, orderAmount: String, deliveryFee: String,
        townFee: String, storeIncome: String, paidAmount: String,
        deliveryType: String, activeStoreMoney: String
    ) {
        val orderMoneyInfo: HashMap<String, String> =
            HashMap()
        orderMoneyInfo["rate"] = rate
        orderMoneyInfo["orderAmount"] = orderAmount
        orderMoneyInfo["deliveryMoney"] = deliveryFee
        orderMoneyInfo["townCoupon"] = townFee
        orderMoneyInfo["storeDeliveryIncome"] = storeIncome
        orderMoneyInfo["goods_amount"] = paidAmount
        orderMoneyInfo["activeStoreMoney"] = activeStoreMoney
        if (deliveryType == "1") {
            OrderMoneyInfoByDeliveryDialogFragment(orderMoneyInfo).withCanceledOnTouchOutside(true)
                .show(getChildFragmentManager(), "orderMoneyInfoDialogFragment")
            return
        }
        OrderMoneyInfoDialogFragment(orderMoneyInfo, 0).withCanceledOnTouchOutside(true)
            .show(getChildFragmentManager(), "orderMoneyInfoDialogFragment")
    }

    /**
     * 更新订单数量，红点坐标
     */
    fun updateOrderNumbers(model: OrderNumberModel, actionType: Int) {
        // Badges are always updated. Action 0 stops there, while 1 and 2 also move the selection.
        updateTabCounts(model)
        when (actionType) {
            1 -> handleNewOrder(model)
            2 -> handleOrderCounts(model)
        }
    }

    /**
     * 设置各 tab 及状态按钮的数量显示
     */
    private fun updateTabCounts(model: OrderNumberModel) {
        // 进行中
        b.tabs.getTabAt(0)?.let { tab ->
            val underwayText = formatBadge("进行中", model.data.underway_count)
            // Each text is reassigned only when it differs. Tab 0 shows underway_count and tab 1
            // shows r_count; tabs 2 and 3 never show a count.
            if (tab.text != underwayText) tab.setText(underwayText)
        }
        // 退款/售后
        b.tabs.getTabAt(1)?.let { tab ->
            val refundText = formatBadge("退款/售后", model.data.r_count)
            if (tab.text != refundText) tab.setText(refundText)
        }
        // 状态按钮
        val newText = formatBadge("新订单", model.data.new_count)
        if (b.labelTwo.text != newText) b.labelTwo.text = newText
        val waitText = formatBadge("待出餐", model.data.meal_waiting_count)
        if (b.labelFour.text != waitText) b.labelFour.text = waitText
        val readyText = formatBadge("已出餐", model.data.meal_ready_count)
        if (b.labelOne.text != readyText) b.labelOne.text = readyText
    }

    /** 数量为 "0" 时只显示名称; 大于 99 显示 "99+", 否则 name(n) */
    private fun formatBadge(name: String, n: String): String {
        // Counts come as strings. "0" gives just the name, "7" gives name(7), "150" gives
        // name(99+), and a non-numeric value such as "x" is shown as name(x).
        if (n == "0") return name
        val value = n.toIntOrNull()
        return if (value != null && value > 99) "$name(99+)" else "$name($n)"
    }

    /** 程序切换 tab 时跳过一次 onTabChanged */
    private var tabSwitching = false

    /**
     * 外部设置当前页面
     * @param fragmentIndex tab
     * @param tabIndex 未使用
     */
    fun setCurrentItem(fragmentIndex: Int, tabIndex: Int) {
        lifecycleScope.launch {
            // Index 0 reloads the summary even when tab 0 is already selected. Other indexes
            // select that tab without setting tabSwitching, so the listener runs onTabChanged and
            // that loads the list.
            if (fragmentIndex == 0) orderPresenter?.loadOrderSummary()
            else if (b.tabs.selectedTabPosition != fragmentIndex) {
                b.tabs.getTabAt(fragmentIndex)?.select()
            }
        }
    }

    /**
     * 状态显示
     */
    private fun handleNewOrder(model: OrderNumberModel) {
        // Maps the computed index onto selectTab; 0 and any unexpected value both choose the
        // new-order button.
        when (calculateStatusIndex(model.data)) {
            1 -> selectTab(1)
            2 -> selectTab(2)
            else -> selectTab(0)
        }
    }

    /**
     * 计算显示视图对应的状态
     */
    private fun calculateStatusIndex(data: OrderNumberModel.DataBean): Int {
        // New orders take priority; only when there are none do waiting and then ready orders
        // decide. For example, new "0", waiting "3", ready "5" gives 1, and new "2" gives 0
        // whatever the rest are. Only the exact string "0" counts as none.
        var index = 0
        if (data.new_count == "0") {
            if (data.meal_waiting_count != "0") {
                index = 1
            } else if (data.meal_ready_count != "0") {
                index = 2
            }
        }
        return index
    }

    /**
     * Chooses by priority: new orders, then refunds, then meal states. For example, new "0" and
     * r_count "2" selects the refund tab.
     */
    private fun handleOrderCounts(model: OrderNumberModel) {
        val data = model.data
        when {
            data.new_count != "0" -> selectNewTab()                        // 新订单 -> tab0
            data.r_count != "0" -> selectRefundTab()                       // 退款/售后 -> tab1
            // Already on tab 0, this picks a meal button. It does nothing when both meal counts
            // are "0".
            b.tabs.selectedTabPosition == 0 -> handleMealStatus(data)   // 已在进行中 -> 待出餐/已出餐
            // Not on tab 0 and no meal orders, so the current list is reloaded in place.
            data.meal_waiting_count == "0" && data.meal_ready_count == "0" -> playVoiceAndRefresh()
            else -> { // 跳到进行中 tab
                // The flag stops onTabChanged from loading the summary; handleMealStatus then
                // chooses a button and loads that list.
                tabSwitching = true
                b.tabs.getTabAt(0)?.select()
                handleMealStatus(data)
            }
        }
    }

    /**
     * Tab changes made here are hidden from onTabChanged, so selectTab(0) alone loads counts and
     * the list.
     */
    private fun selectNewTab() {
        if (b.tabs.selectedTabPosition != 0) {
            tabSwitching = true
            b.tabs.getTabAt(0)?.select()
        }
        selectTab(0)
    }

    private fun selectRefundTab() {
        if (b.tabs.selectedTabPosition != 1) {
            tabSwitching = true
            b.tabs.getTabAt(1)?.select()
            // orderType is set only when this method switches tabs. If tab 1 is already selected,
            // the current orderType is reused.
            orderType = "4"
        }
        // Same visibility that onTabChanged sets for the refund tab: the status container is
        // hidden and labelThree is shown.
        b.container.setVisibility(View.GONE)
        b.labelThree.setVisibility(View.VISIBLE)
        pageNo = 1
        orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
    }

    private fun handleMealStatus(model: OrderNumberModel.DataBean) {
        when {
            model.meal_waiting_count != "0" -> selectTab(1)
            model.meal_ready_count != "0" -> selectTab(2)
        }
    }

    /**
     * Public entry that asks the presenter for the same stats as initViews.
     */
    fun refreshPresenter() {
        orderPresenter?.loadOrderStats()
    }

    /**
     * Reloads page 1 of the current orderType without reloading counts.
     */
    private fun playVoiceAndRefresh() {
        pageNo = 1
        SoundPlayer.play(requireContext(), AppConstants.New_Voice, -1)
        orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
    }

    /**
     * 请求失败
     */
    override fun onError(i: Int, message: String) {
        // Only forwards the failure to orderListener. No toast is shown, and the list state does
        // not change.
        orderListener?.onFailure()
    }

    /**
     * Only one listener is kept; a later call replaces the previous one.
     */
    fun setOrderListener(orderListener: VersionCheckListener) {
        this.orderListener = orderListener
    }

    // 按请求类型分发网络结果
    override fun onSuccess(result: HttpModel?) {
        // A null result is dropped. Type codes with no branch, such as 6, are ignored, and each
        // handler parses its own JSON string.
        if (result == null) return
        when (result.type) {
            0 -> handleOrderList(result.result)
            1 -> handleOrderFail(result.result)
            2 -> handleOrderNumbers3(result.result)
            3 -> handlePrint(result.result)
            4 -> handleRecordSaved(result.result)
            5, 10 -> handleFailRefund(result.result)
            7 -> handleStoreUsers(result.result)
            8 -> handleBindResult(result.result)
            9 -> handleDial(result.result)
            11 -> handleRefundResult(result.result)
            12 -> handleVersionCheck(result.result)
            13 -> handleOrderNumbers1(result.result)
            14, 15 -> handleOrderNumbers2(result.result)
            16 -> handleFailAlt(result.result)
            else -> {}
        }
    }

    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null
    /**
     * Type 0 reply. Page 1 resets OrderListUtils, ends the refresh and clears orderList; later
     * pages end load-more and append. The adapter's time offset is reset to now on each load, and
     * only the first row is marked isShow.
     */
    private fun handleOrderList(result: String?) {
        try {
            val model = Gson().fromJson(result, OrderListModel::class.java)
            if (model.code == 1) {
                if (pageNo == 1) {
                    OrderListUtils.reset()
                    b.refreshLayout.finishRefresh()
                    orderList.clear()
                } else b.refreshLayout.finishLoadMore()
                orderList.addAll(model.data.list_data)
                sellOutOrderListAdapter?.setTimeOffset(System.currentTimeMillis())
                if (orderList.size == 0) {
                    emptyText?.text = "暂无订单"
                    emptyImage?.setImageResource(R.mipmap.ic_empty_search)
                } else orderList[0].isShow = true
                sellOutOrderListAdapter?.setNewData(orderList)
            } else {
                // A non-1 code keeps the current rows and ends both animations, since either may
                // be running.
                b.refreshLayout.finishRefresh()
                b.refreshLayout.finishLoadMore()
            }
            // Re-enables the tabs that onTabChanged or selectTab disabled, on success and on a
            // non-1 code alike.
            setTabsEnabled(b.tabs, true)
        } catch (e: Exception) {
        }
    }

    /**
     * 订单 tab 切换 → 设置 orderType 并加载
     */
    private fun onTabChanged(index: Int) {
        // Tabs stay disabled until handleOrderList or onListFailure re-enables them, so a second
        // tab tap cannot start an overlapping load.
        setTabsEnabled(b.tabs, false)
        when (index) {
            // Tab index to orderType: 0 gives "0", 1 gives "4", 2 gives "2" and 3 gives "3".
            // labelThree shows only for "4".
            0 -> orderType = "0"
            1 -> orderType = "4"
            2 -> orderType = "2"
            3 -> orderType = "3"
        }
        b.labelThree.setVisibility(if (orderType == "4") View.VISIBLE else View.GONE)
        b.refreshLayout.resetNoMoreData()
        // Tab 0 shows the status container and loads the summary instead of a list. The other tabs
        // hide it, reset to page 1 and load their list.
        if (orderType == "0") {
            b.container.setVisibility(View.VISIBLE)
            orderPresenter?.loadOrderSummary()
        } else {
            pageNo = 1
            SoundPlayer.play(requireContext(), AppConstants.New_Voice, -1)
            orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
            b.container.setVisibility(View.GONE)
        }
    }

    /**
     * 状态按钮切换 (新订单/待出餐/已出餐) → 设置 orderType 并加载
     */
    private fun selectTab(index: Int) {
        // Tabs are disabled for the duration of the load and re-enabled when the list reply or
        // failure arrives.
        setTabsEnabled(b.tabs, false) // 加载期间禁用 tab
        b.container.setVisibility(View.VISIBLE)
        // Index 0 gives orderType "0" and highlights labelTwo, 1 gives "11" and labelFour, and 2
        // gives "12" and labelOne. Any other index keeps the current type and highlight but still
        // reloads.
        when (index) {
            0 -> {
                orderType = "0"
                selectedTab?.let { setStatusSelected(it, false) }
                setStatusSelected(b.labelTwo, true)
                selectedTab = b.labelTwo
            }
            1 -> {
                orderType = "11"
                selectedTab?.let { setStatusSelected(it, false) }
                setStatusSelected(b.labelFour, true)
                selectedTab = b.labelFour
            }
            2 -> {
                orderType = "12"
                selectedTab?.let { setStatusSelected(it, false) }
                setStatusSelected(b.labelOne, true)
                selectedTab = b.labelOne
            }
        }
        pageNo = 1
        // When skipReload is set, one count query is skipped and the flag is cleared, so only the
        // next call is affected.
        if (!skipReload) orderPresenter?.loadOrderCounts()
        else skipReload = false
        orderPresenter?.loadOrderList(orderType.toInt(), pageNo)
        // Clears any earlier no-more-data state so load-more works again for the new list.
        b.refreshLayout.resetNoMoreData()
    }

    /**
     * 状态按钮选中/未选中样式
     */
    private fun setStatusSelected(view: TextView, selected: Boolean) {
        // Swaps the background and text colour between the selected and normal styles.
        if (selected) {
            view.setBackgroundResource(R.drawable.shape_rectangle_50_solid_gray_f0_stroke_red_18)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.primary))
        } else {
            view.setBackgroundResource(R.drawable.shape_rectangle_50_solid_white_ff)
            view.setTextColor(ContextCompat.getColor(view.context, R.color.app_text_normal))
        }
    }

    /**
     * 订单列表接收器
     */
    private val ordersReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // Broadcasts are ignored once the fragment is detached or while its activity is
            // finishing.
            if (isAdded()) {
                val activity = activity
                if ((activity == null || !activity.isFinishing) && intent != null) {
                    if (intent.action == "https://app.shop.example/dish/wmOrderList") {
                        // A missing "String" extra becomes "--", which fails JSON parsing in
                        // handleOrderCount and leaves the badges unchanged.
                        val data = intent.getStringExtra("String") ?: "--"
                        handleOrderCount(data)
                    } else if (intent.action == AppConstants.REFRESH_ORDER_LIST_ACTION) {
                        orderPresenter?.loadOrderTotals()
                    }
                }
            }
        }
    }

    /**
     * One receiver serves both actions. Both are removed in onDestroy, not in onDestroyView.
     */
    private fun registerReceivers() {
        BroadcastManager.getInstance(requireActivity())
            .registerReceiver("https://app.shop.example/dish/wmOrderList", ordersReceiver)
        BroadcastManager.getInstance(requireActivity())
            .registerReceiver(AppConstants.REFRESH_ORDER_LIST_ACTION, ordersReceiver)
    }

    /**
     * 启用/禁用 tab
     */
    private fun setTabsEnabled(tab: XTabLayout, isEnable: Boolean) {
        // Assumes the tab views sit under the layout's first child, and toggles the first tabCount
        // of them by index.
        for (i in 0 until tab.tabCount) {
            (tab.getChildAt(0) as ViewGroup).getChildAt(i).isEnabled = isEnable
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held; b throws from here until bindLayout
        // runs again.
        _b = null
    }

    override fun onDestroy() {
        // Receivers are removed only if the activity is still reachable here.
        activity?.let {
            val manager = BroadcastManager.getInstance(it)
            manager.unregisterReceiver("https://app.shop.example/dish/wmOrderList", ordersReceiver)
            manager.unregisterReceiver(AppConstants.REFRESH_ORDER_LIST_ACTION, ordersReceiver)
        }
        // Dismisses the dialog so it is not left showing after the fragment is destroyed.
        loadingDialog?.dismiss()
        loadingDialog = null

        super.onDestroy()
    }

    companion object {
        /**
         * Passes apiUrl through the arguments bundle under "apiUrl", which the system restores
         * when it recreates the fragment.
         */
        fun newInstance(apiUrl: String): NavOrderItemFragment {
            val f = NavOrderItemFragment()
            val args = Bundle()
            args.putString("apiUrl", apiUrl)
            f.setArguments(args)
            return f
        }
    }
}
