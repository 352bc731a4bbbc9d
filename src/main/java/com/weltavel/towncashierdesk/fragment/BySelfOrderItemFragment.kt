/*
 * Shows one status tab of self-delivery orders as a paged list with pull-to-refresh and load-more,
 * and routes each row action to an OrderPresenter. The presenter answers through onSuccess with a
 * numeric type, and onSuccess picks the handler that parses that JSON. Most handlers act only when
 * "code" is 1: they refresh, show a toast or dialog, print, or dial. State shared across calls:
 * page (which page is loading), orderList (the adapter's rows) and selectedOrderId (set on each
 * row click, read later by dialog callbacks). Resuming, being shown again or refreshOrderList all
 * call autoRefresh, and the refresh layout's listener then runs onRefresh, which restarts at page
 * 1.
 */
package com.weltavel.towncashierdesk.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity
import com.weltavel.towncashierdesk.adapter.TakeOrderListAdapter
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.bluetooth.BtService
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.OrderListModel
import com.weltavel.towncashierdesk.model.StoreTakeOrderUserModel
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.OrderMoneyInfoDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.mmkv.MMKV
import common.AppConfig
import toast.ToastUtils
import app.ui.binding.FragmentBySelfOrderItemBinding
import app.dialog.LoadingDialog
import callback.DialogCallback
import http.OrderListHttpCallback
import org.json.JSONObject
import app.presenter.OrderPresenter
import app.screenshot.AppConstants
import app.screenshot.BroadcastManager
import app.screenshot.SoundPlayer
import app.screenshot.SpacingDividerDecoration
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as the refresh layout's load-more and refresh listener, the adapter's child-click listener
 * and the presenter's callback, so it takes part in every step of loading and acting on orders.
 */
class BySelfOrderItemFragment : KtMvpBaseFragment(), com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener, OrderListHttpCallback<HttpModel> {
    private lateinit var binding: FragmentBySelfOrderItemBinding
    private var adapter: TakeOrderListAdapter? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * Set from the clicked row before any dialog opens, so the print and full-refund confirm
     * callbacks act on the row that was last clicked.
     */
    private var selectedOrderId: String? = null
    private var presenter: OrderPresenter? = null
    private var emptyImage: ImageView? = null
    private var emptyText: TextView? = null

    //订单状态
    private var orderStatus = "1"
    /**
     * Backs the adapter's rows: page 1 replaces its contents and later pages append, and click
     * positions index into it directly.
     */
    private var orderList = ArrayList<OrderListModel.DataBean.ListDataBean>()
    /**
     * Only ever appended to, so repeated successful user-list responses add their entries again.
     */
    private val storeUserList = ArrayList<StoreTakeOrderUserModel.DataBean>()
    /**
     * One-based page of the last list request: onRefresh sets it to 1, onLoadMore raises it, and
     * onListFailure lowers it again so a failed load-more can be retried.
     */
    private var page = 1


