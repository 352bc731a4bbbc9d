/*
 * Renders printer entries in one of two display forms, chosen by whether the entry has a device
 * code. Entries without a code are shown as Bluetooth receipt printers with their address and add
 * time. Entries with a code show the code, the device kind, its kind label, a bracketed status and
 * the update time. Both forms pick the open or closed icon from print_isopen and pass two
 * arguments through a format string resource and Html.fromHtml for the type line. Four child views
 * are then registered for child clicks, so a listener set on the adapter receives taps on them.
 */
package com.weltavel.towncashierdesk.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.PrintDeviceListModel;

import java.util.List;

public class PrintDeviceListAdapter extends BaseQuickAdapter<PrintDeviceListModel.DataBean, PrintDeviceListAdapter.ViewHolder> {

    public PrintDeviceListAdapter(int layoutResId, @Nullable List<PrintDeviceListModel.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NonNull ViewHolder holder, PrintDeviceListModel.DataBean item) {

        // 无设备编码：蓝牙打印机
        if (TextUtils.isEmpty(item.getPrint_bianma())) {

            // TextUtils.isEmpty treats both null and "" as having no code, which leads to this
            // branch. The name is wrapped in 【】, so name A shows "【A】", and the address line shows
            // print_name_type.
            holder.nameText.setText("【" + item.getPrint_name() + "】");
            holder.addressText.setText("设备地址：" + item.getPrint_name_type());
            // Only the exact string "1" counts as open. A null or any other value shows the closed
            // icon.
            if ("1".equals(item.getPrint_isopen())) {
                holder.statusIcon.setImageResource(R.mipmap.open_ic);
            } else {
                holder.statusIcon.setImageResource(R.mipmap.closed_ic);
            }
            // The second format argument is empty here, so no status is appended after the fixed
            // type label.
            holder.typeText.setText(Html.fromHtml(String.format(mContext.getString(R.string.add_print_equipment_title), "类型：小票机｜蓝牙打印机", "")));
            if (!TextUtils.isEmpty(item.getUpdate_time())) {
                // The time line is set VISIBLE explicitly because a recycled row may have hidden
                // it in an earlier bind.
                holder.timeText.setVisibility(View.VISIBLE);
                holder.timeText.setText("添加时间：" + item.getUpdate_time());
            } else {
                holder.timeText.setVisibility(View.GONE);
            }

        } else {

            // 有设备编码的打印设备
            if (!TextUtils.isEmpty(item.getUpdate_time())) {
                holder.timeText.setVisibility(View.VISIBLE);
                // This branch labels the same update_time as 更新时间, while the no-code branch labels
                // it 添加时间.
                holder.timeText.setText("更新时间：" + item.getUpdate_time());
            } else {
                holder.timeText.setVisibility(View.GONE);
            }
            holder.nameText.setText(item.getPrint_name());
            holder.addressText.setText("设备编码：" + item.getPrint_bianma());
            if ("1".equals(item.getPrint_isopen())) {
                holder.statusIcon.setImageResource(R.mipmap.open_ic);
            } else {
                holder.statusIcon.setImageResource(R.mipmap.closed_ic);
            }
            holder.divider.setVisibility(View.VISIBLE);

            // Device type "1" is a receipt printer and any other value, null included, is a label
            // printer. For example, type "1" with print_name_type_txt T builds "类型：小票机｜T".
            String typeHTML = "1".equals(item.getPrint_device_type()) ? "类型：" + "小票机" : "类型：" + "标签机";
            typeHTML += "｜" + item.getPrint_name_type_txt();

            // print_status fills the second format argument inside parentheses, so status S adds
            // "(S)".
            holder.typeText.setText(Html.fromHtml(String.format(mContext.getString(R.string.add_print_equipment_title), typeHTML, "(" + item.getPrint_status() + ")")));

        }

        // Registration runs on every bind in both branches. Taps reach the adapter's item-child
        // click listener, which tells the four views apart by their ids.
        holder.addOnClickListener(holder.actionText.getId());
        holder.addOnClickListener(holder.divider.getId());
        holder.addOnClickListener(holder.container.getId());
        holder.addOnClickListener(holder.moreText.getId());

    }

    /**
     * Each child view is looked up once per inflated row. The ids must exist in the layout given
     * as layoutResId; otherwise the field stays null and convert fails when it uses it.
     */
    public class ViewHolder extends BaseViewHolder {
        // 打印设备名称
        public TextView nameText;
        // 设备类型
        public TextView typeText;
        // 设备打印地址（设备地址、设备编码）
        public TextView addressText;
        // 状态图标
        public ImageView statusIcon;
        // 分隔线
        public View divider;
        // 父布局
        public ConstraintLayout container;
        // 时间
        public TextView timeText;
        // 操作按钮
        public TextView actionText;
        // 展示更多
        public TextView moreText;

        public ViewHolder(View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_print_name);
            typeText = itemView.findViewById(R.id.tv_print_type);
            addressText = itemView.findViewById(R.id.tv_address);
            statusIcon = itemView.findViewById(R.id.iv_status);
            divider = itemView.findViewById(R.id.view_device_divider);
            container = itemView.findViewById(R.id.cl_container);
            timeText = itemView.findViewById(R.id.tv_time_stamp);
            actionText = itemView.findViewById(R.id.tv_action);
            moreText = itemView.findViewById(R.id.tv_more);
        }
    }

}
