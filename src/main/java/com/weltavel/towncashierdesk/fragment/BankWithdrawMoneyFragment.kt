/*
 * Runs a merchant withdrawal screen that shows a balance summary, takes an amount, submits a
 * withdrawal and lists past withdrawals with paging. A withdrawType of "0" means bank card; any
 * other value means Alipay. withdrawChannel switches between "1" and "2". newInstance packs the
 * arguments and loadData reads them and wires the views. initViews then creates the presenter and
 * requests the summary and the first page of records. Every presenter reply arrives in onSuccess
 * and is sent by HttpModel.type to one of four handlers. Those handlers fill the shared fields
 * page, mList, canWithdrawMoney, lowWithdrawMoney and version, which the click and submit paths
 * read later.
 */
package com.weltavel.towncashierdesk.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dialog.LoadingDialog
import app.presenter.WithdrawPresenter
import app.ui.binding.FragmentBankWithdrawMoneyBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.DialogCallback
import listener.WithdrawSettingListener
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.activity.BillListActivity
import com.weltavel.towncashierdesk.adapter.WithdrawLogListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.WithdrawLogModel
import com.weltavel.towncashierdesk.model.WithdrawMessageModel
import com.weltavel.towncashierdesk.model.WithdrawStatusRefreshModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.WithdrawHintDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import toast.ToastUtils
import androidx.recyclerview.widget.LinearLayoutManager
import org.json.JSONObject
import http.HttpRequestCallback
import click.ViewClickHelper

/**
 * 银行卡提现界面
 * */
