/*
 * Provides a screen for editing up to three product spec attributes, each a name plus a list of
 * values, and derives a SKU row for every combination of those values. The attribute rows live in
 * attrList and the SKU rows in skuList, and the two adapters hold these same list instances, so
 * every change is made in place and followed by a notify call. Every attribute change goes through
 * refreshAttrState to refreshSkus, which compares against the cached lastSpecValues and
 * lastSpecKeys to decide whether to rename keys, rebuild SKUs or do nothing. SKU rows reuse their
 * old bean whenever the spec combination still exists, so the prices, stock and codes already
 * typed are kept. Saving validates both lists and returns them as JSON under "result_json".
 */
package com.weltavel.towncashierdesk.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.SkuEditAdapter
import app.dialog.LoadingDialog
import app.screenshot.PriceUtils
import app.ui.binding.EditSupermarketGoodsAttrBinding
import callback.DialogCallback
import callback.OnItemChildClickListener
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.SupermarketGoodsAttrAdapter
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.SkuBean
import com.weltavel.towncashierdesk.model.SupermarketGoodsAttrBean
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.AddSupermarketSpecDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.BatchSetSkuDialogFragment
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tbruyelle.rxpermissions3.RxPermissions
import toast.ToastUtils
import statusbar.StatusBarUtils
import http.HttpRequestCallback
import org.json.JSONObject

/**
 * The HTTP and loading callbacks are empty here; the work is driven by click callbacks from the
 * two adapters, dialog callbacks and the scanner result.
 */
