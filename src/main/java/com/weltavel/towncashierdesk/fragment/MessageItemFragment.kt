/*
 * Shows a paged, pull-to-refresh list of notification messages for one status, passes the unread
 * count to an optional callback, and opens a detail screen when a row is tapped. The presenter
 * fetches a page and answers through onSuccess or onError, and handleMessageResponse turns the
 * JSON body into rows. Page 1 replaces the rows and later pages are appended to them. pageIndex is
 * shared by every path: refresh and becoming visible or shown reset it to 1, load-more raises it
 * before the request, and a failed load-more lowers it again. The status string comes from the
 * arguments that newInstance sets.
 */
package com.weltavel.towncashierdesk.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import http.HttpRequestCallback
import callback.UnreadCountCallback
import app.presenter.MessageListPresenter
import app.ui.binding.RecyclerRefreshBinding
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.UpdateNotificationDetailActivity
import com.weltavel.towncashierdesk.adapter.NotificationListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.NotificationMessageModel
import com.google.gson.Gson
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import org.json.JSONObject

class MessageItemFragment : KtMvpBaseFragment(),
    com.scwang.smartrefresh.layout.listener.OnLoadMoreListener, com.scwang.smartrefresh.layout.listener.OnRefreshListener,
    com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener,
    HttpRequestCallback<HttpModel> {
    /**
     * Assigned in bindLayout; every refresh-layout call below goes through it.
     */
    lateinit var binding: RecyclerRefreshBinding
    var adapter: NotificationListAdapter? = null
    private var presenter: MessageListPresenter? = null
    /**
     * The default "0" stays only when the fragment has no arguments; the same value goes to every
     * page request and to the detail screen.
     */
    private var messageStatus: String = "0"
    /**
     * This single list is given to the adapter and indexed by onItemClick, so a tapped position
     * refers to a row in this list.
     */
    private var messageList: MutableList<NotificationMessageModel.DataBean.MessageDataBean>? = ArrayList()
    /**
     * The 1-based page to request next; 1 means the list is replaced rather than extended.
     */
    private var pageIndex = 1
    private var unreadCountCallback: UnreadCountCallback? = null

    override fun bindLayout(root: View): View {
        binding = RecyclerRefreshBinding.bind(root)
        return binding.root
    }

    override fun initViews(reload: Boolean) {
        presenter = MessageListPresenter(requireContext(), this)
        // Requests page 1 with the status held at that moment; the reply arrives in onSuccess or
        // onError.
        presenter!!.loadMessagesByPage(pageIndex, messageStatus)

    }

    override fun loadData() {
        // 接收参数
        arguments?.let {
            // The !! throws if arguments exist but lack the key; newInstance always stores it.
            messageStatus = it.getString(MESSAGE_STATUS)!!
        }

        // Gets the same list instance that later setNewData calls pass back in.
        adapter = NotificationListAdapter(R.layout.adapter_update_notification, messageList)

        val inflate = LayoutInflater.from(requireContext())
            .inflate(R.layout.empty_view, null, false)
        val text = inflate.findViewById<TextView>(R.id.value)!!
        text.text = "暂无消息"
        // Shown by the adapter while it holds no rows.
        adapter?.setEmptyView(inflate)
        adapter?.setOnItemClickListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        //设置刷新
        setupRefreshLayout()


    }

    private fun handleMessageResponse(response: String) {
        try {
            val jsonObject = JSONObject(response)
            // Only code 1 changes the rows; any other code or a parse failure leaves the list and
            // unread count as they were.
            if (jsonObject.optInt("code") == 1) {
                val fromJson = Gson().fromJson<NotificationMessageModel>(
                    response,
                    NotificationMessageModel::class.java
                )
                // The unread count is reported before the page branch, so refreshes and load-mores
                // both update it; if toInt throws, the catch below treats the reply as a failed
                // load.
                unreadCountCallback?.onUnreadCountChanged(fromJson.data.unread_count.toInt())
                    // For example, a refresh returning 8 rows after a list of 20 leaves 8, while
                    // page 2 adding 10 to 10 rows leaves 20.
                    if (pageIndex == 1) {
                        messageList?.clear()
                        binding.refreshLayout.finishRefresh()
                    } else {
                        binding.refreshLayout.finishLoadMore()
                    }
                    messageList?.addAll(fromJson.data.data)
                    adapter?.setNewData(messageList)

            } else {
                finishWithFailure()
            }
        } catch (e: Exception) {
            finishWithFailure()
        }
    }

    /**
     * Ends the spinner as failed; for a load-more it also undoes the increment from onLoadMore, so
     * if page 3 fails, pageIndex goes back to 2 and the next load-more asks for page 3 again.
     */
    private fun finishWithFailure() {
        if (pageIndex == 1) {
            binding.refreshLayout.finishRefresh(false)
        } else {
            pageIndex--
            binding.refreshLayout.finishLoadMore(false)
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setRefreshHeader(MaterialHeader(requireContext()))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_order_list
    }

    override fun onRefresh(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        pageIndex = 1
        presenter?.loadMessagesByPage(pageIndex, messageStatus)
    }

    override fun onLoadMore(refreshLayout: com.scwang.smartrefresh.layout.api.RefreshLayout) {
        // Raised before the request; finishWithFailure rolls it back if the request fails.
        pageIndex++
        presenter?.loadMessagesByPage(pageIndex, messageStatus)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The reload waits until the lifecycle reaches resumed, and it uses the isVisibleToUser
        // value captured at the call.
        lifecycleScope.launchWhenResumed {
            if (isVisibleToUser) {
                pageIndex = 1
                presenter?.loadMessagesByPage(pageIndex, messageStatus)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    fun setUnreadCountCallback(callback: UnreadCountCallback) {
        this.unreadCountCallback = callback
    }
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        lifecycleScope.launchWhenResumed { //重新刷新列表 协程
            // Only the switch to shown reloads; becoming hidden runs nothing.
            if (!hidden) {
                //从隐藏到显示

                pageIndex = 1
                presenter?.loadMessagesByPage(pageIndex, messageStatus)
            } else {
                //从显示到隐藏
            }
        }
    }

    override fun onError() {
        finishWithFailure()
    }

    override fun onSuccess(arg: HttpModel?) {
        // The !! throws if the presenter passes null.
        val httpModel = arg!!
        val result = httpModel.result


        handleMessageResponse(result)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onItemClick(baseQuickAdapter: com.chad.library.adapter.base.BaseQuickAdapter<*, *>?, view: View?, position: Int) {

        // The position indexes messageList directly; that row's id and the current status go to
        // the detail screen.
        val intent = (UpdateNotificationDetailActivity.companion.createIntent(
            requireContext(),
            messageList!![position].id,
            messageStatus
        ))
        startActivity(intent)

    }

    companion object {
        const val MESSAGE_STATUS = "messageStatus"
        /**
         * Use this to create the fragment, so that loadData finds the status under MESSAGE_STATUS.
         */
        fun newInstance(messageStatus: String): MessageItemFragment {
            val fragment = MessageItemFragment()
            val args = Bundle()
            args.putString(MESSAGE_STATUS, messageStatus)
            fragment.arguments = args
            return fragment
        }
    }
}
