/*
 * Screen for picking a bank branch: the user picks a province, then a city, requests branches for
 * the bank name passed in the intent, narrows them by keyword and returns the chosen branch to the
 * caller. Presenter responses arrive in onSuccess, which routes them by type to the province, city
 * or branch parser. allBankList keeps the full response and searchResultList is the filtered view
 * shown by the adapter. Both lists hold the same DataBean objects, so selection flags are shared
 * between them. Changing the province or city clears the branch state.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import callback.DialogCallback
import click.ViewClickHelper.onClick
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.LocalBankNameListAdapter
import com.weltavel.towncashierdesk.model.CityListModel
import com.weltavel.towncashierdesk.model.HttpModel
import com.weltavel.towncashierdesk.model.LocalBankNameModel
import com.weltavel.towncashierdesk.model.ProvinceListModel
import com.weltavel.towncashierdesk.utils.KeyboardUtils
import com.weltavel.towncashierdesk.utils.dialog.ProvinceCityDialogFragment
import com.google.gson.Gson
import app.ui.binding.SearchPanelBinding
import app.dialog.LoadingDialog
import http.HttpRequestCallback
import org.json.JSONObject
import app.presenter.BankPresenter
import statusbar.StatusBarUtils
import toast.ToastUtils

/**
 * Acts as its own HTTP callback, list click listener and keyboard action listener, so every
 * presenter response and user action lands in this class.
 */
class SearchBankNameActivity : KtMvpBaseActivity(),HttpRequestCallback<HttpModel>,BaseQuickAdapter.OnItemClickListener,TextView.OnEditorActionListener {
    private lateinit var binding:SearchPanelBinding
    private var loadingDialog: LoadingDialog? = null
    /**
     * Cached after the first successful province response, so later title taps reopen the dialog
     * without a new request.
     */
    private var provinceList: ProvinceListModel? = null
    private var adapter: LocalBankNameListAdapter? = null
    private var presenter: BankPresenter? = null
    /**
     * Province and city codes start empty; both must be set before updateSearchButton enables the
     * search and the search click sends a request.
     */
    private var provinceCode: String = ""
    private var cityCode: String = ""
    private var bankCode: String = ""
    /**
     * The confirm click checks only this field, so an empty value blocks returning a result even
     * if bankCode is set.
     */
    private var selectedBankName: String = ""
    private var currentBankName: String = ""
    /**
     * The adapter is built over searchResultList, so clearing that list and calling
     * notifyDataSetChanged empties the visible list.
     */
    private var allBankList: MutableList<LocalBankNameModel.DataBean> = ArrayList()
    private var searchResultList: MutableList<LocalBankNameModel.DataBean> = ArrayList()

