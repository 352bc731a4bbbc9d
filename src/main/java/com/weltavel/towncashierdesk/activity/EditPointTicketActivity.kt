/*
 * Screen for editing a point-collecting campaign, where a form is filled from a JSON record passed
 * in the launch intent and the edits are gathered into a SubmitPointTicketModel that is sent
 * through TicketSubmitPresenter. preInit creates the loading dialog, the default dates and the
 * model with status "1". initViews then copies the passed record into the model and views, and
 * requestActiveInfo starts the presenter's fetch. Replies arrive in onSuccess, which routes by
 * HttpModel.type to the coupon-list handler or the submit-result handler. The record's type
 * decides what can be edited: for types "0" and "2" the name, order count, dates and coupon are
 * locked, and type "2" also blocks the status toggle.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import app.ui.binding.CashierFormBinding
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PointTicketListModel
import com.weltavel.towncashierdesk.model.SubmitPointTicketModel
import com.weltavel.towncashierdesk.model.TicketListModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.google.gson.Gson
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.screenshot.DecimalMath
import org.json.JSONObject
import app.presenter.TicketSubmitPresenter
import statusbar.StatusBarUtils
import toast.ToastUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

class EditPointTicketActivity : KtMvpBaseActivity(), View.OnClickListener, HttpRequestCallback<HttpModel> {

    /**
     * Chooses which date the time picker callback writes: 1 means the start date, and any other
     * value means the end date. onClick sets it just before calling showTimePicker.
     */
    private var pickerType = 0
    /**
     * Coupons from the latest successful coupon-list reply. handleCouponList replaces the whole
     * list, and the coupon picker indexes it by position.
     */
    private val coupons = mutableListOf<TicketListModel.DataBean>()
    private lateinit var presenter: TicketSubmitPresenter
    private lateinit var binding: CashierFormBinding
    private var loadingDialog: LoadingDialog? = null

    /**
     * Created in preInit and dereferenced with !! everywhere, so every method that touches it
     * needs preInit to have run first. It holds the values that submitActivity sends.
     */
    private var submitModel: SubmitPointTicketModel? = null
    private var dishId: String? = null
    /**
     * Both start as the current time in preInit and are replaced only by dates chosen in the
     * picker. They also set where the picker opens.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null

    /**
     * createIntent stores the record as a JSON string under "pointTicketData", the same key
     * initViews reads and parses as PointTicketListModel.DataBean.ListDataBean.
     */
    companion object IntentLauncher {
        /**
         * @param context       上下文
         * @param pointTicketData 数据
         */
        fun createIntent(context: Context, pointTicketData: String): Intent {
            val intent = Intent(context, EditPointTicketActivity::class.java)
            intent.putExtra("pointTicketData", pointTicketData)
            return intent
        }
    }

    override fun createContentView(): View {
        binding = CashierFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.app_main))
        loadingDialog = LoadingDialog(this)
        startDate = Date()
        endDate = Date()
        // Status defaults to "1" (on). initViews changes it to "0" only when the passed record's
        // status is "0".
        submitModel = SubmitPointTicketModel()
        submitModel!!.status = "1"
    }

    override fun requestActiveInfo(error: Boolean) {
        // The activity is passed as both arguments because it acts as the view and as the
        // HttpRequestCallback whose onSuccess handles the replies.
        presenter = TicketSubmitPresenter(this, this)
        presenter.fetchSummary()
    }

    override fun initViews() {
        // Without the extra, the form keeps only the defaults from preInit, and only the click
        // listeners below are set.
        if (!TextUtils.isEmpty(intent.getStringExtra("pointTicketData"))) {
            val gson = Gson()
            val data =
                gson.fromJson<PointTicketListModel.DataBean.ListDataBean>(
                    intent.getStringExtra("pointTicketData"),
                    PointTicketListModel.DataBean.ListDataBean::class.java
                )
            submitModel!!.activity_name = data.activity_name
            submitModel!!.dish_id = dishId
            submitModel!!.start_time = data.start_time
            submitModel!!.end_time = data.end_time
            submitModel!!.order_count = data.order_count
            submitModel!!.coupon_id = data.coupon_id
            submitModel!!.id = data.id
            submitModel!!.type = data.type
            // Type "2" locks the name and order-count fields and hides the status button. Type "0"
            // locks the same fields but keeps the button visible. For both types, onClick blocks
            // the date and coupon buttons.
            if (data.type == "2") {
                binding.etActivityName.apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                binding.etOrderCount.apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                binding.btnStop.visibility = View.GONE
            }
            if (data.type == "0") {
                binding.btnStop.visibility = View.VISIBLE
                binding.etActivityName.apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
                binding.etOrderCount.apply {
                    isEnabled = false
                    isFocusable = false
                    isFocusableInTouchMode = false
                }
            }

            binding.etActivityName.setText(data.activity_name)
            binding.btnStartTime.apply {
                text = data.start_time
                setTextColor(resources.getColor(R.color.color_333))
            }
            binding.btnEndTime.apply {
                text = data.end_time
                setTextColor(resources.getColor(R.color.color_333))
            }

            binding.etOrderCount.setText(data.order_count)

            // Any status other than "0", including null, keeps the default "1" and shows the on
            // icon.
            if ("0" == data.status) {
                submitModel!!.status = "0"
                binding.ivStatus.setImageResource(R.drawable.ic_toggle_off)
            } else {
                binding.ivStatus.setImageResource(R.drawable.ic_toggle_on)
            }
            // Matches a coupon only if the coupon list has already arrived. Otherwise
            // handleCouponList shows the matching coupon later, using q_name instead of
            // pickerViewText.
            if (coupons.size != 0) {
                for (couponsDataBean in coupons) {
                    if (couponsDataBean.id == data.coupon_id) {
                        binding.tvCoupon.apply {
                            text = couponsDataBean.pickerViewText
                            setTextColor(resources.getColor(R.color.editTextHint))
                        }
                    }
                }
            }
        }
        binding.btnBack.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.btnStartTime.setOnClickListener(this)
        binding.btnEndTime.setOnClickListener(this)
        binding.btnStop.setOnClickListener(this)
        binding.layout.setOnClickListener(this)
    }

    /**
     * Reply code 1 shows a success dialog whose confirm closes the screen. Any other code shows
     * the server's info text and leaves the form open. JSON that cannot be parsed is swallowed,
     * and nothing is shown.
     */
    private fun handleSubmitResult(json: String) {
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.optInt("code", -1) == 1) {//成功
                showResultDialog("活动提交成功", 1)
            } else {
                showResultDialog(jsonObject.optString("info"), 0)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * On code 1 the whole list is replaced, then the coupon whose id equals the model's coupon_id
     * has its q_name shown. For example, coupon_id "7" with coupon ids "3" and "7" shows the
     * second coupon's name.
     */
    private fun handleCouponList(json: String) {
        try {
            val jsonObject = JSONObject(json)
            if (jsonObject.optInt("code", -1) == 1) {//成功
                val model = Gson().fromJson(json, TicketListModel::class.java)
                coupons.clear()
                coupons.addAll(model.data)
                for (couponsDataBean in coupons) {
                    if (submitModel!!.coupon_id != null) {
                        if (couponsDataBean.id == submitModel!!.coupon_id) {
                            binding.tvCoupon.apply {
                                text = couponsDataBean.q_name
                                setTextColor(resources.getColor(R.color.color_333))
                            }
                        }
                    }
                }
            } else {
                //失败
                ToastUtils.show(this, jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    private fun showCouponPicker() {
        KeyboardUtils.hideKeyboard(this)
        // With no coupons loaded there is nothing to pick, so the user is told to add a coupon
        // first.
        if (coupons.size == 0) {
            ToastUtils.show(this, "请先添加优惠券")
            return
        }
        // Names are added in the same order as coupons, so the position the dialog returns indexes
        // coupons directly.
        val lists: MutableList<String> = ArrayList()
        for (i in coupons.indices) {
            lists.add(coupons[i].q_name!!)
        }
        KeyboardUtils.hideKeyboard(this)
        val bottomPickerDialogFragment = BottomPickerDialogFragment(lists, "请选择要使用的优惠券")
        bottomPickerDialogFragment.setCanceledOnTouchOutside(true)
        bottomPickerDialogFragment.setCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                // The dialog's confirm data is read as a map whose "position" entry is the chosen
                // row.
                val map = data as HashMap<String, Int>
                val pos = map["position"]
                binding.tvCoupon.apply {
                    text = coupons.get(pos!!).q_name
                    setTextColor(resources.getColor(R.color.color_333))
                }
                // Only the id goes into the model, and submitActivity requires it to be non-empty.
                submitModel!!.coupon_id = coupons[pos!!].id
            }

            override fun onCancel(data: Any?) {}
        })
        bottomPickerDialogFragment.show(supportFragmentManager, "bottomPickerDialog")
    }

    private fun showResultDialog(message: String, result: Int) {
        val confirmMessageDialogFragment = ConfirmMessageDialogFragment(message)
        confirmMessageDialogFragment.setCanceledOnTouchOutside(false)
        confirmMessageDialogFragment.setCallback(object : DialogCallback {
            override fun onConfirm(data: Any?) {
                // A result of 1 marks success, and confirming closes the activity. For any other
                // result the dialog just dismisses and the form stays open for corrections.
                if (result == 1) {
                    finish()
                }
            }

            override fun onCancel(data: Any?) {}
        })
        confirmMessageDialogFragment.show(supportFragmentManager, "confirmMessageDialog")
    }

    override fun onSuccess(model: HttpModel?) {
        // Replies of type 0 are treated as the coupon list, and every other reply is treated as
        // the submit result.
        if (model != null && model.type == 0)  //获取优惠券
            handleCouponList(model.result) else handleSubmitResult(model!!.result) //提交活动

    }

    private fun showTimePicker(mTime: Date?, title: String) {
        KeyboardUtils.hideKeyboard(this)
        val selectedDate = Calendar.getInstance()
        // Without a previous date, the picker opens at the current time.
        if (mTime != null) {
            selectedDate.time = mTime
        }
        // The selection callback routes by pickerType, so the caller must set pickerType first.
        // The chosen date is stored and shown via KeyboardUtils.formatDate(1, date). setType is
        // called twice on the builder, and the later call, with only year, month and day set to
        // true, is the one the picker uses.
        val timePickerView = TimePickerBuilder(this) { date, _ ->
            when (pickerType) {
                1 -> {
                    startDate = date
                    binding.btnStartTime.apply {
                        text = KeyboardUtils.formatDate(1, date)
                        setTextColor(resources.getColor(R.color.color_333))
                    }
                }
                else -> {
                    endDate = date
                    binding.btnEndTime.apply {
                        setTextColor(resources.getColor(R.color.color_333))
                        text = KeyboardUtils.formatDate(1, date)
                    }
                }
            }
        }
            .setType(booleanArrayOf(true, true, true, true, true, true))
            .setOutSideCancelable(false)
            .isCyclic(true)
            .setDate(selectedDate)
            .setLineSpacingMultiplier(2.0f)
            .setDividerColor(resources.getColor(R.color.line))
            .setTextColorCenter(Color.BLACK)
            .setContentTextSize(18)
            .setTitleText("选择时间")
            .setCancelText("取消")
            .setSubmitText("确定")
            .setTitleColor(resources.getColor(R.color.white))
            .setSubmitColor(resources.getColor(R.color.c777777))
            .setCancelColor(resources.getColor(R.color.view_bg))
            .setTitleSize(14)
            .setSubCalSize(14)
            .setTitleBgColor(resources.getColor(R.color.app_main))
            .setBgColor(resources.getColor(R.color.app_main))
            .setLabel("年", "月", "日", "时", "分", null)
            .isDialog(false)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .build()
        timePickerView.show()
    }

    private fun submitActivity() {

        // Checks run in order and stop at the first failure with a toast, so only one message
        // shows per tap.
        if (TextUtils.isEmpty(binding.etActivityName.text.toString())) {
            ToastUtils.show(this, "请输入活动名称")
            return
        }
        if (TextUtils.isEmpty(binding.etOrderCount.text.toString())) {
            ToastUtils.show(this, "请输入集点所需下单数")
            return
        }
        // Order count must parse to an integer from 1 to 5. For example, "3" passes, while "0",
        // "6" or input that parses to null is rejected.
        val bNum = DecimalMath.parseInt(binding.etOrderCount.text.toString())
        if (bNum == null || bNum !in 1..5) {
            ToastUtils.show(this, "集点所需下单数错误")
            return
        }
        if (startDate == null || endDate == null) {
            ToastUtils.show(this, "请输入开始或结束时间")
            return
        }
        if (TextUtils.isEmpty(submitModel!!.coupon_id)) {
            ToastUtils.show(this, "请选择优惠券")
            return
        }
        // Start and end times are taken from the button text, not from startDate and endDate. They
        // stay the loaded record's times unless the user picked new ones.
        submitModel!!.activity_name = binding.etActivityName.text.toString()
        submitModel!!.order_count = binding.etOrderCount.text.toString()
        submitModel!!.start_time = binding.btnStartTime.text.toString()
        submitModel!!.end_time = binding.btnEndTime.text.toString()
        presenter.submitTicket(submitModel!!)
    }

    override fun showLoading() {
        // Skips when the screen is finishing or the dialog is already showing, so repeated calls
        // do not stack dialogs or touch a closing window.
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    override fun hideLoading() {
        // Dismisses only if the dialog is actually showing and the screen is not finishing, so
        // extra calls do nothing.
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
        }
    }

    override fun onError() {}

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> finish()
            // Flips status between "1" and "0" and shows the matching icon. Any value other than
            // "1" becomes "1". Records of type "2" ignore the tap.
            R.id.btn_Stop -> {
                if (submitModel!!.type == "2") return
                if (submitModel!!.status == "1") {
                    binding.ivStatus.setImageResource(R.drawable.ic_toggle_off)
                    submitModel!!.status = "0"
                } else {
                    binding.ivStatus.setImageResource(R.drawable.ic_toggle_on)
                    submitModel!!.status = "1"
                }
            }
            // Date and coupon pickers are blocked for types "0" and "2". pickerType is set before
            // the picker opens so its callback writes the right date.
            R.id.btn_start_time -> {
                if (submitModel!!.type == "0") return
                if (submitModel!!.type == "2") return
                pickerType = 1
                showTimePicker(startDate, "开始时间")
            }
            R.id.btn_end_time -> {
                if (submitModel!!.type == "0") return
                if (submitModel!!.type == "2") return
                pickerType = 2
                showTimePicker(endDate, "结束时间")
            }
            R.id.btn_coupon -> {
                if (submitModel!!.type == "0") return
                if (submitModel!!.type == "2") return
                showCouponPicker()
            }
            R.id.btn_submit -> submitActivity()
            else -> {
            }
        }
    }
}
