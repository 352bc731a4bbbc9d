/*
 * Runs a merchant withdrawal screen: it shows the withdrawable balance, pending and finished
 * counts, the settle account and the fee rule, plus a paged list of past withdrawals, and lets the
 * user submit an amount. preInit reads the intent extras set by createIntent and builds the title
 * and list. requestActiveInfo creates the presenter and asks for the summary and the current
 * records page. Replies come back through onSuccess, which routes on HttpModel.type to one handler
 * per request. The handlers and click actions share pageNo, withdrawCType and the balance, minimum
 * and version fields, and every handler except preInit's setup assumes requestActiveInfo has
 * already created the presenter.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import callback.DialogCallback
import app.dialog.LoadingDialog
import http.HttpCallback
import app.presenter.WithdrawPresenter
import app.ui.binding.ActivityWithdrawMoneyBinding
import toast.ToastUtils
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.WithdrawLogListAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.WithdrawLogModel
import com.weltavel.towncashierdesk.model.WithdrawMessageModel
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.WithdrawHintDialogFragment
import com.google.gson.Gson
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import org.json.JSONObject

class WithdrawMoneyActivity : KtMvpBaseActivity(), View.OnClickListener,
    HttpCallback<HttpModel>,
    OnLoadMoreListener {
    /**
     * Accessed in createContentView, so it must be assigned there before preInit or initViews
     * touch any view.
     */
    lateinit var binding: ActivityWithdrawMoneyBinding
    private var presenter: WithdrawPresenter? = null
    private var adapter: WithdrawLogListAdapter? = null

    /**
     * One-based page of withdrawal records; 1 makes handleLogResponse replace the list, any higher
     * value appends to it.
     */
    private var pageNo = 1
    private var withdrawType: String? = null
    /**
     * Only the value "1" makes the account switch label visible.
     */
    private var showWechatStatus: String? = null
    /**
     * Taken from the summary reply and sent back with each submit, so a submit needs a prior
     * successful summary load.
     */
    private var version: String? = null
    private var withdrawMoney: String? = null
    private var canWithdrawMoney: String? = null
    private var lowWithdrawMoney: String? = null
    /**
     * Holds "1" or "2"; it defaults to "1" when the extra is absent or empty, and the switch click
     * flips it.
     */
    private var withdrawCType: String? = null
    private var loadingDialog: LoadingDialog? = null

    /**
     * The adapter is built over this same instance, so clearing or appending here changes what the
     * list shows.
     */
    private var logList: MutableList<WithdrawLogModel.DataBean?> = mutableListOf()

    override fun createContentView(): View {
        binding = ActivityWithdrawMoneyBinding.inflate(layoutInflater)

        //设置沉浸式标题栏
        val decorView = window.decorView
        // LIGHT_STATUS_BAR asks for dark status bar icons, which suits the light header drawn
        // under the transparent bar.
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.TRANSPARENT
        return binding.root
    }

    /**
     * The extra keys read here must match the ones written in createIntent, including the
     * lower-case "withdrawCtype".
     */
    override fun preInit() {
        withdrawType = intent.getStringExtra("withdrawType")
        withdrawCType = intent.getStringExtra("withdrawCtype")
        showWechatStatus = intent.getStringExtra("showWechatStatus")
        if(TextUtils.isEmpty(withdrawCType)){
            withdrawCType = "1"
        }
        logList = mutableListOf()
        loadingDialog = LoadingDialog(this)

        // Only "0" selects the bank card title, icon and blue button; any other value, null
        // included, selects the Alipay look.
        if("0" == withdrawType){
            binding.tvTitle.text = "商家银行卡提现"
            binding.ivWithdrawType.setImageResource(R.mipmap.ic_withdraw_bank)
            binding.btnWithdraw.setBackgroundResource(R.drawable.bg_gradient_blue)
        }else{
            binding.tvTitle.text = "商家支付宝提现"
            binding.ivWithdrawType.setImageResource(R.mipmap.ic_withdraw_wechat)
            binding.btnWithdraw.setBackgroundResource(R.drawable.bg_gradient_drawable)
        }
        if("1" == showWechatStatus){
            binding.tvSwitchAccount.visibility = View.VISIBLE
        }else{
            binding.tvSwitchAccount.visibility = View.GONE
        }

        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        adapter = WithdrawLogListAdapter(R.layout.withdraw_log_item, logList)
        val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_list_footer_tips, null, false)
        // Shown by the adapter whenever logList is empty, such as before the first page arrives or
        // when it holds no records.
        emptyView.findViewById<TextView>(R.id.tv_msg)!!.text = "暂无记录"
        adapter?.setEmptyView(emptyView)
        binding.rvWithdrawLog.layoutManager = LinearLayoutManager(this)
        binding.rvWithdrawLog.adapter = adapter
        // Turned off so the list scrolls together with the refresh layout rather than on its own.
        binding.rvWithdrawLog.isNestedScrollingEnabled = false
        
    }

    /**
     * Every call builds a new presenter, then requests the summary and the records page at the
     * current pageNo; both calls force withdrawType and withdrawCType to be non-null.
     */
    override fun requestActiveInfo(isRefresh: Boolean) {
        presenter = WithdrawPresenter(this, this)
        presenter?.loadWithdrawSummary(withdrawType!!, withdrawCType!!)
        presenter?.loadWithdrawRecords(pageNo, withdrawType!!, withdrawCType!!)
    }

    override fun initViews() {
        binding.btnWithdraw.setOnClickListener(this)
        binding.ibBack.setOnClickListener(this)
        binding.tvSwitchAccount.setOnClickListener(this)
        // Every edit to the amount field passes through formatAmountInput, including text set by
        // the "all" click and deletions made by that method.
        binding.etWithdrawMoney.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                formatAmountInput(s)
            }

        })
        binding.ivWithdrawHint.setOnClickListener(this)
        binding.tvAll.setOnClickListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
    }

    /**
     * Trims leading and trailing characters at or below a space, then drops one digit past the
     * second decimal. The loop walks forward from the start until it meets a visible character,
     * then walks backward from the end. Trace "1.234": nothing is trimmed, dotIndex is 1,
     * fractionCount is 3, so index 4 is deleted, giving "1.23". That deletion fires the watcher
     * again, so a pasted "1.2345" loses one digit per pass until two remain.
     */
    private fun formatAmountInput(s: Editable) {
        val content = s.toString()
        val lastIndex = content.length -1
        var startIndex = 0
        var endIndex = lastIndex
        var endIndexChanged = false
        for (index in 0..lastIndex) {
            val char = content[if (endIndexChanged) endIndex else startIndex]
            if (char <= ' ') {
                if (endIndexChanged) {
                    endIndex--
                } else {
                    startIndex++
                }
            } else {
                endIndexChanged = true
            }
        }
        // Empty or all-blank input yields an empty subContent, which has no dot and returns below.
        val subContent = content.subSequence(startIndex, endIndex+1).toString()
        val dotIndex = subContent.indexOf(".")
        if(dotIndex < 0){
            return
        }
        val fractionCount = subContent.length - dotIndex - 1
        if(fractionCount > 2){
            s.delete(dotIndex + 3,dotIndex + 4)
        }
    }

    /**
     * Checks only the decimal format, not that the text is a number. "5.", "12" and "3.45" pass;
     * ".5", "1.2.3" and "1.234" fail. On success the raw text is copied into withdrawMoney, which
     * submitWithdraw then reads.
     */
    private fun checkWithdrawInput(): Boolean {
        if (TextUtils.isEmpty(binding.etWithdrawMoney.text.toString())) {
            ToastUtils.sharedInstance().showToast("请输入提现金额")
            return false
        }
        withdrawMoney = ""
        val money = binding.etWithdrawMoney.text.toString()
        if(money.contains(".")){
            val moneyArr = money.split(".")
            if(moneyArr.size != 2){
                ToastUtils.sharedInstance().showToast("提现金额格式错误")
                return false
            }else{
                if(TextUtils.isEmpty(moneyArr[0]) || moneyArr[1].length > 2){
                    ToastUtils.sharedInstance().showToast("提现金额格式错误")
                    return false
                }
            }
        }
        withdrawMoney = money
        return true
    }

    private fun handleLogResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // optInt gives 0 when "code" is absent, so a reply without it is treated as a failure
            // and ignored.
            if (jsonObject.optInt("code") == 1) {
                val jsonModel = Gson().fromJson(result, WithdrawLogModel::class.java)
                // Page 1 replaces the list; later pages append and close the load-more footer.
                if (pageNo == 1) {
                    logList.clear()
                } else {
                    binding.refreshLayout.finishLoadMore()
                }
                logList.addAll(jsonModel.data)
                adapter!!.setNewData(logList)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Re-enables the withdraw button on a successful summary and stores the balance, minimum and
     * version that submitWithdraw checks against. The balance, the input hint and canWithdrawMoney
     * are updated only when cash_limit_jiner is non-empty, so a reply without a minimum leaves the
     * previous balance in place.
     */
    private fun handleAccountResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                binding.btnWithdraw.isEnabled = true
                val jsonModel =
                    Gson().fromJson(result, WithdrawMessageModel::class.java)
                if (!TextUtils.isEmpty(jsonModel.data.cash_limit_jiner)) {
                    binding.tvBalance.text = jsonModel.data.vaild_balance
                    binding.etWithdrawMoney.hint = "最多" + jsonModel.data.vaild_balance + "元"
                    canWithdrawMoney = jsonModel.data.vaild_balance
                }
                if (!TextUtils.isEmpty(jsonModel.data.cash_dai_count)) {
                    binding.tvPendingCount.text = jsonModel.data.cash_dai_count
                }
                if (!TextUtils.isEmpty(jsonModel.data.cash_wan_count)) {
                    binding.tvFinishedCount.text = jsonModel.data.cash_wan_count
                }
                // The label, value and divider of the settle account are shown or hidden together.
                if (!TextUtils.isEmpty(jsonModel.data.settle_account)) {
                    binding.tvSettleAccountLabel.visibility = View.VISIBLE
                    binding.tvSettleAccount.visibility = View.VISIBLE
                    binding.settleAccountLine.visibility = View.VISIBLE
                    binding.tvSettleAccount.text = jsonModel.data.settle_account
                } else {
                    binding.tvSettleAccount.visibility = View.GONE
                    binding.settleAccountLine.visibility = View.GONE
                    binding.tvSettleAccountLabel.visibility = View.GONE
                }
                version = jsonModel.data.version
                val cashFee = jsonModel.data.cash_fee
                binding.tvWithdrawRule.text =
                    ("最低提现金额为" + jsonModel.data.cash_limit_jiner).toString() + "元,手续费为" + cashFee + "%"
                if (!TextUtils.isEmpty(jsonModel.data.cash_limit_jiner)) {
                    lowWithdrawMoney = jsonModel.data.cash_limit_jiner
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }

    private fun handleWithdrawResponse(result: String) {
        try {
            val jsonObject = JSONObject(result)
            // The default of -1 makes a reply without "code" take the failure branch and show its
            // "info" in a dialog.
            if (jsonObject.optInt("code", -1) == 1) {
                // A successful withdrawal reloads page 1 of the records and the summary so the new
                // entry and the lowered balance appear.
                pageNo = 1
                presenter!!.loadWithdrawRecords(pageNo, withdrawType!!, withdrawCType!!)
                presenter!!.loadWithdrawSummary(withdrawType!!, withdrawCType!!)
                ToastUtils.sharedInstance().showToast(jsonObject.optString("info"))
            } else {
                val info = jsonObject.optString("info")
                showConfirmDialog(info)
            }
            // The button is re-enabled here on every path, since the withdraw click disabled it
            // before submitting.
            binding.btnWithdraw.isEnabled = true
        } catch (e: Exception) {
            binding.btnWithdraw.isEnabled = true
            ToastUtils.sharedInstance().showToast("提现失败")
        }
    }

    fun showConfirmDialog(text: String?) {
        // The text is forced non-null; optString returns an empty string rather than null for a
        // missing key, so the response handler always passes a value.
        val dialogFragment = ConfirmMessageDialogFragment(text!!)
        dialogFragment.setCanceledOnTouchOutside(false)
            .setCallback(DialogListenerStub())
            .show(getSupportFragmentManager(), "confirmMessageDialog")
    }

    /**
     * Both callbacks are empty; the confirm dialog is informational only.
     */
    class DialogListenerStub : DialogCallback {
        override fun onConfirm(`object`: Any?) {

        }

        override fun onCancel(`object`: Any?) {
        }
    }

    override fun onSuccess(result: HttpModel?) {
        // A null result matches no branch, so the call does nothing. Type 0 is the summary, 1 a
        // records page, 2 a submit result.
        when (result?.type) {
            //加载账户信息
            0 -> {
                val data = baseDealResult(result.result)
                handleAccountResponse(data)
            }
            //加载提现记录
            1 -> {
                val data = baseDealResult(result.result)
                handleLogResponse(data)
            }
            //提现结果
            2 -> {
                val data = baseDealResult(result.result)
                handleWithdrawResponse(data)
            }
        }
    }

    /**
     * Maps the account to a hint type: bank with withdrawCType "1" gives 1, bank with any other
     * withdrawCType gives 0, and any non-bank withdrawType gives 2.
     */
    private fun showWithdrawHint() {
        var type = 0
        if("0" == withdrawType){
            if("1" == withdrawCType) {
                type = 1;
            }
        } else{
            type = 2;
        }
        val dialogFragment = WithdrawHintDialogFragment(type)
        dialogFragment.setCanceledOnTouchOutside(true)
            .show(getSupportFragmentManager(), "withdrawHintDialog")
    }

    /**
     * Accepts the amount only when a balance is known and the amount is at most that balance and
     * at least the minimum. With balance "100", minimum "10": "5" fails the minimum check, "50" is
     * submitted, and "150" falls through to the over-limit toast. On the submit path the button
     * stays disabled until handleWithdrawResponse or onError re-enables it.
     */
    private fun submitWithdraw() {
        if (TextUtils.isEmpty(binding.etWithdrawMoney.text.toString())) {
            ToastUtils.sharedInstance().showToast("请输入提现金额")
            binding.btnWithdraw.isEnabled = true
            return
        }
        if(!TextUtils.isEmpty(canWithdrawMoney)){
            if (!(canWithdrawMoney!!.toDouble() < withdrawMoney!!.toDouble())) {
                // lowWithdrawMoney is set in the same reply branch as canWithdrawMoney, so it is
                // present whenever this line is reached.
                if(lowWithdrawMoney!!.toDouble() > withdrawMoney!!.toDouble()){
                    ToastUtils.sharedInstance().showToast("小于最小提现金额")
                    binding.btnWithdraw.isEnabled = true
                    return
                }
                // The input is cleared before the request is sent, so a failed submit leaves the
                // field empty.
                binding.etWithdrawMoney.setText("")
                presenter!!.submitWithdraw(version!!, withdrawType!!, withdrawMoney!!, withdrawCType!!)
                return
            }
        }
        // no known balance, or the amount is above it
        ToastUtils.sharedInstance().showToast("超出最大提现金额")
        binding.btnWithdraw.isEnabled = true
    }

    override fun showLoading() {
        if (loadingDialog != null) {
            // The isShowing check stops a second show while the dialog is already open.
            if (!loadingDialog!!.isShowing()) {
                loadingDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        // Dismissing is skipped once the activity is finishing.
        if (!this.isFinishing) {
            if (loadingDialog != null) {
                if (loadingDialog!!.isShowing()) {
                    loadingDialog!!.dismiss()
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ib_back -> finish()
            // Disables the withdraw button first so a second tap cannot submit again while a
            // request is pending; each failure exit turns it back on.
            R.id.qabtnReceivables -> {
                binding.btnWithdraw.isEnabled = false
                if (checkWithdrawInput()) {
                    submitWithdraw()
                }else{
                    binding.btnWithdraw.isEnabled = true
                }
            }
            // Copies the balance text into the input, which then goes through formatAmountInput.
            R.id.tv_all -> binding.etWithdrawMoney.setText(binding.tvBalance.text.toString())
            // Flips withdrawCType between "2" and "1", restarts at page 1 and reloads both summary
            // and records; the label then names the account the next tap switches to.
            R.id.qabtnPromoter -> if ("2" == withdrawCType) {
                withdrawCType = "1"
                pageNo = 1
                binding.tvSwitchAccount.text = "查看银行卡账户"
                presenter!!.loadWithdrawSummary(withdrawType!!, withdrawCType!!)
                presenter!!.loadWithdrawRecords(pageNo, withdrawType!!, withdrawCType!!)
            }else{
                withdrawCType = "2"
                pageNo = 1
                binding.tvSwitchAccount.text = "查看微信账户"
                presenter!!.loadWithdrawSummary(withdrawType!!, withdrawCType!!)
                presenter!!.loadWithdrawRecords(pageNo, withdrawType!!, withdrawCType!!)
            }
            R.id.iv_withdraw_hint -> showWithdrawHint()
        }
    }

    /**
     * Any failed request ends the loading dialog and frees the withdraw button.
     */
    override fun onError() {
        hideLoading()
        binding.btnWithdraw.isEnabled = true
    }

    fun onAfterInit() {
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page number is raised before the request, so handleLogResponse sees a value above 1
        // and appends.
        pageNo = pageNo + 1
        presenter!!.loadWithdrawRecords(pageNo, withdrawType!!, withdrawCType!!)
    }

    companion object Factory {
        /**
         * The three extras are read back in preInit under these keys; withdrawType "0" selects the
         * bank card layout.
         */
        fun createIntent(context: Context, withdrawType: String,withdrawCType: String,showWechatStatus: String): Intent {
            val intent = Intent(context, WithdrawMoneyActivity::class.java)
            intent.putExtra("withdrawType", withdrawType)
            intent.putExtra("withdrawCtype", withdrawCType)
            intent.putExtra("showWechatStatus", showWechatStatus)
            return intent
        }
    }
}
