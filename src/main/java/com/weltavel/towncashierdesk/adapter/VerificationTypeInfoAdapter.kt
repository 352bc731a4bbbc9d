/*
 * Binds one editable dish row per VerificationTypeInfoModel, with name, count and price fields
 * whose edits flow back into that row's model through the three watcher classes. Each watcher is
 * kept in its EditText's tag, so a reused view can drop the watcher of the model it showed before.
 * A delete control is wired to the child-click listener and shown only while there is more than
 * one row.
 */
package com.weltavel.towncashierdesk.adapter

import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.weltavel.towncashierdesk.R
import com.weltavel.towncashierdesk.model.VerificationTypeInfoModel
import filter.DecimalInputFilter

class VerificationTypeInfoAdapter(i: Int, list: List<VerificationTypeInfoModel>?) :
    BaseQuickAdapter<VerificationTypeInfoModel, VerificationTypeInfoAdapter.ViewHolder>(i, list) {

    override fun convert(holder: ViewHolder?, model: VerificationTypeInfoModel?) {
        // The label numbers rows from 1 by layout position, so position 0 shows the fixed prefix
        // followed by 1.
        holder?.numberView?.text = Html.fromHtml(
            String.format(mContext.getString(R.string.verification_dish_number), "单品" + (holder!!.layoutPosition + 1)
            ))

        // A new filter, set to 2 decimal digits, replaces any filters already on the price field
        // on every bind.
        val filter = DecimalInputFilter()
        filter.setDecimalDigits(2)
        holder!!.priceEdit?.filters = arrayOf(filter)

        val nameEdit: EditText? = holder.nameEdit
        // The old watcher must be removed before setText; otherwise loading this model's text
        // would fire it and write that text into the model the recycled view showed before.
        val nameTextWatcher: TextWatcher? = nameEdit?.tag as? TextWatcher
        if (nameTextWatcher != null) {
            nameEdit?.removeTextChangedListener(nameTextWatcher)
        }
        val nameWatcher: TextWatcher
        if (!TextUtils.isEmpty(model?.dishes_name)) {
            // Text is set before the new watcher is attached, so filling the field does not write
            // back into the model.
            nameEdit?.setText(model?.dishes_name)
        } else {
            nameEdit?.setText("")
        }
        nameWatcher = DishesNameWatcher(model)
        nameEdit?.addTextChangedListener(nameWatcher)
        // The tag keeps the watcher so the next bind of this view can find and remove it.
        nameEdit?.tag = nameWatcher

        val numEdit: EditText? = holder.numEdit
        val numTextWatcher: TextWatcher? = numEdit?.tag as? TextWatcher
        if (numTextWatcher != null) {
            numEdit?.removeTextChangedListener(numTextWatcher)
        }
        val numWatcher: TextWatcher
        if (!TextUtils.isEmpty(model?.dishes_num)) {
            numEdit?.setText(model?.dishes_num)
        } else {
            numEdit?.setText("")
        }
        // Same remove, fill, attach and tag order as the name field, for the count.
        numWatcher = DishesNumWatcher(model)
        numEdit?.addTextChangedListener(numWatcher)
        numEdit?.tag = numWatcher

        val priceEdit: EditText? = holder.priceEdit
        val priceTextWatcher: TextWatcher? = priceEdit?.tag as? TextWatcher
        if (priceTextWatcher != null) {
            priceEdit?.removeTextChangedListener(priceTextWatcher)
        }
        val priceWatcher: TextWatcher
        if (!TextUtils.isEmpty(model?.dishes_price)) {
            priceEdit?.setText(model?.dishes_price)
        } else {
            priceEdit?.setText("")
        }
        // Same order again for the price; the price field's new filter applies to later typing.
        priceWatcher = DishesPriceWatcher(model)
        priceEdit?.addTextChangedListener(priceWatcher)
        priceEdit?.tag = priceWatcher

        // Registers the delete view for child clicks; the !! throws if the row layout has no
        // tv_del view.
        holder.addOnClickListener(holder.deleteView!!.id)
        // The delete controls show only when getData() holds more than one item.
        if (this.getData().size > 1) {
            // The size is checked only when a row is bound, so rows already on screen keep their
            // old visibility until they are rebound.
            holder.deleteIcon?.visibility = View.VISIBLE
            holder.deleteView?.visibility = View.VISIBLE
        } else {
            holder.deleteView?.visibility = View.GONE
            holder.deleteIcon?.visibility = View.GONE
        }
    }

    /**
     * Looks up the row's views once per inflated view; each field is null if the layout lacks that
     * id.
     */
    class ViewHolder(view: View?) : com.chad.library.adapter.base.BaseViewHolder(view) {
        val numberView = view?.findViewById<TextView>(R.id.tv_number)
        public val deleteIcon = view?.findViewById<ImageView>(R.id.iv_del)
        val deleteView = view?.findViewById<TextView>(R.id.tv_del)

        public val nameEdit = view?.findViewById<EditText>(R.id.et_name)
        val numEdit = view?.findViewById<EditText>(R.id.et_num)
        val priceEdit = view?.findViewById<EditText>(R.id.et_price)
    }
}
