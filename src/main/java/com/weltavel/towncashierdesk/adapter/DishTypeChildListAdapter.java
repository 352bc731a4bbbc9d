/*
 * Renders the second-level dish categories inside an expanded row of DishTypeListAdapter. Each row
 * shows the category name, and its chose flag picks either the highlighted colours or the grey
 * unselected ones. The parent adapter sets these flags on click and then refreshes this adapter.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreTypeModel;

import java.util.List;

public class DishTypeChildListAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean, DishTypeChildListAdapter.ViewHolder> {

    public DishTypeChildListAdapter(int layoutResId, List<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(ViewHolder holder, StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean item) {
        holder.tv_dishes_child_name.setText(item.getName());
        // Both branches set the same three colours (text, text background and container
        // background), because a recycled row otherwise keeps the colours of the item it last
        // showed.
        if (item.isChose()) {
            holder.cl_child_parent.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_chose_gray));
            holder.tv_dishes_child_name.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.tv_dishes_child_name.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_chose_gray));
        } else {
            holder.tv_dishes_child_name.setTextColor(mContext.getResources().getColor(R.color.dishes_type_gray));
            holder.tv_dishes_child_name.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_no_chose_gray));
            holder.cl_child_parent.setBackgroundColor(mContext.getResources().getColor(R.color.dishes_type_no_chose_gray));
        }
    }


    class ViewHolder extends BaseViewHolder {

        ConstraintLayout cl_child_parent;
        TextView tv_dishes_child_name;

        public ViewHolder(View view) {
            super(view);
            cl_child_parent = view.findViewById(R.id.cl_child_parent);
            tv_dishes_child_name = view.findViewById(R.id.tv_dishes_child_name);
        }
    }
}
