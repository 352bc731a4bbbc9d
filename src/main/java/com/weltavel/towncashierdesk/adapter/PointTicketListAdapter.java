/*
 * Binds point-ticket activity rows: the activity name, a "活动时间" line joining start and end times
 * with "～", and a status badge. The badge's text, background and text color come from the activity
 * type. The type also sets the edit button label to "编辑" or "查看" and decides whether the stop
 * button shows. Edit and stop taps go to BaseQuickAdapter's item child click listener.
 */
package com.weltavel.towncashierdesk.adapter;

import com.weltavel.towncashierdesk.R;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.model.PointTicketListModel;

import java.util.List;

public class PointTicketListAdapter extends BaseQuickAdapter<PointTicketListModel.DataBean.ListDataBean, PointTicketListAdapter.ViewHolder> {

    public PointTicketListAdapter(int layoutResId, List<PointTicketListModel.DataBean.ListDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, PointTicketListModel.DataBean.ListDataBean item) {
        helper.activityNameText.setText(item.getActivity_name());
        // Start and end are joined as given, so start A and end B become "活动时间：A～B".
        helper.timeText.setText("活动时间：" + item.getStart_time() + "～" + item.getEnd_time());
        helper.addOnClickListener(helper.editButton.getId());
        // Types "0", "1" and "2" each set the badge text, background, text color, edit label and
        // stop button visibility. Any other type matches no case, so a recycled holder keeps those
        // views from its previous item. A null type throws NullPointerException in the string
        // switch.
        switch (item.getType()) {
            case "0":
                helper.statusText.setText("进行中");
                helper.statusText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_green_55);
                helper.statusText.setTextColor(mContext.getResources().getColor(R.color.white));
                helper.editButton.setText("编辑");
                helper.stopButton.setVisibility(View.VISIBLE);
                break;
            case "2":
                helper.statusText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_gray_f2);
                helper.statusText.setTextColor(mContext.getResources().getColor(R.color.hint_text_gray));
                helper.editButton.setText("查看");
                helper.stopButton.setVisibility(View.VISIBLE);
                helper.statusText.setText("已结束");
                break;
            // A type of "1" hides the stop button, while "0" and "2" show it.
            case "1":
                helper.statusText.setBackgroundResource(R.drawable.shape_rectangle_4_solid_red_33_18);
                helper.statusText.setTextColor(mContext.getResources().getColor(R.color.primary));
                helper.editButton.setText("编辑");
                helper.stopButton.setVisibility(View.GONE);
                helper.statusText.setText("未开始");
                break;
        }
        helper.addOnClickListener(helper.editButton.getId());
        helper.addOnClickListener(helper.stopButton.getId());
    }

    /**
     * Looks up the child views once, when the holder is created.
     */
    public class ViewHolder extends BaseViewHolder {
        public TextView activityNameText;
        public TextView statusText;
        public TextView timeText;
        public TextView editButton;
        public TextView stopButton;

        public ViewHolder(View itemView) {
            super(itemView);
            activityNameText = itemView.findViewById(R.id.activity_name_text);
            timeText = itemView.findViewById(R.id.time_text);
            editButton = itemView.findViewById(R.id.editButton);
            statusText = itemView.findViewById(R.id.label_s_manage);
            stopButton = itemView.findViewById(R.id.stop_button);
        }


    }
}
