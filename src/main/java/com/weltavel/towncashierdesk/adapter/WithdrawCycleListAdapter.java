/*
 * Binds a list of WithdrawCycleModel items to rows that show each cycle's name, with the icon and
 * title colour chosen by the item's click status. BaseQuickAdapter calls convert once per bound
 * row and passes a ViewHolder that already holds the row's icon and title views.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.WithdrawCycleModel;

import java.util.List;

public final class WithdrawCycleListAdapter extends BaseQuickAdapter<WithdrawCycleModel, WithdrawCycleListAdapter.ViewHolder> {
    public WithdrawCycleListAdapter(int contentLayoutId, List<WithdrawCycleModel> data) {
        super(contentLayoutId, data);
    }



    /**
     * Looks up the icon and title views once per row view, so convert does not repeat findViewById
     * on every bind.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_icon);
            titleView = view.findViewById(R.id.tv_title);

        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

    }

    @Override
    public void convert(ViewHolder holder, WithdrawCycleModel item) {
            // Both branches set the icon and the colour, so a recycled row that showed a selected
            // item is fully reset when it is bound to an unselected one.
            if (item.isClickStatus()){
                holder.getIconView().setImageResource(R.mipmap.ic_order_select);
                holder.getTitleView().setTextColor(mContext.getResources().getColor(R.color.colorMain));  //选中颜色
            }else{
                holder.getIconView().setImageResource(R.mipmap.ic_order_deselect);
                holder.getTitleView().setTextColor(mContext.getResources().getColor(R.color.appHintDarkColor));  //未选中颜色
            }
            holder.getTitleView().setText(item.getCycleName());
    }
}
