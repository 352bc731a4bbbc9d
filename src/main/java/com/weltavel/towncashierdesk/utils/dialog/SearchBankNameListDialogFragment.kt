/*
 * A bottom-sheet picker that lists bank names, filters them by typed text, and returns one chosen
 * name together with its need_bank_branch value. The caller sets the full list, the callback and
 * the outside-touch behaviour before the dialog is created, because onCreateDialog and initViews
 * read them at that point. filteredBankNames is the single list the adapter shows. A search
 * refills it from allBankNames, a row tap marks one entry through isClickStatus, and confirm reads
 * the marked entry from it and reports it through OnBankSelectedListener.
 */
package com.weltavel.towncashierdesk.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.SearchBankNameListAdapter
import com.weltavel.towncashierdesk.model.BankConfigNameModel.DataBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.ListPanelBinding
import toast.ToastUtils

class SearchBankNameListDialogFragment :
    BottomSheetDialogFragment() {
    private var binding: ListPanelBinding? = null
    private var callback: OnBankSelectedListener? = null
    var adapter: SearchBankNameListAdapter? = null
    var allBankNames = ArrayList<DataBean>()
    var filteredBankNames: ArrayList<DataBean> = ArrayList()
    var dialogTheme: Int = R.style.BottomSheetDialogTheme
    private var cancelOnOutside = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ListPanelBinding.inflate(requireActivity().layoutInflater)
        val dialog: Dialog = BottomSheetDialog(requireContext(), dialogTheme)
        // This detaches the inflated root from any earlier parent so setContentView can accept it,
        // since a view cannot have two parents.
        binding?.root?.parent.let {
            if (it is ViewGroup) {
                it.removeAllViews()
            }
        }
        binding?.root?.let { dialog.setContentView(it) }
        dialog.setCanceledOnTouchOutside(cancelOnOutside)
        initViews()
        return dialog
    }

    private fun initViews() {
        binding?.let { viewBinding ->
            viewBinding.itemsList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            // Each dialog starts from the full list with no entry marked. The flags are reset on
            // the shared DataBean objects, so the caller's list is changed too.
            filteredBankNames.clear()
            filteredBankNames.addAll(allBankNames)
            for (type in filteredBankNames) {
                type.isClickStatus = false
            }
            adapter = SearchBankNameListAdapter(R.layout.whole_automatic_order_item, filteredBankNames)
            val emptyView = LayoutInflater.from(getContext()).inflate(R.layout.base_empty_view, null, false)
            val replaceTextView: TextView = emptyView.findViewById(R.id.tv_no_order)!!
            replaceTextView.setText("暂无数据")
            adapter?.setEmptyView(emptyView)
            viewBinding.itemsList.adapter = adapter
            viewBinding.titleText.setOnClickListener {
                dismiss()
            }
            viewBinding.avatarImage.setOnClickListener {
                if (binding?.nameInput?.text.isNullOrEmpty()) {
                    ToastUtils.show(getContext(), "搜索内容不能为空")
                    return@setOnClickListener
                }
                // 隐藏键盘
                val imm = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
                // 按输入内容筛选银行名称
                filteredBankNames.clear()
                for (type in allBankNames) {
                    // Matching is a case-sensitive substring test on bank_name. For example,
                    // typing "Bank" keeps "China Bank" but not "bank of X". A search with no
                    // matches leaves the empty view showing.
                    if (type.bank_name.contains(binding?.nameInput?.text.toString())) {
                        filteredBankNames.add(type)
                    }
                }
                adapter?.setNewData(filteredBankNames)
            }
        }
        binding?.subtitleText?.setOnClickListener { confirmSelection() }
        // This is set after the binding block, so it only takes effect when binding, and with it
        // the adapter, was created.
        adapter?.setOnItemClickListener { adapter, view, position ->
            selectItem(
                position
            )
        }
    }

    private fun selectItem(position: Int) {
        for (type in filteredBankNames) {
            type.isClickStatus = false
        }
        // position indexes filteredBankNames, the list the adapter shows. Clearing every flag
        // first keeps exactly one entry marked.
        filteredBankNames[position].isClickStatus = true
        adapter?.setNewData(filteredBankNames)
    }

    private fun confirmSelection() {
        var selectedName = ""
        var selectedNeedBankBranch = -1
        // Only entries in the current filtered list count, and if several are marked the last one
        // wins. A marked entry with an empty bank_name is treated as no selection.
        for (type in filteredBankNames) {
            if (type.isClickStatus) {
                selectedName = type.bank_name
                selectedNeedBankBranch = type.need_bank_branch.toInt()
            }
        }
        if (TextUtils.isEmpty(selectedName)) {
            ToastUtils.show(getContext(), "请选择银行名称")
            return
        }
        // selectedNeedBankBranch is reported only with a non-empty name, so its -1 default never
        // reaches the callback.
        callback?.onBankSelected(selectedName, selectedNeedBankBranch)
        dismiss()
    }

    fun setBankNameList(bankNameList: ArrayList<DataBean>): SearchBankNameListDialogFragment {
        // This keeps the caller's list itself. It must be set before the dialog is shown, because
        // initViews copies from it at that time.
        this.allBankNames = bankNameList
        return this
    }

    /**
     * The return type is DialogFragment, so any further chained calls only see that type's
     * methods.
     */
    fun setCallback(callback: OnBankSelectedListener): DialogFragment {
        this.callback = callback
        return this
    }

    fun setCancelOnOutside(cancelOnOutside: Boolean): SearchBankNameListDialogFragment {
        this.cancelOnOutside = cancelOnOutside
        return this
    }

    fun interface OnBankSelectedListener {
        fun onBankSelected(name: String, bankBranch: Int)
    }
}
