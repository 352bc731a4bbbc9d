/*
 * Binds one dish inside a meal group. The row shows a price with a currency-sign prefix, the dish
 * name, and the quantity in parentheses with a portion suffix. VerificationOrderListMealAdapter
 * creates this adapter for each group's nested list.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationOrderListModel;

import java.util.List;

public class VerificationOrderListMealInfoAdapter extends BaseQuickAdapter<VerificationOrderListModel.DataBean.DishesDataBean.ChildBean, VerificationOrderListMealInfoAdapter.ViewHolder> {
    public VerificationOrderListMealInfoAdapter(int layoutResId, List<VerificationOrderListModel.DataBean.DishesDataBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, VerificationOrderListModel.DataBean.DishesDataBean.ChildBean item) {
        // The text is built by string concatenation, so a price of 12.5 becomes "￥12.5".
        viewHolder.priceView.setText("￥" +item.getDishes_price());
        viewHolder.nameView.setText(item.getDishes_name());
        // A quantity of 2 becomes "(2份)".
        viewHolder.numView.setText("("+item.getDishes_num()+"份)");
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView priceView;
        public TextView numView;
        public TextView nameView;

        public ViewHolder(View view) {
            super(view);
            priceView = view.findViewById(R.id.tvDishesPrice);
            numView = view.findViewById(R.id.tvDishesNum);
            nameView = view.findViewById(R.id.tvDishesName);
        }
    }
}
