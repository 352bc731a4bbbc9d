/*
 * Shows each attribute group as its name and one line listing only its selected values. A value is
 * written with ¥ and its price when a price is set. For example, selected values A (price 3) and B
 * (no price) become "A¥3、B".
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishesAttrModel;

import java.util.List;

public final class DishAttrInfoListAdapter extends BaseQuickAdapter<DishesAttrModel.DataBean, DishAttrInfoListAdapter.ViewHolder> {
    public DishAttrInfoListAdapter(int layoutResId, List<DishesAttrModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, DishesAttrModel.DataBean item) {
        String temp = "";
        if (holder != null) {
            holder.getNameView().setText(item.getAttr_name());
            // Values whose is_select is not 1 are skipped, so a group with nothing selected shows
            // an empty string.
            for (DishesAttrModel.DataBean.AttrValuesBean it : item.getAttr_values()) {
                if (it.getIs_select() != 1) {
                    continue;
                }

                String text;
                if (!TextUtils.isEmpty(it.getAttr_price())) {
                    text = it.getAttr_value() + "¥" + it.getAttr_price();
                } else {
                    text = it.getAttr_value();
                }

                // 多个已选属性用顿号连接
                if (TextUtils.isEmpty(temp)) {
                    temp = text;
                } else {
                    temp = temp + "、" + text;
                }
            }
            holder.getValueView().setText(temp);
        }

    }

    /**
     * The holder looks up the name and value text views once, when it is constructed.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final TextView nameView;
        public final TextView valueView;

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getValueView() {
            return this.valueView;
        }

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name_text);
            this.valueView = view.findViewById(R.id.value_text);
        }
    }
}
