/*
 * Shows a paged, pull-to-refresh list of promotions filtered by a status code, and lets the user
 * open, create or delete entries. Every load goes through PromotionListPresenter with statusFilter
 * and pageIndex, and results return through onSuccess: HttpModel.type 0 is parsed as a list page
 * and type 1 as a delete result. Page 1 replaces promoteList, while higher pages append to it;
 * finishListLoad steps pageIndex back when a load-more fails. The tapped row is stored in
 * deletePosition before the confirm dialog opens, and the later result removes that same index.
 * onResume calls autoRefresh, so the list reloads each time the screen returns to the foreground.
 */
package com.weltavel.towncashierdesk.activity

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.LoadingDialog
import app.presenter.PromotionListPresenter
import app.ui.binding.OrderPromoteControlBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.PromoteListAdapter
import com.weltavel.towncashierdesk.adapter.PromotePopupListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PromoteListModel
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import toast.ToastUtils
import statusbar.StatusBarUtils
import org.json.JSONObject
import popup.PopupBuilder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import http.HttpRequestCallback
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.constant.RefreshState

class OrderPromoteControlActivity : KtMvpBaseActivity(), View.OnClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener, HttpRequestCallback<HttpModel> {

    companion object Launcher {

        fun createIntent(context: Context) = Intent(context, OrderPromoteControlActivity::class.java)
    }

    private lateinit var binding: OrderPromoteControlBinding

    private lateinit var presenter: PromotionListPresenter

    private lateinit var listAdapter: PromoteListAdapter

    private lateinit var popupWindow: PopupBuilder

    private var loadingDialog: LoadingDialog? = null

    /**
     * The same list instance is given to PromoteListAdapter and to every setNewData call, so the
     * adapter shows whatever this list holds.
     */
    private var promoteList = mutableListOf<PromoteListModel.DataBean>()

    /**
     * Starts at 3, the code that onStatusSelected sends for popup position 0. The popup adapter
     * also receives it as the selected type.
     */
    private var statusFilter = 3

    /**
     * One-based page number. A value of 1 means the next list result replaces promoteList, and
     * anything higher means the result is appended.
     */
    private var pageIndex = 1

    /**
     * Row index saved when tv_rules is tapped. Both the confirm callback and parseDeleteData read
     * it, so it must not change while a delete is pending.
     */
    private var deletePosition: Int = 0

