/*
 * Edits one attribute type (a name, an enabled flag and a list of attribute items, each with
 * values and a selection rule) and saves it through CategoryPresenter. initViews builds the list
 * from the launch extras or an attrData JSON string, and requestActiveInfo creates the presenter
 * and may load details from the server. Row clicks in the adapter mutate the shared attrItems list
 * in place, and each change is followed by an adapter notify. saveAttr checks the list, serializes
 * it with Gson and posts it; onSuccess routes each HttpModel by its type to the save, delete or
 * detail handler.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.LoadingDialog
import app.presenter.CategoryPresenter
import app.ui.binding.EditableListBinding
import popup.PopupBuilder
import toast.ToastUtils
import callback.DialogCallback
import callback.OnItemChildClickListener
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.AttrListAdapter
import com.weltavel.towncashierdesk.model.AttrDetailModel
import com.weltavel.towncashierdesk.model.AttrListModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.AddDishAttrDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.AttrExampleDialog
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import statusbar.StatusBarUtils
import org.json.JSONObject
import http.HttpRequestCallback

/**
 * 编辑商品属性界面
 */
class EditDishAttrActivity : KtMvpBaseActivity(), View.OnClickListener, HttpRequestCallback<HttpModel>, OnItemChildClickListener {
    companion object {
        /**
         * Puts the three extras under the keys that initViews and requestActiveInfo read back:
         * attrTypeName picks edit mode and server loading, attrTypeId is used only when the name
         * is non-empty, and attrData is parsed by showAttrData.
         */
        fun createIntent(context: Context, attrId: String, attrName: String, attrData: String): Intent {
            val intent = Intent(context, EditDishAttrActivity::class.java)
            intent.putExtra("attrTypeId", attrId)
            intent.putExtra("attrTypeName", attrName)
            intent.putExtra("attrData", attrData)
            return intent
        }
    }

    private lateinit var binding: EditableListBinding
    private var adapter: AttrListAdapter? = null
    /**
     * The one list the adapter renders; it is cleared and refilled in place and never reassigned,
     * so the adapter keeps pointing at the same instance.
     */
    private var attrItems: MutableList<AttrListModel.DataBean.AttrItemBean> = java.util.ArrayList()
    /**
     * 1 for enabled, 0 for disabled; it is sent as its string form in saveAttr.
     */
    private var isEnable = 1
    /**
     * "0" is kept for a new type; otherwise it comes from the extra or from cat_id in attrData.
     */
    private var attrTypeId: String? = null
    private var attrTypeName: String? = null
    /**
     * Set by the tv_action row click before the value dialog opens, and read later by
     * showAttrValueDialog and parseAttrValues to know which item to edit.
     */
    private var currentPosition = 0

    private var mPresenter: CategoryPresenter? = null
    private var mPopupWindow: PopupBuilder? = null


    override fun preInit() {
        StatusBarUtils.setColor(this, resources.getColor(R.color.white))
    }

