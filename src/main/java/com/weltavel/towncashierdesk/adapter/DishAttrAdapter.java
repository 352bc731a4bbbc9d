/*
 * Lists dish attributes, each with a title showing its selection rule, a check icon and a nested
 * list of values handled by DishAttrChildAdapter. convert builds a new child adapter per row and
 * gives it the check type, the shared input filters, the shared price listener and this row's
 * adapter position, so edits inside a value can be tied back to their attribute. The filters and
 * listener are read only when rows bind, so set them before the list shows or refresh it
 * afterwards.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.Html;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DishesAttrModel;

import java.util.List;

import listener.AttrPriceListener;

public class DishAttrAdapter extends BaseQuickAdapter<DishesAttrModel.DataBean, DishAttrAdapter.ViewHolder> {

    public class ViewHolder extends BaseViewHolder {
        public TextView attrNameView;
        public RecyclerView valuesList;
        public View titleDivider;
        public ImageView checkIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            attrNameView = itemView.findViewById(R.id.tv_attr_name);
            valuesList = itemView.findViewById(R.id.rv_values);
            titleDivider = itemView.findViewById(R.id.v_divider1);
            LinearLayout titleLayout = itemView.findViewById(R.id.ll_title);
            EditText priceInit = itemView.findViewById(R.id.et_price);
            checkIcon = itemView.findViewById(R.id.iv_check);
        }
    }

    public DishAttrAdapter(int layoutResId, List<DishesAttrModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(final ViewHolder helper, DishesAttrModel.DataBean item) {
        String name = item.getAttr_name();

        String tips = "";

        // Only check type "1" (must pick N) and type "2" (optional N) set the title; any other
        // value skips setting it. For example, type 1 with check_num 2 appends (必选2个).
        switch (item.getCheck_type()) {
            case "1":
                tips = "(必选"+item.getCheck_num()+"个)";
                helper.attrNameView.setText(Html.fromHtml(mContext.getString(R.string.format_attr_name_tips, item.getAttr_name(), tips)));
                break;
            case "2":
                tips = "(可选"+item.getCheck_num()+"个)";
                helper.attrNameView.setText(Html.fromHtml(mContext.getString(R.string.format_attr_name_tips, item.getAttr_name(), tips)));
                break;
        }
        // Only checkStatus 1 shows the checked icon; any other value shows the unchecked one.
        if (item.getCheckStatus() == 1) {
            // 0 没选择   1 选择
            helper.checkIcon.setImageResource(R.mipmap.ic_check_all_on);
        } else {
            helper.checkIcon.setImageResource(R.mipmap.ic_check_all_off);
        }

        if (item.getAttr_values() != null && item.getAttr_values().size() != 0) {
            helper.valuesList.setVisibility(View.VISIBLE);
            DishAttrChildAdapter childAdapter = new DishAttrChildAdapter(R.layout.item_dish_attr_child, item.getAttr_values());
            childAdapter.onPriceChanged(item.getCheck_type());
            childAdapter.setFilters(inputFilters);
            childAdapter.setPriceListener(attrListener);
            // The child keeps this position as it was read at bind time, and the value changes
            // only when the row is bound again.
            childAdapter.setPosition(helper.getAdapterPosition());

            helper.valuesList.setLayoutManager(new LinearLayoutManager(mContext));
            helper.valuesList.setAdapter(childAdapter);
        } else {
            helper.valuesList.setVisibility(View.GONE);
        }

        // The attribute name, check icon and title divider all go to the item-child-click
        // listener, which can tell them apart by view id.
        helper.addOnClickListener(helper.attrNameView.getId());
        helper.addOnClickListener(helper.checkIcon.getId());
        helper.addOnClickListener(helper.titleDivider.getId());
    }

    /**
     * Passed to every child adapter created in convert; stays null unless setInputFilters is
     * called.
     */
    public InputFilter[] inputFilters;

    public void setInputFilters(InputFilter[] inputFilters) {
        this.inputFilters = inputFilters;
    }

    /**
     * Passed to every child adapter so that price edits from all rows report to one listener;
     * stays null until setAttrListener is called.
     */
    public AttrPriceListener attrListener;

    public void setAttrListener(AttrPriceListener listener) {
        attrListener = listener;
    }
}
