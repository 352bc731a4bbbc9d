/*
 * Lists Bluetooth devices with a name, an address and a pairing-status label. convert falls back
 * to placeholder text when a name or address is missing. It then picks one of three status styles
 * from the device's bond state and from whether its address matches connectedAddress.
 * connectedAddress is read only during binding, so after setConnectedAddress the caller has to
 * refresh the list before visible rows change.
 */
package com.weltavel.towncashierdesk.adapter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;

import common.AppConfig;

import java.util.List;

public class BluetoothListAdapter extends BaseQuickAdapter<BluetoothDevice, BluetoothListAdapter.ViewHolder> {

    public class ViewHolder extends BaseViewHolder {
        public TextView nameView, addressView;
        public TextView statusView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            statusView = itemView.findViewById(R.id.status_view);
        }
    }

    public BluetoothListAdapter(int layoutResId, List<BluetoothDevice> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(ViewHolder helper, BluetoothDevice item) {
        // Both a null name and an empty name fall back to the unknown-device label; the second
        // check catches empty strings that the null test lets through. The address below follows
        // the same rule.
        String name = item.getName() == null ? "未知设备" : item.getName();
        if (TextUtils.isEmpty(name)) name = "未知设备";
        helper.nameView.setText(name);

        String address = item.getAddress() == null ? "未知地址" : item.getAddress();
        if (TextUtils.isEmpty(address)) address = "未知地址";
        helper.addressView.setText(address);

        // Converts the 8 and 16 dp paddings to pixels using the app-wide density, truncating the
        // result: density 1.5 gives 12 and 24 px, and density 2.0 gives 16 and 32 px. While
        // density is still 0, the raw values are used directly as pixels.
        int scale8 = 8;
        int scale16 = 16;
        if (AppConfig.density != 0) {
            scale8 = (int) (8 * AppConfig.density);
            scale16 = (int) (16 * AppConfig.density);
        }

        // 根据状态  设置不同的显示
        if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
            // A null connectedAddress never matches, so bonded devices then show as paired. Only
            // bonded devices can show as connected.
            if (address.equals(connectedAddress)) {
                helper.statusView.setText("已连接");
                helper.nameView.setTextColor(mContext.getResources().getColor(R.color.bluetooth_connected_blue));
                helper.statusView.setTextColor(mContext.getResources().getColor(R.color.bluetooth_connected_blue));
                helper.statusView.setPadding(scale16,scale8, scale16, scale8);
            } else {
                helper.statusView.setText("已配对");
                helper.nameView.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
                helper.statusView.setTextColor(mContext.getResources().getColor(R.color.bluetooth_connected_blue));
                helper.statusView.setPadding(scale16,scale8, scale16, scale8);
            }
        } else {
            // Each of the three branches sets the name color, status color, status text and
            // padding, so a recycled row never keeps the previous device's style.
            helper.nameView.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
            helper.statusView.setTextColor(mContext.getResources().getColor(R.color.app_text_gray));
            helper.statusView.setText("未配对");
            helper.statusView.setPadding(scale16,scale8, scale16, scale8);
        }
    }

    public String connectedAddress;

    public void setConnectedAddress(String address) {
        connectedAddress = address;
    }
}
