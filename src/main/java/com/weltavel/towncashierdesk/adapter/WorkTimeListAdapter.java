/*
 * Binds WorkDayModel items to rows that show a day title and an icon reflecting whether that day
 * is selected. convert checks the holder and its views for null before writing to them.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.WorkDayModel;

import java.util.List;

public final class WorkTimeListAdapter extends BaseQuickAdapter<WorkDayModel, WorkTimeListAdapter.ViewHolder> {
    public WorkTimeListAdapter(int contentLayoutId, List<WorkDayModel> data) {
        super(contentLayoutId, data);
    }


    /**
     * Looks up the icon and title views once per row view, so convert can reuse them on every
     * bind.
     */
    public static final class ViewHolder extends BaseViewHolder {
        public final ImageView iconView;
        public final TextView titleView;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.iv_workday_icon);
            titleView = view.findViewById(R.id.tv_workday_title);

        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextView getTitleView() {
            return titleView;
        }

    }

    @Override
    public void convert(WorkTimeListAdapter.ViewHolder holder, WorkDayModel item) {
        // Only a select status of exactly 1 counts as selected, and a null item counts as
        // unselected. For example, a status of 0 or 2 shows the noselect icon.
        boolean clickStatus =item != null && (item.getSelectStatus()==1);
        if (clickStatus){
            if (holder!=null){
                ImageView iconView = holder.getIconView();
                if (iconView!=null){
                    holder.getIconView().setImageResource(R.mipmap.ic_workday_select);
                }
            }
        }else{
            if (holder!=null){
                ImageView iconView = holder.getIconView();
                if (iconView!=null){
                    holder.getIconView().setImageResource(R.mipmap.ic_workday_noselect);
                }
            }
        }
        // The title text is written only when both the holder and its title view are non-null.
        TextView titleView = null;
        if (holder!=null){
            titleView=holder.getTitleView();
        }
        if (titleView!=null){
            titleView.setText(item.getDayTitle());
        }


    }
}
