/*
 * Edits a reduce setting made of an amount and two on/off flags. requestActiveInfo creates
 * AccountSettingPresenter and loads the current values. onSuccess routes type 0 responses to
 * parseDetailData, which fills promoteId, the flags and the amount field. Every other response
 * goes to parseSubmitData. The flags are toggled only locally by tapping their icons, and are sent
 * on submit together with the amount and the promoteId from the last loaded detail.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import app.dialog.LoadingDialog
import app.ui.binding.ConstraintFormBinding
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.HttpModel
import toast.ToastUtils
import statusbar.StatusBarUtils
import org.json.JSONObject
import http.HttpRequestCallback
import app.presenter.AccountSettingPresenter

class OrderReduceActivity : KtMvpBaseActivity(), View.OnClickListener, HttpRequestCallback<HttpModel> {

    companion object Launcher {

        fun createIntent(context: Context) = Intent(context, OrderReduceActivity::class.java)
    }

    private lateinit var binding: ConstraintFormBinding

    private lateinit var presenter: AccountSettingPresenter

    private var loadingDialog: LoadingDialog? = null

    /**
     * validateAmount sets this, and leaves it empty when the input is rejected.
     */
    private var amount: String? = null
    /**
     * The flags use 1 for on and 0 for off. These defaults hold until parseDetailData overwrites
     * them.
     */
    private var isOpen = 1
    private var isShareOpen = 0
    private var account: String? = null

    /**
     * Stays empty until a detail response supplies an id.
     */
    private var promoteId = ""

    override fun createContentView(): View {
        binding = ConstraintFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.main_color))
    }

    override fun requestActiveInfo(starState: Boolean) {
        presenter = AccountSettingPresenter(this, this)
        presenter.loadAccountSetting()
    }

    override fun initViews() {
        loadingDialog = LoadingDialog(this)
        binding.textView.setOnClickListener(this)
        binding.imageView2.setOnClickListener(this)
        binding.imageView.setOnClickListener(this)
        binding.imageView3.setOnClickListener(this)
    }

    /**
     * validateAmount shows its own toast and signals rejection only through an empty amount, so
     * the empty check here is the only gate on submitting.
     */
    private fun submitReduce() {
        validateAmount()
        if (amount.isNullOrEmpty()) {
            return
        }
        presenter.saveAccountSetting(promoteId, amount!!, isOpen, isShareOpen)
    }

    private fun validateAmount() {
        // The field is cleared first so that a rejected input never leaves an earlier valid amount
        // in place.
        amount = ""
        val amountText = binding.editText.text.toString()
        if (TextUtils.isEmpty(amountText)) {
            ToastUtils.show(this, "请输入立减金额")
            return
        }
        // With a dot, exactly one dot is allowed, the part before it must be non-empty, and at
        // most two digits may follow. For example, "12.50" passes, "12." passes because the split
        // gives "12" and "", ".5" fails, "1.234" fails, and "1.2.3" splits into three parts and
        // fails. Text without a dot is accepted unchanged.
        if (amountText.contains(".")) {
            val split = amountText.split(".")
            if (split.size != 2) {
                ToastUtils.show(this, "立减金额格式错误")
                return
            }
            if (TextUtils.isEmpty(split[0]) || split[1].length > 2) {
                ToastUtils.show(this, "立减金额格式错误")
                return
            }
        }
        amount = amountText
    }

    /**
     * Any response that is not type 0, including a null one, is treated as a submit result.
     */
    override fun onSuccess(json: HttpModel?) {
        if (json != null && json.type == 0) {
            val checked = checkResponse(json.result)
            parseDetailData(checked)
        } else {
            val checked = checkResponse(json?.result)
            parseSubmitData(checked)
        }
    }

    private fun parseSubmitData(result: String) {
        try {
            val json = JSONObject(result)
            if (json.optInt("code", -1) == 1) {
                ToastUtils.show(this, "提交成功")
            } else {
                ToastUtils.show(this, json.optString("info"))
            }
        } catch (_: Exception) {
            ToastUtils.show(this, "提交失败")
        }
    }

    private fun parseDetailData(result: String) {
        try {
            val json = JSONObject(result)
            // A default of 1 treats a missing code as success. If "data" is absent, getJSONObject
            // throws and the exception is swallowed, which leaves every field as it was.
            if (json.optInt("code", 1) == 1) {
                val jsonObject = json.getJSONObject("data")
                promoteId = jsonObject.optString("id")
                isOpen = jsonObject.optInt("is_open")
                isShareOpen = jsonObject.optInt("is_share")
                account = jsonObject.optString("account")
                binding.imageView.setImageResource(if (isOpen == 1) R.mipmap.icon_select_active else R.mipmap.icon_select_default)
                binding.imageView3.setImageResource(if (isShareOpen == 1) R.mipmap.icon_select_active else R.mipmap.icon_select_default)
                // An empty account leaves whatever the user has already typed.
                if (!TextUtils.isEmpty(account)) {
                    binding.editText.setText(account)
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun showLoading() {
        // Showing and dismissing are skipped once the activity is finishing.
        if (!isFinishing) {
            loadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        }
    }

    override fun hideLoading() {
        if (!isFinishing) {
            loadingDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
            }
        }
    }

    override fun onError() {
    }

    override fun onClick(v: View?) {
        if (v?.id == binding.imageView2.id) {
            finish()
        } else if (v?.id == binding.textView.id) {
            submitReduce()
        } else if (v?.id == binding.imageView.id) {
            // The toggle flips 1 to 0, and turns any other value into 1. The icon is updated at
            // the same time, so the icon always matches the value that will be submitted.
            isOpen = if (isOpen == 1) 0 else 1
            binding.imageView.setImageResource(if (isOpen == 1) R.mipmap.icon_select_active else R.mipmap.icon_select_default)
        } else if (v?.id == binding.imageView3.id) {
            isShareOpen = if (isShareOpen == 1) 0 else 1
            binding.imageView3.setImageResource(if (isShareOpen == 1) R.mipmap.icon_select_active else R.mipmap.icon_select_default)
        }
    }
}
