/*
 * Binds second-level categories as a vertical list nested inside a first-level category row. The
 * shared selected flag, set by the parent adapter from the parent category's chose state, picks
 * the background of every row. Each item's own isChose picks its text color. The parent creates
 * this adapter anew on every bind and sets the flag right after creating it.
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

public final class DishSecondTypeControlAdapter extends BaseQuickAdapter<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean, DishSecondTypeControlAdapter.ViewHolder> {
    /**
     * One flag for the whole list, not per item; changing it repaints rows only on their next
     * bind.
     */
    public boolean selected;

    public DishSecondTypeControlAdapter(int layoutResId, List<StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder holder, StoreTypeModel.DataBean.DishCateBean.CateGoodsChildBean item) {
        if (holder != null) {
            holder.getNameView().setText(item.getName());
            // White when the parent category is chosen, otherwise dish_type_selected_bg.
            if (this.selected) {
                holder.getContainer().setBackgroundColor(mContext.getResources().getColor(R.color.white));
            } else {
                holder.getContainer().setBackgroundColor(mContext.getResources().getColor(R.color.dish_type_selected_bg));
            }

            // Primary color marks the child that the parent's click handler left as the only
            // chosen one.
            if (item.isChose()) {
                holder.getNameView().setTextColor(mContext.getResources().getColor(R.color.primary));
            } else {
                holder.getNameView().setTextColor(mContext.getResources().getColor(R.color.dish_type_selected_text));
            }

            // 最后一项不显示分隔线
            if (holder.getAdapterPosition() == getItemCount() - 1) {
                holder.getDivider().setVisibility(View.GONE);
            } else {
                holder.getDivider().setVisibility(View.VISIBLE);
            }
        }

    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The holder keeps the container, the name view and divider_2, which is the only divider the
     * binding toggles.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final ConstraintLayout container;
        public final TextView nameView;
        public final View divider;

        public final ConstraintLayout getContainer() {
            return this.container;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final View getDivider() {
            return this.divider;
        }

        public ViewHolder(View view) {
            super(view);

            this.container = view.findViewById(R.id.container);

            this.nameView = view.findViewById(R.id.name_view_2);

            view.findViewById(R.id.top_divider);
            view.findViewById(R.id.bottom_divider);
            this.divider = view.findViewById(R.id.divider_2);
        }
    }
}