    override fun createContentView(): View {
        binding = EditableListBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * A new type with neither a name nor attrData starts with one blank item, so there is always a
     * row to fill in.
     */
    override fun initViews() {
        attrTypeId = "0"
        attrTypeName = intent.getStringExtra("attrTypeName")
        binding.actionText.text = "添加属性"
        if (!TextUtils.isEmpty(attrTypeName)) {
            binding.actionText.text = "编辑属性"
            binding.searchInput.setText(attrTypeName)
            // The id extra is read only when a name was passed; otherwise attrTypeId stays "0".
            attrTypeId = intent.getStringExtra("attrTypeId")
        }
        LoadingDialog(this)
        if (!TextUtils.isEmpty(intent.getStringExtra("attrData"))) {
            binding.actionText.text = "编辑属性"
        }

        if (TextUtils.isEmpty(attrTypeName) && TextUtils.isEmpty(intent.getStringExtra("attrData"))) {
            attrItems.add(AttrListModel.DataBean.AttrItemBean("0"))
        }
        adapter = AttrListAdapter(R.layout.item_attr_list, attrItems)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.isNestedScrollingEnabled = false
        binding.itemList.adapter = adapter
        binding.footerText.setOnClickListener(this)
        binding.iconSecond.setOnClickListener(this)
        binding.toolbarLayout.setOnClickListener(this)
        binding.iconThird.setOnClickListener(this)
        binding.subtitleText.setOnClickListener(this)
        binding.titleText.setOnClickListener(this)
        binding.iconFirst.setOnClickListener(this)
        binding.valueText.setOnClickListener(this)
        adapter!!.setListener(this)

        // Runs after the adapter is attached, so that showAttrData can refill attrItems and notify
        // it; its values win over the extras read above.
        val intent = intent.getStringExtra("attrData")
        if (intent != null) {
            showAttrData(intent)
        }
    }

    /**
     * The presenter is only created here, and saveAttr and confirmDelete dereference it with !!,
     * so they rely on this having run first.
     */
    override fun requestActiveInfo(isRefresh: Boolean) {
        mPresenter = CategoryPresenter(this, this)
        // Server loading happens only when a name extra was passed; the result arrives in
        // onSuccess as type 2.
        if (intent.getStringExtra("attrTypeName") != null)
            mPresenter!!.loadGoodsByType(attrTypeId!!)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            binding.iconSecond.id -> {
                this.finish()
            }

            binding.iconThird.id -> {
                // Flips between 1 and 0, and the switch image follows the new value.
                isEnable = if (isEnable == 0) 1 else 0
                if (isEnable == 1) {
                    binding.iconThird.setImageResource(R.mipmap.ic_switch_on_yellow)
                } else {
                    binding.iconThird.setImageResource(R.mipmap.ic_switch_off_gray)
                }
            }

            binding.footerText.id -> {
                saveAttr()
            }

            // Appends another blank item built from "0", and the whole list is redrawn.
            R.id.cl1 -> {
                attrItems.add(AttrListModel.DataBean.AttrItemBean("0"))
                adapter!!.notifyDataSetChanged()
            }

            R.id.tv_subtitle -> {
                confirmDelete("确认要删除类型吗")
            }

            binding.titleText.id, binding.iconFirst.id -> {
                AttrExampleDialog(5).setCanceledOnTouchOutside(true).show(
                    supportFragmentManager, "attrExampleDialog"
                )
            }

            binding.valueText.id -> {
                startActivity(HelpCenterWebDetailActivity.Companion().newIntent(this, "98"))
            }
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty type name, then an empty list,
     * then any item without a name or values, then the check rules in validateAttrItems.
     */
    private fun saveAttr() {
        if (TextUtils.isEmpty(binding.searchInput.text.toString())) {
            ToastUtils.getInstance().showToast("请输入类型名称")
            return
        }

        if (attrItems.size == 0) {
            ToastUtils.getInstance().showToast("属性不能为空")
            return
        }
        var canCommit = true
        for (l in attrItems) {
            if (l.attr_values == null || l.attr_values.size == 0) {
                canCommit = false
            }
            if (TextUtils.isEmpty(l.attr_name)) {
                canCommit = false
            }
        }
        if (!canCommit) {
            ToastUtils.getInstance().showToast("属性名和属性值不能为空")
            return
        }
        val attrTypeName = binding.searchInput.text.toString()
        // A non-empty message means some item broke a check rule, and nothing is sent.
        val attrJsonMsg: String? = validateAttrItems()
        if (!TextUtils.isEmpty(attrJsonMsg)) {
            ToastUtils.getInstance().showToast(attrJsonMsg)
            return
        }

        var gson = Gson()
        // Sends the whole item list as JSON, including check_num values that were blanked from
        // "0".
        var attrJson: String = gson.toJson(attrItems)
        this.attrTypeName = attrTypeName
        mPresenter!!.saveCategory(attrTypeId!!, attrTypeName, isEnable.toString(), attrJson)
    }

    /**
     * Every item is checked, and msg is overwritten each time, so the message for the last failing
     * check wins. Example: item A has type "2" and check_num "0", which sets the "less than 1"
     * text; item B has type "1", check_num "5" and 3 values, which sets the "more than values"
     * text. B's text is the one returned. For type "1" the empty check_num test runs last, so its
     * message takes priority within that item. Type "2" is never compared against the number of
     * values.
     */
    fun validateAttrItems(): String {
        var msg = ""
        for (o in attrItems) {
            if (o.check_type == "1" && KeyboardUtils.parseInt(o.check_num) < 1) {
                msg = "属性类型数量不能小于1"
            }
            if (o.check_type == "2" && KeyboardUtils.parseInt(o.check_num) < 1) {
                msg = "属性类型数量不能小于1"
            }
            if (o.check_type == "1" && KeyboardUtils.parseInt(o.check_num) > o.attr_values.size) {
                msg = "属性类型数量不能大于属性值数量"
            }
            if (o.check_type == "1" && TextUtils.isEmpty(o.check_num)) {
                msg = "属性类型数量不能为空"
            }
        }

        return msg
    }

    /**
     * Fills the screen from a DataBean JSON string and shows the subtitle view, which
     * confirmDelete is bound to.
     */
    private fun showAttrData(data: String?) {
        if (TextUtils.isEmpty(data)) {
            //未传值，表示添加模式
            return
        }

        binding.subtitleText.visibility = View.VISIBLE
        var model = Gson().fromJson(data, AttrListModel.DataBean::class.java)

        binding.searchInput.setText(model.cat_name)
        attrTypeId = model.cat_id
        if ("1" == model.enabled) {
            isEnable = 1

            binding.iconThird.setImageResource(R.drawable.selected)
        } else {
            isEnable = 0
            binding.iconThird.setImageResource(R.drawable.unselected)
        }
        attrItems.clear()

        if (model.attr_item == null || model.attr_item.size == 0) {
            attrItems.add(AttrListModel.DataBean.AttrItemBean("0"))
        } else {
            attrItems.addAll(model.attr_item)
        }

        // A stored check_num of "0" is shown as an empty field, so the user has to enter a count.
        for (item in attrItems) {
            if (item.check_num == "0") {
                item.check_num = ""
            }
        }
        adapter?.notifyDataSetChanged()
    }

    override fun onItemChildClick(view: View?, text: String?, position: Int, valueIndex: Int) {
        when (view!!.id) {
            R.id.ll_type_left -> {
                // Switching to type "1" is refused only when attr_values exists and is empty; a
                // null list passes. check_num is cleared because a count set for the old type may
                // not fit the new one.
                if ("1" != attrItems[position]!!.check_type) {

                    if (attrItems[position]!!.attr_values != null) {
                        if (attrItems[position]!!.attr_values.size < 1) {
                            ToastUtils.getInstance().showToast(
                                "当前属性值数量不支持多选"
                            )
                            return
                        }
                    }
                    attrItems[position]!!.check_num = ""
                    attrItems[position]!!.check_type = "1"
                    adapter!!.notifyItemChanged(position)
                }
            }

            R.id.tv_action -> {
                currentPosition = position
                showAttrValueDialog()
            }

            R.id.ll_type_right -> {
                // Same rule as for type "1": an existing but empty value list blocks the switch,
                // and the count is reset.
                if ("2" != attrItems[position]!!.check_type) {
                    if (attrItems[position]!!.attr_values != null) {
                        if (attrItems[position]!!.attr_values.size < 1) {
                            ToastUtils.getInstance().showToast("当前属性值数量不支持可选")
                            return
                        }
                    }
                    attrItems[position]!!.check_type = "2"
                    attrItems[position]!!.check_num = ""
                    adapter!!.notifyItemChanged(position)
                }

            }

            R.id.cl_content -> {
                showExamplePopup(view, 0)
            }

            R.id.ll_more -> {
                // Bounds check, so a stale position from the adapter does not throw.
                if (attrItems.size > position) {
                    attrItems.removeAt(position)
                    adapter!!.notifyDataSetChanged()
                }
            }

            R.id.cl_row -> {
                showExamplePopup(view, 1)
            }

            R.id.bt_tip_text -> {
                var dialog = AttrExampleDialog(6)
                dialog.setCanceledOnTouchOutside(true).show(
                    supportFragmentManager, "attrExampleDialog"
                )
            }

            // Removes the tapped value. If the values left are now fewer than check_num, the count
            // is cleared. Example: check_num "3" with 3 values; removing one leaves 2, 2 < 3, so
            // check_num becomes "".
            R.id.tl_tags -> {
                if (attrItems.size <= position) {
                    return
                }

                val valueItems = attrItems[position].attr_values
                if (valueItems.size <= valueIndex) {
                    return
                }
                valueItems.removeAt(valueIndex)
                val size = valueItems.size
                if (size < KeyboardUtils.parseInt(attrItems[position].check_num)) {
                    attrItems[position].check_num = ""
                }
                adapter!!.notifyItemChanged(position)
            }


            else -> {}

        }

    }

    /**
     * Joins the current item's values with the full-width comma "，", the same separator
     * parseAttrValues splits on, so existing values round-trip through the dialog.
     */
    private fun showAttrValueDialog() {
        var value = ""
        if (attrItems[currentPosition].attr_values != null)
            if (attrItems[currentPosition].attr_values.size != 0) {
                for (item in attrItems[currentPosition].attr_values) {
                    if (TextUtils.isEmpty(value)) {
                        value = item
                    } else {
                        value = "$value，$item"
                    }
                }
            }
        var dialog = AddDishAttrDialogFragment(value)
        // Only a non-null confirm result is applied; cancelling leaves the item unchanged.
        dialog.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(result: Any?) {
                if (result != null) {
                    parseAttrValues(result as String?)
                }
            }

            override fun onCancel(result: Any?) {

            }
        }).show(supportFragmentManager, "AddDishAttrDialog")
    }

