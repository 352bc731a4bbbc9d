/*
 * Hosts three self-pickup order pages in a ViewPager2 switched only by tabs, and keeps the first
 * tab's title showing an order count. Tabs and pages match by index 0 to 2. Selecting a tab moves
 * the pager without animation, and swiping is disabled. The count arrives in two ways: the
 * presenter's count request through onSuccess with type 4, and a broadcast carrying the JSON as an
 * extra. Both go through updateOrderCount. The receiver is registered in loadData and unregistered
 * in onDestroy.
 */
package com.weltavel.towncashierdesk.fragment

import kotlinx.coroutines.launch
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.adapter.OrderFragmentStateAdapter
import http.OrderListHttpCallback
import app.presenter.OrderPresenter
import app.screenshot.BroadcastManager
import app.ui.binding.FragmentNavOrderBySelfItemBinding
import toast.ToastUtils
import com.androidkun.xtablayout.XTabLayout
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.OrderDifState
import com.weltavel.towncashierdesk.model.OrderNumberModel
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.json.JSONObject

/*TIPS 自取*/
class NavOrderBySelfItemFragment : KtMvpBaseFragment(),
    View.OnClickListener ,
    OrderListHttpCallback<HttpModel> {
    lateinit var presenter: OrderPresenter
    lateinit var pageAdapter: OrderFragmentStateAdapter
    private lateinit var binding: FragmentNavOrderBySelfItemBinding
    //三个页面
    private val fragments = mutableListOf<KtMvpBaseFragment>(
        BySelfOrderItemFragment.newInstance("0"), //待取餐
        BySelfOrderItemFragment.newInstance("1"), //已完成
        BySelfOrderItemFragment.newInstance("2") //已取消
    )


    //三个页面抬头
    private val fragmentTitles = listOf<OrderDifState>(
        OrderDifState.OrderBySelfWaiting(),
        OrderDifState.OrderBySelfFinish(),
        OrderDifState.OrderBySelfCancel()
    )

    override fun bindLayout(root: View): View {
        binding = FragmentNavOrderBySelfItemBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(reload: Boolean) {
        presenter = OrderPresenter(requireActivity(), this)
        // The reply arrives in onSuccess or onError.
        presenter.loadOrderCounts()
    }

    override fun loadData() {
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        pageAdapter = OrderFragmentStateAdapter(
            fragments,
            childFragmentManager,
            lifecycle
        )
        binding.viewPager.adapter =pageAdapter
        // With swiping off, the tab listener below is the only way to change pages.
        binding.viewPager.isUserInputEnabled = false
        // Keeps one neighbouring page alive on each side of the current one.
        binding.viewPager.offscreenPageLimit = 1

        val tabLayout = binding.tabLayout
        tabLayout.addTab(
            tabLayout.newTab().setText("待取餐")
        )
        tabLayout.addTab(
            tabLayout.newTab().setText("已完成")
        )

        tabLayout.addTab(
            tabLayout.newTab().setText("已取消")
        )
        binding.tabLayout.addOnTabSelectedListener(object : XTabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: XTabLayout.Tab?) {
                //选中了tab的逻辑
                val position = tab!!.getPosition()
                // Uses the tab index as the page index; false skips the scroll animation.
                binding.viewPager.setCurrentItem(position, false) //切换fragment
            }

            override fun onTabUnselected(tab: XTabLayout.Tab?) {}
            override fun onTabReselected(tab: XTabLayout.Tab?) {}
        })
        //注册通知，来进行标题选中栏的变换
        registerOrderListReceiver()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_base_tabpager2;
    }


    override fun showLoading() {
    }
    override fun hideLoading() {
    }
    override fun onError(status: Int, msg: String?) {
    }

    override fun onClick(v: View?) {
    }

    override fun onError() {
        ToastUtils.showToast(activity, "网络异常 请重试")
    }

    fun onLoadComplete() {
    }

    override fun onSuccess(arg: HttpModel?) {
        // Only replies of type 4 are read as counts; a null arg has a null type and is ignored.
        if (arg?.type == 4) {
            val httpModel = arg
            val stringResult = httpModel.result
            updateOrderCount(stringResult)
        }
    }

    // 更新待取餐订单数量
    private fun updateOrderCount(stringResult: String) {
        // If z_count is "0", the plain title is set; if it is "5", the title gains "(5)". A parse
        // failure, a code other than 1 or a missing first tab leaves the title as it was.
        try {
            val jsonObject = JSONObject(
                stringResult
            )
            if (jsonObject.optInt("code") == 1) {
                val fromJson = Gson().fromJson(
                    stringResult,
                    OrderNumberModel::class.java
                )
                val tab = binding.tabLayout.getTabAt(0)
                if (null != tab) {
                    // Compared as a string, so only the exact text "0" gives the plain title.
                    if ("0" == fromJson.data.z_count) {
                        tab.setText("待取餐")
                    } else {
                        tab.setText("待取餐(" + fromJson.data.z_count + ")")
                    }
                }
            }

        } catch (e: Exception) {
        }
    }

    /**
     * 注册订单列表更新广播
     */
    private fun registerOrderListReceiver() {
        BroadcastManager.getInstance(requireActivity()).registerReceiver(
            "https://app.shop.example/dish/ztOrderList",
            refreshReceiver
        )
    }

    /** 接收到订单列表消息时刷新标签（TAB） */
    private val refreshReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val refresh = intent?.getStringExtra("String")
            // A missing extra becomes "--", which is not JSON, so JSONObject throws and the title
            // is left unchanged.
            updateOrderCount(refresh ?: "--")
        }
    }



    override fun onDestroy() {
        // Removes the same key and receiver pair that registerOrderListReceiver added.
        BroadcastManager.getInstance(
            App.getInstance()
        )
            .unregisterReceiver("https://app.shop.example/dish/ztOrderList", refreshReceiver)
        pageAdapter.clearFragments()
        super.onDestroy()
    }

    companion object {
        fun newInstance(apiUrl: String): NavOrderBySelfItemFragment {
            val fragment = NavOrderBySelfItemFragment()
            val args = Bundle()
            args.putString("apiUrl", apiUrl)
            fragment.arguments = args
            return fragment
        }
    }

    fun refreshCurrentOrderList() {
        // Finds the child by the pager's current index in fragments and refreshes it only if it is
        // a BySelfOrderItemFragment.
        lifecycleScope.launch {
            val currentItem = binding.viewPager.currentItem
            val fragment = fragments[currentItem]
            if (fragment is BySelfOrderItemFragment) {
                fragment.refreshOrderList()
            }
        }
    }

    fun setCurrentItem(item: Int) {
        lifecycleScope.launch {
            // Moves only the pager without animation; the tab selection is not changed in this
            // code.
            binding.viewPager.setCurrentItem(item, false)
        }
    }
}
