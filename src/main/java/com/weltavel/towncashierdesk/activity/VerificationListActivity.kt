/*
 * Shows a paged, filterable list of verification items with pull-to-refresh and load-more, with
 * data fetched through ProcessPresenter. Each request goes out as
 * loadByProcessStatus(selectedPosition, page). Results come back through onSuccess, which routes
 * HttpModel.type 0 to handleListResult and type 1 to handleAuditResult. The page counter and
 * dataList are shared by every path: a page-1 result replaces the rows and a later page appends to
 * them. Picking a filter in the popup, a pull-down refresh and each resume all restart from page
 * 1, and a successful grounding change triggers a refresh.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dialog.LoadingDialog

import popup.PopupBuilder

import com.chad.library.adapter.base.BaseQuickAdapter

import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.VerificationListAdapter
import com.weltavel.towncashierdesk.adapter.VerificationPopupListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.VerificationListModel
import com.google.gson.Gson
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import toast.ToastUtils
import statusbar.StatusBarUtils

import org.json.JSONObject

import http.HttpRequestCallback

import app.ui.binding.VerificationListBinding

import app.presenter.ProcessPresenter

/**
 * Serves as the presenter callback, the adapter's child-click listener, the refresh and load-more
 * listener and the click listener, so every event for the screen arrives at this one object.
 */
class VerificationListActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>,
    BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener, OnLoadMoreListener, View.OnClickListener {

    /**
     * Index of the chosen popup filter entry, starting at 0. It is passed to the presenter as the
     * status filter and used to highlight the popup's selected row.
     */
    private var selectedPosition = 0
    private lateinit var binding: VerificationListBinding
    private var adapter: VerificationListAdapter? = null
    private var loadingDialog: LoadingDialog? = null
    private var popupWindow: PopupBuilder? = null
    private var presenter: ProcessPresenter? = null
    /**
     * Number of the last requested list page. While it is 1, a list result replaces dataList;
     * while it is higher, the result is appended.
     */
    private var page = 1
    /**
     * This one list instance backs the adapter, and handleListResult changes it in place before
     * passing it back through setNewData.
     */
    private val dataList = ArrayList<VerificationListModel.DataBean>()

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Incremented before the request so that handleListResult sees page > 1 and appends. For
        // example, page goes from 1 to 2, and a failure sets it back to 1.
        ++page
        presenter?.loadByProcessStatus(selectedPosition, page)
    }

    override fun createContentView(): View {
        binding = VerificationListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.tips_color))
        loadingDialog = LoadingDialog(this)
        adapter = VerificationListAdapter(R.layout.item_verification, dataList)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.itemList.isNestedScrollingEnabled = false
        binding.refreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        // Shown by the adapter whenever dataList is empty; it is inflated with no parent, so the
        // adapter attaches it.
        val layout = LayoutInflater.from(this).inflate(R.layout.activity_empty, null, false)
        (layout.findViewById<TextView>(R.id.emptyText))?.text = "暂无数据"
        adapter?.setEmptyView(layout)
        binding.refreshLayout.setEnableRefresh(true)
    }

    /**
     * The presenter is only created here, so the safe calls in onResume, onRefresh and onLoadMore
     * do nothing until this runs. isRefresh is ignored and page 1 is always requested.
     */
    override fun requestActiveInfo(isRefresh: Boolean) {
        presenter = ProcessPresenter(this, this)
        presenter?.loadByProcessStatus(selectedPosition, 1)
    }

    override fun initViews() {
        adapter?.setOnItemChildClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.headerLayout.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.imageSecond.setOnClickListener { finish() }
    }

    /**
     * Dims the whole window behind the filter popup; it is called with 0.5 when the popup opens
     * and with 1 when it closes.
     */
    fun setWindowAlpha(alpha: Float) {
        val attributes = window.attributes
        attributes.alpha = alpha
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.attributes = attributes
    }

    /**
     * Only code 1 counts as success; any other code shows the server's info text. Parse failures
     * leave the list unchanged. Both end the refresh or load-more and step a load-more's page back.
     */
    fun handleListResult(body: String) {
        try {
            val json = JSONObject(body)
            val code = json.optInt("code")
            if (code == 1) {
                val bean = Gson().fromJson(body, VerificationListModel::class.java)
                // On a page-1 result the old rows are cleared first, so a refresh replaces the
                // list instead of growing it.
                if (page == 1) {
                    binding.refreshLayout.finishRefresh()
                    dataList.clear()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                val dataBeans = bean.data
                dataList.addAll(dataBeans)
                adapter?.setNewData(dataList)
            } else {
                // Undoes the load-more increment so the same page is tried again. For example, a
                // failed page 3 sets page to 2, and the next load-more asks for 3 again.
                if (page > 1) page--
                binding.refreshLayout.finishRefresh()
                binding.refreshLayout.finishLoadMore()
                ToastUtils.show(this, json.optString("info"))
            }
        } catch (_: Exception) {
            if (page > 1) page--
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    /**
     * A code of 1 calls autoRefresh, which goes through onRefresh and reloads page 1 so the item
     * shows its new state. Any other code shows the info text, and a parse failure is ignored.
     */
    fun handleAuditResult(body: String) {
        try {
            val json = JSONObject(body)
            val code = json.optInt("code")
            if (code == 1) {
                binding.refreshLayout.autoRefresh()
            } else {
                ToastUtils.show(this, json.optString("info"))
            }
        } catch (_: Exception) {
        }
    }

    fun initPopupList(popupView: View) {
        // The order of these four labels matters: each label's index is the selectedPosition value
        // sent to the presenter.
        val data = arrayListOf<String>().apply {
            add("全部")
            add("待审核")
            add("已通过")
            add("未通过")
        }
        val list = popupView.findViewById<View>(R.id.dataList) as RecyclerView
        val manager = LinearLayoutManager(this)
        manager.setOrientation(RecyclerView.VERTICAL)
        list.layoutManager = manager
        val adapter1 = VerificationPopupListAdapter(R.layout.item_vp_select, data)
        adapter1.setSelectedPosition(selectedPosition)
        list.adapter = adapter1
        // Picking an entry stores its index as the filter, closes the popup, restores the arrow
        // icon, sets the title from the label, resets page and reloads from page 1.
        adapter1.setOnItemClickListener { _, _, position ->
            selectedPosition = position
            popupWindow?.dismiss()
            binding.imageFirst.setImageResource(R.mipmap.icon_select_up)
            binding.titleText.text = data[position]
            page = 1
            presenter?.loadByProcessStatus(selectedPosition, 1)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.ivStatus -> {
                // Toggle the item's grounding state: 1 becomes 0, anything else becomes 1
                val grounding = if (dataList[position].grounding == 1) 0 else 1
                // Sends the toggled value with the item's id; the result comes back as type 1
                // through onSuccess.
                presenter?.setGrounding(grounding, dataList[position].id.toInt())
            }

            R.id.tvAction -> {
                // Opens the edit screen for this row, passing its id as a string; the add button
                // below passes null instead.
                startActivity(
                    EditVerificationActivity.intentFactory.createIntent(
                        this, dataList[position].id.toString()
                    )
                )
            }
        }
    }

    override fun onSuccess(bean: HttpModel?) {
        // Null results and types other than 0 and 1 are dropped.
        if (bean == null) return
        when (bean.type) {
            0 -> {
                handleListResult(bean.result)
            }

            1 -> {
                handleAuditResult(bean.result)
            }
        }
    }

    fun showFilterPopup() {
        binding.imageFirst.setImageResource(R.mipmap.icon_select_down)
        val popupView = LayoutInflater.from(this).inflate(R.layout.pop_vp, null)
        initPopupList(popupView)
        setWindowAlpha(0.5f)
        // The dismiss callback restores full alpha, so every way of closing the popup removes the
        // dim. The popup opens as a drop-down under contentLayout.
        popupWindow = PopupBuilder.Builder(this).setView(popupView)
            .setOnDismiss { setWindowAlpha(1f) }.setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            .build().showAsDropDown(binding.contentLayout, 0, 5)
    }

    override fun showLoading() {
        // Checking isShowing first keeps the dialog from being shown twice or dismissed when it is
        // not showing.
        if (loadingDialog?.isShowing == false) loadingDialog?.show()
    }

    override fun hideLoading() {
        if (loadingDialog?.isShowing == true) loadingDialog?.dismiss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.headerLayout.id -> showFilterPopup()
            binding.subtitleText.id -> {
                startActivity(EditVerificationActivity.intentFactory.createIntent(this, null))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads from page 1 on every return to this screen, for example after editing an item,
        // so the list shows the latest data.
        page = 1
        presenter?.loadByProcessStatus(selectedPosition, 1)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.loadByProcessStatus(selectedPosition, 1)
    }

    /**
     * Errors reported here leave the refresh indicator and the page counter untouched.
     */
    override fun onError() {
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // A plain intent with no extras, since the screen needs no arguments to start.
            return Intent(context, VerificationListActivity::class.java)
        }
    }
}
