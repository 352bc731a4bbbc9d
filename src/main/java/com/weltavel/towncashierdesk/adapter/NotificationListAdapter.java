package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.NotificationMessageModel;

import java.util.List;

/**
 * Notification rows: title, update time, and an icon chosen from the message status.
 */
public class NotificationListAdapter extends BaseQuickAdapter<NotificationMessageModel.DataBean.MessageDataBean, NotificationListAdapter.ViewHolder> {

    public NotificationListAdapter(int layoutResId, List<NotificationMessageModel.DataBean.MessageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, NotificationMessageModel.DataBean.MessageDataBean item) {
        ViewHolder.getTitleText(helper).setText(item.getTitle());
        ViewHolder.getTimeText(helper).setText(item.getUpdate_time());
        // Only the exact string "0" selects the first icon. Null or any other status selects the
        // second.
        if ("0".equals(item.getStatus())) {
            ViewHolder.getIconView(helper).setImageResource(2131689726);
        } else {
            ViewHolder.getIconView(helper).setImageResource(2131689657);
        }
    }
    public static class ViewHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView timeText;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(2131362731);
            titleText = view.findViewById(2131363738);
            timeText = view.findViewById(2131364063);
        }


        /**
         * Static accessors that just return the holder's public fields.
         */
        public static ImageView getIconView(ViewHolder viewHolder){
            return viewHolder.iconView;
        }

        public static TextView getTimeText(ViewHolder viewHolder){
            return viewHolder.timeText;
        }

        public static TextView getTitleText(ViewHolder viewHolder){
            return viewHolder.titleText;
        }
    }
}
