/*
 * Shows a paged list of point tickets that can be filtered by status, reloaded by pull-to-refresh
 * and extended by loading more. Each load calls the presenter's loadRecords with the current
 * status code and page number. The presenter answers through onSuccess, which passes the raw JSON
 * to handleListResult to replace or append rows in the shared dataList that the adapter shows. The
 * fields pageNo and status are the shared state: refresh and filter changes reset pageNo to 1,
 * load-more increments it, and page 1 tells handleListResult to clear the list first. The
 * presenter is created in requestActiveInfo and must exist before any refresh, load-more or filter
 * pick calls it.
 */
package com.weltavel.towncashierdesk.activity

import kotlinx.coroutines.launch
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.PointTicketListAdapter
import com.weltavel.towncashierdesk.adapter.PointTicketPopupListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PointTicketListModel
import com.google.gson.Gson
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import app.ui.binding.PointTicketListBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.presenter.TicketSubmitPresenter
import org.json.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import popup.PopupBuilder
import statusbar.StatusBarUtils
import toast.ToastUtils

/**
 * 积分劵列表
 * */
class PointTicketListActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>, View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener {

    /**
     * Builds a plain launch intent with no extras, so the screen opens on its default status
     * filter.
     */
    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, PointTicketListActivity::class.java)
        }

    }


    /**
     * Page to request next; handleListResult treats 1 as a fresh load that clears the list, and
     * any higher value as a page to append.
     */
    private var pageNo = 0

    private var loadingDialog: LoadingDialog? = null
    private lateinit var popup: PopupBuilder
    private lateinit var adapter: PointTicketListAdapter
    private var presenter: TicketSubmitPresenter? = null
    private lateinit var binding: PointTicketListBinding
    /**
     * Status code passed to loadRecords; 3 is the value the popup's first entry maps to, so the
     * initial list matches that entry.
     */
    private var status: Int = 3
    /**
     * Rows backing the adapter, also used by item clicks, which index into it by adapter position.
     */
    private val dataList = ArrayList<PointTicketListModel.DataBean.ListDataBean>()

    override fun createContentView(): View {
        binding = PointTicketListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.background_color))
    }

    /**
     * Creates the presenter and issues the first request for the current filter and page.
     */
    override fun requestActiveInfo(active: Boolean) {
        presenter = TicketSubmitPresenter(this, this)
        presenter!!.loadRecords(status.toString(), pageNo)
    }

    /**
     * Sets pageNo to 1 here, so the first response counts as a fresh load.
     */
    override fun initViews() {
        pageNo = 1
        loadingDialog = LoadingDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false)
        val textView = view.findViewById<TextView>(R.id.text_view)!!
        textView.text = "暂无数据"
        adapter = PointTicketListAdapter(R.layout.item_point_ticket_layout, dataList)
        adapter.setEmptyView(view)
        binding.commentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.commentRecyclerView.adapter = adapter
        binding.commentRecyclerView.isNestedScrollingEnabled = false
        binding.commentCountText.setOnClickListener(this)
        binding.articleInfoLayout.setOnClickListener(this)
        binding.articleTabStatusImageView.setOnClickListener(this)
        adapter.setOnItemChildClickListener(this)

        binding.articleSmartRefreshLayout.setRefreshHeader(MaterialHeader(this))
        binding.articleSmartRefreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.articleSmartRefreshLayout.setOnLoadMoreListener(this)
        binding.articleSmartRefreshLayout.setOnRefreshListener(this)
        binding.articleSmartRefreshLayout.setEnableRefresh(true)
    }


    override fun onError() {
    }

    /**
     * Pull-to-refresh starts over from page 1 with the current filter. The presenter must already
     * exist, because requestActiveInfo creates it.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNo = 1
        presenter!!.loadRecords(status.toString(), pageNo)
    }

    /**
     * A code of 1 means success; any other code, or a missing one (read as -1), shows the
     * response's info text. Every path stops both the refresh and the load-more indicators,
     * including input that is not valid JSON, so neither spinner keeps running.
     */
    private fun handleListResult(result: String) {
        try {
            val json = JSONObject(result)
            val code = json.optInt("code", -1)
            if (code == 1) {
                val model = Gson().fromJson(result, PointTicketListModel::class.java)
                // Page 1 comes from a refresh or a filter change, so old rows are dropped before
                // the new page is added. For example, switching filter while on page 3 resets
                // pageNo to 1, and the list then shows only the new filter's rows.
                if (pageNo == 1) {
                    dataList.clear()
                    binding.articleSmartRefreshLayout.finishRefresh()
                }
                binding.articleSmartRefreshLayout.finishLoadMore()
                model.data?.let {
                    dataList.addAll(it)
                }
                // Hands the same list back to the adapter so it redraws with the rows just added.
                adapter.setNewData(dataList)
            } else {
                ToastUtils.show(this, json.optString("info"))
                binding.articleSmartRefreshLayout.finishRefresh()
                binding.articleSmartRefreshLayout.finishLoadMore()
            }
        } catch (e: Exception) {
            binding.articleSmartRefreshLayout.finishRefresh()
            binding.articleSmartRefreshLayout.finishLoadMore()
        }
    }

    /**
     * Fills the filter popup with four fixed entries and reloads page 1 when one is picked. The
     * popup field is read inside the listener, which only runs after showPopup has assigned it.
     */
    private fun setupPopupList(view: View) {
        val list = ArrayList<String>()
        list.add("全部")
        list.add("进行中")
        list.add("未开始")
        list.add("已结束")
        val popupRecyclerView = view.findViewById<RecyclerView>(R.id.popup_recyclerView)!!
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.setOrientation(1)
        popupRecyclerView.layoutManager = linearLayoutManager
        val pointTicketPopupListAdapter = PointTicketPopupListAdapter(R.layout.item_ticket_popup_list_layout, list)
        pointTicketPopupListAdapter.setSelectedType(status)
        popupRecyclerView.adapter = pointTicketPopupListAdapter

        pointTicketPopupListAdapter.setOnItemClickListener { adapter, view, position ->
            popup.dismiss()
            this.status = position
            // Maps popup position to the status code passed to loadRecords: 0 to 3, 1 to 0, 2 to
            // 1, 3 to 2. For example, tapping the second entry sends "0".
            when (position) {
                0 -> {
                    this.status = 3
                }
                1 -> {
                    this.status = 0
                }
                2 -> {
                    this.status = 1
                }
                3 -> {
                    this.status = 2
                }
            }
            // Restores full window opacity and the down arrow, and shows the chosen entry's label
            // as the title.
            setWindowAlpha(1f)
            binding.articleTabImageView.setImageResource(R.drawable.sharp_keyboard_arrow_down_24)
            binding.articleTitleText.text = list[position]
            pageNo = 1
            presenter!!.loadRecords(status.toString(), pageNo)
        }
    }

    /**
     * Sets the dim level of the whole activity window; it is 0.5 while the popup is open and 1
     * otherwise.
     */
    private fun setWindowAlpha(alpha: Float) {
        val attributes = window.attributes
        attributes.alpha = alpha
        window.attributes = attributes
    }

    override fun onSuccess(model: HttpModel?) {
        val result = model!!.result
        handleListResult(result)
    }

    /**
     * The edit button opens the edit screen with the whole item serialized as JSON; any other
     * child view opens the statistics screen for that item's id.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (view!!.id == R.id.editButton) {
            startActivity(EditPointTicketActivity.createIntent(this, Gson().toJson(dataList[position])))
        } else {
            startActivity(TicketStatisticActivity.Companion().createIntent(this, dataList[position].id))
        }
    }

    /**
     * Flips the arrow up and dims the window before showing; the dismiss listener undoes the
     * dimming however the popup closes.
     */
    private fun showPopup() {
        binding.articleTabImageView.setImageResource(R.drawable.sharp_keyboard_arrow_up_24)

        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_ticket_list_layout, null)
        setupPopupList(popupView)
        setWindowAlpha(0.5f)

        val createdPopup = PopupBuilder.Builder(this)
                .setContentView(popupView)
                .setOnDismissListener {
                    setWindowAlpha(1f)
                }
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .build()

        // Anchors the popup under the nav layout, 5 px lower, and keeps the handle so a filter
        // pick can dismiss it.
        popup = createdPopup.showAsDropDown(binding.articleNavLayout, 0, 5)
    }


    override fun showLoading() {
        // Skips a finishing activity or a missing dialog, and avoids showing the dialog twice.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * The title area opens the filter, the status image closes the screen, and the count text
     * opens the edit screen with an empty string where item clicks pass JSON.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            binding.articleInfoLayout.id -> {
                showPopup()
            }
            binding.articleTabStatusImageView.id -> {
                finish()
            }
            binding.commentCountText.id -> {
                startActivity(EditPointTicketActivity.createIntent(this, ""))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // autoRefresh fires onRefresh, so every return to this screen, for example after editing a
        // ticket, reloads page 1.
        lifecycleScope.launch {
            binding.articleSmartRefreshLayout.autoRefresh()
        }
    }

    /**
     * Loading more requests the next page with the current filter.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Increments before the request, so after page 1 the first load-more asks for page 2, and
        // that response is appended rather than replacing the list.
        pageNo++
        presenter!!.loadRecords(status.toString(), pageNo)
    }

}
