/*
 * Binds notification rows, each showing the message title, its update time, and an unread or read
 * icon chosen from the status string. The holder caches the three child views once, and convert
 * reaches them through static getters that just return the fields.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.NotificationMessageModel;

import java.util.List;

public class NotificationListAdapter extends BaseQuickAdapter<NotificationMessageModel.DataBean.MessageDataBean, NotificationListAdapter.ViewHolder> {

    public NotificationListAdapter(int layoutResId, List<NotificationMessageModel.DataBean.MessageDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, NotificationMessageModel.DataBean.MessageDataBean item) {
        ViewHolder.getTitleText(helper).setText(item.getTitle());
        ViewHolder.getTimeText(helper).setText(item.getUpdate_time());
        // Only a status of exactly "0" gets the unread icon. "1", any other value, or null falls
        // to the read icon, and the constant-first equals never throws on null.
        if ("0".equals(item.getStatus())) {
            ViewHolder.getIconView(helper).setImageResource(R.mipmap.ic_notice_unread);
        } else {
            ViewHolder.getIconView(helper).setImageResource(R.mipmap.ic_notice_read);
        }
    }
    /**
     * A static nested class, so it holds no reference to the adapter instance.
     */
    public static class ViewHolder extends BaseViewHolder {
        public ImageView iconView;
        public TextView titleText;
        public TextView timeText;

        public ViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon_view_2);
            titleText = view.findViewById(R.id.title_text_5);
            timeText = view.findViewById(R.id.time_text_3);
        }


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