class EditSupermarketGoodsAttrActivity : KtMvpBaseActivity(), View.OnClickListener, HttpRequestCallback<HttpModel>, OnItemChildClickListener,
    SkuEditAdapter.OnSkuActionListener {
    /**
     * Set in createContentView; every view lookup below goes through it, so it must be inflated
     * before initViews runs.
     */
    private lateinit var binding: EditSupermarketGoodsAttrBinding

    /**
     * A non-empty value switches the title to edit mode and stops initViews from adding a blank
     * starter row when no attrData is passed.
     */
    private var attrTypeName: String? = null
    private var attrAdapter: SupermarketGoodsAttrAdapter? = null
    /**
     * The same list instance is handed to SupermarketGoodsAttrAdapter, so the adapter only sees
     * changes after a notify or DiffUtil dispatch.
     */
    private val attrList: MutableList<SupermarketGoodsAttrBean> = ArrayList()
    /**
     * Set by the editLayout click just before showEditSpecDialog, and read later in
     * applySpecValues when the dialog confirms.
     */
    private var currentAttrPosition = 0

    // SKU相关
    private var skuAdapter: SkuEditAdapter? = null
    /**
     * Rebuilt by refreshSkus and shared with SkuEditAdapter; edits made in the SKU rows change
     * these beans directly, and submitResult serialises them.
     */
    private val skuList: MutableList<SkuBean> = ArrayList()

    companion object {
        // initViews reads the "attrTypeName" and "attrData" extras; attrData is expected to be a
        // JSON object with "specs" and "skus" members, the shape that submitResult produces.
        fun createIntent(context: Context, attrId: String, attrName: String, attrData: String): Intent {
            val intent = Intent(context, EditSupermarketGoodsAttrActivity::class.java)
            intent.putExtra("attrTypeId", attrId)
            intent.putExtra("attrTypeName", attrName)
            intent.putExtra("attrData", attrData)
            return intent
        }
    }


    override fun createContentView(): View {
        binding = EditSupermarketGoodsAttrBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        //沉浸式
        StatusBarUtils.setColor(this, resources.getColor(R.color.c_theme))
    }

    /**
     * Incoming data is parsed before the adapters are built, so the ?.notify calls inside
     * parseAttrData do nothing and the adapters pick up the filled lists when they are
     * constructed.
     */
    override fun initViews() {
        attrTypeName = intent.getStringExtra("attrTypeName")

        binding.tvTitle.setText("添加多规格")
        if (!TextUtils.isEmpty(attrTypeName)) {
            binding.tvTitle.setText("编辑多规格")
        }

        LoadingDialog(this)

        // With attrData the title becomes edit mode and both lists are filled from it; with
        // neither attrData nor a name, one blank row is added; with a name but no data, the list
        // stays empty.
        if (!TextUtils.isEmpty(intent.getStringExtra("attrData"))) {
            binding.tvTitle.setText("编辑多规格")
            val attrDataJson = intent.getStringExtra("attrData")!!
            parseAttrData(attrDataJson)
        } else if (TextUtils.isEmpty(attrTypeName)) {
            //添加一条空数据
            attrList.add(SupermarketGoodsAttrBean())
        }

        attrAdapter = SupermarketGoodsAttrAdapter(R.layout.list_item_dish_attr, attrList)
        binding.rvAttr.layoutManager = LinearLayoutManager(this)
        binding.rvAttr.isNestedScrollingEnabled = false
        binding.rvAttr.adapter = attrAdapter

        binding.tvSave.setOnClickListener(this)
        binding.ivTitleBack.setOnClickListener(this)
        binding.tvAttrAdd.setOnClickListener(this)
        binding.tvTitleBack.setOnClickListener(this)
        binding.tvBatchSet.setOnClickListener(this)

        attrAdapter!!.setListener(this)

        // 初始化SKU适配器
        skuAdapter = SkuEditAdapter(R.layout.item_sku_layout, skuList)
        skuAdapter!!.setOnSkuActionListener(this)

        binding.rvSku.layoutManager = LinearLayoutManager(this)
        binding.rvSku.adapter = skuAdapter
        binding.rvSku.isNestedScrollingEnabled = false

        // After parseAttrData has seeded lastSpecValues and lastSpecKeys, the refreshSkus call
        // inside here finds no change and returns, leaving the parsed SKUs untouched.
        refreshAttrState()
    }

    /**
     * Hides the add button once three or more rows exist, then resyncs the SKUs. Every change to
     * names or values must end here or in refreshSkus, or the SKU list goes stale.
     */
    private fun refreshAttrState() {
        if (attrList.size >= 3) {
            binding.tvAttrAdd.visibility = View.GONE
        } else {
            binding.tvAttrAdd.visibility = View.VISIBLE
        }

        // 刷新SKU列表
        refreshSkus()
    }

    /**
     * integer is the attribute row index and integer1 is the value index inside that row; both are
     * bounds-checked before use because the click can refer to a row that has since been removed.
     */
    override fun onItemChildClick(view: View?, data: String?, integer: Int, integer1: Int) {
        when (view!!.id) {
            R.id.editLayout -> {
                currentAttrPosition = integer
                showEditSpecDialog()
            }

            R.id.tvDelete -> {
                if (attrList.size > integer) {
                    showDeleteAttrConfirm(integer)
                }
            }

            R.id.tagLayout -> {
                if (attrList.size <= integer) {
                    return
                }

                if (attrList[integer].value.size <= integer1) {
                    return
                }

                // Removing a single value changes the value lists, so refreshSkus regenerates the
                // combinations and drops SKUs that used that value.
                attrList[integer].value.removeAt(integer1)
                attrAdapter!!.notifyItemChanged(integer)
                refreshAttrState()
            }

            // A name edit leaves the value lists unchanged, so refreshSkus takes its rename path
            // and the entered SKU data survives.
            R.id.etTitle -> {
                if (attrList.size > integer) {
                    refreshSkus()
                }
            }
        }
    }

    override fun onClick(v: View?) {
        val viewId = v!!.id

        if (viewId == binding.tvTitleBack.id || viewId == binding.ivTitleBack.id) {
            finish()
        } else if (viewId == binding.tvSave.id) {
            submitResult()
        } else if (viewId == binding.tvAttrAdd.id) {
            // This snapshot of the list before the append becomes DiffUtil's old list. The new
            // blank row has no values, so buildSpecKeysAndValues skips it and the SKUs stay as
            // they are.
            val beanArrayList: MutableList<SupermarketGoodsAttrBean> = ArrayList()
            for (i in attrList.indices) {
                beanArrayList.add(copyAttrBean(attrList[i]))
            }

            attrList.add(SupermarketGoodsAttrBean())

            val diffResult = DiffUtil.calculateDiff(DiffCallback(beanArrayList, this.attrList))
            diffResult.dispatchUpdatesTo(attrAdapter!!)
            refreshAttrState()
        } else if (viewId == binding.tvBatchSet.id) {
            showBatchSetSkuDialog()
        }
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun onSuccess(httpModel: HttpModel?) {}

    override fun onError() {}

    override fun requestActiveInfo(bl: Boolean) {}

    /**
     * Gives the snapshot its own value list, so later in-place edits to the original row's values
     * don't also change the DiffUtil old list.
     */
    private fun copyAttrBean(attrBean: SupermarketGoodsAttrBean): SupermarketGoodsAttrBean {
        val bean = SupermarketGoodsAttrBean()
        bean.name = attrBean.name
        bean.value = if (attrBean.value != null) ArrayList(attrBean.value) else ArrayList()
        bean.check_type = attrBean.check_type
        bean.check_num = attrBean.check_num
        return bean
    }

    /**
     * Joins the current values with the full-width comma that applySpecValues splits on, e.g.
     * ["S","M","L"] becomes "S，M，L", so confirming unchanged text gives back the same list.
     */
    private fun showEditSpecDialog() {
        var existingText: String? = ""
        if (attrList[currentAttrPosition].value == null) {
            existingText = ""
        } else if (attrList[currentAttrPosition].value.size == 0) {
            existingText = ""
        } else {
            for (i in attrList[currentAttrPosition].value) {
                if (TextUtils.isEmpty(existingText)) {
                    existingText = i
                } else {
                    existingText = "$existingText，$i"
                }
            }
        }

        val dialog =
            AddSupermarketSpecDialogFragment(existingText).setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // A null result is ignored; an empty string still reaches applySpecValues,
                    // which shows the empty-value toast.
                    val inputValues = data as String?
                    if (inputValues != null) {
                        applySpecValues(inputValues)
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
        dialog.show(supportFragmentManager, "AddDishAttrDialog")
    }

    /**
     * Splits on full-width commas and newlines, trims each part and drops blanks. It filters out
     * values longer than 10 characters, repeats within the input and values already used by any
     * other row. Example: another row holds "Red" and the input is "Red，Blue，Blue，"; the result is
     * ["Blue"] with a single filter toast.
     */
    private fun applySpecValues(inputValues: String) {
        if (TextUtils.isEmpty(inputValues)) {
            ToastUtils.getInstance().show("规格值不能为空")
            return
        }

        KeyboardUtils.hideKeyboard(this)

        val specValues: Array<String> =
            inputValues.split("，", "\n").toTypedArray()
        if (specValues.isNotEmpty()) {
            val values: MutableList<String> = ArrayList()
            val seen: MutableSet<String> = HashSet()
            val invalidValues: MutableSet<String> = HashSet()

            // Collects the values of every other row so that a value cannot appear in two
            // attributes.
            for (i in attrList.indices) {
                if (i == currentAttrPosition) {
                    continue
                }

                val bean = attrList[i]
                if (bean.value == null) {
                    continue
                }
                invalidValues.addAll(bean.value)
            }

            var hasInvalidInput = false

            for (specValue in specValues) {
                val value = specValue.trim()
                if (TextUtils.isEmpty(value)) {
                    continue
                }

                // length counts UTF-16 chars, so a character outside the BMP counts as two.
                if (value.length > 10) {
                    hasInvalidInput = true
                    continue
                }

                if (seen.contains(value) || invalidValues.contains(value)) {
                    hasInvalidInput = true
                    continue
                }

                seen.add(value)
                values.add(value)
            }

            if (hasInvalidInput) {
                ToastUtils.getInstance().show("已过滤超过10字或重复的规格值")
            }

            // The row's existing list is cleared and refilled rather than replaced, so references
            // to it held elsewhere stay valid.
            if (attrList[currentAttrPosition].value == null) {
                attrList[currentAttrPosition].value = ArrayList()
            }

            attrList[currentAttrPosition].value.clear()
            attrList[currentAttrPosition].value.addAll(values)
            attrAdapter!!.notifyItemChanged(currentAttrPosition)

            refreshAttrState()
        }
    }

    /**
     * Rows count as the same item only when they are the same instance, so old and new lists that
     * share bean references give minimal moves. Contents compare only name and the ordered value
     * list; check_type and check_num are ignored.
     */
    class DiffCallback(val oldList: List<SupermarketGoodsAttrBean>, val newList: List<SupermarketGoodsAttrBean>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]
            return oldBean === newBean
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldBean = oldList[oldItemPosition]
            val newBean = newList[newItemPosition]

            val nameSame = TextUtils.equals(oldBean.name, newBean.name)
            val valueSame = if (oldBean.value == null && newBean.value == null)
                true
            else if (oldBean.value != null && newBean.value != null)
                oldBean.value == newBean.value
            else
                false

            return nameSame && valueSame
        }
    }

    // 用于跟踪规格变化，避免不必要的SKU重新生成
    private var lastSpecValues: List<List<String>> = ArrayList()
    /**
     * Holds the keys from the last buildSpecKeysAndValues. It pairs with lastSpecValues by index,
     * and the rename path depends on that positional pairing.
     */
    private var lastSpecKeys: List<String> = ArrayList()

    //  SKU相关
    private fun refreshSkus() {
        // Handles three cases. If nothing changed, it returns. If the value lists are equal and
        // the key count is the same, only the spec map keys are renamed. Otherwise every
        // combination is regenerated, and an existing SKU is reused when its spec map matches one.
        val specKeysAndValues = buildSpecKeysAndValues()
        val newSpecValues: List<List<String>> = specKeysAndValues.first
        val newSpecKeys = specKeysAndValues.second

        // 检查规格是否发生变化
        if (newSpecValues == lastSpecValues && newSpecKeys == lastSpecKeys) {
            return
        }

        // 处理规格名变化但值不变的情况
        if (newSpecValues == lastSpecValues && lastSpecKeys.size == newSpecKeys.size) {
            // 只更新规格名，不重新生成SKU
            val oldSpecKeys: List<String> = lastSpecKeys
            // Renames by position: keys ["Color","Size"] becoming ["Colour","Size"] turn
            // {Color=Red, Size=M} into {Colour=Red, Size=M}. lastSpecValues needs no update here
            // because the values are unchanged.
            for (sku in skuList) {
                val oldSpecs = sku.specs ?: emptyMap()
                val newSpecs = LinkedHashMap<String, String>()
                for (i in oldSpecKeys.indices) {
                    val oldKey = oldSpecKeys[i]
                    val newKey = newSpecKeys[i]
                    val value = oldSpecs[oldKey]
                    if (value != null) {
                        newSpecs[newKey] = value
                    }
                }
                sku.specs = newSpecs
            }
            lastSpecKeys = ArrayList(newSpecKeys)
            skuAdapter?.notifyDataSetChanged()
            return
        }

        // 规格值或数量发生变化，需要重新生成SKU
        lastSpecValues = newSpecValues
        lastSpecKeys = ArrayList(newSpecKeys)

        // No row has values, so there are no combinations at all; the list is cleared and the SKU
        // section hidden.
        if (newSpecValues.isEmpty()) {
            skuList.clear()
            skuAdapter?.notifyDataSetChanged()
            updateSkuEmptyView()
            return
        }

        // 生成规格组合
        val newSpecCombinations: MutableList<Map<String, String>> = ArrayList()
        generateSpecCombinations(newSpecValues, newSpecKeys, 0, LinkedHashMap(), newSpecCombinations)

        // 已有相同规格组合的SKU沿用原数据，其余新建
        val newSkuList: MutableList<SkuBean> = ArrayList()
        // Linear search per combination. Adding "M" to [[Red],[S]] gives two combinations; Red/S
        // keeps its bean and Red/M is new. Adding a whole new attribute changes the map size, so
        // nothing matches and every SKU is recreated.
        for (newSpecs in newSpecCombinations) {
            var matchedSku: SkuBean? = null
            for (sku in skuList) {
                if (isSameSpecs(sku.specs, newSpecs)) {
                    matchedSku = sku
                    break
                }
            }
            if (matchedSku != null) {
                // The map is replaced with the generated one, which is a HashMap, so the spec
                // order is not kept inside each SKU.
                matchedSku.specs = newSpecs
                newSkuList.add(matchedSku)
            } else {
                newSkuList.add(SkuBean(newSpecs))
            }
        }

        skuList.clear()
        skuList.addAll(newSkuList)

        skuAdapter?.notifyDataSetChanged()
        updateSkuEmptyView()
    }

    // 构建规格键值对
    private fun buildSpecKeysAndValues(): Pair<List<List<String>>, List<String>> {
        // Skips rows without values and builds keys from the names: blank names become
        // EMPTY_SPEC_n and a repeated name gets _1, _2 and so on. Example: names
        // ["Size","","Size"] give keys ["Size","EMPTY_SPEC_0","Size_1"], so the keys are always
        // unique map keys.
        val specValues: MutableList<List<String>> = ArrayList()
        val specKeys: MutableList<String> = ArrayList()
        val usedKeys: MutableSet<String> = HashSet()
        var emptySpecIndex = 0
        for (attr in attrList) {
            if (attr.value == null || attr.value.isEmpty()) {
                continue
            }
            specValues.add(ArrayList(attr.value))
            val displayKey =
                if (TextUtils.isEmpty(attr.name)) "EMPTY_SPEC_" + (emptySpecIndex++) else attr.name
            // isEmpty also treats a null name as empty, so the else branch is reached only with a
            // non-empty name.
            var specKey = displayKey!!
            var index = 1
            while (usedKeys.contains(specKey)) {
                specKey = "${displayKey}_${index++}"
            }
            usedKeys.add(specKey)
            specKeys.add(specKey)
        }
        return Pair<List<List<String>>, List<String>>(specValues, specKeys)
    }

    // 递归生成规格组合
    private fun generateSpecCombinations(
        values: List<List<String>>, keys: List<String>,
        index: Int,
        current: MutableMap<String, String>,
        result: MutableList<Map<String, String>>
    ) {
        // Depth-first backtracking: each level fixes one spec, and the result holds the product of
        // the list sizes. [[Red,Blue],[S,M,L]] yields 6 maps, with the first spec changing
        // slowest.
        if (index == values.size) {
            result.add(HashMap(current))
            return
        }

        for (value in values[index]) {
            current[keys[index]] = value
            generateSpecCombinations(values, keys, index + 1, current, result)
            // Removing the key before the next value keeps current clean for its sibling branches;
            // the copy made at the leaf keeps the maps in result separate.
            current.remove(keys[index])
        }
    }

    // 比较两个specs是否相同
    private fun isSameSpecs(specs1: Map<String, String>?, specs2: Map<String, String>?): Boolean {
        // Compares by entries only, not insertion order, so a LinkedHashMap from the rename path
        // matches a HashMap from generation.
        if (specs1 == null && specs2 == null) return true
        if (specs1 == null || specs2 == null) return false
        if (specs1.size != specs2.size) return false

        for ((key, value) in specs2) {
            if (!specs1.containsKey(key) || specs1[key] != value) {
                return false
            }
        }
        return true
    }

    // SKU操作回调实现
    override fun onSkuAction(item: SkuBean, position: Int, isBarCodeScan: Boolean) {
        // 录入商品条码或SKU码
        selectedSkuPosition = position
        // The target row and field are stored before the scanner is launched, because
        // onActivityResult only receives the scanned text.
        this.isBarCodeScan = isBarCodeScan
        requestCameraAndScan()
    }

    /**
     * -1 means no row is chosen; the bounds check in onActivityResult rejects it.
     */
    private var selectedSkuPosition = -1

    /**
     * true writes the scan into bar_code, false into sku_code.
     */
    private var isBarCodeScan = true

    /**
     * Lets onActivityResult tell this scanner result apart from any other result.
     */
    private val SCAN_REQUEST_CODE = 123

    /**
     * With camera permission already granted the scanner opens at once; otherwise an explanation
     * dialog appears first and the system request follows only when the user confirms it.
     */
    private fun requestCameraAndScan() {
        val rxPermissions = RxPermissions(this)
        val bgPermission = rxPermissions.isGranted(Manifest.permission.CAMERA)
        if (bgPermission) {
            val intent = Intent(this, ScanQrCodeActivity::class.java)
            intent.putExtra("is_return_result", true)
            startActivityForResult(intent, SCAN_REQUEST_CODE)
        } else {
            showPermissionDialog("我们将申请相机的使用权限用于扫描条码")
        }
    }

    private fun showPermissionDialog(content: String) {
        val dialog = DefaultHintMessageDialogFragment(content)
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    val rxPermissions = RxPermissions(this@EditSupermarketGoodsAttrActivity)
                    // A denied permission does nothing, so the user has to tap the scan action
                    // again.
                    rxPermissions.request(Manifest.permission.CAMERA).subscribe {
                        if (it) {
                            val intent = Intent(this@EditSupermarketGoodsAttrActivity, ScanQrCodeActivity::class.java)
                            intent.putExtra("is_return_result", true)
                            this@EditSupermarketGoodsAttrActivity.startActivityForResult(intent, SCAN_REQUEST_CODE)
                        }
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
        dialog.show(supportFragmentManager, "requestPermissionDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == SCAN_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val scanResult = data.getStringExtra("scan_result")
            // The stored position is checked against the current list size, so a stale index is
            // dropped instead of throwing.
            if (!TextUtils.isEmpty(scanResult) && selectedSkuPosition >= 0 && selectedSkuPosition < skuList.size) {
                // 更新对应SKU的条码或SKU码
                if (isBarCodeScan) {
                    skuList[selectedSkuPosition].bar_code = scanResult
                } else {
                    skuList[selectedSkuPosition].sku_code = scanResult
                }
                // 仅刷新对应位置，避免重绘整个列表导致焦点变化
                currentFocus?.clearFocus()
                skuAdapter?.notifyItemChanged(selectedSkuPosition)
            }
        }
    }

    /**
     * Shows the SKU section only when at least one SKU exists.
     */
    private fun updateSkuEmptyView() {
        if (skuList.size == 0) {
            binding.llSku.visibility = View.GONE
        } else {
            binding.llSku.visibility = View.VISIBLE
        }
    }

    /**
     * optString returns "" for a missing member, and an array member comes back as its JSON text,
     * so the output of submitResult parses here. Both lists are replaced, and then the SKU spec
     * keys are aligned with the keys that buildSpecKeysAndValues generates.
     */
    private fun parseAttrData(attrDataJson: String) {
        try {
            val rootJson = JSONObject(attrDataJson)

            val specsJson = rootJson.optString("specs")
            val skusJson = rootJson.optString("skus")

            if (!TextUtils.isEmpty(specsJson)) {
                val attrList: List<SupermarketGoodsAttrBean> = Gson().fromJson(
                    specsJson, object : TypeToken<List<SupermarketGoodsAttrBean>>() {
                    }.getType()
                )
                this.attrList.clear()
                this.attrList.addAll(attrList)
            }

            if (!TextUtils.isEmpty(skusJson)) {
                val skuList: List<SkuBean> = Gson().fromJson(
                    skusJson, object : TypeToken<List<SkuBean>>() {
                    }.getType()
                )
                this.skuList.clear()
                this.skuList.addAll(skuList)
            }

            // 生成新的规格键列表
            val specKeysAndValues = buildSpecKeysAndValues()
            val newSpecValues: List<List<String>> = specKeysAndValues.first
            val newSpecKeys = specKeysAndValues.second

            // 获取旧的规格键列表
            val oldSpecKeys = mutableListOf<String>()
            // Raw names, with "" for blank ones, taken from the same rows buildSpecKeysAndValues
            // keeps, so the two lists have the same length and line up by index.
            for (attr in attrList) {
                if (attr.value != null && !attr.value.isEmpty()) {
                    oldSpecKeys.add(if (TextUtils.isEmpty(attr.name)) "" else attr.name)
                }
            }

            // 如果规格名发生变化，需要更新SKU的specs中的key
            if (newSpecKeys.size == oldSpecKeys.size && newSpecKeys != oldSpecKeys) {
                for (sku in skuList) {
                    val oldSpecs = sku.specs
                    if (oldSpecs == null) continue

                    val newSpecs = LinkedHashMap<String, String>()
                    // 按规格值顺序重新映射key
                    for (i in oldSpecKeys.indices) {
                        val oldKey = oldSpecKeys[i]
                        val newKey = newSpecKeys[i]
                        val value = oldSpecs[oldKey]
                        if (value != null) {
                            newSpecs[newKey] = value
                        }
                    }
                    sku.specs = newSpecs
                }
            }

            // 更新lastSpecValues和lastSpecKeys
            lastSpecValues = newSpecValues
            lastSpecKeys = ArrayList(newSpecKeys)

            attrAdapter?.notifyDataSetChanged()
            skuAdapter?.notifyDataSetChanged()
            refreshAttrState()
            updateSkuEmptyView()
        } catch (e: Exception) {
            e.printStackTrace()
            // 解析失败时添加默认数据
            if (this.attrList.isEmpty()) {
                this.attrList.add(SupermarketGoodsAttrBean())
            }
        }
    }

    // 批量设置所有SKU的价格和库存
    private fun showBatchSetSkuDialog() {
        // Empty price or stock fields leave those values unchanged. For SKUs with is_discount "1",
        // a new price recomputes the discounted price from a stored rate, or, if only a discounted
        // price exists, recomputes the rate from it. A non-null PriceUtils result replaces the
        // stored value.
        val dialog = BatchSetSkuDialogFragment()
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    if (data is BatchSetSkuDialogFragment.BatchSetResult) {
                        val price = data.price
                        val stock = data.stock
                        var hasChanged = false
                        for (sku in skuList) {
                            if (!TextUtils.isEmpty(price)) {
                                sku.shop_price = price
                                // 如果开启了折扣，价格变化后重新计算折扣
                                if ("1" == sku.is_discount) {
                                    // If parsing fails, only the discount recompute is skipped;
                                    // the new shop_price is already set and still counts as a
                                    // change.
                                    try {
                                        val newPrice = price.toDouble()
                                        if (!TextUtils.isEmpty(sku.discount)) {
                                            // 折扣 * 原价 = 折扣后价格
                                            // 先校验折扣比例范围并更新
                                            val validDiscount = PriceUtils.INSTANCE.clampRate(sku.discount)
                                            if (validDiscount != null) sku.discount = validDiscount
                                            sku.discount_price =
                                                PriceUtils.INSTANCE.formatRate(newPrice, sku.discount.toDouble())
                                        } else if (!TextUtils.isEmpty(sku.discount_price)) {
                                            // 已有折扣后价格，按新原价重算比例
                                            // 校验折扣后价格不能高于新原价
                                            val validDiscountPrice =
                                                PriceUtils.INSTANCE.validDiscountPrice(price, sku.discount_price)
                                            if (validDiscountPrice != null) sku.discount_price =
                                                validDiscountPrice
                                            sku.discount =
                                                PriceUtils.INSTANCE.formatRatioCapped(newPrice, sku.discount_price.toDouble())
                                        }
                                    } catch (e: Exception) {
                                        // 忽略转换异常
                                    }
                                }
                                hasChanged = true
                            }
                            if (!TextUtils.isEmpty(stock)) {
                                sku.all_stock = stock
                                hasChanged = true
                            }
                        }
                        // Only one full refresh and one toast are shown, however many SKUs were
                        // changed.
                        if (hasChanged) {
                            skuAdapter?.notifyDataSetChanged()
                            ToastUtils.getInstance().show("批量设置成功")
                        }
                    }
                }

                override fun onCancel(data: Any?) {
                }
            })
        dialog.show(supportFragmentManager, "BatchSetSkuDialog")
    }

    // 二次确认：删除规格将清空下方已填写的价格及库存数据，是否继续
    private fun showDeleteAttrConfirm(position: Int) {
        // Deleting a row that has values changes the key count, so refreshSkus recreates every SKU
        // with fresh beans and the entered data is lost; deleting a row with no values leaves the
        // SKUs as they are.
        val dialog = DefaultHintMessageDialogFragment("删除规格将清空下方已填写的价格及库存数据，是否继续？")
            .setCanceledOnTouchOutside(false)
            .setCallback(object : DialogCallback {
                override fun onConfirm(data: Any?) {
                    // A shallow copy shares the bean instances, so the identity checks in
                    // DiffCallback see one removal. Example: old [A,B,C] and new [A,C] report only
                    // B as removed.
                    val beanArrayList: MutableList<SupermarketGoodsAttrBean> = ArrayList(attrList)
                    attrList.removeAt(position)

                    val diffResult =
                        DiffUtil.calculateDiff(DiffCallback(beanArrayList, attrList))
                    diffResult.dispatchUpdatesTo(attrAdapter!!)

                    refreshAttrState()
                }

                override fun onCancel(data: Any?) {
                }
            })
        dialog.show(supportFragmentManager, "requestPermissionDialog")
    }

    //提交结果
    private fun submitResult() {
        // 规格数据校验
        if (attrList.isEmpty()) {
            ToastUtils.getInstance().show("请添加规格")
            return
        }
        // 校验规格名称与规格值
        val seenNames = HashSet<String>()
        // Each name must be non-empty, at most 10 characters and unique; each row needs values,
        // each non-empty, at most 10 characters and unique within the row. The first failure shows
        // its toast and stops the save.
        for (attr in attrList) {
            if (TextUtils.isEmpty(attr.name)) {
                ToastUtils.getInstance().show("规格名称不能为空")
                return
            }
            if (attr.name.length > 10) {
                ToastUtils.getInstance().show("规格名称最多输入10个字")
                return
            }
            if (seenNames.contains(attr.name)) {
                ToastUtils.getInstance().show("规格名称不可重复")
                return
            }
            seenNames.add(attr.name)
            if (attr.value == null || attr.value.isEmpty()) {
                ToastUtils.getInstance().show("规格值不能为空")
                return
            }
            val seenValues = HashSet<String>()
            for (v in attr.value) {
                if (TextUtils.isEmpty(v)) {
                    ToastUtils.getInstance().show("规格值不能为空")
                    return
                }
                if (v.length > 10) {
                    ToastUtils.getInstance().show("规格值最多输入10个字")
                    return
                }
                if (seenValues.contains(v)) {
                    ToastUtils.getInstance().show("规格值不可重复")
                    return
                }
                seenValues.add(v)
            }
        }
        // 校验SKU
        if (skuList.isEmpty()) {
            // Reached when the attribute rows pass validation but the SKU list is empty.
            ToastUtils.getInstance().show("规格信息有误，请尝试重新修改规格名")
            return
        }

        // At least one SKU needs a non-zero price, and any SKU priced zero blocks the save. A
        // blank price trips neither check, so prices ["12",""] pass while ["12","0"] and ["",""]
        // fail.
        var hasShopPrice = false
        var hasZeroPrice = false

        for (sku in skuList) {
            // 检查价格是否已填写且不为0
            if (!TextUtils.isEmpty(sku.shop_price) && KeyboardUtils.parseDouble(sku.shop_price) != 0.0) {
                hasShopPrice = true
            }

            if (!TextUtils.isEmpty(sku.shop_price) && KeyboardUtils.parseDouble(sku.shop_price) == 0.0) {
                hasZeroPrice = true
            }
            // 如果启用了折扣，检查折扣及限购相关字段
            if ("1" == sku.is_discount) {
                // Discounted SKUs need all three fields filled in.
                if (TextUtils.isEmpty(sku.discount_price) || TextUtils.isEmpty(sku.discount) || TextUtils.isEmpty(sku.buy_count)) {
                    ToastUtils.getInstance().show("折扣后价格、折扣、限购数量不能为空")
                    return
                }

                // 校验限购数量大于0
                try {
                    // toInt throws on non-integer text such as "1.5", which leads to the
                    // format-error toast.
                    val buyCount = sku.buy_count.toInt()
                    if (buyCount <= 0) {
                        ToastUtils.getInstance().show("限购数量必须大于0")
                        return
                    }
                } catch (e: Exception) {
                    ToastUtils.getInstance().show("限购数量格式错误")
                    return
                }
            }
        }

        if (!hasShopPrice) {
            ToastUtils.getInstance().show("请填写SKU商品的价格！")
            return
        }

        if (hasZeroPrice) {
            ToastUtils.getInstance().show("SKU商品的价格不能为0")
            return
        }

        // 创建最终的数据结构
        val resultData = mapOf("specs" to attrList, "skus" to skuList)

        // 转换为JSON字符串
        val jsonData = Gson().toJson(resultData)

        // 返回结果
        val resultIntent = Intent()
        // Gson writes the map as an object with "specs" and "skus" arrays, the shape parseAttrData
        // reads, so this string can be passed back as attrData to restore the screen.
        resultIntent.putExtra("result_json", jsonData)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