@SuppressLint("HtmlText")
class BankWithdrawMoneyFragment:KtMvpBaseFragment(),View.OnClickListener,OnLoadMoreListener,
    HttpRequestCallback<HttpModel>, BaseQuickAdapter.OnItemClickListener{
    /**
     * Assigned in bindLayout; reading it before that throws UninitializedPropertyAccessException.
     */
    public lateinit var binding: FragmentBankWithdrawMoneyBinding

    // 页码
    private var page = 1

    private var presenter: WithdrawPresenter? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * The adapter holds this same list instance, so clearing or appending here changes what it
     * shows. Positions from onItemClick index into it.
     */
    private var mList: MutableList<WithdrawLogModel.DataBean> = mutableListOf()
    private var adapter: WithdrawLogListAdapter? = null

    // 类型
    private var withdrawType: String? = null

    // 提现类型
    private var withdrawChannel: String? = null

    // 是否显示微信账户切换
    private var showWechatStatus: String? = null

    // 版本号
    private var version: String? = null

    // 提现金额、可提现金额、最低提现金额
    private var withdrawMoney: String? = null
    /**
     * Set only in handleWithdrawInfo. While it is null or empty, submitWithdraw rejects every
     * amount as exceeding the maximum.
     */
    private var canWithdrawMoney: String? = null
    /**
     * Copied from cash_limit_jiner. submitWithdraw force-unwraps it only when canWithdrawMoney is
     * non-empty, and that happens only when cash_limit_jiner was non-empty.
     */
    private var lowWithdrawMoney: String? = null

    // 用于回调设置界面
    private var settingListener: WithdrawSettingListener? = null

    // 当前选中的列表项索引
    private var selectedPosition = -1
    // 当前选中的转账记录ID
    private var selectedId: String = ""

    companion object {
        /**
         * The bundle keys must match the ones loadData reads, including the "withdrawCtype"
         * spelling for the channel.
         */
        fun newInstance(
            withdrawType: String,
            withdrawcType: String,
            showWechatStatus: String
        ): BankWithdrawMoneyFragment {
            val homeFragment =
                BankWithdrawMoneyFragment()
            val bundle = Bundle()
            bundle.putString("withdrawType", withdrawType)
            bundle.putString("withdrawCtype", withdrawcType)
            bundle.putString("showWechatStatus",showWechatStatus)
            homeFragment.arguments = bundle
            return homeFragment
        }
    }

    /**
     * Must run before initViews, which force-unwraps withdrawType and withdrawChannel read here.
     */
    override fun loadData() {
        withdrawType = arguments?.getString("withdrawType")
        withdrawChannel = arguments?.getString("withdrawCtype")
        showWechatStatus = arguments?.getString("showWechatStatus")
        // A missing or empty channel argument falls back to "1", so withdrawChannel is non-null
        // from here on.
        if (TextUtils.isEmpty(withdrawChannel)){
            withdrawChannel = "1"
        }
        // A fresh list is made before the adapter is built, so the adapter and mList share one
        // instance from the start.
        mList = mutableListOf()
        loadingDialog = LoadingDialog(context)
        // Only the exact string "0" selects the bank-card title and drawable. null or any other
        // value takes the Alipay branch.
        if ("0" == withdrawType) {
            binding.actionText.text = "商家银行卡提现"
            binding.phoneText.setBackgroundResource(R.drawable.blue_circle_shape)
        } else {
            binding.actionText.text = "商家支付宝提现"
            binding.phoneText.setBackgroundResource(R.drawable.blue_strat_circle_shape)
        }
        // The account-switch text is shown only when the argument is exactly "1".
        if ("1" == showWechatStatus){
            binding.addressText.visibility = View.VISIBLE
        }else{
            binding.addressText.visibility = View.GONE
        }
        binding.refreshLayout.setRefreshHeader(ClassicsHeader(context))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(context))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        // 界面
        adapter = WithdrawLogListAdapter(R.layout.item_bank_withdrawal_log, mList)
        // The adapter shows this view in place of rows whenever mList is empty.
        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_empty_view, null, false
        )
        val textView = emptyView.findViewById<TextView>(R.id.nodata_text)!!
        textView.text = "暂无记录"
        adapter?.setEmptyView(emptyView)
        binding.refreshRecyclerview.layoutManager = LinearLayoutManager(context)
        binding.refreshRecyclerview.adapter = adapter
        binding.refreshRecyclerview.isNestedScrollingEnabled = false
        adapter?.setOnItemClickListener(this)
        binding.phoneText.setOnClickListener(this)
        binding.img2.setOnClickListener(this)
        binding.addressText.setOnClickListener(this)
        binding.reportInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

                }

                // formatAmountInput edits the same Editable. That edit fires this watcher again,
                // so trimming repeats until the text passes.
                override fun afterTextChanged(p0: Editable?) {
                    formatAmountInput(p0!!)
                }
            }
        )
        binding.img1.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Does nothing if setSettingListener was never called.
        ViewClickHelper.setOnClick(binding.searchLayout){
            settingListener?.onSettingClick()
        }
        ViewClickHelper.setOnClick(binding.labelText){
            startActivity(BillListActivity.createIntent(requireActivity(),"3"))
        }
    }

    /** 金额输入格式化 */
    private fun formatAmountInput(editable: Editable) {
        // Trims leading and trailing characters with code 32 or below, then limits the text after
        // the first dot to two digits.
        val text = editable.toString()
        var start = 0
        var end = text.length - 1
        var found = false
        // First walks start forward past low characters, then walks end backward. For "  1.5 " it
        // ends with start=2 and end=4.
        while (start <= end) {
            val checkChar = if (!found) text[start] else text[end]
            if (!found) {
                if (checkChar.code <= 32) {
                    start++
                } else {
                    found = true
                }
            } else {
                if (checkChar.code <= 32) {
                    end--
                } else {
                    break
                }
            }
        }
        val trimmed = text.subSequence(start, end + 1).toString()
        val dotIndex = trimmed.indexOf(".")
        // Text with no dot, such as "123", is never changed.
        if (dotIndex < 0) return
        val decimalDigits = trimmed.length - dotIndex - 1
        if (decimalDigits > 2) {
            // Removes one character, the third decimal. For "12.345", dotIndex is 2 and
            // decimalDigits is 3, so delete(5,6) leaves "12.34". Longer fractions lose one digit
            // per watcher pass.
            editable.delete(dotIndex + 3, dotIndex + 4)
        }
    }

    /**
     * Re-enables the submit button that the phoneText click disabled, so a failed request does not
     * leave it stuck.
     */
    override fun onError() {
        hideLoading()
        binding.phoneText.isEnabled = true
    }

    override fun getLayoutId(): Int {
        return R.layout.refresh_list_2
    }

    override fun bindLayout(rootView: View): View {
        binding = FragmentBankWithdrawMoneyBinding.bind(rootView)
        return binding.getRoot()
    }

    /**
     * Sends summary and record requests with the current page, which is 1 on the first load.
     */
    override fun initViews(isFirstLoad: Boolean) {
        presenter = WithdrawPresenter(requireContext(), this)
        presenter?.loadWithdrawSummary(withdrawType!!,withdrawChannel!!)
        presenter?.loadWithdrawRecords(page,withdrawType!!,withdrawChannel!!)
    }

    /**
     * page is increased before the request. handleWithdrawLog sees page > 1, appends the rows and
     * finishes the load-more footer.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page++
        presenter!!.loadWithdrawRecords(page,withdrawType!!,withdrawChannel!!)
    }

    /** 验证提现金额
     * @return 返回true表示金额验证通过*/
    private fun validateWithdrawAmount(): Boolean {
        // An empty input stops here with a prompt. The caller then re-enables the submit button.
        if (TextUtils.isEmpty(binding.reportInput.text.toString())){
            ToastUtils.getInstance().show("请输入提现金额")
            return false
        }
        // Cleared first, so a rejected input does not leave an older amount in place.
        withdrawMoney = ""
        val inputAmount = binding.reportInput.text.toString()
        // "12.5" passes. ".5" fails because the integer part is empty, and "1.234" fails with
        // three decimals. "1.2.3" fails because it splits into three parts. "12." passes as ["12",
        // ""].
        if (inputAmount.contains(".")){
            val split = inputAmount.split(".")
            if (split.size == 2){
                if (TextUtils.isEmpty(split[0]) || split[1].length>2){
                    ToastUtils.getInstance().show("提现金额格式错误")
                    return false
                }
            }else{
                ToastUtils.getInstance().show("提现金额格式错误")
                return false
            }
        }
        withdrawMoney = inputAmount
        return true
    }

    /** 处理提现记录响应 */
    private fun handleWithdrawLog(result: String) {
        try {
            val codeObj = JSONObject(result)
            // Any reply whose code is not 1 is ignored. The list and the load-more footer are left
            // untouched.
            if (codeObj.optInt("code") == 1) {
                val model = Gson().fromJson(result, WithdrawLogModel::class.java)
                // Page 1 replaces the list, as on first load, after a successful withdrawal or
                // after a channel switch. Later pages append and close the load-more footer.
                if (page == 1){
                    mList.clear()
                }else{
                    binding.refreshLayout.finishLoadMore()
                }
                mList.addAll(model.data)
                // Passes the same mList instance back to the adapter to redraw it.
                adapter!!.setNewData(mList)
            }
        }catch (_:Exception){}
    }

    /** 处理提现信息响应 */
    @SuppressLint("SetTextI18n")
    private fun handleWithdrawInfo(result: String) {
        try {
            val codeObj = JSONObject(result)
            if (codeObj.optInt("code") == 1) {
                // Re-enables the submit button on every successful summary.
                binding.phoneText.isEnabled = true
                val model = Gson().fromJson(result, WithdrawMessageModel::class.java)
                // The balance, hint and canWithdrawMoney are only updated when a minimum amount is
                // present. If it is absent, canWithdrawMoney is cleared while the balance and hint
                // from an earlier reply stay in place.
                if (!TextUtils.isEmpty(model.data.cash_limit_jiner)) {
                    binding.reportPrice.text = model.data.vaild_balance
                    binding.reportInput.hint = "最多${model.data.vaild_balance}元"
                    canWithdrawMoney = model.data.vaild_balance
                } else {
                    canWithdrawMoney = null
                }
                // The pending and completed counts are only overwritten when the reply has a
                // value, so earlier values stay otherwise.
                if (!TextUtils.isEmpty(model.data.cash_dai_count)) {
                    binding.countText.text = model.data.cash_dai_count
                }
                if (!TextUtils.isEmpty(model.data.cash_wan_count)) {
                    binding.dateTitleText.text = model.data.cash_wan_count
                }
                // An empty settle_account hides the settlement time, its divider and its label
                // together. A non-empty one shows all three.
                if (TextUtils.isEmpty(model.data.settle_account)) {
                    binding.timeText.visibility = View.GONE
                    binding.line.visibility = View.GONE
                    binding.statusText.visibility = View.GONE
                }else{
                    binding.statusText.visibility = View.VISIBLE
                    binding.timeText.visibility = View.VISIBLE
                    binding.line.visibility = View.VISIBLE
                    binding.timeText.text = model.data.settle_account
                }
                // Kept for submitWithdraw, which force-unwraps it. A withdrawal can only go out
                // after a summary with code 1 has arrived.
                version = model.data.version
                val handlingFee = model.data.cash_fee
                binding.reportNumber.text = "(最低提现为${model.data.cash_limit_jiner}元)"
                lowWithdrawMoney = model.data.cash_limit_jiner
                // Both views are made visible first. The null-cash_info branch for channel "1"
                // below can hide them again.
                binding.unitText.visibility = View.VISIBLE
                binding.searchLayout.visibility = View.VISIBLE
                if (model.data.cash_info != null) {
                    val accountInfo = model.data.cash_info.cash_account
                    // 银行卡/支付宝信息
                    showCardNumber(accountInfo)
                    // 是否开启提现
                    if ("0" == model.data.cash_info.is_open) {
                        binding.footerText.text = "未开启"
                        binding.bottomLayout.visibility = View.GONE
                        binding.header.visibility = View.GONE
                    } else {
                        binding.footerText.text = "已开启"
                        binding.bottomLayout.visibility = View.VISIBLE
                        binding.header.visibility = View.VISIBLE
                    }
                    // 提现规则
                    if (!TextUtils.isEmpty(model.data.cash_info.cash_rule)) {
                        binding.remarkText.text = model.data.cash_info.cash_rule
                    }
                    // 到账描述
                    if (!TextUtils.isEmpty(model.data.cash_info.auto_time)) {
                        binding.reportName.text = model.data.cash_info.auto_time
                    }
                }
                // With no cash_info, channel "2" is marked as unconfigured and closed. Channel "1"
                // only hides the unit and settings entry. Other channel values change nothing
                // more.
                if (model.data.cash_info == null && "2" == withdrawChannel){
                    binding.reportLocation.text = "未配置"
                    binding.footerText.text = "未开启"
                    binding.bottomLayout.visibility = View.GONE
                    binding.header.visibility = View.GONE
                }else if (model.data.cash_info == null && "1" == withdrawChannel) {
                    binding.unitText.visibility = View.GONE
                    binding.searchLayout.visibility = View.GONE
                }
            }
        }catch (_:Exception){}
    }

    /** 处理提现响应 */
    private fun handleWithdrawResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // A missing code defaults to -1, so it is treated as a failure.
            if (jsonObject.optInt("code", -1) == 1) {
                // On success, records reload from page 1 and the summary reloads so the balance
                // reflects the withdrawal.
                page = 1
                presenter!!.loadWithdrawRecords(page,withdrawType!!,withdrawChannel!!)
                presenter!!.loadWithdrawSummary(withdrawType!!,withdrawChannel!!)
                ToastUtils.getInstance().show(jsonObject.optString("info"))
            } else {
                // A server-side rejection is shown in a dialog that must be dismissed explicitly,
                // not as a toast.
                showConfirmDialog(jsonObject.optString("info"))
            }
            // Re-enables the submit button after either outcome. The catch does the same for
            // unparsable replies.
            binding.phoneText.isEnabled = true
        }catch (_:Exception){
            binding.phoneText.isEnabled = true
            ToastUtils.getInstance().show("提现失败")
        }
    }

    /** 处理提现状态刷新响应 */
    @SuppressLint("SetTextI18n")
    private fun handleStatusRefresh(result: String) {
        // Applies the detail reply to the row chosen in onItemClick and changes only that row.
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val model = Gson().fromJson(result, WithdrawStatusRefreshModel::class.java)
                model?.data?.let { data ->
                    if (selectedPosition == -1) return
                    if (TextUtils.isEmpty(selectedId)) return
                    val targetItem = mList[selectedPosition]
                    // The id is checked again because the list may have been reloaded since the
                    // click, putting another record at that position.
                    if (targetItem.id == selectedId) {
                        // 只更新需要更新的字段
                        targetItem.cash_do_time = data.cash_do_time
                        // String templates turn the reply's values into the String fields the row
                        // model holds.
                        targetItem.cash_status = "${data.cash_status}"
                        targetItem.cancel_text = data.cash_fail_info
                        targetItem.is_status_changed = "${data.is_status_changed}"
                        // 局部刷新单条数据
                        adapter?.notifyItemChanged(selectedPosition)
                        ToastUtils.getInstance().show("提现状态已更新")
                    }
                }
            } else {
                // code != 1 时提示返回信息
                ToastUtils.getInstance().show(jsonObject.optString("info", "刷新失败"))
            }
        } catch (e: Exception) {
            ToastUtils.getInstance().show("刷新失败")
        }
    }

    override fun showLoading() {
        // The isShowing checks make repeated show or hide calls do nothing.
        loadingDialog?.takeIf { !it.isShowing }?.show()
    }


    override fun hideLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Only rows whose source is below 4 and whose cash_status is 1 trigger a status request. Both
     * values are parsed with KeyboardUtils.toInt.
     */
    override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // source 大于等于4 时不可点击
        val type = KeyboardUtils.toInt(mList[position].source)
        if (type >= 4) return
        // 只有提现状态为1时可刷新
        val cashStatus = KeyboardUtils.toInt(mList[position].cash_status)
        if (cashStatus != 1) return
        // 记录当前选中的位置和转账记录ID
        selectedPosition = position
        // Saved so handleStatusRefresh can find and verify the row when the reply arrives.
        selectedId = mList[position].id
        presenter?.loadWithdrawDetail(mList[position].id)
    }

    override fun onClick(p0: View?) {
        when(p0!!.id){
            R.id.curency_text->{
                // Copies the displayed balance into the amount field.
                binding.reportInput.setText(binding.reportPrice.text.toString())
            }
            binding.addressText.id->{
                // Channel "2" switches to "1" and any other value switches to "2". Each switch
                // resets page to 1 and reloads both summary and records for the new channel.
                if ("2" == withdrawChannel){
                    // 当前为微信账户时切换为银行卡账户
                    withdrawChannel = "1"
                    page = 1
                    // The label names the other account, the one the next tap will switch to.
                    binding.addressText.text = "查看银行卡账户"
                    presenter!!.loadWithdrawSummary(withdrawType!!,withdrawChannel!!)
                    presenter!!.loadWithdrawRecords(page,withdrawType!!,withdrawChannel!!)
                    binding.searchLayout.visibility = View.VISIBLE
                    binding.labelText.visibility = View.GONE
                }else{
                    withdrawChannel = "2"
                    page = 1
                    binding.addressText.text = "查看微信账户"
                    presenter!!.loadWithdrawSummary(withdrawType!!,withdrawChannel!!)
                    presenter!!.loadWithdrawRecords(page,withdrawType!!,withdrawChannel!!)
                    binding.searchLayout.visibility = View.GONE
                    binding.labelText.visibility = View.VISIBLE
                }
            }
            binding.phoneText.id->{
                // Disabled before validating to block repeated taps. Every rejection path
                // re-enables it, and a sent request is re-enabled by handleWithdrawResult or
                // onError.
                binding.phoneText.isEnabled = false
                if (validateWithdrawAmount()){
                    submitWithdraw()
                }else{
                    binding.phoneText.isEnabled = true
                }
            }
            binding.titleText.id->{
                showWithdrawHintDialog()
            }
        }
    }


    /**
     * Picks the hint variant. withdrawType "0" with channel "1" gives 1, withdrawType "0" with any
     * other channel gives 0, and any other withdrawType gives 2.
     */
    private fun showWithdrawHintDialog() {
        val type = if ("0" == withdrawType){
            if ("1" == withdrawChannel){
                1
            }else{
                0
            }
        }else{
            2
        }
        WithdrawHintDialogFragment(type)
            .setCanceledOnTouchOutside(true)
            .show(getChildFragmentManager(),"withdrawHintDialog")
    }

    /** 显示银行卡/账户号 */
    @SuppressLint("SetTextCompat")
    fun showCardNumber(input: String) {
        // Matches the run of digits at the very end. For "ABC1234" the prefix is "ABC" and the
        // number is "1234", and both fill the format string resource.
        val regex = "(\\d+)$".toRegex()
        val matchResult = regex.find(input)
        var accountStr = ""
        // Input without trailing digits leaves reportLocation unchanged.
        matchResult?.let {
            // 获取匹配到的数字部分
            val number = it.value
            // 数字前面的部分
            val cardNumber = input.substring(0,it.range.first)
            accountStr = getString(R.string.format_withdraw_card_number).format(cardNumber,number)
            // The formatted resource is rendered as HTML, so its markup styles the two parts.
            binding.reportLocation.text = Html.fromHtml(accountStr)
        }
    }



    /** 提交提现 */
    @SuppressLint("HtmlText")
    private fun submitWithdraw() {
        // Relies on validateWithdrawAmount having just set withdrawMoney. This empty check repeats
        // that guard.
        if (TextUtils.isEmpty(binding.reportInput.text.toString())) {
            ToastUtils.getInstance().show("请输入提现金额")
            binding.phoneText.isEnabled = true
            return
        }
        if (!TextUtils.isEmpty(canWithdrawMoney)) {
            // Compares as doubles. A balance of "100.00" against "150" is rejected as too large,
            // and "5" against a minimum of "10" is rejected as too small.
            val balance = canWithdrawMoney!!.toDouble()
            val withdraw = withdrawMoney!!.toDouble()
            if (balance < withdraw) {
                ToastUtils.getInstance().show("超出最大提现金额")
                binding.phoneText.isEnabled = true
                return
            }
            if (lowWithdrawMoney!!.toDouble() > withdraw) {
                ToastUtils.getInstance().show("小于最小提现金额")
                binding.phoneText.isEnabled = true
                return
            }
        } else {
            // With no known balance, any amount is refused with the maximum-exceeded message.
            ToastUtils.getInstance().show("超出最大提现金额")
            binding.phoneText.isEnabled = true
            return
        }
        // The input is cleared before sending. The button stays disabled until
        // handleWithdrawResult or onError re-enables it.
        binding.reportInput.setText("")
        presenter!!.submitWithdraw(version!!, withdrawType!!,withdrawMoney!!,withdrawChannel!!)
    }

    /** 重新加载提现信息 */
    fun refreshWithdrawInfo() {
        // Force-unwraps presenter, so it may only be called after initViews has run.
        presenter!!.loadWithdrawSummary(withdrawType!!,withdrawChannel!!)
    }

    fun setSettingListener(listener: WithdrawSettingListener){
        settingListener = listener
    }

    /**
     * Both callbacks are empty, so the dialog only shows the message. Touching outside does not
     * close it.
     */
    private fun showConfirmDialog(msg: String) {
        // 创建并显示提示窗口
        ConfirmMessageDialogFragment(msg)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                }

                override fun onCancel(data: Any?) {
                }
            }).show(getChildFragmentManager(),"confirmMessageDialog")

    }

    override fun onSuccess(t: HttpModel?) {
        // type 0 goes to the summary handler, 1 to records, 2 to the withdrawal result and 3 to
        // the status detail. A null model or any other type is ignored.
        when (t?.type) {
            0 ->  // 提现金额信息
                handleWithdrawInfo(t.result)

            1 ->  // 提现记录
                handleWithdrawLog(t.result)
            2 -> // 提现申请响应
                handleWithdrawResult(t.result)
            3 -> // 刷新提现状态
                handleStatusRefresh(t.result)
        }
    }
}