    override fun createContentView(): View {
        binding = OrderPromoteControlBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.main_color))
    }

    /**
     * presenter is lateinit and is assigned only here, so refresh, load-more, filter changes and
     * deletes all depend on this method having run first.
     */
    override fun requestActiveInfo(starState: Boolean) {
        presenter = PromotionListPresenter(this, this)
        presenter.loadOrdersByStatus(statusFilter, pageIndex)
    }

    override fun initViews() {
        loadingDialog = LoadingDialog(this)
        val emptyView = LayoutInflater.from(this).inflate(R.layout.custom_empty_layout, null, false)
        emptyView.findViewById<TextView>(R.id.tv_tips)?.text = "暂无数据"
        listAdapter = PromoteListAdapter(R.layout.item_promotes, promoteList)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = listAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.tvLink.setOnClickListener(this)
        binding.ctSearch.setOnClickListener(this)
        binding.ivRignt1.setOnClickListener(this)
        listAdapter.setOnItemChildClickListener(this)
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableRefresh(true)
        listAdapter.setEmptyView(emptyView)
    }

    /**
     * A null response, or any type other than 0 or 1, is ignored without a message.
     */
    override fun onSuccess(json: HttpModel?) {
        if (json != null && json.type == 0) {
            parseListData(json.result)
        } else if (json != null && json.type == 1) {
            parseDeleteData(json.result)
        }
    }

    private fun parseDeleteData(result: String) {
        try {
            val json = JSONObject(result)
            // The -1 default makes a response with no code count as a failure.
            if (json.optInt("code", -1) == 1) {
                // Guards against an index past the end. For example, with deletePosition 4 and
                // only 3 rows left, nothing is removed.
                if (promoteList.size > deletePosition) {
                    promoteList.removeAt(deletePosition)
                    listAdapter.setNewData(promoteList)
                }
            } else {
                ToastUtils.show(this, json.optString("info"))
            }
        } catch (_: Exception) {
        }
    }

    private fun parseListData(result: String) {
        try {
            val json = JSONObject(result)
            // optInt without a default gives 0 when code is missing, so such a response goes to
            // finishListLoad with its info text.
            if (json.optInt("code") == 1) {
                val listModel = Gson().fromJson(result, PromoteListModel::class.java)
                // The indicator that is finished matches the gesture that started the load: header
                // for page 1, footer for later pages.
                if (pageIndex == 1) {
                    promoteList.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                promoteList.addAll(listModel.data)
                listAdapter.setNewData(promoteList)
            } else {
                finishListLoad(json.optString("info"))
            }
        } catch (_: Exception) {
            finishListLoad("加载失败")
        }
    }

    private fun finishListLoad(message: String) {
        // Undoes the increment from onLoadMore. For example, pageIndex goes from 2 to 3, the load
        // fails while the footer is Loading, and pageIndex returns to 2, so the next pull-up
        // requests page 3 again. A failed refresh leaves it at 1.
        if (binding.refreshLayout.state == RefreshState.Loading && pageIndex > 1) {
            pageIndex--
        }
        // Both indicators are finished because this path does not know which gesture started the
        // request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        ToastUtils.show(this, message)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_detail -> {
                // The row is serialized with Gson and handed to EditPromoteActivity. The create
                // button passes an empty string instead.
                val json = Gson().toJson(promoteList[position])
                startActivity(EditPromoteActivity.createIntent(this, json))
            }

            R.id.tv_rules -> {
                deletePosition = position
                showDeleteConfirm()
            }
        }
    }

    private fun showDeleteConfirm() {
        val messageFragment =
            DefaultHintMessageDialogFragment("确定删除该活动？").setCanceledOnTouchOutside(false)
                .setCallback(object : DialogCallback {

                    override fun onConfirm(data: Any?) {
                        // The id is read when the user confirms, not when the row is tapped, so it
                        // comes from whatever row is then at deletePosition.
                        val promoteId = promoteList[deletePosition].id
                        presenter.loadActive(promoteId)
                    }

                    override fun onCancel(data: Any?) {
                    }
                })
        messageFragment.show(supportFragmentManager, "confirmDialogFragment")
    }

    private fun showStatusPopup() {
        binding.ivLeft.setImageResource(R.mipmap.icon_arrows_up)
        val popContainer =
            LayoutInflater.from(this).inflate(R.layout.item_popup_promote, null)
        setupPopupList(popContainer)
        // Dims the activity while the popup is open. Both onPopupDismissed and onStatusSelected
        // restore alpha 1.
        setWindowAlpha(0.5f)
        // A width of -1 is MATCH_PARENT, so the popup spans the screen. It drops 5 px below
        // binding.ctTitle.
        val popup = PopupBuilder.Builder(this).setContentView(popContainer)
            .setOnDismissListener(this::onPopupDismissed).setSize(-1, WRAP_CONTENT).build()
        // popupWindow is assigned only here, and onStatusSelected dismisses it, so a selection can
        // only come after this method has run.
        popupWindow = popup.showAsDropDown(binding.ctTitle, 0, 5)
    }

    private fun setupPopupList(popContainer: View) {
        // The order of these options is what the position-to-code mapping in onStatusSelected
        // relies on.
        val options = arrayListOf("全部", "进行中", "未开始", "已结束")
        val recyclerView = popContainer.findViewById<View>(R.id.rv_type) as RecyclerView
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        recyclerView.layoutManager = layoutManager
        val adapter = PromotePopupListAdapter(R.layout.item_popup_list, options)
        adapter.setSelectedType(statusFilter)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener { itemAdapter, view, position ->
            onStatusSelected(options, itemAdapter, view, position)
        }
    }

    private fun onStatusSelected(options: ArrayList<String>, itemAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        popupWindow.dismiss()
        // Popup position to the status code sent with the list request
        statusFilter = if (position == 0) 3 else if (position == 1) 1 else if (position == 2) 0 else if (position == 3) 2 else position
        setWindowAlpha(1f)
        binding.ivLeft.setImageResource(R.mipmap.icon_arrows_down)
        binding.tvKeyword.text = options[position]
        // Resetting to page 1 makes parseListData replace the list instead of appending the
        // filtered results to the old ones.
        pageIndex = 1
        presenter.loadOrdersByStatus(statusFilter, pageIndex)
    }

    private fun setWindowAlpha(alpha: Float) {
        // The attributes are written back through window.attributes, because Android applies a
        // change to the alpha only when the params are set again.
        val window = window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        window.attributes = layoutParams
    }

    private fun onPopupDismissed() {
        setWindowAlpha(1f)
    }

    override fun showLoading() {
        loadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun hideLoading() {
        loadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        // The !! throws if the view is null.
        val id = v!!.id
        if (id == binding.tvLink.id) {
            startActivity(EditPromoteActivity.createIntent(this, ""))
        } else if (id == binding.ivRignt1.id) {
            finish()
        } else if (id == binding.ctSearch.id) {
            showStatusPopup()
        }
    }

    override fun onError() {
        finishListLoad("网络异常，请稍后重试")
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so this is both the initial load and the
        // reload after returning from EditPromoteActivity.
        lifecycleScope.launch { binding.refreshLayout.autoRefresh() }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is incremented before the request. If the request fails, finishListLoad
        // steps it back.
        pageIndex++
        presenter.loadOrdersByStatus(statusFilter, pageIndex)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageIndex = 1
        presenter.loadOrdersByStatus(statusFilter, pageIndex)
    }
}
