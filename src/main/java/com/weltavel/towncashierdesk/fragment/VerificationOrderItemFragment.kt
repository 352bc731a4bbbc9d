/*
 * Shows a paged, pull-to-refresh list of verification orders for one order status, which
 * newInstance stores in the arguments. loadData reads that status and sets up the adapter, the
 * empty view and the refresh layout, while initViews creates the OrderPresenter and asks for the
 * first page. Results come back through onSuccess and onListFailure. pageIndex and orderList are
 * shared between the refresh and load-more handlers and the response parser: refresh resets the
 * page to 1, load-more increments it, and the parser clears the list only for a page-1 answer.
 * Taps on row children open a profit dialog, dial the customer, copy the order number, or open a
 * refund screen.
 */
package com.weltavel.towncashierdesk.fragment

import kotlinx.coroutines.launch
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.VerificationDrawbackActivity
import com.weltavel.towncashierdesk.adapter.NavVerificationOrderAdapter
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.VerificationOrderListModel
import com.weltavel.towncashierdesk.utils.dialog.VerificationOrderInfoDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.ui.binding.RefreshListBinding
import app.dialog.LoadingDialog
import http.OrderListHttpCallback
import org.json.JSONObject
import app.presenter.OrderPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import toast.ToastUtils
import app.screenshot.AppConstants
import app.screenshot.BroadcastManager
import app.screenshot.DecimalMath
import app.screenshot.SoundPlayer
import app.screenshot.SpacingDividerDecoration