    /**
     * Replaces the values of the item at currentPosition with the pieces of the dialog text.
     * Example: "小，，中， " splits into "小", "", "中" and " "; the empty piece and the piece made only
     * of ASCII spaces are dropped, which leaves ["小", "中"]. Other whitespace is not removed.
     */
    fun parseAttrValues(value: String?) {
        if (TextUtils.isEmpty(value)) {
            ToastUtils.getInstance().showToast("属性不能为空")
            return
        }
        KeyboardUtils.hideKeyboard(this)
        var valueArray = value!!.split("，").toTypedArray()
        if (valueArray.isNotEmpty()) {
            // A null value list is replaced with a new list before it is cleared and filled.
            if (attrItems[currentPosition].attr_values == null)
                attrItems[currentPosition].attr_values = ArrayList<String?>()

            attrItems[currentPosition].attr_values.clear()
            for (value in valueArray) {
                if (!TextUtils.isEmpty(value) && !TextUtils.isEmpty(Regex(" ").replace(value, ""))) {
                    attrItems[currentPosition].attr_values.add(value)
                }
            }
            adapter!!.notifyItemChanged(currentPosition)
        }
    }

    private fun confirmDelete(notice: String) {
        var dialog =
            DefaultHintMessageDialogFragment(notice)
        dialog.setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                // On confirm, sends the status call for the current attrTypeId; the reply is
                // routed to handleDeleteResult when its type is 1.
                override fun onConfirm(result: Any?) {
                    mPresenter!!.setCategoryStatus(attrTypeId!!);
                }

                override fun onCancel(result: Any?) {

                }
            })
            .show(supportFragmentManager, "deletePermissionDialog")
    }

    /**
     * Dispatches on the response type: 0 is save, 1 is delete and 2 is detail load. Other types
     * and a null model are ignored.
     */
    override fun onSuccess(t: HttpModel?) {
        when (t?.type) {
            0 ->
                handleSaveResult(checkResponse(t!!.result))

            1 ->
                handleDeleteResult(checkResponse(t!!.result))

            2 ->
                handleAttrDetail(checkResponse(t!!.result))
        }
    }

    /**
     * Only a code of 1 replaces the list. A malformed response is caught and ignored, which leaves
     * the screen unchanged. The enabled flag is always set to 1 here. An empty detail list gives
     * one blank item.
     */
    private fun handleAttrDetail(info: String) {
        try {
            val jsonInfo = JSONObject(info)
            if (jsonInfo.optInt("code") == 1) {
                var attrDetile = Gson().fromJson<AttrDetailModel>(info, AttrDetailModel::class.java)
                binding.iconThird.setImageResource(R.drawable.selected)
                isEnable = 1
                attrItems.clear()
                if (attrDetile.data == null || attrDetile.data.size == 0) {
                    attrItems.add(AttrListModel.DataBean.AttrItemBean("0"))
                } else {
                    var attrItemBean = java.util.ArrayList<AttrListModel.DataBean.AttrItemBean>()
                    // Each server value object is reduced to its attr_value string, and check_num
                    // "0" is blanked, as in showAttrData.
                    for (item in attrDetile.data) {
                        var tempValues = ArrayList<String>()
                        for (itemDetile in item.attr_values) {
                            tempValues.add(itemDetile.attr_value)
                        }
                        var tempItem = AttrListModel.DataBean.AttrItemBean(
                            item.attr_input_type,
                            item.attr_type,
                            item.attr_id,
                            item.attr_name,
                            tempValues,
                            item.check_type,
                            if (item.check_num == "0") "" else item.check_num
                        )
                        attrItems.add(tempItem)
                    }
                }
                adapter!!.notifyDataSetChanged()
            }
        } catch (E: Exception) {

        }
    }

    /**
     * A code of 1 shows the result dialog, which finishes the screen; any other code shows the
     * server's info text and the user stays on the screen.
     */
    private fun handleSaveResult(info: String) {
        try {
            val jsonInfo = JSONObject(info)
            if (jsonInfo.optInt("code") == 1) {
                showResultAndFinish("保存属性成功")
            } else {
                ToastUtils.getInstance().showToast(jsonInfo.optString("info"))

            }
        } catch (E: Exception) {

        }
    }

    /**
     * Handles the delete reply the same way as a save reply, with a different success text.
     */
    private fun handleDeleteResult(info: String) {
        try {
            val jsonInfo = JSONObject(info)
            if (jsonInfo.optInt("code") == 1) {
                showResultAndFinish("删除属性成功")
            } else {
                ToastUtils.getInstance().showToast(jsonInfo.optString("info"))

            }
        } catch (E: Exception) {

        }
    }

    /**
     * Type 1 shows the optional-selection text; every other type shows the longer multi-choice
     * text and moves the popup up another 190.
     */
    private fun showExamplePopup(view: View, type: Int) {
        var parentView =
            LayoutInflater.from(this).inflate(R.layout.item_attr_popup_example, null)
        var popup: TextView = parentView.findViewById(R.id.exampleText)!!
        var desc: String? = null
        var offset = 0
        when (type) {
            1 -> {
                desc = "用户可以选择属性，也可以不选择，一次\n最多可以选择几个；例如饮品小料，最多\n选择3个，那么用户可选小料，也可不\n选，最多只能选择3个小料；"
            }

            else -> {
                desc = "如果是多选，设置了必选几个属性值，用户下单的时候必须选择对应数量的属性值;" +
                        "如果是可选，设置了最多选择几个属性值，用户可选该属性，也可以不选择，最多只能选择设置的数量"
                offset = 190
            }

        }

        popup.text = desc
        mPopupWindow =
            PopupBuilder.Builder(this).setView(parentView).setOnDismissListener { this.onPopupDismiss() }.setSize(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).build()
        // The content is measured while unbounded, because its height is needed before the popup
        // is shown.
        parentView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val height = parentView.measuredHeight
        val x = -80
        // A negative y lifts the popup from below the anchor to above it. Example: anchor height
        // 60, popup height 200, offset 190 gives y = -(60 + 200) - 190 = -450.
        val y = -(view.height + height) - offset

        mPopupWindow?.showAsDropDown(view, x, y)
    }

    private fun onPopupDismiss() {

    }

    /**
     * On confirm, returns result code 1001 with the launching intent, which now carries the saved
     * type name as attrTypeName, and then closes the screen.
     */
    private fun showResultAndFinish(msg: String) {
        ConfirmMessageDialogFragment(msg).setCanceledOnTouchOutside(false)
            .setConfirmText("知道了").setCallback(object : DialogCallback {
                override fun onCancel(result: Any?) {

                }

                override fun onConfirm(result: Any?) {
                    val intent = intent
                    intent.putExtra("attrTypeName", attrTypeName)
                    setResult(1001, intent)
                    finish()
                }
            })
            .show(
                supportFragmentManager, "confirmMessageDialog"
            )
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun onError() {
    }

}
