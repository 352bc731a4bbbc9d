/*
 * Edits a list of verification categories. Each row holds an editable category name, a numbered
 * label and a nested list of child entries. convert copies the model's name into the input, then
 * attaches a TypeNameWatcher that writes every later edit back into that same model. The watcher
 * is kept in the input's tag so the next bind can detach it. Each bind also builds a new
 * VerificationTypeInfoAdapter over the model's child list, and its child clicks call
 * removeChildItem to drop an entry and refresh that nested list. The add and delete buttons are
 * registered as child click targets for a listener on this adapter.
 */
package com.weltavel.towncashierdesk.adapter

import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.VerificationTypeInfoModel
import com.weltavel.towncashierdesk.model.VerificationTypeModel

class VerificationTypeAdapter(layoutResId: Int, data: MutableList<VerificationTypeModel>?) : BaseQuickAdapter<VerificationTypeModel, VerificationTypeAdapter.ViewHolder?>(layoutResId, data)  {

    /**
     * 移除子项并刷新子列表
     */
    private fun removeChildItem(
        parent: VerificationTypeModel?,
        param: BaseQuickAdapter<*, *>, view: View?, position: Int
    ) {
        // Removes the entry from the parent's own list, then gives that list back to the nested
        // adapter so it redraws. position is the tapped nested row, as reported by the nested
        // adapter's child click.
        parent?.child?.removeAt(position)
        val childAdapter = param as BaseQuickAdapter<VerificationTypeInfoModel, *>
        childAdapter!!.setNewData(parent?.child)
    }

    override fun convert(
        holder:     ViewHolder?,
        model:      VerificationTypeModel?
    ){

        //绑定文本变化监听事件
        if(holder?.getTypeNameInput()?.getTag() != null && holder?.getTypeNameInput()?.getTag() is TextWatcher) {
            // The previous watcher must be detached first. The reused input still carries the
            // watcher of the model it showed before, and the setText below would otherwise write
            // this row's name into that other model.
            holder?.getTypeNameInput()?.removeTextChangedListener(holder?.getTypeNameInput()!!.getTag() as TextWatcher)
        }
        if(holder?.getHintText() != null) {
            // Html.fromHtml renders any markup in the hint string resource, not its raw tags.
            holder?.getHintText()!!.setText(
                Html.fromHtml(
                    String.format(
                    mContext.getString(R.string.verification_type_name_hint)
                )))
        }

        //初始化基本数据
        if (!TextUtils.isEmpty(model?.getType_name())) {
            // An empty or null name shows as an empty field, which also clears text left from the
            // reused row.
            holder?.getTypeNameInput()?.setText(model?.getType_name())
        } else {
            holder?.getTypeNameInput()?.setText("")
        }
        // The watcher is added only after setText, so filling the field for display does not call
        // back into the model.
        val watcher = TypeNameWatcher(model)
        holder?.getTypeNameInput()?.addTextChangedListener(watcher)
        holder?.getTypeNameInput()?.setTag(watcher)
        //初始化子项
        val childAdapter = VerificationTypeInfoAdapter(R.layout.item_deduction_rule, model?.getChild())

        // The label is one-based: layout position 0 reads 分类1 and position 2 reads 分类3.
        holder?.getIndexLabel()?.setText("分类" + (holder!!.layoutPosition + 1))
        //绑定子项列表
        holder?.getChildList()?.layoutManager = LinearLayoutManager(mContext)
        holder?.getChildList()?.adapter = childAdapter
        // Turned off so the inner list does not scroll on its own inside the outer list.
        holder?.getChildList()?.isNestedScrollingEnabled = false;
        // Any child click reported by the nested adapter removes that nested entry from this row's
        // model.
        childAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            removeChildItem(model, adapter, view, position )
        }
        //绑定按钮事件
        if(holder?.getAddButton()!=null){
            // Registered so the outer adapter's item child click listener receives the add and
            // delete taps with this row's position.
            holder?.addOnClickListener(holder?.getAddButton()!!.getId())
        }
        if(holder?.getDeleteButton()!=null){
            holder?.addOnClickListener(holder?.getDeleteButton()!!.getId())
        }
        // The delete button and icon show only when getData() holds more than one entry, so a lone entry
        // offers no delete.
        if (getData().size > 1) {
            holder?.getDeleteButton()?.visibility = View.VISIBLE
            holder?.getDeleteIcon()?.visibility = View.VISIBLE
        } else {
            holder?.getDeleteButton()?.visibility = View.GONE
            holder?.getDeleteIcon()?.visibility = View.GONE
        }
    }

    /**
     * Holds one model for its whole life. Only afterTextChanged acts: it copies the full current
     * text into that model, and empty text is stored as an empty string.
     */
    class TypeNameWatcher(
        private val model: VerificationTypeModel?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable) {
            if(!TextUtils.isEmpty(editable.toString())) {
                model?.setType_name(editable.toString())
            } else {
                model?.setType_name("")
            }

        }

    }

    /**
     * Unlike the dish adapters, these lookups are nullable. A layout without one of these ids
     * leaves the field null, and the safe calls in convert skip that view.
     */
    class ViewHolder(itemView: View?) : BaseViewHolder(itemView) {
        private val typeNameInput: EditText? = itemView?.findViewById(R.id.typeNameInput)
        private val childList: RecyclerView? = itemView?.findViewById(R.id.childList)
        private val addButton: TextView? = itemView?.findViewById(R.id.addButton)
        private val indexLabel: TextView? = itemView?.findViewById(R.id.indexLabel)
        private val hintText: TextView? = itemView?.findViewById(R.id.hintText)
        private val deleteButton: TextView? = itemView?.findViewById(R.id.deleteButton)
        private val deleteIcon: ImageView? = itemView?.findViewById(R.id.deleteIcon)

        fun getTypeNameInput(): EditText? {
            return this.typeNameInput
        }

        fun getIndexLabel(): TextView? {
            return this.indexLabel
        }

        fun getChildList(): RecyclerView? {
            return this.childList
        }

        fun getAddButton(): TextView? {
            return this.addButton
        }

        fun getDeleteButton(): TextView? {
            return this.deleteButton
        }

        fun getHintText(): TextView? {
            return this.hintText
        }

        fun getDeleteIcon(): ImageView? {
            return this.deleteIcon
        }

    }

}
