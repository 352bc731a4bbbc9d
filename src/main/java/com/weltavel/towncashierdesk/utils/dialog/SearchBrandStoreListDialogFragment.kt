/*
 * A bottom-sheet picker for chain stores whose search runs outside the dialog. The search button
 * passes the typed text to OnBrandSelectedListener.onSearch, and the caller later pushes results
 * in with setSearchResult. brandList is both the list the adapter shows and the source for
 * selection. A row tap marks one entry through isClickStatus, and confirm reports that entry's
 * name and id and then closes the dialog. clearSearch resets the input and empties the list. The
 * callback and the outside-touch setting must be set before the dialog is created.
 */
package com.weltavel.towncashierdesk.utils.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.adapter.SearchBrandStoreListAdapter
import com.weltavel.towncashierdesk.model.BrandStoreNameListModel.BrandData
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.SearchBrandStoreListDialogBinding
import listener.OnBrandSelectedListener
import toast.ToastUtils

class SearchBrandStoreListDialogFragment : BottomSheetDialogFragment() {
    private var binding: SearchBrandStoreListDialogBinding? = null
    private var callback: OnBrandSelectedListener? = null
    var adapter: SearchBrandStoreListAdapter? = null
    var brandList = ArrayList<BrandData>()
    var dialogTheme: Int = R.style.BottomSheetDialogTheme
    private var cancelOnOutside = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = SearchBrandStoreListDialogBinding.inflate(requireActivity().layoutInflater)
        val dialog: Dialog = BottomSheetDialog(requireContext(), dialogTheme)
        // This detaches the inflated root from any earlier parent so setContentView can accept it.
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
            viewBinding.recyclerView.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            // The adapter shows brandList exactly as it is. Unlike the bank picker, no marks are
            // reset when the dialog is created.
            adapter = SearchBrandStoreListAdapter(R.layout.whole_automatic_order_item, brandList)
            val emptyView = LayoutInflater.from(getContext()).inflate(R.layout.base_empty_view, null, false)
            val replaceTextView: TextView = emptyView.findViewById(R.id.tv_no_order)!!
            replaceTextView.setText("暂无数据")
            adapter?.setEmptyView(emptyView)
            viewBinding.recyclerView.adapter = adapter
            viewBinding.labelOne.setOnClickListener {
                dismiss()
            }
            viewBinding.labelThree.setOnClickListener {
                // 隐藏键盘
                val imm = getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden before the empty check, so even an empty search closes
                // it.
                imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0)
                if (binding?.searchInput?.text.isNullOrEmpty()) {
                    ToastUtils.show(getContext(), "搜索内容不能为空")
                    return@setOnClickListener
                }
                // No filtering happens here. Results appear only when the caller calls
                // setSearchResult.
                callback?.onSearch(binding?.searchInput?.text.toString())
            }
        }
        binding?.labelTwo?.setOnClickListener { confirmSelection() }
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                selectItem(
                    position
                )
            }
        })
    }

    private fun selectItem(position: Int) {
        for (type in brandList) {
            type.isClickStatus = false
        }
        // position indexes brandList. Clearing every flag first keeps exactly one entry marked.
        brandList[position].isClickStatus = true
        adapter?.setNewData(brandList)
    }

    private fun confirmSelection() {
        var selectedName = ""
        var selectedId = ""
        // If several entries are marked, the last one wins. An empty id string means nothing is
        // selected.
        for (type in brandList) {
            if (type.isClickStatus) {
                selectedName = type.name
                selectedId = type.id.toString()
            }
        }
        if (TextUtils.isEmpty(selectedId)) {
            ToastUtils.show(getContext(), "请选择连锁店")
            return
        }
        callback?.onBrandSelected(selectedName, selectedId)
        dismiss()
    }

    fun setSearchResult(searchResultList: List<BrandData>) {
        // Old results are dropped only while the dialog is visible. Otherwise the new results are
        // added after whatever brandList already held.
        if (isVisible()) {
            brandList.clear()
        }
        adapter?.data?.clear()
        brandList.addAll(searchResultList)
        adapter?.setNewData(brandList)
    }

    fun clearSearch() {
        // Emptying both the list and the adapter data before setNewData leaves the empty view
        // showing.
        binding?.searchInput?.setText("")
        brandList.clear()
        adapter?.data?.clear()
        adapter?.setNewData(brandList)
    }

    fun setCallback(callback: OnBrandSelectedListener): DialogFragment {
        this.callback = callback
        return this
    }

    fun setCancelOnOutside(cancelOnOutside: Boolean): SearchBrandStoreListDialogFragment {
        this.cancelOnOutside = cancelOnOutside
        return this
    }
}