    override fun createContentView(): View {
        StatusBarUtils.setColor(this, resources.getColor(R.color.FBFBFB))
        binding = SearchPanelBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun preInit() {
        binding.footerLayout.setBackgroundColor(resources.getColor(R.color.FBFBFB))
        binding.rightIcon.setImageResource(R.drawable.search_icon_name)
        binding.countText.text = "开户银行全称"
        binding.countText.setTextColor(resources.getColor(R.color.C323232))
        binding.countText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

    override fun requestActiveInfo(activite: Boolean) {
        presenter = BankPresenter(this, this)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Indexes searchResultList, which matches the rows the adapter shows because it is the
        // list handed to setNewData.
        bankCode = searchResultList[position].bank_branch_id!!
        selectedBankName = searchResultList[position].bank_branch_name!!
        for (dataBean: LocalBankNameModel.DataBean in searchResultList) {
            dataBean.isSelectStatus = false
        }
        searchResultList[position].isSelectStatus = true
        // adapter here is the listener parameter, which shadows the field; it refreshes the list
        // so only the tapped row shows as selected.
        adapter?.notifyDataSetChanged()
    }

    override fun showLoading() {
        if (null != loadingDialog) {
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }

    override fun hideLoading() {
        if (null != loadingDialog) {
            if (loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    /**
     * The response type chooses the parser: 0 for provinces, 1 for cities, 2 for branches; any
     * other type is ignored.
     */
    override fun onSuccess(t: HttpModel?) {
        when (t?.type) {
            0 -> parseProvinceList(t!!.result)
            1 -> parseCityList(t!!.result)
            2 -> parseBankNameList(t!!.result)
        }
    }

    override fun onError() {

    }

    override fun initViews() {
        loadingDialog = LoadingDialog(this)
        val view = LayoutInflater.from(this).inflate(R.layout.ca_empty_data_view, null, false)
        val mEmptyText: TextView = view.findViewById<View>(R.id.ca_empty_text) as TextView
        mEmptyText.text = "暂无数据"
        // Requires the bankName extra; createIntent always sets it, and a missing extra makes this
        // line throw.
        currentBankName = intent.getStringExtra("bankName")!!
        binding.subtitleText.text = "当前选择的开户银行：$currentBankName"
        adapter = LocalBankNameListAdapter(R.layout.adapter_local_subbank_item_layout, searchResultList)
        binding.itemList.layoutManager = LinearLayoutManager(this)
        binding.itemList.adapter = adapter
        binding.itemList.isNestedScrollingEnabled = false
        adapter?.setOnItemClickListener(this)
        adapter?.setEmptyView(view)
        binding.leftIcon.onClick {
            finish()
        }
        // The first tap requests data through the presenter; later taps reuse the cached
        // provinceList.
        binding.titleText.onClick {
            if (null == provinceList) {
                presenter?.loadBanks()
            } else {
                showProvinceDialog()
            }
        }
        binding.totalText.onClick {
            if (!TextUtils.isEmpty(provinceCode)) {
                presenter?.loadCities(provinceCode)
            } else {
                ToastUtils.show(this, "请选择省份")
            }
        }

        // Clears the keyword before the request so the new results are not shown under an old
        // filter.
        binding.noteText.onClick {
            if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
                binding.keywordInput.setText("")
                presenter?.saveBank(cityCode, currentBankName)
            } else {
                ToastUtils.show(this, "请选择省市进行查询")
            }
        }
        binding.dateText.onClick {
            if (!TextUtils.isEmpty(selectedBankName)) {
                // Writes the result into the activity's own launch intent and returns it with
                // result code 1001.
                intent.putExtra("bankName", selectedBankName)
                intent.putExtra("bankCode", bankCode)
                setResult(1001, intent)
                finish()
            } else {
                ToastUtils.show(this, "请选择支行名称")
            }
        }
        binding.keywordInput.setOnEditorActionListener(this)
    }

    /**
     * Shows the enabled style and the header only when both a province and a city are chosen;
     * otherwise it shows the other style and hides the header.
     */
    private fun updateSearchButton() {
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            binding.noteText.background = resources.getDrawable(R.drawable.bg_et_enble_size_8)
            binding.headerLayout.visibility = View.VISIBLE
        } else {
            binding.noteText.background = resources.getDrawable(R.drawable.bg_et_press_size_8)
            binding.headerLayout.visibility = View.GONE
        }
    }

    /**
     * A code of 1 replaces both lists with the response data and preselects the first row. For
     * example, with three branches, the first is flagged and its id and name become bankCode and
     * selectedBankName. Any other code empties the list and shows the server's info message.
     */
    private fun parseBankNameList(result: String) {
        try {
            val objectRoot = JSONObject(result)
            if (objectRoot.optInt("code") == 1) {
                val model = Gson().fromJson(result, LocalBankNameModel::class.java)
                allBankList.clear()
                searchResultList.clear()
                // A null data array leaves both lists empty, so the adapter shows its empty view.
                model.data?.let { allBankList.addAll(it) }
                searchResultList.addAll(allBankList)
                if (searchResultList.size != 0) {
                    searchResultList[0].isSelectStatus = true
                    bankCode = searchResultList[0].bank_branch_id ?: ""
                    selectedBankName = searchResultList[0].bank_branch_name ?: ""
                }
                adapter?.setNewData(searchResultList)
            } else {
                allBankList.clear()
                searchResultList.clear()
                adapter?.setNewData(allBankList)
                ToastUtils.show(this, objectRoot.optString("info"))
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only a code of 1 opens the city dialog; other codes and parse failures show nothing.
     */
    private fun parseCityList(result: String) {
        try {
            val objectRoot = JSONObject(result)
            if (objectRoot.optInt("code") == 1) {
                val model = Gson().fromJson(result, CityListModel::class.java)
                showCityDialog(model)
            }
        } catch (e: Exception) {

        }
    }

    private fun parseProvinceList(result: String) {
        try {
            val objectRoot = JSONObject(result)
            if (objectRoot.optInt("code") == 1) {
                provinceList = Gson().fromJson(result, ProvinceListModel::class.java)
                showProvinceDialog()
            }
        } catch (e: Exception) {

        }
    }

    private fun showProvinceDialog() {
        // Names are added in the order of provinceList.data, so the position the dialog returns
        // indexes the same entry in data.
        val nameList: MutableList<String> = ArrayList()
        if (null != provinceList) {
            provinceList!!.data?.forEach { p1 ->
                nameList.add(p1.province_name!!)
            }
        }
        val dialog = ProvinceCityDialogFragment(nameList, "请选择省份")
        dialog.setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
            override fun onConfirm(value: Any?) {
                // The dialog reports its choice as a map with a name and a string position.
                val result = value as HashMap<String, String>
                // The dependent city and branch state is reset only when the chosen name differs
                // from the current title, so picking the same province again keeps the city.
                if (binding.titleText.text != result["name"]!!) {
                    cityCode = ""
                    binding.totalText.text = "请选择市区"
                    provinceCode = provinceList!!.data!![result["position"]!!.toInt()].province_code.toString()
                    binding.titleText.text = result["name"]!!
                    selectedBankName = ""
                    bankCode = ""
                    binding.keywordInput.setText("")
                    searchResultList.clear()
                    allBankList.clear()
                    adapter?.notifyDataSetChanged()
                }
                // Runs even when nothing changed. After a province change cityCode is empty, so
                // the search stays disabled until a city is chosen.
                updateSearchButton()
            }

            override fun onCancel(value: Any?) {
            }
        }).show(supportFragmentManager, "provinceCityDialog")
    }

    private fun showCityDialog(cityListModel: CityListModel) {
        val nameList: MutableList<String> = ArrayList()
        cityListModel.data?.forEach { p1 ->
            nameList.add(p1.city_name!!)
        }
        ProvinceCityDialogFragment(nameList, "请选择市区").setCanceledOnTouchOutside(false).setCallback(object : DialogCallback {
                override fun onConfirm(value: Any?) {
                    val result = value as HashMap<String, String>
                    // The position indexes cityListModel.data in the same order the names were
                    // built in.
                    cityCode = cityListModel.data!![result["position"]!!.toInt()].city_code.toString()
                    binding.totalText.text = result["name"]!!
                    selectedBankName = ""
                    bankCode = ""
                    binding.keywordInput.setText("")
                    searchResultList.clear()
                    allBankList.clear()
                    adapter?.notifyDataSetChanged()
                    // Any city pick also clears the branch list and selection, since those results
                    // belong to the previous city.
                    updateSearchButton()
                }

                override fun onCancel(value: Any?) {
                }
            }).show(supportFragmentManager, "provinceCityDialog")
    }

    /**
     * Runs only when a real Enter key-down event arrives; editor actions without a KeyEvent are
     * ignored. Returning false leaves the event unconsumed.
     */
    override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (null != event) {
            if (KeyEvent.KEYCODE_ENTER == event.keyCode && KeyEvent.ACTION_DOWN == event.action) {
                KeyboardUtils.hideKeyboard(this)
                // Clears the chosen name and every selection flag, so the user must tap a row
                // again before confirming. bankCode keeps its previous value.
                selectedBankName = ""
                searchResultList.clear()
                for (dataBean in allBankList) {
                    dataBean.isSelectStatus = false

                    if (!TextUtils.isEmpty(binding.keywordInput.text)) {
                        // Case-sensitive substring match on the branch name; the keyword "AB"
                        // keeps a branch named "XAB" but not one named "xab". An empty keyword
                        // restores the full list.
                        if (dataBean.bank_branch_name!!.contains(binding.keywordInput.text)) {
                            searchResultList.add(dataBean)
                        }
                    } else {
                        searchResultList.add(dataBean)
                    }
                }
                adapter?.setNewData(searchResultList)
            }
        }
        return false
    }

    companion object {

        /**
         * Supplies the bankName extra that initViews requires.
         */
        fun createIntent(context: Context, bankName: String): Intent {
            val intent = Intent(context, SearchBankNameActivity::class.java)
            intent.putExtra("bankName", bankName)
            return intent
        }
    }

}
