/*
 * Binds each attribute value of a dish as a row with its name, a price input and a select icon.
 * Tapping the row toggles the value's is_select flag and redraws it. The position field, set by
 * the owner through setPosition, goes out with every AttrValueListener callback so the receiver
 * can tell which attribute group the row belongs to. Price edits leave through a per-holder
 * TextWatcher. The filters array given to setFilters is applied to each price field on bind.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishesAttrModel;

import java.util.List;

import listener.AttrValueListener;

/**
 *   菜品属性类型适配器
 *
 */
public class DishAttrChildAdapter extends BaseQuickAdapter<DishesAttrModel.DataBean.AttrValuesBean, DishAttrChildAdapter.ViewHolder> {
    public InputFilter[] filters;
    public AttrValueListener priceListener;//传递值事件的监听者
    public int position;

    public DishAttrChildAdapter(int layoutResId, List<DishesAttrModel.DataBean.AttrValuesBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final ViewHolder viewHolder, final DishesAttrModel.DataBean.AttrValuesBean item) {
        final DishesAttrModel.DataBean.AttrValuesBean data = item;
        viewHolder.nameText.setText(data.getAttr_value());
        // The watcher from an earlier bind is removed before setText, so filling a recycled row
        // does not fire afterTextChanged and report the previous item's text as new input.
        if (viewHolder.priceWatcher != null) {
            viewHolder.priceEdit.removeTextChangedListener(viewHolder.priceWatcher);
        }
        if(!TextUtils.isEmpty(item.getAttr_value())){
            viewHolder.priceEdit.setText(item.getAttr_price());
        } else {
            viewHolder.priceEdit.setText("");
        }
           viewHolder.priceEdit.setFilters(filters);
        // Only 1 counts as selected here; the click handlers turn 0 into 1 and any other value
        // into 0.
        if (data.getIs_select() == 1) {
            viewHolder.selectIcon.setImageResource(R.mipmap.ic_attr_child_selected);
            viewHolder.priceEdit.requestFocus();
        } else {
            viewHolder.selectIcon.setImageResource(R.mipmap.ic_attr_child_unselected);
        }
        viewHolder.nameText.setOnClickListener(v -> {
            if (data.getIs_select() == 0) {
                data.setIs_select(1);
            } else {
                data.setIs_select(0);
            }
            // Posting defers notifyItemChanged until the click has been handled; the rebind then
            // repaints the icon from the new flag.
            viewHolder.nameText.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));
        });

        viewHolder.selectIcon.setOnClickListener(view -> {
            if (data.getIs_select() == 0) {
                data.setIs_select(1);
            } else {
                data.setIs_select(0);
            }
            viewHolder.selectIcon.post(() -> notifyItemChanged(viewHolder.getAdapterPosition()));
            // Only a tap on the icon reports onSelectChanged; a tap on the name toggles the flag
            // without calling the listener.
            if(priceListener!=null){
                priceListener.onSelectChanged(position);
            }
        });

        // Every edit reports the whole current text, together with position and viewHolder.getAdapterPosition().
        viewHolder.priceWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                if (priceListener!=null){
                    priceListener.onPriceInput(viewHolder.priceEdit.getText().toString(),position,viewHolder.getAdapterPosition());
                }
            }
        };
        // The new watcher is attached only after the text has been set above, so the bind itself
        // reports nothing.
        viewHolder.priceEdit.addTextChangedListener(viewHolder.priceWatcher);
        // A selected row requested focus above, and this clear drops it again at the end of every
        // bind.
        viewHolder.priceEdit.clearFocus();
    }

    /**
     * The holder caches the three row views, and the watcher now attached to priceEdit so the next
     * bind can detach it.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView nameText;
        public EditText priceEdit;
        public ImageView selectIcon;
        public TextWatcher priceWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name_text);
            priceEdit = itemView.findViewById(R.id.price_edit);
            selectIcon = itemView.findViewById(R.id.select_icon);
        }
    }

    public void setFilters(InputFilter[] filters) {
        this.filters = filters;
    }

    public void onPriceChanged(String text) {
    }

    public void setPriceListener(AttrValueListener priceListener) {
        this.priceListener = priceListener;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
