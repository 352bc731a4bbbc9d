/*
 * Binds dish groups of a verification order. Each group row shows its type name and a divider, and
 * nests a vertical list of the group's dishes built with VerificationOrderListMealInfoAdapter. The
 * divider is hidden on the first row only, so it appears between groups and not above the first
 * one.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.VerificationOrderListModel;

import java.util.List;

public class VerificationOrderListMealAdapter extends BaseQuickAdapter<VerificationOrderListModel.DataBean.DishesDataBean, VerificationOrderListMealAdapter.ViewHolder> {
    public VerificationOrderListMealAdapter(int layoutResId, List<VerificationOrderListModel.DataBean.DishesDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, VerificationOrderListModel.DataBean.DishesDataBean item) {
        // With groups at positions 0, 1 and 2, position 0 hides the divider, and 1 and 2 show it.
        if (viewHolder.getAdapterPosition() == 0) {
            viewHolder.dividerView.setVisibility(View.GONE);
        } else {
            viewHolder.dividerView.setVisibility(View.VISIBLE);
        }
        viewHolder.typeNameView.setText(item.getType_name());
        // The nested list is built only when the group has children; a null or empty child list
        // clears the RecyclerView's adapter.
        if (item.getChild() != null && item.getChild().size() != 0) {
            // A new inner adapter and LinearLayoutManager are created on every bind, so a recycled
            // row never shows the previous group's dishes. Turning nested scrolling off keeps the
            // inner list from scrolling on its own inside the outer one.
            VerificationOrderListMealInfoAdapter adapter = new VerificationOrderListMealInfoAdapter(R.layout.item_order_list_meal_info, item.getChild());
            viewHolder.childList.setLayoutManager(new LinearLayoutManager(mContext));
            viewHolder.childList.setAdapter(adapter);
            viewHolder.childList.setNestedScrollingEnabled(false);
        } else {
            viewHolder.childList.setAdapter(null);
        }
    }

    /**
     * Looks up the type name, nested list and divider once per row view for reuse in convert.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView typeNameView;
        public RecyclerView childList;
        public View dividerView;

        public ViewHolder(View view) {
            super(view);
            typeNameView = view.findViewById(R.id.tvTypeName);
            childList = view.findViewById(R.id.rvChild);
            dividerView=view.findViewById(R.id.divider);
        }
    }
}
