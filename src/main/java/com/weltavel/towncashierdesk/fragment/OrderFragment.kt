/*
 * Runs the order screen: a tab strip over a ViewPager2 with a take-out page, a self-pickup page
 * and an optional group-buy page, built from the parallel fragments and orderStates lists.
 * Presenter results come back through onSuccess, and broadcasts arrive on orderTabReceiver; order
 * counts from either source end in handleOrderCount, which rewrites the tab titles. Store messages
 * go to handleStoreMessage, which adds or drops the third page. Other broadcast actions jump to a
 * page and one of its sub-items. loadData builds the views and registers the receiver, onDestroy
 * unregisters the same keys, and onResume and onHiddenChanged refresh whichever page is selected.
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
import app.dialog.LoadingDialog
import app.presenter.OrderPresenter
import app.screenshot.AppConstants
import app.screenshot.BroadcastManager
import app.ui.binding.FragmentOrderBinding
import callback.DialogCallback
import callback.VersionCheckListener
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.NotificationSetActivity
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.OrderDifState
import com.weltavel.towncashierdesk.model.OrderNumberModel
import com.weltavel.towncashierdesk.model.StoreMessageModel
import com.weltavel.towncashierdesk.utils.dialog.OutdatedDialogFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import toast.ToastUtils
import org.json.JSONObject
import http.OrderListHttpCallback

/**
 * Acts as the presenter's view for the loading dialog and error toast, and as its
 * OrderListHttpCallback, so loaded results return through onSuccess.
 */
class OrderFragment :KtMvpBaseFragment(), View.OnClickListener, OrderListHttpCallback<HttpModel> {

    lateinit var binding : FragmentOrderBinding
    lateinit var mProcessDialog: LoadingDialog
    private lateinit var mPresenter: OrderPresenter
    var hasResumed = false
    /**
     * Group-buy switch as last reported by a store message; "1" means the third page is shown, and
     * the value is mirrored to MMKV under "openVerificationOrder".
     */
    var verificationOrderState = "0"
    private lateinit var kv : MMKV