    /**
     * Raises page before requesting, so handleOrderList sees page > 1 and appends rather than
     * clearing.
     */
    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        page += 1
        presenter?.loadOrderRecords(Integer.parseInt(orderStatus), page)

    }

    override fun bindLayout(view: View): View {
        binding = FragmentBySelfOrderItemBinding.bind(view)
        return binding.root
    }

    /**
     * Requests page 1 with whatever orderStatus holds at this point; parseInt throws if the status
     * string is not numeric.
     */
    override fun initViews(savedInstanceState: Boolean) {
        presenter = OrderPresenter(requireActivity(), this)
        presenter!!.loadOrderRecords(Integer.parseInt(orderStatus), page)
    }

    /**
     * Reads the tab's status from the arguments, then wires the refresh layout, adapter, empty
     * view and listeners.
     */
    override fun loadData() {
        arguments?.let {
            // newInstance always puts this key; the non-null assertion throws if arguments exist
            // without it.
            orderStatus = it.getString("orderStatus")!!
        }
        loadingDialog = LoadingDialog(activity)
        binding.apply {
            refreshLayout.setRefreshHeader(ClassicsHeader(activity))
            refreshLayout.setRefreshFooter(ClassicsFooter(activity))
            refreshLayout.setEnableRefresh(true)
            refreshLayout.setEnableLoadMore(true)
            refreshLayout.setEnableAutoLoadMore(true)
            // Load-more stays enabled even on a short list, so one page that does not fill the
            // screen can still trigger onLoadMore.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
            refreshLayout.setDisableContentWhenRefresh(false)
            refreshLayout.setDisableContentWhenLoading(false)
            adapter = TakeOrderListAdapter(R.layout.cashier_desk_order_list_item, orderList)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            recyclerView.addItemDecoration(
                SpacingDividerDecoration(activity)
            )
            recyclerView.adapter = adapter
            recyclerView.isNestedScrollingEnabled = false
            //初始化空数据
            val emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.cashier_desk_common_empty_view, null, false)
            emptyImage = emptyView.findViewById(R.id.tvimg)
            emptyText = emptyView.findViewById(R.id.tvWarning)
            // The empty view's image and text are kept in fields so handleOrderList and
            // onListFailure can change them for "no orders" versus a network problem.
            adapter?.setEmptyView(emptyView)
            adapter!!.setOnItemChildClickListener(this@BySelfOrderItemFragment)
            refreshLayout.setOnLoadMoreListener(this@BySelfOrderItemFragment)
            refreshLayout.setOnRefreshListener(this@BySelfOrderItemFragment)
        }
    }

    /**
     * Handles type 1: on code 1 it shows the "info" text in a confirm dialog, whose confirm
     * refreshes the list; otherwise it only toasts "info". Parse failures are caught and ignored.
     */
    fun handleMessageResponse(
        result: String
    ) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                val info = message.optString("info")
                showConfirmMessage(info)
            } else {
                ToastUtils.show(activity, message.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 5: code 1 refreshes the list straight away, and any other code shows "info" in
     * a confirm dialog.
     */
    fun handleRefreshResponse(result: String) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                binding.refreshLayout.autoRefresh()
            } else {
                val info = message.optString("info")
                showConfirmMessage(info)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 10: code 1 refreshes, and any other code toasts "info".
     */
    fun handleRefreshToast(result: String) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                binding.refreshLayout.autoRefresh()
            } else {
                ToastUtils.show(activity, message.optString("info"))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 7 by parsing the response with Gson and adding its data to storeUserList when
     * code is 1.
     */
    fun handleStoreUserList(result: String) {
        try {
            val gson = Gson()
            val storeUserListModel =
                gson.fromJson(result, StoreTakeOrderUserModel::class.java)

            if (storeUserListModel.code == 1) {
                val data = storeUserListModel.data
                storeUserList.addAll(data)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 0, a page of orders. Page 1 ends the refresh and clears the list; later pages
     * end the load-more and append. For example, page 1 with 3 rows leaves 3 rows with the first
     * marked isShow, and a following page 2 with 0 rows leaves those 3 untouched.
     */
    fun handleOrderList(result: String) {
        try {
            val gson = Gson()
            val orderListModel = gson.fromJson(result, OrderListModel::class.java)
            if (orderListModel.code == 1) {
                // page, not the response, decides between replacing and appending, so it must
                // still match the request that produced this response.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh()
                    //代表最新的
                    orderList.clear()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }

                for (i in orderListModel.data.list_data) {
                    orderList.add(i)
                }
                if (orderList.size == 0) {
                    emptyText?.setText("暂无订单")
                    emptyImage?.setImageResource(R.mipmap.empty_view_image2)
                } else {
                    // Only the first row gets isShow set here, and only after the new rows are
                    // added.
                    orderList[0].isShow = true
                }
                adapter!!.setNewData(orderList)

            } else {
                // A non-1 code ends both spinners, since this path does not track which one was
                // running, and toasts the server's "info".
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                ToastUtils.show(activity, JSONObject(result).optString("info"))
            }
        } catch (e: Exception) {
            // A malformed body or a missing data.list_data ends both spinners and shows a generic
            // network-error toast; page is left as it is.
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
            ToastUtils.show(activity, "网络异常 请重试")
        }
    }

    /**
     * Handles type 4: on code 1 it forwards the raw response text as a broadcast through
     * BroadcastManager under a fixed action key.
     */
    fun cacheOrderList(result: String) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance())
                    .sendBroadcast("https://app.shop.example/dish/ztOrderList", result, null)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 3 without checking "code": it starts BtService with the print-test action only
     * when the "isPrint" setting is 1 (the default if unset) and a printer address is stored.
     */
    fun handlePrintTest(result: String) {
        try {
            val message = JSONObject(result)
            val store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
            val isPrint = store?.decodeInt("isPrint", 1)
            // A non-empty saved printer address is taken as a connected device; the connection
            // itself is not checked.
            val deviceIsConnection = !TextUtils.isEmpty(AppConfig.printerAddress)
            if (isPrint == 1 && deviceIsConnection) {
                //启动服务进行蓝牙通信
                val intent = Intent(activity, BtService::class.java)
                intent.action = "action_print_test"
                intent.putExtra("print", message.optString("data"))
                requireActivity().startService(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 9: on code 1 it opens the dialer with the "data" string as the phone number,
     * without placing the call.
     */
    fun handleDial(result: String) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${message.optString("data")}"))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Handles type 8: refreshes only on code 1 and does nothing otherwise.
     */
    fun handleSuccessRefresh(result: String) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                //刷新一下列表
                binding.refreshLayout.autoRefresh()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Skips the dialog if the fragment is detached or its activity is finishing, and shows it only
     * if it is not already showing.
     */
    override fun showLoading() {
        if (activity == null || requireActivity().isFinishing) return
        if (loadingDialog != null && loadingDialog?.isShowing!!.not()) {
            loadingDialog?.show()
        }
    }

    override fun hideLoading() {
        if (activity == null || requireActivity().isFinishing) return
        if (loadingDialog != null && loadingDialog?.isShowing!!) {
            loadingDialog?.dismiss()
        }
    }

    override fun onError() {
        ToastUtils.show(activity, "网络异常 请重试")
    }

    /**
     * Records the row's id first, then acts on whichever child view was tapped.
     */
    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        selectedOrderId = orderList[position].id

        when (view?.id) {
            //订单已复制
            R.id.tv_order_id, R.id.iv_copy -> {
                val clipboardManager =
                    activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(ClipData.newPlainText("url", orderList[position].order_sn))
                ToastUtils.show(activity, "订单号已复制到剪切板")
            }

            //查看预计收益
            R.id.tv_get_money_hint, R.id.tv_order_money, R.id.iv_money_detail -> {
                // One-price orders open no profit breakdown.
                if ("1" == orderList[position].is_one_price) {
                    return
                }
                val profitInfo = orderList[position].profit_info
                val rate = profitInfo.d_rate
                val orderAmount = profitInfo.order_amount
                val shipping_fee = profitInfo.shipping_fee
                val town_coupon = profitInfo.town_coupon
                val dish_income = profitInfo.dish_income
                val goods_amount = profitInfo.goods_amount
                showProfitInfo(
                    rate,
                    orderAmount,
                    shipping_fee,
                    town_coupon,
                    dish_income,
                    goods_amount
                )

            }

            //点击退款/整单退款
            R.id.tv_drawback -> {
                // Passes the row itself so both refund paths use that order's id, status and
                // serial number.
                showDrawbackPicker(orderList[position])
            }

            R.id.ordersConsign -> {
                val orderId = orderList[position].id
                presenter?.performOrderAction("queren", orderId)
            }

            //点击打印订单
            R.id.ll_print -> {
                //弹出一个确定框
                showPrintConfirm("确认要打印该订单么？")
            }
            //点击了电话
            R.id.tv_delivery_by_self_finish -> {
                //调用电话接口
                val orderId = orderList[position].id
                presenter?.updateOrderType(orderId, "")
            }
            R.id.ll_food_finish -> {
                // Loads the order detail only when the row's meal_time is "0"; any other value
                // makes the tap do nothing.
                if ("0" == orderList[position].order_info.meal_time) {
                    selectedOrderId = orderList[position].id
                    presenter?.loadOrderDetail(selectedOrderId!!)
                }
            }

            R.id.iv_call -> {
                // 点击取货
                val orderSn = orderList[position].order_sn
                presenter?.requestShipping(orderSn, "1", "2", "")

            }

            else -> {

            }
        }
    }

    /**
     * Undoes the load-more page increment, so the next scroll asks for the same page again; page 1
     * is never lowered.
     */
    override fun onListFailure() {
        ToastUtils.show(activity, "网络异常 请重试")
        if (page > 1) page -= 1
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        emptyText?.setText("网络有点小问题哦~ 请刷新重试")
        emptyImage?.setImageResource(R.mipmap.empty_view_image)
    }

    /**
     * Every refresh, whether pulled by hand or started by autoRefresh, plays the New_Voice sound,
     * reloads the counts and requests page 1 for this tab's status.
     */
    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        page = 1
        SoundPlayer.playSound(
            requireContext(),
            AppConstants.New_Voice,
            -1
        )
        presenter?.loadOrderCounts()
        presenter?.loadOrderRecords(Integer.parseInt(orderStatus), page)
    }

    /**
     * Refreshes each time the fragment resumes; launchWhenResumed holds the call until the
     * lifecycle reaches RESUMED.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            binding.refreshLayout.autoRefresh()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.refresh_list3
    }

    /**
     * Dispatches on the presenter's type code. A null bean gives a null type and falls into the
     * empty else branch, so nothing runs; unlisted types are ignored too.
     */
    override fun onSuccess(bean: HttpModel?) {
        val mType = bean?.type
        val result = bean?.result.toString()
        when (mType) {
            0 -> {
                handleOrderList(result)
            }


            2 -> {
                handleActionResult(result)
            }

            1 -> {
                handleMessageResponse(result)
            }

            10 -> {
                handleRefreshToast(result)
            }

            7 -> {
                handleStoreUserList(result)
            }

            5 -> {
                handleRefreshResponse(result)
            }

            3 -> {
                handlePrintTest(result)
            }

            9 -> {
                handleDial(result)
            }

            8 -> {
                handleSuccessRefresh(result)
            }

            4 -> {
                cacheOrderList(result)
            }

            else -> {

            }

        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // This runs only when the fragment becomes visible again, and it waits until the fragment
        // is resumed.
        if (!hidden){
            lifecycleScope.launchWhenResumed {
                binding.refreshLayout.autoRefresh()
            }
        }
    }


    //显示退款选择
    private fun showDrawbackPicker(orderBean: OrderListModel.DataBean.ListDataBean) {
        // The picker reports the chosen index under "position": 0 is a full refund and 1 is a
        // partial refund.
        val drawbackType = listOf("全额退款", "部分退款")
        BottomPickerDialogFragment(drawbackType, "选择退款方式")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(result: Any?) {
                    val toMap = result as? HashMap<*, *>
                    // A missing map or key counts as 0, so it takes the full-refund path.
                    val selectedIndex = (toMap?.get("position")) as Int? ?: 0
                    //如果是全额退款的话
                    when (selectedIndex) {
                        0 -> {
                            // This local orderStatus is the row's status and hides the fragment's
                            // tab-status field inside this branch.
                            val orderStatus = orderBean.order_status
                            showDrawbackDialog("确认要进行退款吗？", orderStatus)
                        }

                        1 -> {
                            // A partial refund opens DishDrawbackListActivity with the row's id,
                            // status and serial number instead of calling the presenter here.
                            val intent = Intent(this@BySelfOrderItemFragment.activity, DishDrawbackListActivity::class.java).apply {
                                putExtra("id",orderBean.id)
                                putExtra("orderStatus",orderBean.order_status)
                                putExtra("orderSN",orderBean.order_sn)
                            }
                            startActivity(intent)
                        }
                    }
                }

                override fun onCancel(result: Any?) {
                }

            }).show(
                parentFragmentManager,
                "drawbackPickerDialog"
            )
    }

    //显示 商家退款
    private fun showDrawbackDialog(message: String, orderStatus: String) {
        DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(result: Any?) {
                    // Uses selectedOrderId rather than the row passed in, so it relies on the
                    // click having set it just before.
                    presenter?.updateOrderStatus(selectedOrderId!!, orderStatus)
                }

                override fun onCancel(result: Any?) {

                }

            }).show(
                parentFragmentManager,
                "orderDrawBackDialog"
            )
    }

    /**
     * Lets outside callers ask for a refresh; it waits until the fragment is resumed.
     */
    fun refreshOrderList(){
        lifecycleScope.launchWhenResumed {
            binding.refreshLayout.autoRefresh()
        }
    }

    /**
     * Handles type 2, an order action result: code 1 refreshes, and any other code shows "info" in
     * a confirm dialog.
     */
    private fun handleActionResult(
        result: String
    ) {
        try {
            val message = JSONObject(result)
            if (message.optInt("code") == 1) {
                //刷新一下列表
                binding.refreshLayout.autoRefresh()
            } else {
                val info = message.optString("info")
                showConfirmMessage(info)
            }
        } catch (e: Exception) {
        }
    }


    //展示收益信息
    private fun showProfitInfo(
        rate: String,
        orderAmount: String,
        shippingFee: String,
        townCoupon: String,
        storeDeliveryIncome: String,
        goods_amount: String
    ) {
        // The dialog reads these exact keys, so renaming one would make it miss that value.
        val profitInfo = HashMap<String, String>().apply {
            put("rate", rate)
            put("orderAmount", orderAmount)
            put("deliveryMoney", shippingFee)//配送费
            put("townCoupon", townCoupon)
            put("storeDeliveryIncome", storeDeliveryIncome)//商家收益
            put("goods_amount", goods_amount)
        }
        OrderMoneyInfoDialogFragment(profitInfo, 1).withCanceledOnTouchOutside(true).show(
            parentFragmentManager,
            "orderMoneyInfoDialogFragment"
        )
    }


    //显示确定的message
    private fun showConfirmMessage(message: String) {
        // Both cancel and touching outside are disabled, so the user must press confirm, and that
        // refreshes the list.
        ConfirmMessageDialogFragment(message).setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {

            override fun onCancel(result: Any?) {

            }

            override fun onConfirm(result: Any?) {
                binding.refreshLayout.autoRefresh()
            }
        }).show(
            parentFragmentManager,
            "confirmMessageDialog"
        )
    }


    //展示是否要打印
    private fun showPrintConfirm(message: String) {
        DefaultHintMessageDialogFragment(message).setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(result: Any?) {
                    // Prints the order recorded by the last row click; the non-null assertion
                    // throws if no row was clicked first.
                    presenter?.printOrder(selectedOrderId!!)
                }

                override fun onCancel(result: Any?) {

                }

            }).show(
                parentFragmentManager,
                "orderDrawBackDialog"
            )
    }

    /**
     * When the fragment is shown inside a pager that uses visibility hints, becoming visible
     * triggers a refresh, which runs once the fragment is resumed.
     */
    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        if (isVisible){
            lifecycleScope.launchWhenResumed {
                binding.refreshLayout.autoRefresh()
            }
        }
    }

    override fun onError(code: Int, message: String?) {

    }

    companion object {
        /**
         * Builds a fragment for one order status; loadData later reads this argument back and
         * onRefresh parses it as an integer.
         */
        fun newInstance(orderStatus: String): BySelfOrderItemFragment {
            val args = Bundle()
            args.putString("orderStatus", orderStatus)
            val fragment = BySelfOrderItemFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
