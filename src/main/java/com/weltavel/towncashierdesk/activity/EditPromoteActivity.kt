/*
 * Provides the screen for creating or editing a promotion. In edit mode it fills the form from a
 * JSON record passed in the launching intent, and in either mode it lets the user set type, limit,
 * dates, on/off state and applicable goods. It then validates the form and submits it as a string
 * map through ActivePresenter. Form state lives in private fields that the click handlers, pickers
 * and bindPromoteData keep in step with the visible layouts. The presenter answers through
 * onSuccess, which routes by model type to the save or delete handler; both show a dialog whose
 * confirm closes the screen on success.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.PromoteListModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.SubmitActiveDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ui.binding.EditPromoteBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import app.presenter.ActivePresenter
import org.json.JSONObject
import toast.ToastUtils
import java.util.Calendar
import java.util.Date

/**
 * Acts as its own click listener for every view wired in initViews and as the HTTP callback for
 * the presenter it creates.
 */
class EditPromoteActivity : KtMvpBaseActivity(), View.OnClickListener,
    HttpRequestCallback<HttpModel> {


    companion object {
        /**
         * The string is stored under "activePromoteData", which preInit reads back; a non-empty
         * value puts the screen in edit mode, while callers that want a blank form can pass an
         * empty string.
         */
        fun createIntent(context: Context, promoteData: String): Intent {
            val intent = Intent(context, EditPromoteActivity::class.java)
            intent.putExtra("activePromoteData", promoteData)
            return intent
        }
    }

    override fun createContentView(): View {
        binding = EditPromoteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onError() {}
    /**
     * Relies on createContentView having already inflated binding, because the lateinit field
     * would throw here otherwise.
     */
    override fun preInit() {
        statusbar.StatusBarUtils.setColor(this, resources.getColor(R.color.white))
        val activeData = intent.getStringExtra("activePromoteData")
        if (!TextUtils.isEmpty(activeData)) {
            // Edit mode makes submitPromote send the record's id and reveals statusText, whose
            // click leads to the delete confirmation.
            editMode = 1
            bindPromoteData(activeData!!)
            binding.statusText.visibility = View.VISIBLE
        }
        loadingDialog = LoadingDialog(this)
    }

    override fun requestActiveInfo(isRefresh: Boolean) {
      // The presenter is assigned only here, yet submitPromote and showDeleteConfirm dereference
      // it with !!, so this must run before the user can submit or delete.
      presenter= ActivePresenter(this,this)
    }

    /**
     * Some of these views, such as dateLayout and searchLayout, have no branch in onClick, so
     * tapping them does nothing.
     */
    override fun initViews() {
        binding.arrowImage.setOnClickListener(this)
        binding.labelText.setOnClickListener(this)
        binding.timeText.setOnClickListener(this)
        binding.separatorTop.setOnClickListener(this)
        binding.noteText.setOnClickListener(this)
        binding.discountText.setOnClickListener(this)
        binding.countText.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
        binding.dateLayout.setOnClickListener(this)
        binding.searchLayout.setOnClickListener(this)
        binding.editGoodsText.setOnClickListener(this)
        binding.submitText.setOnClickListener(this)
        binding.statusText.setOnClickListener(this)
        binding.photoImage.setOnClickListener(this)
    }
    /**
     * Only code 1 counts as success. A missing code falls back to -1 and shows the server's "info"
     * text. Unparseable JSON shows a failure message.
     */
    fun handleDeleteResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                // Type 1 makes the dialog's confirm button finish the activity; see
                // showSubmitMessage.
                showSubmitMessage("促销信息删除成功", 1)
            } else {
                val message = jsonObject.optString("info")
                showSubmitMessage(message, 0)
            }
        } catch (exception: Exception) {
            showSubmitMessage("促销信息删除失败", 0)
        }
    }


    /**
     * Turns the server record into form state, setting promoteType, limitType, isOpen, applyType,
     * promoteId and both dates along with the matching view styling. Any q_type other than "1",
     * null included, falls to the full-reduction branch with promoteType 2.
     */
    fun bindPromoteData(activeData: String) {
        val dataBean: PromoteListModel.DataBean =
            Gson().fromJson(activeData, PromoteListModel.DataBean::class.java)
        // A null goods list leaves goodsList at its current value, empty on a fresh screen, so
        // submit then sends no goods_id.
        if (dataBean.getGoods_list() != null) {
            goodsList = dataBean.getGoods_list()
            refreshGoodsNames()
        }
        promoteId = dataBean.getId()
        val isCashCoupon = "1" == dataBean.getQ_type()
        if (isCashCoupon) {
            binding.priceText.text ="代金券额度"
            binding.detailLayout.visibility = View.VISIBLE
            binding.amountLayout.visibility = View.VISIBLE
            promoteType = 1
            binding.noteText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.discountText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.noteText.setTextColor(resources.getColor(R.color.app_text_gray))
            binding.discountText.setTextColor(resources.getColor(R.color.white))
            // Only qp_type "1" counts as a limited issue; any other value sets limitType 2 and
            // hides detailLayout, so no issue count is required on submit.
            if ("1" == dataBean.getQp_type()) {
                limitType = 1
                binding.countText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
                binding.valueText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
                binding.countText.setTextColor(resources.getColor(R.color.app_text_gray))
                binding.valueText.setTextColor(resources.getColor(R.color.white))
                binding.detailLayout.visibility = View.VISIBLE
            } else {
                binding.valueText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
                limitType = 2
                binding.countText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
                binding.valueText.setTextColor(resources.getColor(R.color.app_text_gray))
                binding.countText.setTextColor(resources.getColor(R.color.white))
                binding.detailLayout.visibility = View.GONE
            }
            binding.footerLayout.visibility = View.VISIBLE
            binding.separatorBottom.visibility = View.VISIBLE
        } else {
            binding.noteText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.discountText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.noteText.setTextColor(resources.getColor(R.color.white))
            binding.discountText.setTextColor(resources.getColor(R.color.app_text_gray))
            binding.amountLayout.visibility = View.GONE
            promoteType = 2
            binding.priceText.text = "满减额度"
            binding.detailLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
            binding.separatorBottom.visibility = View.GONE
        }
        val isOpen = "1" == dataBean.getQ_isopen()
        if (isOpen) {
            binding.photoImage.setImageResource(R.mipmap.ic_switch_on_yellow)
            this.isOpen = 1
        } else {
            binding.photoImage.setImageResource(R.mipmap.ic_switch_off_gray)
            this.isOpen = 0
        }
        // This runs after refreshGoodsNames, so its topLayout visibility wins. A partial-goods
        // record shows the goods panel only for promoteType 1. Other apply_type values leave
        // applyType at its current value rather than resetting it.
        val isPartialGoods = "1" == dataBean.getApply_type()
        if (isPartialGoods) {
            applyType = 1
            binding.topLayout.visibility = if (promoteType == 1) View.VISIBLE else View.GONE
            binding.searchLayout.visibility = View.GONE
            binding.subtitleText.text = "部分商品"
        } else {
            binding.topLayout.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
        }
        // The inputs map to server fields as follows: addressInput to q_xiaofei_jiner, phoneInput
        // to q_diyong_jiner, remarkInput to q_limit_num and priceInput to sort. submitPromote
        // reads them back under the same pairing.
        binding.nameInput.setText(dataBean.getQ_name())
        binding.labelText.text=(dataBean.getQ_begin_time())
       binding.timeText.setText(dataBean.getQ_end_time())
        // The Date fields feed validation in submitPromote, while the text views set just above
        // are what actually gets sent as q_begin_time and q_end_time.
        startDate = KeyboardUtils.parseTime(dataBean.getQ_begin_time())
        endDate = KeyboardUtils.parseTime(dataBean.getQ_end_time())
        binding.addressInput.setText(dataBean.getQ_xiaofei_jiner())
        binding.phoneInput.setText(dataBean.getQ_diyong_jiner())
        binding.remarkInput.setText(dataBean.getQ_limit_num())
        binding.priceInput.setText(dataBean.getSort())
    }

    /**
     * Same response handling as a delete: code 1 is success, anything else shows "info", and a
     * parse error shows a failure message.
     */
    fun handleSaveResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            val code = jsonObject.optInt("code", -1)
            if (code == 1) {
                showSubmitMessage("促销信息提交成功", 1)
            } else {
                val message = jsonObject.optString("info")
                showSubmitMessage(message, 0)
            }
        } catch (exception: Exception) {
            showSubmitMessage("促销信息提交失败", 0)
        }
    }

    /**
     * Type 1 means success, so confirming closes the screen; any other type leaves the user on the
     * form to correct it. Tapping outside dismisses the dialog without finishing the activity.
     */
    fun showSubmitMessage(content: String, type: Int) {
        SubmitActiveDialogFragment(content, type).setCancelOnOutside(true).setCallback(object :
            DialogCallback {
            override fun onConfirm(resultData: Any?) {
                if (type == 1) {
                    finish()
                }
            }

            override fun onCancel(resultData: Any?) {
            }
        }).show(supportFragmentManager, "submitMessageDialog")
    }

    /**
     * Joins the goods names as bracketed items separated by "、"; for goods A and B the text is
     * "[A]、[B]". An empty list yields an empty title, but topLayout is still made visible and
     * searchLayout hidden.
     */
    fun refreshGoodsNames() {
        var text = ""
        for (bean in goodsList) {
            if (TextUtils.isEmpty(text)) {
                text = "[" + bean.g_name + "]"
            } else {
                text = text + "、[" + bean.g_name + "]"
            }
        }
        binding.titleText.text =text
        binding.searchLayout.visibility = View.GONE
        binding.topLayout.visibility = View.VISIBLE
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and returns without sending
     * anything. The order is minimum spend, quota, name present, name length, both dates, date
     * order, issue count (limited coupons only), then sort.
     */
    fun submitPromote() {
        val amount = binding.addressInput.text.toString()
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showToast(this, "最低消费不能为空")
            return
        }
        val quota = binding.phoneInput.text.toString()
        if (TextUtils.isEmpty(quota)) {
            ToastUtils.showToast(this,if(promoteType == 1) "代金券额度不能为空" else "满减额度不能为空")
            return
        }
        val promotionName = binding.nameInput.text.toString()
        if (TextUtils.isEmpty(promotionName)) {
            ToastUtils.showToast(this, "请输入促销名称")
            return
        }
        // A name of "ab" is rejected while "abc" passes, since the check is on length under 3.
        if (binding.nameInput.text.toString().length < 3) {
            ToastUtils.showToast(this, "促销名称过短")
            return
        }
        if (startDate == null || endDate == null) {
            ToastUtils.showToast(this, "请选择开始结束日期")
            return
        }
        // Equal start and end dates pass; only an end strictly before the start is refused.
        if (endDate!!.before(startDate)) {
            ToastUtils.showToast(this, "开始时间不能大于结束时间")
            return
        }
        if (promoteType == 1 && limitType == 1) {
            val number = binding.remarkInput.text.toString()
            if (TextUtils.isEmpty(number)) {
                ToastUtils.showToast(this, "请输入发放数量")
                return
            }
        }
        if (TextUtils.isEmpty(binding.priceInput.text.toString())) {
            ToastUtils.showToast(this, "请输入排序")
            return
        }
        val params = java.util.HashMap<String, String>()
        if (editMode == 1) {
            // promoteId comes from the bound record in edit mode; in create mode no id key is
            // sent.
            params["id"] =promoteId!!
        }
        params["q_type"] =promoteType.toString()
        params["q_isopen"] =isOpen.toString()
        params["q_name"] = binding!!.nameInput.text.toString()
        params["q_begin_time"]= binding!!.labelText.text.toString()
        params["q_end_time"] = binding!!.timeText.text.toString()
        // qp_type, apply_type and q_limit_num are sent only for promoteType 1; full-reduction
        // promotions send just the two amounts. q_limit_num is included only when limitType is 1.
        if (promoteType == 1) {
            params["q_xiaofei_jiner"] = binding!!.addressInput.text.toString()
            params["q_diyong_jiner"] = binding!!.phoneInput.text.toString()
            params["qp_type"] =limitType.toString()
            params["apply_type"] =applyType.toString()
            if (limitType == 1) {
                params["q_limit_num"] = binding!!.remarkInput.text.toString()
            }
        } else {
            params["q_xiaofei_jiner"] = binding!!.addressInput.text.toString()
            params["q_diyong_jiner"] = binding!!.phoneInput.text.toString()
        }
        params["q_order"] = binding!!.priceInput.text.toString()
        params["q_shuoming"] = ""
        // goods_id is built from the current applyType regardless of promoteType. For ids "12" and
        // "34" the value is "12,34", and an empty list omits the key entirely.
        if (applyType == 1) {
            var goodsIds = ""
            for (count in goodsList.indices) {
                if (TextUtils.isEmpty(goodsIds)) {
                    goodsIds = goodsList.get(count).id
                } else {
                    goodsIds = goodsIds + "," + goodsList.get(count).id
                }
            }
            if (!TextUtils.isEmpty(goodsIds)) {
                params["goods_id"] = goodsIds
            }
        }
        presenter!!.submitActive(params)
    }

    /**
     * The chosen index becomes applyType directly, so the order of options must match the 0/1
     * codes that applyType uses.
     */
    fun showApplyTypePicker() {
        var options = listOf("全部商品", "部分商品")
        KeyboardUtils.hideKeyboard(this)
        BottomPickerDialogFragment(options, "适用商品").setCanceledOnTouchOutside(true).setCallback(object :
            DialogCallback {
            override fun onConfirm(resultData: Any?) {
                val resultMap = resultData as java.util.HashMap<String, Int>
                binding.subtitleText.text=options.get(resultMap["position"]!!)
                applyType = resultMap["position"]!!
                // For partial goods, the summary panel shows when goods are already chosen and the
                // search entry shows when none are, so the two panels are never visible together.
                if (applyType == 1) {
                    if (goodsList.size != 0) {
                        binding.topLayout.visibility = View.VISIBLE
                        binding.searchLayout.visibility = View.GONE
                    } else {
                        binding.searchLayout.visibility = View.VISIBLE
                        binding.topLayout.visibility = View.GONE
                    }
                } else {
                    binding.searchLayout.visibility = View.GONE
                    binding.topLayout.visibility = View.GONE
                }
            }

            override fun onCancel(resultData: Any?) {
            }
        }).show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * model is dereferenced with !!. Type 0 is handled as a save response and any other type as a
     * delete response.
     */
    override fun onSuccess(model: HttpModel?) {
        if (model!!.getType()==0) {
            handleSaveResult(model.getResult())
        }else{
            handleDeleteResult(model.getResult())
        }
    }

    fun showDeleteConfirm() {
        // Outside taps do not dismiss this dialog, so the user must choose explicitly. Confirming
        // hands promoteId to presenter.loadActive, whose reply arrives through onSuccess.
        DefaultHintMessageDialogFragment("确定删除该活动？").setCanceledOnTouchOutside(false).setCallback(object :
            DialogCallback {
            override fun onConfirm(resultData: Any?) {
                presenter!!.loadActive(promoteId!!)
            }

            override fun onCancel(resultData: Any?) {
            }
        }).show(supportFragmentManager, "confirmDialogFragment")
    }


    /**
     * Type 0 updates the start date and labelText; any other type updates the end date and
     * timeText. The wheel opens at the given date, or at the current time when it is null.
     */
    fun showTimePicker(title: String, type: Int, date: Date?) {
        KeyboardUtils.hideKeyboard(this)
        val centerTextColor: Int = resources.getColor(R.color.primary)
        val buttonTextColor: Int = resources.getColor(R.color.app_button_orange)
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        com.bigkoo.pickerview.builder.TimePickerBuilder(this, { dateValue, v ->
            if (type == 0) {
                startDate = dateValue
               binding.labelText.text = KeyboardUtils.getTimeStr(dateValue!!).trim { it <= ' ' }
            } else {
                endDate = dateValue
                binding.timeText.text = KeyboardUtils.getTimeStr(dateValue)
            }
        }).setType(booleanArrayOf(true, true, true, true, true, true)).setTitleText(title).setCancelText("取消").setSubmitText("确定")
            .setTitleColor(buttonTextColor).setSubmitColor(centerTextColor).setCancelColor(resources.getColor(R.color.hint_text_gray)).setTitleSize(14).setSubCalSize(14).setOutSideCancelable(false)
            .isCyclic(true).setLineSpacingMultiplier(2f).setDividerColor(resources.getColor(R.color.accent_red)).setTextColorCenter(Color.BLACK).setContentTextSize(18).setDate(calendar)
            .setTitleBgColor(resources.getColor(R.color.white)).setBgColor(resources.getColor(R.color.white))
            .setLabel("年", "月", "日", "时", "分", null).isDialog(false).setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            ).build().show()
    }

    override fun showLoading() {
        // The isFinishing check keeps the dialog from being shown or dismissed on a closing
        // activity, and the null check covers calls made before preInit creates the dialog.
        if (!isFinishing && loadingDialog != null) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        if (!isFinishing && loadingDialog != null) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The branch is keyed on resultCode 1001 rather than requestCode. data is dereferenced
        // with !!, and the JSON list under "activeGoodData" replaces goodsList wholesale before
        // the summary text is rebuilt.
        if (resultCode == 1001) {
            val list: List<PromoteListModel.DataBean.DataDTO> =
                Gson().fromJson(data!!.getStringExtra("activeGoodData"), object : TypeToken<List<PromoteListModel.DataBean.DataDTO>>() {}.type)
            goodsList=list!!
            refreshGoodsNames()
        }
    }


    private var isOpen = 1 // 1开启 0关闭
    private var limitType = 1 // 1有限 2无限
    /**
     * Stays "" in create mode and is overwritten by the record's id in edit mode, where it is sent
     * on save and used for delete.
     */
    private var promoteId: String? = ""
    /**
     * Both dates stay null until they are parsed from a record or picked, and submitPromote
     * refuses to send while either is null.
     */
    private var startDate: Date? = null
    private var endDate: Date? = null
    /**
     * Starts empty, then is replaced by bound or returned goods. Its size decides whether the
     * goods summary or the search entry is shown.
     */
    private var goodsList: List<PromoteListModel.DataBean.DataDTO> = ArrayList()
    private var promoteType = 1 // 1代金券 2满减
    private lateinit var binding: EditPromoteBinding
    private var presenter: ActivePresenter? = null
    private var loadingDialog: LoadingDialog? = null
    private var applyType = 0 // 0全部 1部分
    private var editMode = 0 // 0新增 1编辑
    override fun onClick(view: View?) {
        if (view?.id == R.id.arrow_image) {
            finish()
        } else if (view?.id == R.id.label_text) {
            showTimePicker("开始时间", 0, startDate)
        } else if (view?.id == R.id.time_text) {
            showTimePicker("结束时间", 1, endDate)
        }else if (view?.id ==binding.submitText.id) {
            submitPromote()
        } else if (view?.id ==R.id.view_all||view?.id ==binding.editGoodsText.id) {
            // Sends the current selection as JSON, or an empty string when none is chosen, so the
            // goods screen can preselect items. The 1001 request code matches the resultCode that
            // onActivityResult checks.
            var goods = ""
            if (goodsList.size != 0) {
                goods = Gson().toJson(goodsList)
            }
            startActivityForResult(ActiveGoodsListActivity.launcher.createIntent(this, goods), 1001)
        } else if (view?.id ==  R.id.photo_image) {
            // Flips isOpen between 1 and 0 and swaps the switch image, so the state that gets
            // submitted always matches the icon.
            if (isOpen == 0) {
                isOpen = 1
                binding.photoImage.setImageResource(R.mipmap.ic_switch_on_yellow)
            } else {
                isOpen = 0
                binding.photoImage.setImageResource(R.mipmap.ic_switch_off_gray)
            }
        } else if (view?.id ==  R.id.discount_text) {
            // Switching to full reduction hides every coupon-only section, including both goods
            // panels, but leaves applyType as it was. The tapped option gets the gray background
            // and the other option gets the red one.
            promoteType = 2
            binding.priceText.text = "满减额度"
            binding.phoneInput.hint = "请输入满减额度"
            binding.detailLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.GONE
            binding.amountLayout.visibility = View.GONE
            binding.topLayout.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
            binding.noteText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.discountText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.discountText.setTextColor(resources.getColor(R.color.app_text_black))
            binding.noteText.setTextColor(resources.getColor(R.color.white))
        } else if (view?.id == R.id.note_text) {
            promoteType = 1
            binding.priceText.text= "代金券额度"
            binding.phoneInput.hint= "请输入代金券额度"
            binding.detailLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.VISIBLE
            binding.amountLayout.visibility = View.VISIBLE
            // Returning to coupon mode restores the goods panels by the same rule as the
            // apply-type picker: the summary shows when goods exist, and the search entry shows
            // when partial goods has no selection yet.
            if (applyType == 1) {
                if (goodsList.size != 0) {
                    binding.topLayout.visibility = View.VISIBLE
                    binding.searchLayout.visibility = View.GONE
                } else {
                    binding.searchLayout.visibility = View.VISIBLE
                    binding.topLayout.visibility = View.GONE
                }
            } else {
                binding.searchLayout.visibility = View.GONE
                binding.topLayout.visibility = View.GONE
            }
            binding.noteText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.discountText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.noteText.setTextColor(resources.getColor(R.color.app_text_black))
            binding.discountText.setTextColor(resources.getColor(R.color.white))
        } else if (view?.id == R.id.value_text) {
            // Unlimited issue hides detailLayout, which holds the issue-count input that
            // submitPromote then no longer requires.
            limitType = 2
            binding.detailLayout.visibility = View.GONE
            binding.valueText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.countText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.countText.setTextColor(resources.getColor(R.color.white))
            binding.valueText.setTextColor(resources.getColor(R.color.app_text_black))
        } else if (view?.id == R.id.count_text) {
            // Limited issue shows the count input again, and submit now demands remarkInput.
            limitType = 1
            binding.detailLayout.visibility = View.VISIBLE
            binding.countText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2)
            binding.valueText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_18)
            binding.valueText.setTextColor(resources.getColor(R.color.white))
            binding.countText.setTextColor(resources.getColor(R.color.app_text_black))
        } else if (view?.id == R.id.separator_top) {
            showApplyTypePicker()
        }else if (view?.id ==binding.statusText.id) {
            showDeleteConfirm()
        }
    }
}
