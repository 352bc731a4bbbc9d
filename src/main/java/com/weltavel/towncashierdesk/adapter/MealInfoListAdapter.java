/*
 * Shows the dishes of one meal category: price with a yuan sign, count in parentheses with a
 * portion word, and the dish name. MealListAdapter creates one of these for each category row,
 * over that category's child list.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.MealInfoListModel;

import java.util.List;

public class MealInfoListAdapter extends BaseQuickAdapter<MealInfoListModel.DataBean.DishesDataBean.ChildBean, MealInfoListAdapter.ViewHolder> {

    public MealInfoListAdapter(int layoutResId, List<MealInfoListModel.DataBean.DishesDataBean.ChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, MealInfoListModel.DataBean.DishesDataBean.ChildBean item) {
        // String.valueOf applies no rounding and no fixed number of decimals, so the price shows
        // exactly as the getter renders.
        holder.priceText.setText("￥"+String.valueOf(item.getDishes_price()));
        holder.numText.setText("("+String.valueOf(item.getDishes_num())+"份)");
        holder.nameText.setText(item.getDishes_name());
    }

    /**
     * Finds the price, count and name text views once per inflated row.
     */
    public class ViewHolder extends BaseViewHolder{

        public TextView priceText;
        public TextView numText;
        public TextView nameText;

        public ViewHolder(View view){
            super(view);
            priceText = view.findViewById(R.id.tv_symtom_price);
            numText = view.findViewById(R.id.tv_symptom_num);
            nameText = view.findViewById(R.id.tv_symptom_name);
        }
    }
}
