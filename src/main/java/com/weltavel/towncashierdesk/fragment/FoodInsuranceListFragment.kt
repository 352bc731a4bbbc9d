/*
 * Shows a paged, searchable list of insurance log entries and lets the user copy an entry's order
 * or policy number or open it for editing. Each request goes through SearchPresenter.searchGoods
 * with the shared pageNum and searchKeyword, and the reply comes back through onSuccess or
 * onError. Page 1 replaces the list while later pages are appended to it. A failed load-more steps
 * pageNum back so the next attempt asks for the same page again. Search, pull-to-refresh and
 * onResume each restart at page 1.
 */
package com.weltavel.towncashierdesk.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import click.ViewClickHelper
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.EditInsuranceActivity
import com.weltavel.towncashierdesk.adapter.InsuranceLogAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.InsuranceLogModel
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import app.ui.binding.FragmentFoodInsuranceListBinding
import app.screenshot.SpacingDividerDecoration
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.di.GsonParser
import org.json.JSONObject
import com.scwang.smartrefresh.layout.api.RefreshLayout
import app.presenter.SearchPresenter
import toast.ToastUtils

class FoodInsuranceListFragment : KtMvpBaseFragment(), HttpRequestCallback<HttpModel>, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
    com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener {

    private lateinit var binding: FragmentFoodInsuranceListBinding

    private var loadingDialog: LoadingDialog? = null
    private var adapter: InsuranceLogAdapter? = null
    private var presenter: SearchPresenter? = null
    /**
     * The adapter is given this same list, so handleLogResult changes it in place and then hands
     * the same instance back through setNewData.
     */
    private var logList: MutableList<InsuranceLogModel.DataBean.LogDataBean> = mutableListOf()
    /**
     * Pages start at 1; the value decides whether a reply replaces or extends logList and which
     * refresh indicator is stopped.
     */
    private var pageNum = 1
    /**
     * Kept between load-more calls so later pages use the same filter; pull-to-refresh clears it.
     */
    private var searchKeyword = ""

    companion object {
        fun newInstance(): FoodInsuranceListFragment {
            val args = Bundle()
            val fragment = FoodInsuranceListFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_get_insurance

    override fun bindLayout(view: View): View {
        binding = FragmentFoodInsuranceListBinding.bind(view)
        return binding.root
    }

    override fun initViews(reload: Boolean) {
        presenter = SearchPresenter(requireActivity(), this)
        // The first request is sent as soon as the presenter is created, for page 1 with an empty
        // keyword.
        presenter!!.searchGoods(pageNum, searchKeyword)
    }

    override fun loadData() {
        //设置 Header 为 经典 样式
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(getActivity()))
        //设置 Footer 为 经典 样式
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(getActivity()))

        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        binding.refreshLayout?.setDisableContentWhenRefresh(false)
        binding.refreshLayout.setDisableContentWhenLoading(false)

        // The adapter wraps logList itself rather than a copy.
        adapter = InsuranceLogAdapter(R.layout.adapter_foods_confirm_order_item, logList)
        //  线性布局
        binding.recyclerView.layoutManager = LinearLayoutManager(getActivity())
        //特殊分割线
        binding.recyclerView.addItemDecoration(SpacingDividerDecoration(getActivity()))
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false

        val emptyView = LayoutInflater.from(getActivity())
            .inflate(R.layout.layout_empty_view, null, false)
        val tvNoOrder = emptyView.findViewById<TextView>(R.id.tv_no_order)
        tvNoOrder!!.text = "暂无数据"
        // The empty view shows while the adapter has no items, for example after a page-1 reply
        // with no entries.
        adapter!!.setEmptyView(emptyView)

        ViewClickHelper.click(binding.tvSearch) {
            // A new search resets to page 1, so its reply replaces the rows loaded for the
            // previous keyword.
            searchKeyword = binding.searchInput.text.toString()
            pageNum = 1
            presenter?.searchGoods(pageNum, searchKeyword)
        }

        adapter!!.setOnItemChildClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this as com.scwang.smartrefresh.layout.listener.OnLoadMoreListener)
        binding.refreshLayout.setOnRefreshListener(this as com.scwang.smartrefresh.layout.listener.OnRefreshListener)
    }

    override fun onSuccess(model: HttpModel?) {
        // This runs outside the try in handleLogResult, so a null model throws here.
        val json: String = model!!.result
        this.handleLogResult(json)
    }

    fun handleLogResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // The matching indicator is stopped before the code check, so it stops even when the
            // server reports failure.
            if (pageNum == 1) {
                binding.refreshLayout.finishRefresh()
            } else {
                binding.refreshLayout.finishLoadMore()
            }
            // Only code 1 is treated as success; any other code shows the server's "info" text and
            // steps a load-more's page back.
            if (jsonObject.optInt("code") == 1) {
                val model: InsuranceLogModel? =
                    GsonParser.instance.fromJson(result, InsuranceLogModel::class.java)
                if (pageNum == 1) {
                    // Only page 1 clears the list; for example, 20 rows plus a page-2 reply of 20
                    // gives 40.
                    logList.clear()
                }
                // Parsing and the !! stay inside the try, so a bad body falls to the catch below.
                val list: MutableList<InsuranceLogModel.DataBean.LogDataBean> = model!!.data.data
                logList.addAll(list)
                adapter?.setNewData(logList)
            } else {
                // Example: a load-more of page 3 that fails sets pageNum back to 2, so the next
                // onLoadMore asks for page 3 again.
                if (pageNum > 1) pageNum--
                ToastUtils.show(requireActivity(), jsonObject.optString("info"))
            }

        } catch (e: Exception) {
            // Any parse or null failure is absorbed without a message; the page steps back as
            // above and both indicators are stopped.
            if (pageNum > 1) pageNum--
            binding.refreshLayout.finishRefresh()
            binding.refreshLayout.finishLoadMore()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is raised before the request; handleLogResult steps it back if the reply is not
        // a success.
        pageNum += 1
        presenter?.searchGoods(pageNum, searchKeyword)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Pull-to-refresh also clears the keyword and the search box, so it reloads the unfiltered
        // list from page 1.
        searchKeyword = ""
        binding.searchInput.setText("")
        pageNum = 1
        presenter?.searchGoods(pageNum, searchKeyword)
    }

    override fun onError() {
        // Only the indicator that matches the current page is stopped.
        if (pageNum == 1) {
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        ToastUtils.show(getActivity(), "网络异常 请重试")
    }

    /**
     * Reloads from page 1 with the current keyword.
     */
    override fun onResume() {
        super.onResume()
        // Reloading page 1 clears logList when the reply arrives, so rows loaded past page 1 are
        // dropped.
        pageNum = 1
        presenter?.searchGoods(pageNum, searchKeyword)
    }

    override fun onItemChildClick(
        adapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // Position indexes logList directly, which is valid because the adapter holds that same
        // list.
        when (view?.id) {
            R.id.tv_order_id, R.id.iv_copy_order_id -> {
                val clipboardManager =
                    getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // order_sn is copied for either the order number or its copy icon.
                val clipData = ClipData.newPlainText("url", logList[position].order_sn)
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.show(getActivity(),  "订单号已复制到剪切板")
            }

            R.id.tv_insurance_id, R.id.iv_copy_insurance_id -> {
                val clipboardManager =
                    getActivity()?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // policy_no is copied for either the policy number or its copy icon.
                val clipData = ClipData.newPlainText("url", logList[position].policy_no)
                clipboardManager.setPrimaryClip(clipData)
                ToastUtils.show(getActivity(),  "保单号已复制到剪切板")
            }

            R.id.tv_check_status -> {
                requireActivity().let {
                    // The call passes an empty string and the entry id as text; the !! throws if
                    // the entry has no id.
                    val intent = EditInsuranceActivity.createIntent(it, "",
                        logList[position].id!!.toString())
                    this@FoodInsuranceListFragment.startActivity(intent)
                }
            }
        }
    }

    override fun showLoading() {
        // The dialog is shown only while the fragment has a live activity and the dialog is not
        // already showing; nothing happens while loadingDialog is null.
        if (getActivity() != null && !requireActivity().isFinishing) {
            loadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    override fun hideLoading() {
        // The dialog is dismissed only while the fragment has a live activity and the dialog is
        // showing; a null loadingDialog is ignored.
        if (getActivity() != null && !requireActivity().isFinishing) {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }
}
