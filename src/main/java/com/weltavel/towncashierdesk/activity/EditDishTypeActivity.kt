/*
 * A form screen that adds or edits a dish category and sends it to the server. fillEditData first
 * seeds the fields from a JSON extra, using the mode passed in createIntent. The presenter's
 * replies come back through onSuccess, which sends each reply to a handler based on
 * HttpModel.type. Pickers, toggles and server replies write shared state (dishType, relatedType,
 * selectedParentId, showStatus, selectedCategoryIds), and submitDishType reads all of it for
 * saveCategory. binding is assigned only in createContentView, so that call must come before every
 * method that touches the views. A successful save or delete ends in a dialog that sets result
 * 1001 and finishes.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.dialog.LoadingDialog
import app.presenter.GoodsCategoryPresenter
import app.screenshot.BroadcastManager
import app.ui.binding.DetailScreenBinding
import popup.PopupBuilder
import toast.ToastUtils
import callback.DialogCallback
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.app.App
import com.weltavel.towncashierdesk.model.DishTypeControllerModel
import com.weltavel.towncashierdesk.model.DishTypeListModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.RelatedCategoriesListModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.AttrExampleDialog
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import statusbar.StatusBarUtils
import org.json.JSONObject
import http.HttpRequestCallback

/**
 * The activity is its own HTTP callback, so every presenter reply lands in onSuccess. It is also
 * the click listener for every view registered in initViews.
 */
class EditDishTypeActivity : KtMvpBaseActivity(), HttpRequestCallback<HttpModel>, View.OnClickListener {

    private lateinit var binding: DetailScreenBinding
    private var categoryPresenter: GoodsCategoryPresenter? = null
    private var tipPopup: PopupBuilder? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Parent choices for the parent picker. The list stays empty until a type-0 reply arrives, and
     * index 0 is then always the added top-level entry with id "0".
     */
    private var mDishTypeList: MutableList<DishTypeListModel.DataBean> = ArrayList()
    /**
     * A picker position equals the status value. Position 0, 1 or 2 becomes dishType and the "0",
     * "1" or "2" branch in updateTypeView.
     */
    private val typeNames = arrayListOf("普通分类", "必点分类", "单点不送")
    /**
     * "0" means the top level. Modes 2 and 3 overwrite it with the parent's id, and the parent
     * picker can change it.
     */
    private var selectedParentId: String = "0"
    /**
     * Only mode 1 sets this, to "0". requestActiveInfo uses it to tell an edited top-level
     * category from every other case.
     */
    private var parentId: String? = null
    private var showStatus: Boolean = true
    /**
     * Empty for a new category. This id goes to saveCategory and deleteCategory, and is passed to
     * the category selector.
     */
    private var dishTypeId: String = ""
    /**
     * -1 means no type has been chosen yet. submitDishType refuses to save while it is -1.
     */
    private var dishType: Int = -1
    /**
     * 0 or 1, chosen with the two radio rows. When it is 1, the selected related categories are
     * shown and sent.
     */
    private var relatedType: Int = 0
    private var typeModel: DishTypeControllerModel.DataBean? = null
    /**
     * Ids of the related categories. submitDishType sends them as a JSON array, for example
     * ["12","15"].
     */
    private var selectedCategoryIds: ArrayList<String> = ArrayList()

    companion object {
        // editDishType picks the mode in fillEditData. In mode 1 the JSON is the category itself.
        // In mode 2 the JSON is the parent of a new child. In mode 3 the JSON is the parent, and
        // dishTypePosition indexes its child_list.
        fun createIntent(context: Context, editDishType: Int, json: String, dishTypePosition: Int): Intent {
            val intent = Intent(context, EditDishTypeActivity::class.java)
            intent.putExtra("editDishType", editDishType)
            intent.putExtra("dishTypeData", json)
            intent.putExtra("dishTypePosition", dishTypePosition)
            return intent
        }
    }

    override fun onError() {}

    override fun createContentView(): View {
        // Colours the status bar, then inflates the binding. Every later view access depends on
        // this binding.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorMaster))
        binding = DetailScreenBinding.inflate(getLayoutInflater())
        val rootView: View = binding.getRoot()
        return rootView
    }