    companion object{
        fun newInstance(): OrderFragment{
            // The arguments bundle is empty, and nothing in this class reads it.
            val args  = Bundle()
            val fragment = OrderFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Holds the latest count for a tab, written in updateTabTitles only while that tab is
     * selected.
     */
    private var takeOutCount= "0"
    private var selfPickCount= "0"

    private var groupBuyCount = "0"


    /**
     * One instance is registered for seven BroadcastManager keys in registerReceivers and must be
     * unregistered for the same seven in onDestroy.
     */
    private val orderTabReceiver : BroadcastReceiver = object : BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            // Drops broadcasts once the fragment is detached or its activity is finishing, because
            // both handlers touch binding and the child pages.
            if(!isAdded || activity?.isFinishing == true) return
            intent?.let {
                // 以订单列表地址为 action 的广播携带各类订单数量
                if(urls.contains(it.action)){
                    val data = it.getStringExtra("String") ?: "--"
                    handleOrderCount(data)
                    return
                }

                // Tab switching is posted to lifecycleScope, so it runs on the main thread and is
                // cancelled if the lifecycle is destroyed first.
                lifecycleScope.launch {
                    when(it.action){

                        // Maps actions to showTakeOutItem(index, orderType): a refresh selects
                        // sub-item 0 with type 1, a new order selects sub-item 0 with type 0, and
                        // a drawback selects sub-item 1 with type 0.
                        AppConstants.refreshOrderListAction->{
                            showTakeOutItem(0, 1)
                        }

                        AppConstants.orderNewKey->{
                            showTakeOutItem(0, 0)
                        }

                        AppConstants.orderDrawbackKey->{
                            showTakeOutItem(1, 0)
                        }

                        AppConstants.orderBySelfKey->{
                            showSelfPickItem(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads data.group_show.order_show from the JSON; an exception during parsing is caught and
     * printed, and the tabs stay as they were.
     */
    private fun handleStoreMessage(data:String){
        try {
            val gson = Gson()
            val model = gson.fromJson(data, StoreMessageModel::class.java)
            val newState = model.data.group_show.order_show
            verificationOrderState = newState
            // Persisting the value lets onResume drop the group-buy page later without a new
            // request.
            kv.encode("openVerificationOrder",verificationOrderState)
            if (verificationOrderState == "1") {
                // The size checks mean that a "1" with three pages already present, or any other
                // value with only two, changes nothing, so repeated store messages do not stack
                // pages.
                if (fragments.size < 3) {
                    fragments.add(
                        NavOrderVerificationItemFragment.newInstance(
                            "https://app.shop.example/dish/orderList"
                        )
                    )

                    // fragments, orderStates and the tabs are indexed alike, so each add or remove
                    // touches all three at the same position before the adapter is notified.
                    orderStates.add(OrderDifState.OrderVerification())
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setText("团购"))
                    pageAdapter.notifyDataSetChanged()
                }
            }else{
                // Only index 2, the group-buy page, is ever removed.
                if (fragments.size == 3){
                    fragments.removeAt(2)
                    orderStates.removeAt(2)
                    binding.tabLayout.removeTabAt(2)
                    pageAdapter.notifyDataSetChanged()
                }
            }

        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    /**
     * Titles change only when "code" is 1; invalid JSON throws a JSONException, which is caught.
     * Example: {"code":1,"data":{"w_count":"3","z_count":"0","dai_count":"2"}} gives "外卖(3)", "自提"
     * and, when three pages exist, "团购(2)".
     */
    private fun handleOrderCount(data : String){
        try {
            val obj = JSONObject(data)
            val code = obj.optInt("code")
            if(code == 1){
                val gson = Gson()
                val mModel = gson.fromJson(data, OrderNumberModel::class.java)
                val w_count = mModel.data.w_count
                val z_count = mModel.data.z_count
                val dai_count = mModel.data.dai_count
                updateTabTitles(w_count,z_count,dai_count)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    private var checkVersionListener : VersionCheckListener?= null

    /**
     * These order-list addresses serve both as page URLs and as broadcast actions; a broadcast on
     * any of them carries count JSON in the "String" extra.
     */
    private val urls = listOf("https://app.shop.example/dish/wmOrderList","https://app.shop.example/dish/ztOrderList",
        "https://app.shop.example/dish/orderList")


    /**
     * Position i holds the title the TabLayoutMediator gives tab i, kept parallel to fragments.
     */
    private val orderStates = arrayListOf<OrderDifState>(
        OrderDifState.OrderTakeOut(),
        OrderDifState.OrderTakeBySelf(),OrderDifState.OrderVerification())

    /**
     * The pages are created together with this fragment, one per list address: position 0 is
     * take-out, 1 is self-pickup and 2 is group-buy.
     */
    private val fragments: MutableList<KtMvpBaseFragment> = arrayListOf(
        NavOrderItemFragment.newInstance("https://app.shop.example/dish/wmOrderList"),
        NavOrderBySelfItemFragment.newInstance("https://app.shop.example/dish/ztOrderList"),
        NavOrderVerificationItemFragment.newInstance("https://app.shop.example/dish/orderList")
    )


    private lateinit var pageAdapter : OrderFragmentStateAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun registerReceivers(){
        BroadcastManager.getInstance(requireActivity()).registerReceiver("https://app.shop.example/dish/wmOrderList", orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver("https://app.shop.example/dish/ztOrderList", orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver("https://app.shop.example/dish/orderList", orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver(AppConstants.refreshOrderListAction, orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver(AppConstants.orderNewKey, orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver(AppConstants.orderBySelfKey, orderTabReceiver)
        BroadcastManager.getInstance(requireActivity()).registerReceiver(AppConstants.orderDrawbackKey, orderTabReceiver)
    }


    /**
     * Sets up kv, mProcessDialog, pageAdapter and the tabs that later handlers read; loadData is
     * its only caller here.
     */
    private fun initViews() {
        kv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE)
        mProcessDialog = LoadingDialog(activity)
        val tabLayout = binding.tabLayout
        // 添加 TabLayout 项
        tabLayout.addTab(tabLayout.newTab().setText("外卖"))
        tabLayout.addTab(tabLayout.newTab().setText("自提"))
        tabLayout.addTab(tabLayout.newTab().setText("团购"))
        // The tab titles are then also set from orderStates by the mediator attached in
        // setupViewPager.
        binding.icon.setOnClickListener(this)
        // 初始化 ViewPager2 和 TabLayout 联动
        setupViewPager()
        registerReceivers()
    }

    private fun setupViewPager() {

        // 创建适配器
        pageAdapter = OrderFragmentStateAdapter(fragments,childFragmentManager,lifecycle)

        // 将 Adapter 设置为 ViewPager2 的适配器
        binding.viewPager.adapter = pageAdapter
        // With swiping off, pages change only through tab selection or through code such as
        // showTakeOutItem.
        binding.viewPager.isUserInputEnabled = false

        // 使用 TabLayoutMediator 关联 TabLayout 和 ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = orderStates[position].title
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // 选中某个Tab时，直接切换到对应页面（无滚动动画）
                tab?.let {
                    // Passing false jumps straight to the page without the scroll animation.
                    binding.viewPager.setCurrentItem(it.position, false)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // Keeps one page on each side of the current one alive.
        binding.viewPager.offscreenPageLimit = 1


    }

    /**
     * The as? casts turn a missing index, or a page of another type, into a silent no-op; each
     * page type has its own refresh method.
     */
    private fun refreshCurrentTab(){
        val position = binding.tabLayout.selectedTabPosition
        when(position){
            0->{
                (fragments.getOrNull(0) as? NavOrderItemFragment)
                    ?.refreshPresenter()
            }

            1->{
                (fragments.getOrNull(1) as? NavOrderBySelfItemFragment)
                    ?.refreshCurrentOrderList()
            }

            2->{
                (fragments.getOrNull(2) as? NavOrderVerificationItemFragment)
                    ?.refreshOrderList()
            }

        }
    }

    /**
     * A count of "0" leaves the bare label, and any other string is shown in parentheses. The
     * third title is written only while three pages exist.
     */
    private fun updateTabTitles(takeOutCount : String,selfPickCount : String,groupBuyCount : String){
        val takeOutTitle = if(takeOutCount != "0") "外卖($takeOutCount)" else "外卖"
        val selfPickTitle = if(selfPickCount != "0") "自提($selfPickCount)" else "自提"
        val groupBuyTitle = if(groupBuyCount != "0") "团购($groupBuyCount)" else "团购"
        val position = binding.tabLayout.selectedTabPosition
        when(position){
            0->{
                if (this.takeOutCount != takeOutCount){
                    this.takeOutCount = takeOutCount
                }
            }
            1->{
                if (this.selfPickCount != selfPickCount){
                    this.selfPickCount = selfPickCount
                }
            }
            2->{
                if (this.groupBuyCount != groupBuyCount){
                    this.groupBuyCount = groupBuyCount
                }
            }
        }
        binding.tabLayout.getTabAt(0)?.text = takeOutTitle
        binding.tabLayout.getTabAt(1)?.text = selfPickTitle
        if (fragments.size == 3)
            binding.tabLayout.getTabAt(2)?.text = groupBuyTitle
    }


    /**
     * Only the take-out page receives the listener, and only if position 0 holds a
     * NavOrderItemFragment.
     */
    fun setCheckVersionListener(checkVersionListener : VersionCheckListener){
        this.checkVersionListener = checkVersionListener
        val fragment = fragments[0]
        if(fragment is NavOrderItemFragment){
            fragment.setOrderListener(checkVersionListener)
        }

    }

    private var url: String? = null
    private var storeId: String? = null

    /** NavigationActivity hands on the stored "url" and store "id". */
    fun setUrlId(url: String?, storeId: String?) {
        this.url = url
        this.storeId = storeId
    }


    override fun showLoading() {
        // Skips showing on a finishing activity and skips a second show; hideLoading applies the
        // mirror checks before dismissing.
        if(activity != null && !activity!!.isFinishing &&
            !mProcessDialog.isShowing){
            mProcessDialog.show()
        }
    }

    override fun hideLoading() {
        if(activity != null && !activity!!.isFinishing &&
            mProcessDialog.isShowing){
            mProcessDialog.dismiss()
        }
    }

    override fun onError(code: Int, url: String?) {

    }

    override fun getLayoutId(): Int {
        return  R.layout.activity_nav_order

    }

    override fun bindLayout(view: View): View {
        // Inflates without a parent; the returned root becomes the fragment's view.
        binding = FragmentOrderBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initViews(firstLoad: Boolean) {
        // Creates the presenter and starts both requests; their results are handled in onSuccess.
        mPresenter = OrderPresenter(this.requireActivity(),this)
        mPresenter.loadOrderBadges()
        mPresenter.loadOrderCounts()
    }

    override fun loadData() {
        initViews()
    }

    fun onLoadComplete() {

    }

    override fun onDestroy() {
        // Unregisters exactly the keys added in registerReceivers, and skips them if the activity
        // is already gone. The adapter's fragments are then cleared before super.onDestroy.
        activity?.let {
            val manager = BroadcastManager.getInstance(it)
            manager.unregisterReceiver("https://app.shop.example/dish/wmOrderList", orderTabReceiver)
            manager.unregisterReceiver("https://app.shop.example/dish/ztOrderList", orderTabReceiver)
            manager.unregisterReceiver("https://app.shop.example/dish/orderList", orderTabReceiver)
            manager.unregisterReceiver(AppConstants.refreshOrderListAction, orderTabReceiver)
            manager.unregisterReceiver(AppConstants.orderNewKey, orderTabReceiver)
            manager.unregisterReceiver(AppConstants.orderBySelfKey, orderTabReceiver)
            manager.unregisterReceiver(AppConstants.orderDrawbackKey, orderTabReceiver)
        }
        pageAdapter.clearFragments()
        super.onDestroy()
    }

    /**
     * This no-op callback is handed to the outdated dialog as its exit callback.
     */
    class EmptyCallback : DialogCallback{
        override fun onConfirm(obj: Any?) {

        }

        override fun onCancel(obj: Any?) {

        }

    }

    /**
     * Returns true after showing a dialog that touches outside cannot dismiss, when
     * "townIsDisable" holds "1"; the caller then aborts. A null or any other value returns false.
     */
    private fun checkOutdated(): Boolean{
        val newState = kv.decodeString("townIsDisable")
        if("1" == newState){
            val dialog = OutdatedDialogFragment()
            dialog.withCanceledOnTouchOutside(false)
            dialog.withExitCallback(EmptyCallback())
            dialog.show(childFragmentManager,"OutdatedDialog")
            return true
        }
        return false
    }

    private fun showSelfPickItem(index : Int){
        // Switches to page 1 without animation if it is not already shown, then selects sub-item
        // index on the self-pickup page.
        if(binding.viewPager.currentItem != 1){
            binding.viewPager.setCurrentItem(1,false)
        }
        val fragment = fragments[1]
        if(fragment is NavOrderBySelfItemFragment){
            fragment.setCurrentItem(index)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onSuccess(httpModel: HttpModel) {
        // Type 11 carries the store message and type 4 carries the order counts; any other type is
        // ignored.
        when(httpModel.type){
            11 ->{
                handleStoreMessage(httpModel.result)
            }

            4->{
                handleOrderCount(httpModel.result)
            }
        }

    }

    override fun onError() {
        ToastUtils.show(activity,"网络异常 请重试")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment becomes visible again, the selected page reloads its list.
        if(!hidden){
            lifecycleScope.launch {
                refreshCurrentTab()
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.icon_2->{
                // A disabled store stops here, with the outdated dialog shown instead of the
                // notification settings.
                if(checkOutdated()) return
                startActivity(NotificationSetActivity.createIntent(requireActivity()))
            }
        }
    }

    private fun showTakeOutItem(index : Int, orderType : Int){
        // Moves to page 0 first, then passes index and orderType to the take-out page.
        if(binding.viewPager.currentItem != 0){
            binding.viewPager.setCurrentItem(0,false)
        }
        val fragment = fragments[0]
        if(fragment is NavOrderItemFragment){
            fragment.setCurrentItem(index,orderType)
        }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // Only an explicit "0" with three pages removes the group-buy page; an unset key
            // leaves the page in place.
            val orderVerification = kv.decodeString("openVerificationOrder")
            if (orderVerification == "0" && fragments.size == 3) {
                fragments.removeAt(2)
                orderStates.removeAt(2)
                binding.tabLayout.removeTabAt(2)
                pageAdapter.notifyDataSetChanged()
            }
            // The first resume only sets hasResumed, so refreshCurrentTab runs from the second
            // resume on.
            if(hasResumed){
                refreshCurrentTab()
            }
            hasResumed = true
        }
    }



}