class VerificationOrderItemFragment : KtMvpBaseFragment(),
    BaseQuickAdapter.OnItemChildClickListener,
    OnRefreshListener,
    OnLoadMoreListener,
    OrderListHttpCallback<HttpModel> {
    /**
     * Kept as a string from the arguments and converted with toInt() on every request. If
     * initViews runs before loadData, the first request uses this default of "1".
     */
    var orderStatus = "1"
    /**
     * The same list instance is handed to the adapter and later mutated in place, so the adapter
     * always shows this list's contents.
     */
    var orderList: MutableList<VerificationOrderListModel.DataBean> = ArrayList()
    /**
     * One-based page cursor. onRefresh sets it to 1, onLoadMore increments it, and onListFailure
     * rolls it back by one.
     */
    var pageIndex = 1
    private var orderAdapter: NavVerificationOrderAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var presenter: OrderPresenter? = null
    private var emptyImageView: ImageView? = null
    private var emptyTextView: TextView? = null
    private lateinit var binding: RefreshListBinding

    override fun getLayoutId(): Int {
        return R.layout.refresh_list
    }

    override fun bindLayout(view: View): View {
        binding = RefreshListBinding.bind(view)
        return binding.root
    }

    override fun initViews(initialLoad: Boolean) {
        presenter = OrderPresenter(requireActivity(), this)
        // Requests whatever page pageIndex holds at this moment, which is 1 unless a refresh or
        // load-more has already run.
        presenter!!.loadOrderPage(orderStatus.toInt(), pageIndex)
    }

    override fun loadData() {
        arguments?.let {
            // The !! throws if the key is absent. Instances built through newInstance always carry
            // it.
            orderStatus = it.getString("orderStatus")!!
        }
        loadingDialog = LoadingDialog(activity)
        orderAdapter = NavVerificationOrderAdapter(R.layout.item_verification_order, orderList)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.addItemDecoration(SpacingDividerDecoration(activity))
        binding.recyclerView.adapter = orderAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        val emptyView =
            LayoutInflater.from(activity).inflate(R.layout.item_empty_view, null, false)
        emptyImageView = emptyView.findViewById(R.id.mImageView)
        emptyTextView = emptyView.findViewById(R.id.mTextView)
        // The adapter shows this view only while it has no rows. Its image and text are swapped
        // later by the parser and by onListFailure.
        orderAdapter?.setEmptyView(emptyView)
        orderAdapter?.setOnItemChildClickListener(this)
        setupRefreshLayout()
    }

    /**
     * Results are used only when code is 1. Page 1 finishes the refresh and replaces the list,
     * while later pages finish load-more and append. For example, 10 rows on page 1 followed by 10
     * on page 2 leave 20 rows.
     */
    private fun handleOrderListResponse(result: String) {
        try {
            val orderListReceiptModel = Gson().fromJson(
                result,
                VerificationOrderListModel::class.java
            )
            if (orderListReceiptModel.code != null && orderListReceiptModel.code == 1) {
                if (pageIndex == 1) {
                    binding.refreshLayout.finishRefresh()
                    orderList.clear()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                // Any exception in this block, including a JSON mismatch, goes to the catch below
                // and so also rolls pageIndex back.
                orderList.addAll(orderListReceiptModel.data)
                orderAdapter!!.setNewData(orderList)

                // Checked after the merge, so the "no orders" state appears only when the whole
                // list is empty, not just the latest page.
                if (orderList.size == 0) {
                    emptyTextView?.text = "暂无订单"
                    emptyImageView?.setImageResource(R.mipmap.empty_null)

                }
            }
        } catch (e: Exception) {
            // 解析失败时按列表请求失败处理
            onListFailure()
        }
    }

    /**
     * Forwards the raw response body through BroadcastManager when its code is 1. optInt yields 0
     * for a missing code, so such bodies are not sent. JSON errors are swallowed.
     */
    private fun reportOrderList(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code")
            if (code == 1) {
                val broadcastManager = BroadcastManager.getInstance(App.getInstance())
                broadcastManager.sendBroadcast(
                    "https://app.cashier.example/dish/orderList",
                    result,
                    null
                )
            }
        } catch (e: Exception) {
            // 解析失败时不做处理
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(activity))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(activity))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // Auto load-more, together with load-more on content that isn't full, means a short first
        // page can trigger onLoadMore right away.
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        // Rows stay touchable while a refresh or load-more is running.
        binding.refreshLayout.setDisableContentWhenRefresh(false)
        binding.refreshLayout.setDisableContentWhenLoading(false)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
    }

    /** 刷新订单列表 */
    fun refreshOrderList() {
        // autoRefresh makes the layout call onRefresh through the listener set above. It is
        // launched in lifecycleScope so it runs on the main thread and is tied to the fragment's
        // lifecycle.
        lifecycleScope.launch { binding.refreshLayout.autoRefresh() }
    }

    override fun onSuccess(httpModel: HttpModel?) {
        // The type field routes the result: 0 is a page of the list and 4 is the report response.
        // Any other type, or a null model, is ignored.
        when (httpModel?.type) {
            0 -> {
                //订单列表
                handleOrderListResponse(httpModel.result)
            }

            4 -> {
                //上传订单列表
                reportOrderList(httpModel.result)
            }
        }
    }

    private fun showProfitInfoDialog(
        rate: String,
        orderAmount: String,
        deliveryMoney: String,
        townCoupon: String,
        storeDeliveryIncome: String
    ) {
        // The map keys are the names the dialog receives. The values are passed through as strings
        // with no parsing here.
        val profitParams = HashMap<String, String>()
        profitParams["rate"] = rate
        profitParams["orderAmount"] = orderAmount
        profitParams["deliveryMoney"] = deliveryMoney
        profitParams["townCoupon"] = townCoupon
        profitParams["storeDeliveryIncome"] = storeDeliveryIncome

        VerificationOrderInfoDialogFragment(profitParams)
            .setCancelableOnTouchOutside(true)
            .show(getChildFragmentManager(), "orderMoneyInfoDialogFragment")
    }


    /**
     * Branches on the id of the clicked child view. position is used directly as an index into
     * orderList.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val id = view?.id
        if (id == R.id.expand_icon) {

            // 收益按钮点击事件
            val profitInfo = orderList[position].profit_info

            showProfitInfoDialog(
                profitInfo.d_rate,
                profitInfo.goods_amount,
                profitInfo.shipping_fee,
                profitInfo.town_coupon,
                profitInfo.dish_income
            )

        } else if (id == R.id.iv_status) {
            //电话(联系顾客)
            val dialIntent = Intent(
                Intent.ACTION_DIAL,
                Uri.parse("tel:" + orderList[position].mobile)
            )
            // Starts the dialer as a new task. The number is only prefilled, not called.
            dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(dialIntent)


        } else if (id == R.id.order_sn_text || id == R.id.statusIcon) {
            //订单编号
            val clipboardManager =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("url", orderList[position].order_sn)
            clipboardManager.setPrimaryClip(clipData)
            ToastUtils.show(activity, "订单号已复制到剪切板")

        } else if (id == R.id.verify_hint) {

            // Refundable quantity is g_num minus use_num minus refund_num, truncated to an Int,
            // and the amount is that quantity times g_price. For example, 5 bought, 2 used and 1
            // refunded leave 2, which at a price of 9.5 gives 19.0.
            val f = DecimalMath.subtract(
                orderList[position].g_num.toDouble(),
                orderList[position].use_num.toDouble()
            )
            val i = DecimalMath.subtract(f, orderList[position].refund_num.toDouble()).toInt()
            val p = DecimalMath.multiply(i.toDouble(), orderList[position].g_price.toDouble())


            startActivity(
                VerificationDrawbackActivity.Companion().createIntent(
                    requireContext(),
                    orderList[position].order_sn,//订单号
                    orderList[position].name,//商品名称
                    p.toString(),//实际退款金额
                    i.toString(),//可退数量
                    orderList[position].g_price//商品单价
                )
            )
        }
    }

    override fun showLoading() {
        // Shows the dialog only while the fragment is attached and the host is not finishing. The
        // isShowing check keeps repeated calls from showing it again.
        if (activity != null && !requireActivity().isFinishing) {
            if (loadingDialog != null) {
                if (!loadingDialog!!.isShowing) {
                    loadingDialog!!.show()
                }
            }
        }
    }

    override fun hideLoading() {
        // Only a detached fragment is skipped here, so a finishing activity's dialog is still dismissed.
        if (activity != null) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onError() {
        ToastUtils.show(activity, "网络异常 请重试")
    }

    /**
     * Errors that carry a code are ignored, so the user gets no toast for them.
     */
    override fun onError(code: Int, errorMsg: String?) {}

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Returning from hidden to visible reloads the list from page 1.
        if (!hidden)
            binding.refreshLayout.autoRefresh()
    }

    /**
     * Called from the presenter and from parse errors.
     */
    override fun onListFailure() {
        ToastUtils.show(activity, "网络异常 请重试")
        // Rolling back lets the next load-more ask for the same page again. For example, a failed
        // page 3 leaves pageIndex at 2, and the next onLoadMore requests 3 again.
        if (pageIndex > 1) pageIndex--
        binding.refreshLayout.finishRefresh()
        // Both indicators are finished because this method does not know which request failed.
        binding.refreshLayout.finishLoadMore()
        emptyTextView?.text = "网络有点小问题哦~ 请刷新重试"
        // The error text and image are visible only if the list is empty.
        emptyImageView?.setImageResource(R.mipmap.empty_net)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances the cursor before the request, so a failure has to undo it.
        pageIndex++
        presenter?.loadOrderPage(orderStatus.toInt(), pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        // Plays the AppConstants.New_Voice sound on every refresh, including the automatic
        // refreshes from onResume and visibility changes.
        SoundPlayer.play(
            requireContext(),
            AppConstants.New_Voice,
            -1
        )
        // Reloads the counts before the first page, and both go through the same presenter.
        presenter?.loadOrderCounts()
        presenter?.loadOrderPage(orderStatus.toInt(), pageIndex)
    }

    override fun onResume() {
        super.onResume()
        // Every resume triggers a full reload through onRefresh.
        binding.refreshLayout.autoRefresh()
    }

    override fun setUserVisibleHint(isVisible: Boolean) {
        super.setUserVisibleHint(isVisible)
        if (isVisible)
            // Becoming visible in a pager also triggers a reload, so a resume and a visibility
            // change can each start a refresh.
            binding.refreshLayout.autoRefresh()
    }

    companion object {
        /**
         * Stores the status under the key that loadData reads, which is why the !! there holds for
         * instances built here.
         */
        fun newInstance(orderStatus: String): VerificationOrderItemFragment {
            val fragment = VerificationOrderItemFragment()
            val bundle = Bundle()
            bundle.putString("orderStatus", orderStatus)
            fragment.arguments = bundle
            return fragment
        }
    }


}