    /**
     * The mode is -1 when the extra is absent, which means add, so the delete label is hidden. Any
     * other mode shows the delete label.
     */
    override fun preInit() {
        this.loadingDialog = LoadingDialog(this)
        val editDishType = getIntent().getIntExtra("editDishType", -1)
        if (editDishType == -1) {
            binding.ninthLabel.setText("添加分类")
            binding.firstLabel.setVisibility(View.GONE)
        } else {
            binding.ninthLabel.setText("编辑分类")
            binding.firstLabel.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Builds the presenter that every later request and the delete and submit actions use.
     * parentId and relatedType are read as they stand at this call. An edited top-level category
     * loads first-level categories with its own id, plus child categories when relatedType is 1.
     * Every other case loads first-level categories with an empty id.
     */
    override fun requestActiveInfo(pullToRefresh: Boolean) {
        categoryPresenter = GoodsCategoryPresenter(this, this)
        if (!android.text.TextUtils.isEmpty(parentId) && "0" == parentId) {
            categoryPresenter?.loadFirstCategories(dishTypeId)
            if (relatedType == 1) {
                categoryPresenter?.loadChildCategories(dishTypeId)
            }
        } else {
            categoryPresenter?.loadFirstCategories("")
        }
        categoryPresenter?.loadCategoryById("81")
    }

    /**
     * Every registered view routes to onClick. The form is filled only after the listeners are in
     * place.
     */
    override fun initViews() {
        binding.secondIcon.setOnClickListener(this)
        binding.fourthLabel.setOnClickListener(this)
        binding.sixthIcon.setOnClickListener(this)
        binding.thirdPanel.setOnClickListener(this)
        binding.fifthIcon.setOnClickListener(this)
        binding.firstLabel.setOnClickListener(this)
        binding.seventhLabel.setOnClickListener(this)
        binding.eleventhLabel.setOnClickListener(this)
        binding.secondLabel.setOnClickListener(this)
        binding.seventhIcon.setOnClickListener(this)
        binding.fourthPanel.setOnClickListener(this)
        binding.firstPanel.setOnClickListener(this)
        binding.sixthPanel.setOnClickListener(this)
        binding.fifthLabel.setOnClickListener(this)
        binding.secondPanel.setOnClickListener(this)
        binding.seventhPanel.setOnClickListener(this)
        binding.sixthLabel.setOnClickListener(this)
        binding.ivRelatedCategories.setOnClickListener(this)
        fillEditData()
    }

    /**
     * Modes other than 1, 2 and 3 keep the field defaults: parent "0", no type chosen, and shown.
     * Each `!!` requires the JSON to parse and carry the value it reads.
     */
    private fun fillEditData() {
        val editDishType = getIntent().getIntExtra("editDishType", -1)
        val json = getIntent().getStringExtra("dishTypeData")
        when (editDishType) {
            1 -> {
                binding.firstLabel.setVisibility(View.VISIBLE)
                typeModel = Gson().fromJson<DishTypeControllerModel.DataBean>(
                    json,
                    DishTypeControllerModel.DataBean::class.java
                )
                // A top-level category keeps parent "0". Its own id identifies it for save and
                // delete.
                dishTypeId = typeModel?.id!!
                parentId = "0"
                selectedParentId = "0"
                binding.firstInput.setText(typeModel?.name)
                binding.thirdLabel.setTextColor(getResources().getColor(R.color.colorTextMaster))
                updateTypeView(typeModel!!.status, typeModel!!.relation_type)
                binding.secondInput.setText(typeModel?.sort)
                // The switch is on only for the exact string "1". Any other value, including null,
                // turns it off.
                if ("1" == typeModel?.is_show) {
                    showStatus = true
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_open)
                } else {
                    showStatus = false
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_close)
                }
                binding.eleventhLabel.setTextColor(getResources().getColor(R.color.colorThird))
                binding.eleventhLabel.setText("顶级分类")
            }

            // Adding a child: only the parent is fixed. dishTypeId stays empty, so the save is a
            // new category.
            2 -> {
                typeModel = Gson().fromJson<DishTypeControllerModel.DataBean>(
                    json,
                    DishTypeControllerModel.DataBean::class.java
                )
                selectedParentId = typeModel?.id!!
                binding.eleventhLabel.setTextColor(getResources().getColor(R.color.colorThird))
                binding.eleventhLabel.setText(typeModel?.name)
            }

            3 -> {
                binding.firstLabel.setVisibility(View.VISIBLE)
                typeModel = Gson().fromJson<DishTypeControllerModel.DataBean>(
                    json,
                    DishTypeControllerModel.DataBean::class.java
                )
                // position must be a valid index into the parent's child_list, or the lookups
                // below throw.
                val position = getIntent().getIntExtra("dishTypePosition", -1)
                dishTypeId = typeModel?.child_list?.get(position)?.id!!
                binding.eleventhLabel.setTextColor(getResources().getColor(R.color.colorThird))
                binding.eleventhLabel.setText(typeModel?.name)
                binding.thirdLabel.setTextColor(getResources().getColor(R.color.colorThird))
                updateTypeView(
                    typeModel!!.child_list[position].status,
                    typeModel!!.child_list[position].relation_type
                )
                selectedParentId = typeModel?.id!!
                binding.firstInput.setText(typeModel!!.child_list[position].name)
                binding.secondInput.setText(typeModel!!.child_list[position].sort)
                if ("1" == typeModel!!.child_list[position].is_show) {
                    showStatus = true
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_open)
                } else {
                    showStatus = false
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_close)
                }
            }
        }
    }

    /**
     * Skips a finishing activity and checks isShowing, so repeated calls do not dismiss a dialog
     * that is already hidden.
     */
    override fun hideLoading() {
        if (!isFinishing && loadingDialog != null && loadingDialog!!.isShowing()) {
            loadingDialog!!.dismiss()
        }
    }

    /**
     * The isShowing check keeps overlapping requests from showing the same dialog twice.
     */
    override fun showLoading() {
        if (!isFinishing && loadingDialog != null && !loadingDialog!!.isShowing()) {
            loadingDialog!!.show()
        }
    }

    /**
     * A null reply or an unlisted type matches no branch and is ignored.
     */
    override fun onSuccess(t: HttpModel?) {
        when (t?.type) {
            0 -> showTypeListResult(t.result)
            1 -> showSaveResult(t.result)
            2 -> showDeleteResult(t.result)
            3 -> showDescResult(t.result)
            4 -> showRelatedCategoriesResult(t.result)
        }
    }

    /**
     * Code 1 broadcasts the raw reply body under a fixed key, then opens the success dialog. Any
     * other code shows the server's info text. Unparseable JSON shows a generic failure toast.
     */
    private fun showSaveResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast(
                    "https://shop.example/dish/goodsCateOperate",
                    result,
                    null
                )
                showSuccessDialog("分类提交成功")
            } else {
                ToastUtils.getInstance().showToast(jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
            ToastUtils.getInstance().showToast("分类提交失败")
        }
    }

    private fun showDescResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                jsonObject.optJSONObject("data").optString("desc")
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Prepends a top-level entry with id "0". Only modes other than 1 append the server's
     * categories. For example, three categories in mode 2 give four choices, while mode 1 offers
     * only the top level. Parse errors are silently dropped.
     */
    private fun showTypeListResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val model = Gson().fromJson<DishTypeListModel>(result, DishTypeListModel::class.java)
                mDishTypeList.add(DishTypeListModel.DataBean())
                mDishTypeList[0].setName("顶级分类")
                mDishTypeList[0].setId("0")
                if (getIntent().getIntExtra("editDishType", -1) != 1) {
                    mDishTypeList.addAll(model.data)
                }
            } else {
                ToastUtils.getInstance().showToast(jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * The same flow as a save: code 1 broadcasts the reply and shows the success dialog, any other
     * code shows the info toast, and parse errors are silent.
     */
    private fun showDeleteResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast(
                    "https://shop.example/dish/goodsCateOperate",
                    result,
                    null
                )
                showSuccessDialog("删除分类成功")
            } else {
                ToastUtils.getInstance().showToast(jsonObject.optString("info"))
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Appends each child_cate_id to selectedCategoryIds and joins the names with "、", so "A" and
     * "B" become "A、B". Any non-null data list, even an empty one, switches the form to
     * relatedType 1 with the names row shown.
     */
    private fun showRelatedCategoriesResult(result: String) {
        try {
            val jsonObject = JSONObject(result)
            if (jsonObject.optInt("code") == 1) {
                val bean = Gson().fromJson<RelatedCategoriesListModel>(
                    result,
                    RelatedCategoriesListModel::class.java
                )
                val categoryNames:MutableList<String> = ArrayList()
                if (bean != null && bean.data != null) {
                    for (item in bean.data) {
                        selectedCategoryIds.add(item.child_cate_id.toString())
                        categoryNames.add(item.name)
                    }
                    binding.eighthLabel.setText(categoryNames.joinToString("、"))
                    binding.firstPanel.setVisibility(View.GONE)
                    binding.sixthPanel.setVisibility(View.VISIBLE)
                    binding.firstIcon.setImageResource(R.mipmap.icon_radio_selected)
                    binding.fourthIcon.setImageResource(R.mipmap.icon_radio_unselected)
                    relatedType = 1
                }
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * status must be numeric, because toInt throws otherwise. The relatedType parameter shadows
     * the field, and only the "1" branch copies it into the field. A status outside "0", "1" and
     * "2" sets dishType but leaves the views unchanged.
     */
    fun updateTypeView(status: String, relatedType: String) {
        dishType = status.toInt()
        when (status) {
            "0" -> {
                binding.thirdLabel.setText("普通分类")
                binding.innerLayout.setVisibility(View.GONE)
                binding.secondDivider.setVisibility(View.VISIBLE)
                binding.fifthPanel.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)
                binding.sixthPanel.setVisibility(View.GONE)
                binding.firstDivider.setVisibility(View.GONE)
            }

            "1" -> {
                binding.thirdLabel.setText("必点分类")
                binding.innerLayout.setVisibility(View.VISIBLE)
                binding.secondDivider.setVisibility(View.GONE)
                binding.tenthLabel.setText("必点分类只能添加一个;若设置必点分类，用户不选择该分类下的商品则无法下单;一般用于麻辣烫/火锅店锅底口味的选择")
                this.relatedType = relatedType.toInt()
                binding.fifthPanel.setVisibility(View.VISIBLE)
                if (this.relatedType == 0) {
                    binding.firstPanel.setVisibility(View.GONE)
                    binding.sixthPanel.setVisibility(View.GONE)
                    binding.firstIcon.setImageResource(R.mipmap.icon_radio_unselected)
                    binding.fourthIcon.setImageResource(R.mipmap.icon_radio_selected)
                    binding.firstDivider.setVisibility(View.GONE)
                    binding.thirdDivider.setVisibility(View.VISIBLE)
                } else {
                    binding.firstIcon.setImageResource(R.mipmap.icon_radio_selected)
                    binding.fourthIcon.setImageResource(R.mipmap.icon_radio_unselected)
                    binding.firstDivider.setVisibility(View.VISIBLE)
                    binding.thirdDivider.setVisibility(View.GONE)
                    // With relatedType 1, the names row (sixthPanel) shows once ids exist, and the
                    // empty selector row (firstPanel) shows otherwise. Both rows open the selector
                    // in onClick.
                    if (selectedCategoryIds.size != 0) {
                        binding.firstPanel.setVisibility(View.GONE)
                        binding.sixthPanel.setVisibility(View.VISIBLE)
                    } else {
                        binding.firstPanel.setVisibility(View.VISIBLE)
                        binding.sixthPanel.setVisibility(View.GONE)
                    }
                }
            }

            "2" -> {
                binding.thirdLabel.setText("单点不送")
                binding.innerLayout.setVisibility(View.VISIBLE)
                binding.secondDivider.setVisibility(View.GONE)
                binding.tenthLabel.setText("该分类只能添加一个；选择该分类的商品不可以单独购买，必须加购普通分类/必点分类下的商品才能下单")
                binding.fifthPanel.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)
                binding.sixthPanel.setVisibility(View.GONE)
                binding.firstDivider.setVisibility(View.GONE)
            }
        }
    }

    /**
     * On confirm, deletes the category being edited by dishTypeId. The reply arrives in onSuccess
     * and is handled by showDeleteResult.
     */
    private fun showDeleteDialog(message: String?) {
        DefaultHintMessageDialogFragment(message)
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    categoryPresenter!!.deleteCategory(dishTypeId)
                }

                override fun onCancel(data: Any?) {
                    doNothing()
                }
            })
            .show(supportFragmentManager, "deleteDialog")
    }

    /**
     * The picker returns a map whose "position" key becomes dishType directly. For example,
     * choosing "单点不送" gives 2 and the "2" branch. The current relatedType is passed back, so
     * switching back to "1" restores the earlier radio choice.
     */
    private fun showTypePicker() {
        KeyboardUtils.hideSoftKeyboard(this)
        BottomPickerDialogFragment(typeNames, "选择类型")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val result = data as HashMap<String, Int>
                    binding.thirdLabel.setTextColor(getResources().getColor(R.color.colorTextMaster))
                    val position = result["position"]!!
                    dishType = position
                    updateTypeView(dishType.toString(), relatedType.toString())
                }

                override fun onCancel(data: Any?) {
                    doNothing()
                }
            })
            .show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * Returns silently while the list reply has not arrived. The local typeNames shadows the field
     * and holds the parent names.
     */
    private fun showParentPicker() {
        KeyboardUtils.hideSoftKeyboard(this)
        if (mDishTypeList.size == 0) return
        val typeNames = ArrayList<String>()
        for (item in mDishTypeList) {
            typeNames.add(item.name)
        }
        BottomPickerDialogFragment(typeNames, "选择上级分类")
            .setCanceledOnTouchOutside(true)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val result = data as HashMap<String, Int>
                    // The position indexes mDishTypeList, so position 0 sets the parent to "0"
                    // (top level).
                    selectedParentId = mDishTypeList[result["position"]!!].id
                    binding.eleventhLabel.setTextColor(getResources().getColor(R.color.colorTextMaster))
                    binding.eleventhLabel.setText(mDishTypeList[result["position"]!!].name)
                }

                override fun onCancel(data: Any?) {
                    doNothing()
                }
            })
            .show(supportFragmentManager, "bottomPickerDialog")
    }

    /**
     * Checks run in order: parent, type, then name. The first failure shows a toast and stops.
     * sort may be empty. The switch becomes "1" when on and "0" when off.
     */
    private fun submitDishType() {

        val name: String = binding.firstInput.text.toString()
        val sort: String = binding.secondInput.text.toString()
        if (android.text.TextUtils.isEmpty(selectedParentId)) {
            ToastUtils.getInstance().showToast("请选择上级分类")
            return
        }
        if (dishType == -1) {
            ToastUtils.getInstance().showToast("请选择分类类型")
            return
        }
        if (android.text.TextUtils.isEmpty(name)) {
            ToastUtils.getInstance().showToast("请选择分类名称")
            return
        }
        val statusValue = if (showStatus) "1" else "0"
        categoryPresenter!!.saveCategory(
            dishTypeId, selectedParentId, name, statusValue, sort,
            dishType.toString(), relatedType.toString(), Gson().toJson(selectedCategoryIds)
        )
    }

    /**
     * 2001 matches the request started from onClick. Missing extras abort the update. The returned
     * ids replace the earlier set rather than adding to it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 2001 && resultCode == RESULT_OK) {
            val selectedNames = data?.getStringArrayListExtra("selectedNames")
            val selectedIds = data?.getStringArrayListExtra("selectedIds")
            if (selectedNames == null || selectedIds == null) return

            selectedCategoryIds = selectedIds
            if (!selectedNames.isEmpty()) {
                binding.eighthLabel.setText(selectedNames.joinToString("、"))
                binding.firstPanel.setVisibility(View.GONE)
                binding.sixthPanel.setVisibility(View.VISIBLE)
                binding.firstIcon.setImageResource(R.mipmap.icon_radio_selected)
                binding.fourthIcon.setImageResource(R.mipmap.icon_radio_unselected)
                relatedType = 1
            } else {
                binding.eighthLabel.setText("")
                binding.firstPanel.setVisibility(View.VISIBLE)
                binding.sixthPanel.setVisibility(View.GONE)
            }
        }
    }

    private fun doNothing() {}

    /**
     * Outside touches do not close it. Confirming returns result code 1001 to the caller and
     * closes the screen.
     */
    private fun showSuccessDialog(message: String?) {
        ConfirmMessageDialogFragment(message.orEmpty())
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    setResult(1001)
                    finish()
                }

                override fun onCancel(data: Any?) {}
            })
            .show(supportFragmentManager, "confirmMessageDialog")
    }

    /**
     * Label and icon pairs share a branch, so a tap on either one does the same thing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            binding.secondIcon.id -> finish()

            binding.fourthPanel.id,
            binding.eleventhLabel.id -> {
                showParentPicker()
            }

            binding.thirdPanel.id -> {
                showTypePicker()
            }

            binding.fifthIcon.id -> {
                // Only the local flag and icon change. The value reaches the server when
                // submitDishType runs.
                showStatus = !showStatus
                if (showStatus) {
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_open)
                } else {
                    binding.fifthIcon.setImageResource(R.mipmap.icon_switch_close)
                }
            }

            binding.firstLabel.id -> {
                showDeleteDialog("确定要删除分类吗？")
            }

            binding.seventhLabel.id -> {
                submitDishType()
            }

            // Each of these two pairs opens the example dialog with its own fixed argument.
            binding.fourthLabel.id,
            binding.sixthIcon.id -> {
                AttrExampleDialog(3)
                    .setCanceledOnTouchOutside(true)
                    .show(supportFragmentManager, "attrExampleDialog")
            }

            binding.secondLabel.id,
            binding.seventhIcon.id -> {
                AttrExampleDialog(4)
                    .setCanceledOnTouchOutside(true)
                    .show(supportFragmentManager, "attrExampleDialog")
            }

            // Opens the selector with the current ids and this category's id. The result returns
            // through onActivityResult with request code 2001.
            binding.firstPanel.id,
            binding.sixthPanel.id,
            binding.fifthLabel.id -> {
                val intent = SelectCategoryActivity.Companion().createIntent(this, selectedCategoryIds, dishTypeId)
                startActivityForResult(intent, 2001)
            }

            // Sets relatedType 0 and hides both selection rows. selectedCategoryIds is kept and
            // still sent on submit.
            binding.secondPanel.id -> {
                relatedType = 0
                binding.firstIcon.setImageResource(R.mipmap.icon_radio_unselected)
                binding.fourthIcon.setImageResource(R.mipmap.icon_radio_selected)
                binding.sixthPanel.setVisibility(View.GONE)
                binding.firstDivider.setVisibility(View.GONE)
                binding.firstPanel.setVisibility(View.GONE)
                binding.thirdDivider.setVisibility(View.VISIBLE)
            }

            // Sets relatedType 1 and shows the names row if ids exist, or the empty selector row
            // otherwise, as updateTypeView does.
            binding.seventhPanel.id -> {
                relatedType = 1
                binding.firstIcon.setImageResource(R.mipmap.icon_radio_selected)
                binding.fourthIcon.setImageResource(R.mipmap.icon_radio_unselected)
                if (selectedCategoryIds.size != 0) {
                    binding.sixthPanel.setVisibility(View.VISIBLE)
                    binding.firstPanel.setVisibility(View.GONE)
                } else {
                    binding.sixthPanel.setVisibility(View.GONE)
                    binding.firstPanel.setVisibility(View.VISIBLE)
                }
                binding.thirdDivider.setVisibility(View.GONE)
                binding.firstDivider.setVisibility(View.VISIBLE)
            }

            // Both views anchor the tip to the same icon.
            binding.ivRelatedCategories.id,
            binding.sixthLabel.id -> {
                showRelatedTip(binding.ivRelatedCategories)
            }
        }
    }

    /**
     * The popup holds a fixed help text. Its position comes from the tip's own measured size,
     * taken before the popup is shown.
     */
    private fun showRelatedTip(targetView: View) {
        val tipView = LayoutInflater.from(this).inflate(R.layout.layout_tip_dialog, null)
        val content = tipView.findViewById<TextView>(R.id.contentLabel)!!
        content.text = "如果混合经营门店（如“麻辣烫+砂锅”），只有个别分类\n的商品需要强关联必选分类，可设置部分分类。例如：\n麻辣烫门店只有选择麻辣烫的商品才需要必选锅底，如\n果选择了砂锅，就不需要必须锅底，这种情况下可以设\n置部分分类进行处理"
        tipPopup = PopupBuilder.Builder(this)
            .setView(tipView)
            .setOnDismissListener { doNothing() }
            .setSize(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            .create()

        // UNSPECIFIED specs let the unattached view report its natural size, so measuredHeight is
        // valid before display.
        tipView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Show the tip above the anchor view
        val offsetY = tipView.measuredHeight + targetView.height
        // For example, a 300px tip over a 40px anchor gives offsetY 340 and a y offset of -390,
        // which places the tip above the anchor with a 50px gap. The x offset moves it 200px to
        // the left.
        tipPopup?.showAsDropDown(targetView, -200, -offsetY - 50)
    }
}
