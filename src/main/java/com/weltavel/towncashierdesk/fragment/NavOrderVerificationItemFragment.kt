/*
 * Hosts three order-verification lists in a ViewPager2 driven by a tab strip, and shows the
 * pending-order count on the first tab. loadData builds the pager adapter, adds the tabs, links
 * tab selection to page switching, then registers a broadcast receiver under the order-list key.
 * Counts arrive either through that broadcast or through onSuccess with type 4, and both pass the
 * raw JSON to updateWaitingCount, which rewrites only the first tab's label. onDestroy unregisters
 * the receiver and clears the adapter, so loadData must have run before it.
 */
package com.weltavel.towncashierdesk.fragment

import kotlinx.coroutines.launch
import app.adapter.OrderFragmentStateAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.screenshot.BroadcastManager
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.OrderDifState
import com.weltavel.towncashierdesk.model.OrderNumberModel
import com.google.gson.Gson
import app.ui.binding.FragmentNavOrderVerificationItemBinding
import http.OrderListHttpCallback
import org.json.JSONObject

class NavOrderVerificationItemFragment :
    KtMvpBaseFragment(),
    View.OnClickListener,
    OrderListHttpCallback<HttpModel>,
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
    com.scwang.smartrefresh.layout.listener.OnRefreshListener,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var pageAdapter: OrderFragmentStateAdapter
    lateinit var binding: FragmentNavOrderVerificationItemBinding
    /**
     * Each list is created with status "0", "1" or "2", and its index equals the tab position,
     * which refreshOrderList uses to pick the visible list.
     */
    private val fragments = mutableListOf<KtMvpBaseFragment>(
        VerificationOrderItemFragment.newInstance("0"),
        VerificationOrderItemFragment.newInstance("1"),
        VerificationOrderItemFragment.newInstance("2")
    )
    private val titles = listOf(
        OrderDifState.OrderVerificationWaiting(),
        OrderDifState.OrderVerificationFinish(),
        OrderDifState.OrderVerificationDrawback()
    )

    // Receives order-list results and refreshes the pending count shown on the first tab
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            var originResult = intent?.getStringExtra("String")
            // The "--" fallback is not valid JSON, so parsing fails inside updateWaitingCount and
            // the tab label stays as it was.
            if (originResult == null) originResult = "--"
            updateWaitingCount(originResult)
        }
    }

    override fun getLayoutId(): Int = R.layout.tab_pager4

    override fun initViews(isTablet: Boolean) {
    }

    override fun bindLayout(view: View): View {
        binding = FragmentNavOrderVerificationItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun loadData() {
        pageAdapter = OrderFragmentStateAdapter(fragments, childFragmentManager, lifecycle)
        binding.viewPager.adapter = pageAdapter
        // Swiping is disabled, so the page changes only through tab selection below.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.offscreenPageLimit = 1
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("待核销"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已核销"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("已退款"))

        binding.tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                // Jumps without animation; the tab positions 0 to 2 map directly onto the
                // fragments indices.
                binding.viewPager.setCurrentItem(tab?.getPosition()!!, false)
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {}

            override fun onTabReselected(tab: XTabLayout.Tab?) {}
        })
        loadOrderList()
    }

    /**
     * Only a response whose code is 1 changes the label, and any parse failure is swallowed,
     * leaving the old text. A count of "5" gives the first label followed by "(5)", while the
     * string "0" gives the bare label; the check compares strings, not numbers.
     */
    fun updateWaitingCount(originResult: String) {
        try {
            val jo = JSONObject(originResult)
            val code = jo.optInt("code")
            if (code == 1) {
                val orderNumberModel = Gson().fromJson(originResult, OrderNumberModel::class.java)
                val tab = binding.tabLayout.getTabAt(0)
                if (tab != null) {
                    if ("0" == orderNumberModel.getData().getDai_count()) {
                        tab.setText("待核销")
                    } else {
                        tab.setText("待核销(" + orderNumberModel.getData().getDai_count() + ")")
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun onSuccess(result: HttpModel?) {
        // Only results of type 4 are treated as carrying the pending count.
        if (result != null && result.getType() == 4) {
            updateWaitingCount(result.getResult())
        }
    }

    /**
     * Makes no request itself; the count arrives only when something broadcasts under this key.
     */
    fun loadOrderList() {
        BroadcastManager.getInstance(requireActivity())
            .registerReceiver("https://app.cashier.example/dish/orderList", receiver)
    }

    fun refreshOrderList() {
        // lifecycleScope runs this on the main thread and cancels it once the fragment's lifecycle
        // is destroyed; a page that is not a VerificationOrderItemFragment is ignored.
        lifecycleScope.launch {
            val fragment = fragments.get(binding.viewPager.currentItem)
            if (fragment is VerificationOrderItemFragment) {
                fragment.refreshOrderList()
            }
        }
    }

    override fun onDestroy() {
        // The key must match the one used in loadOrderList, or the receiver stays registered.
        BroadcastManager.getInstance(App.getInstance())
            .unregisterReceiver("https://app.cashier.example/dish/orderList", receiver)
        // pageAdapter is lateinit, so reaching this before loadData throws
        // UninitializedPropertyAccessException.
        pageAdapter.clearFragments()
        super.onDestroy()
    }

    fun onVisibleChanged(visible: Boolean) {
    }

    override fun onError() {
    }

    fun onDataEmpty() {
    }

    override fun showLoading() {
    }

    override fun onError(ErrorCode: Int, ErrorMsg: String?) {
    }

    override fun hideLoading() {
    }

    override fun onClick(view: View?) {
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
    }

    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
    }

    override fun onItemChildClick(adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {
    }

    companion object {
        /**
         * The given URL is stored in the arguments under the "apiVerificationUrl" key.
         */
        fun newInstance(apiUrl: String): NavOrderVerificationItemFragment {
            val args = Bundle()
            args.putString("apiVerificationUrl", apiUrl)
            val fragment = NavOrderVerificationItemFragment()
            fragment.setArguments(args)
            return fragment
        }
    }
}
