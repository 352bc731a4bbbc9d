/*
 * Lists area names, drawing a divider on every row except the first. Each bind sets the name from
 * area_name and decides the divider from the row's adapter position.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.ProvinceCityListModel;

import java.util.List;

public class ProvinceCityNameListAdapter extends BaseQuickAdapter<ProvinceCityListModel.DataBean, ProvinceCityNameListAdapter.ViewHolder> {

    public ProvinceCityNameListAdapter(int layoutResId, @Nullable List<ProvinceCityListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, ProvinceCityListModel.DataBean item) {

        holder.nameText.setText(item.getArea_name());

        // 处理分割线的显示隐藏
        if (holder.getAdapterPosition() == 0) {
            // Both branches set the visibility because recycled rows keep the previous value. With
            // three rows, only rows 1 and 2 show a divider.
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

    }

    public class ViewHolder extends BaseViewHolder {

        public TextView nameText;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }
}
