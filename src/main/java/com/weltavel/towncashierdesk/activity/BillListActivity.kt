/*
 * Shows a paged list of account bill records, filtered by a date range and an account type, with
 * pull-to-refresh and load-more. Every request goes through the presenter with the shared fields
 * pageNum, beginDate, endDate and billType. Replies arrive in onSuccess and are parsed by
 * handleBillListResponse: page 1 replaces the list and the totals, and later pages append.
 * requestActiveInfo must run before refresh, load-more or a picker confirm, because those calls
 * dereference presenter with !!. Choosing a start date only opens the end picker; only an accepted
 * end date triggers a reload.
 */
package com.weltavel.towncashierdesk.activity

import app.adapter.BillDetailAdapter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DialogCallback
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.BillDetailListModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.FeeExplainDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import databinding.ActivityBillListBinding
import http.HttpRequestCallback
import org.json.JSONObject
import app.presenter.AccountRecordPresenter
import statusbar.StatusBarUtils
import toast.ToastUtils
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class BillListActivity : KtMvpBaseActivity(), View.OnClickListener, OnRefreshListener,
    OnLoadMoreListener, HttpRequestCallback<HttpModel?>, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Fallback shown in the date labels whenever beginDate or endDate is null after a rejected end
     * choice.
     */
    private var defaultDate: Date? = null
    private var beginDate: Date? = null
    private var endDate: Date? = null
    /**
     * Holds beginDate from before the start picker overwrote it, so a rejected end choice can put
     * it back.
     */
    private var previousBeginDate: Date? = null
    private var adapter: BillDetailAdapter? = null
    /**
     * Page index starting at 1. Page 1 means the reply replaces the list and totals; higher pages
     * append.
     */
    private var pageNum: Int = 1
    /**
     * Account-type code sent with every request. The picker maps positions 0, 1 and 2 to "0", "3"
     * and "2".
     */
    private var billType: String = "0"
    /**
     * Passed to the adapter in initViews. Replies clear or extend this same list and then notify
     * the adapter.
     */
    private var dataList: MutableList<BillDetailListModel.DataBean.ListDataBean> = mutableListOf()
    private var presenter: AccountRecordPresenter? = null
    private lateinit var binding: ActivityBillListBinding

    override fun onSuccess(t: HttpModel?) {
        // Throws if the callback delivers null, because of the !!.
        handleBillListResponse(t!!.result)
    }

    companion object {
        fun createIntent(context: Context, billType: String): Intent {
            val intent = Intent(context, BillListActivity::class.java)
            // initViews reads this extra. Any non-empty value replaces the default billType and
            // relabels the account type.
            intent.putExtra("billType", billType)
            return intent
        }
    }

    override fun createContentView(): View {
        binding = ActivityBillListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.status_white))
        // All three dates start at the current moment, so the first query covers a single day.
        defaultDate = Date()
        beginDate = Date()
        endDate = Date()
        // 初始设置时间显示格式
        binding.tvStartDate.setText(formatDateShort(defaultDate))
        binding.tvEndDate.setText(formatDateShort(defaultDate))
    }

    public override fun requestActiveInfo(isPullToRefresh: Boolean) {
        // A new presenter is created on every call; the other handlers reuse whichever instance
        // exists.
        presenter = AccountRecordPresenter(this, this)
        presenter!!.loadAccountRecords(pageNum, KeyboardUtils.getTimeStr(beginDate), KeyboardUtils.getTimeStr(endDate), billType)
    }

    override fun initViews() {
        // This local Boolean is true when the extra is missing or empty, and it shadows the field
        // of the same name.
        val billType = TextUtils.isEmpty(intent.getStringExtra("billType"))
        if (!billType) {
            this.billType = intent.getStringExtra("billType")!!
            // The label is set to the bank-card account for any non-empty extra, whatever its
            // value.
            binding.tvAccountType.text = "银行卡账户"
        }
        listOf(binding.back, binding.tvStartDate, binding.tvEndDate).forEach {
            it.setOnClickListener(this)
        }

        adapter = BillDetailAdapter(R.layout.item_bill_detail, dataList)
        // Shown by the adapter while dataList has no rows.
        val empty = LayoutInflater.from(this).inflate(R.layout.widget_empty_list, null, false)
        val widgetEmptyView = empty.findViewById<TextView>(R.id.tv_no_order)!!
        widgetEmptyView.text = "暂无数据"
        adapter?.setEmptyView(empty)
        binding.recyclerView.isNestedScrollingEnabled=false
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.isNestedScrollingEnabled = false
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.layoutAccountType.setOnClickListener(this)
        adapter?.setOnItemChildClickListener(this)
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {
        // tv_bill_type copies the row's account_info to the clipboard, and tv_bill_order_sn opens
        // the fee explanation dialog.
        if (view != null && view.id == R.id.tv_bill_type) {
            val clipboard = this.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("url", dataList[position].account_info)
            clipboard.setPrimaryClip(clip)
            ToastUtils.getInstance().show("订单号已复制到剪切板")
        } else if (view != null && view.id == R.id.tv_bill_order_sn) {
            showFeeExplainDialog();
        }
    }

    /**
     * 统一处理所有接口回调
     */
    private fun handleBillListResponse(result: String) {
        try {
            // A malformed reply throws here and ends in the catch block below.
            val response = JSONObject(result)
            // Code 1 marks success; any other code shows the server's info text, ends the indicator
            // and leaves the list as it was.
            if (response.optInt("code") == 1) {
                val jsonData = Gson().fromJson(
                    result,
                    BillDetailListModel::class.java
                )
                // With pageNum 1 the totals are rewritten, old rows are dropped and the refresh
                // indicator ends. Otherwise, say on page 3, only the load-more indicator ends and
                // the new rows are appended.
                if (pageNum == 1) {
                    binding.tvTotalAmount.text = jsonData.data.total_amount + "元"
                    binding.tvIncomeExpend.text = "(收入：" + jsonData.data.income + "    支出：" + jsonData.data.expend + ")"
                    dataList.clear()
                    binding.refreshLayout.finishRefresh()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                dataList.addAll(jsonData.data.list_data)
                adapter!!.notifyDataSetChanged()
            } else {
                endBillListLoading()
                ToastUtils.getInstance()
                    .show(response.optString("info"))
            }
        } catch (e: Exception) {
            // Also catches a failed Gson mapping or a missing data field, so the indicators never
            // stay spinning after a bad reply.
            endBillListLoading()
            ToastUtils.getInstance().show("数据解析失败")
        }
    }

    /** 请求未成功时结束刷新/加载，并退回已前进的页码 */
    private fun endBillListLoading() {
        // Example: load-more raised pageNum to 3 and the request failed, so it drops back to 2 and
        // the next load-more asks for page 3 again. Page 1 is never lowered.
        if (pageNum > 1) pageNum--
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    // 短日期格式：去掉开头两个字符
    private fun formatDateShort(date: Date?): String {
        val dateStr = KeyboardUtils.getTimeStr(date)
        // Throws if the formatted string is shorter than two characters.
        return dateStr.substring(2)
    }

    /** 计算两个日期相差的天数 */
    private fun daysBetween(date1: Date, date2: Date): Double {
        val cal1 = GregorianCalendar()
        val cal2 = GregorianCalendar()
        cal1.time = date1
        cal2.time = date2
        return ((cal2.timeInMillis - cal1.timeInMillis) / (1000 * 3600 * 24)).toDouble()
    }

    /**
     * Recomputed on each access: the current time moved back six months and set to day 1, keeping
     * the time of day. It is the lower bound of the date picker.
     */
    private val earliestQueryDate: Calendar
        get() {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.MONTH, -6)
            calendar[Calendar.DAY_OF_MONTH] = 1
            return calendar
        }

    override fun onClick(view: View?) {
        // Dispatches on the clicked view's id; ids not matched here do nothing.
        when (view!!.id) {
            R.id.back -> {
                finish() }
            R.id.txt_account_type -> {
                showAccountTypePicker() }
            R.id.tvStartDate,R.id.start_date -> {
                showDatePicker("请选择开始时间", 0, beginDate) }
            R.id.tv_end_date -> {
                showDatePicker("请选择结束时间", 1, endDate) }
           }
    }

    /** 账户类型选择器 */
    private fun showAccountTypePicker() {
        KeyboardUtils.hideKeyboard(this)

        // Labels by position; the confirm callback converts the chosen position into a billType
        // code.
        val items = mutableListOf("全部", "银行卡账户", "支付宝账户")
        val bottomPickerDialog: BottomPickerDialogFragment =
            BottomPickerDialogFragment(
                items,
                "账户类型"
            )
                .setCanceledOnTouchOutside(true)
                .setCallback(object : DialogCallback {
                    override fun onConfirm(o: Any?) {
                        // The dialog is expected to return a map holding the chosen "position".
                        // Any position other than 0, 1 or 2 falls back to "0".
                        val data = o as HashMap<String, Int>
                        val position = data["position"]
                        when {
                            position == 0 -> {
                                billType = "0"
                            }
                            position == 1 -> {
                                billType = "3"
                            }
                            position == 2 -> {
                                billType = "2"
                            }
                            else -> {
                                billType = "0"
                            }
                        }

                        binding.tvAccountType.text = items[data["position"]!!]
                        // Resetting to page 1 makes the reply replace the list and totals instead
                        // of appending to them.
                        pageNum=1
                        presenter!!.loadAccountRecords(
                            pageNum,
                            KeyboardUtils.getTimeStr(beginDate),
                            KeyboardUtils.getTimeStr(endDate),
                            billType
                        )
                    }

                    override fun onCancel(o: Any?) {

                    }
                })
        bottomPickerDialog.show(supportFragmentManager, "bottomPickerDialog")
    }

    private fun showFeeExplainDialog() {
        val dialogFragment = FeeExplainDialogFragment()
        dialogFragment.show(supportFragmentManager, "FeeExplainDialog")
    }

    /**
     * 时间选择器
     * @param pickerType 0:开始时间 1:结束时间
     */
    private fun showDatePicker(title: String, pickerType: Int, oldDate: Date?) {
        KeyboardUtils.hideKeyboard(this)

        // Starts at the current time when no earlier date was chosen.
        val calendar: Calendar = Calendar.getInstance()
        if (oldDate != null) {
            calendar.time = oldDate
        }
        // The picker shows only year, month and day, limited from earliestQueryDate up to now. It
        // opens on calendar and cannot be dismissed by tapping outside.
        val pvTime = TimePickerBuilder(
            this
        ) { date, v ->
            if (pickerType == 0) {
                // Saves the old start, applies the new one and chains straight into the end picker
                // preset to endDate. No request is sent yet.
                previousBeginDate = beginDate
                beginDate = date
                binding.tvStartDate.text = formatDateShort(date)
                showDatePicker("请选择结束时间", 1, endDate)
            } else {
                //如果 开始时间 大于 结束时间
                if (null != beginDate && (beginDate!!.time / 1000000 > date.time / 1000000)) {
                    // On rejection the start goes back to its value before the last start pick,
                    // and both labels are redrawn from the stored dates or defaultDate.
                    beginDate = previousBeginDate //复原开始时间
                    if (null == beginDate) {
                        binding.tvStartDate.text = formatDateShort(defaultDate)
                    } else {
                        binding.tvStartDate.text = formatDateShort(beginDate)
                    }
                    if (null == endDate) {
                        binding.tvEndDate.text =
                            formatDateShort(defaultDate)
                    } else {
                        binding.tvEndDate.text = formatDateShort(endDate)
                    }
                    ToastUtils.getInstance().show("结束时间不能小于开始时间")
                    return@TimePickerBuilder
                }

                //判断是否在31天之内
                if (null != beginDate && (beginDate!!.time <= date.time)) {
                    // Example: from day 1 to day 32 gives 31.0 and is accepted; from day 1 to day
                    // 33 gives 32.0 and is rejected.
                    if (daysBetween(beginDate!!, date) > 31) {
                        beginDate = previousBeginDate //复原开始时间
                        if (null == beginDate) {
                            binding.tvStartDate.text = formatDateShort(defaultDate)
                        } else {
                            binding.tvStartDate.text =
                                formatDateShort(beginDate)
                        }
                        if (null == endDate) {
                            binding.tvEndDate.text =
                                formatDateShort(defaultDate)
                        } else {
                            binding.tvEndDate.text = formatDateShort(endDate)
                        }
                        ToastUtils.getInstance().show("最大查询时间不能大于31天")
                        return@TimePickerBuilder
                    }

                    // The end is accepted, so the list reloads from page 1 using the new range.
                    endDate = date
                    binding.tvEndDate.text = formatDateShort(date)
                    pageNum = 1
                    presenter!!.loadAccountRecords(
                        pageNum,
                        KeyboardUtils.getTimeStr(beginDate),
                        KeyboardUtils.getTimeStr(date),
                        this.billType
                    )
                }
            }
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setTitleText("选择时间")
            .setCancelText("取消")
            .setSubmitText("确定")
            .setSubmitColor(resources.getColor(R.color.blue_text))
            .setCancelColor(resources.getColor(R.color.red_normal))
            .setTitleBgColor(resources.getColor(R.color.white2))
            .setSubCalSize(14)
            .setContentTextSize(14)
            .setRangDate(earliestQueryDate, Calendar.getInstance())
            .setOutSideCancelable(false)
            .isCyclic(false)
            .setLineSpacingMultiplier(2f)
            .setTextColorCenter(resources.getColor(R.color.black_text))
            .setDividerColor(Color.BLACK)
            .setItemVisibleCount(18)
            .setDate(calendar)
            .setBgColor(resources.getColor(R.color.status_white))
            .setTextColorOut(resources.getColor(R.color.status_white))
            .setLabel("年", "月", "日", "时", "分", null)
            .isCenterLabel(false)
            .build()
        pvTime.show()
    }
    /**
     * 下拉刷新
     *
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A pull-down always restarts at page 1, so the reply clears the list and refreshes the
        // totals.
        pageNum = 1
        presenter!!.loadAccountRecords(
            pageNum,
            KeyboardUtils.getTimeStr(beginDate),
            KeyboardUtils.getTimeStr(endDate),
            billType
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; endBillListLoading steps it back if the reply
        // fails.
        pageNum++
        presenter!!.loadAccountRecords(
            pageNum,
            KeyboardUtils.getTimeStr(beginDate),
            KeyboardUtils.getTimeStr(endDate),
            billType
        )
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    /**
     * Left empty. The refresh and load-more indicators are finished only from
     * handleBillListResponse.
     */
    override fun onError() {
    }
}
