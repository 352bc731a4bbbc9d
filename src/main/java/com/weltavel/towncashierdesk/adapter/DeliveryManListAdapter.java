/*
 * Lists delivery staff with a name, a mobile number, a creation time and an on/off switch icon for
 * their status. convert fills the row and registers both the switch icon and the whole item layout
 * as child click targets. The item-child-click listener receives both and can tell them apart by
 * view id.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.DeliveryManListModel;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryManListAdapter extends BaseQuickAdapter<DeliveryManListModel.ListDataBean, DeliveryManListAdapter.ViewHolder> {

    public DeliveryManListAdapter(int layoutId, List<DeliveryManListModel.ListDataBean> data) {
        super(layoutId, data);
    }

    @Override
    public void convert(ViewHolder viewHolder, DeliveryManListModel.ListDataBean listDataBean) {
        if (viewHolder==null) return;
        // With a null bean, the row keeps whatever it was bound to before, and no click targets
        // are added here.
        if (listDataBean!=null) {
            viewHolder.getNameView().setText(listDataBean.getDm_name());
            viewHolder.getMobileView().setText(listDataBean.getDm_mobile());
            viewHolder.getAddTimeView().setText("创建时间："+listDataBean.getAdd_time());
            // Intrinsics.areEqual compares without failing on null. Only status "1" shows the
            // yellow on-switch; null or any other value shows the gray off-switch.
            if (Intrinsics.areEqual(listDataBean.getStatus(),"1")) {
                viewHolder.getStatusIcon().setImageResource(R.mipmap.ic_switch_on_yellow);
            } else {
                viewHolder.getStatusIcon().setImageResource(R.mipmap.ic_switch_off_gray);
            }
            // Both ids are registered on each bind, and taps on them reach the base adapter's
            // item-child-click listener.
            viewHolder.addOnClickListener(viewHolder.getStatusIcon().getId());
            viewHolder.addOnClickListener(viewHolder.getItemLayout().getId());
        }
    }

    public static final class ViewHolder extends BaseViewHolder {

        public final TextView nameView;
        public final TextView mobileView;
        public final TextView addTimeView;
        public final ImageView statusIcon;
        public final ConstraintLayout itemLayout;

        public ViewHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.name_view);
            this.mobileView = view.findViewById(R.id.tv_mobile);
            this.addTimeView = view.findViewById(R.id.tv_add_time);
            this.statusIcon = view.findViewById(R.id.iv_manage);
            this.itemLayout = view.findViewById(R.id.cl_item);
        }

        public final ConstraintLayout getItemLayout() {
            return this.itemLayout;
        }

        public final ImageView getStatusIcon() {
            return this.statusIcon;
        }

        public final TextView getAddTimeView() {
            return this.addTimeView;
        }

        public final TextView getNameView() {
            return this.nameView;
        }

        public final TextView getMobileView() {
            return this.mobileView;
        }
    }
}
