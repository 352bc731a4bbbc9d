/*
 * Shows meal categories. Each row carries its type name and a nested vertical list of that
 * category's dishes, bound by MealInfoListAdapter with the item_meal_list_symptom layout. The
 * outer adapter only builds category rows; the inner adapter draws the dish rows.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.MealInfoListModel;

import java.util.List;

public class MealListAdapter extends BaseQuickAdapter<MealInfoListModel.DataBean.DishesDataBean,MealListAdapter.ViewHolder> {

    public MealListAdapter(int layoutResId, List<MealInfoListModel.DataBean.DishesDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, MealInfoListModel.DataBean.DishesDataBean item) {
        holder.typeNameText.setText(item.getType_name());
        // A new layout manager and a new inner adapter are set on every bind. They replace the
        // ones from the category this holder showed before, so a recycled row never keeps old
        // dishes.
        holder.childRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        MealInfoListAdapter adapter = new MealInfoListAdapter(R.layout.item_meal_list_symptom,item.getChild());
        holder.childRecyclerView.setAdapter(adapter);
    }

    /**
     * Finds the category title and the nested RecyclerView once per inflated row.
     */
    public class ViewHolder extends BaseViewHolder{

        public TextView typeNameText;
        public RecyclerView childRecyclerView;

        public ViewHolder(View view){
            super(view);
            typeNameText = view.findViewById(R.id.tv_meal_type_title);
            childRecyclerView = view.findViewById(R.id.rv_meal_info);
        }

    }
}
