package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.PointTicketListModel;

import java.util.List;

/**
 * Point-ticket activities, each with a status badge and edit/stop buttons chosen by type.
 */
public class PointTicketListAdapter extends BaseQuickAdapter<PointTicketListModel.DataBean.ListDataBean, PointTicketListAdapter.ViewHolder> {

    public PointTicketListAdapter(int layoutResId, List<PointTicketListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, PointTicketListModel.DataBean.ListDataBean item) {
        helper.activityNameText.setText(item.getActivity_name());
        // Format example: "活动时间：" followed by start time, "～", then end time.
        helper.timeText.setText("活动时间：" + item.getStart_time() + "～" + item.getEnd_time());
        helper.addOnClickListener(helper.editButton.getId());
        // "0" is in progress, "1" not started, "2" ended. Other values leave the status badge and
        // buttons as they were.
        switch (item.getType()) {
            case "0":
                helper.statusText.setText("进行中");
                helper.statusText.setBackgroundResource(2131231163);
                helper.statusText.setTextColor(mContext.getResources().getColor(2131100026));
                helper.editButton.setText("编辑");
                // The stop button shows for in-progress and ended activities and is hidden for
                // ones not started.
                helper.stopButton.setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.statusText.setBackgroundResource(2131231160);
                helper.statusText.setTextColor(mContext.getResources().getColor(2131099780));
                // Ended activities get "查看" instead of "编辑".
                helper.editButton.setText("查看");
                helper.stopButton.setVisibility(View.VISIBLE);
                helper.statusText.setText("已结束");
                break;
            case "1":
                helper.statusText.setBackgroundResource(2131231169);
                helper.statusText.setTextColor(mContext.getResources().getColor(2131099981));
                helper.editButton.setText("编辑");
                helper.stopButton.setVisibility(View.GONE);
                helper.statusText.setText("未开始");
                break;
        }
        helper.addOnClickListener(helper.editButton.getId());
        helper.addOnClickListener(helper.stopButton.getId());
    }

    public class ViewHolder extends BaseViewHolder {
        public TextView activityNameText;
        public TextView statusText;
        public TextView timeText;
        public TextView editButton;
        public TextView stopButton;

        public ViewHolder(View itemView) {
            super(itemView);
            activityNameText = itemView.findViewById(2131363381);
            timeText = itemView.findViewById(2131363542);
            editButton = itemView.findViewById(2131363611);
            statusText = itemView.findViewById(2131363981);
            stopButton = itemView.findViewById(2131363980);
        }


    }
}
