/*
 * Shows and saves app-wide settings held in the MMKV instance "store", which is opened in
 * multi-process mode so other processes can read the same values. initViews loads four keys into
 * the checkboxes, and bindSwitchListeners writes each later change back and shows a toast. The USB
 * button tests a USB printer first and falls back to the Bluetooth printer. The other buttons open
 * the Bluetooth and notification settings screens.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.usb_print.PrinterService;
import com.tencent.mmkv.MMKV;

import java.util.Map;

import common.AppConfig;

import toast.ToastUtils;

import app.screenshot.AppConstants;
import app.screenshot.SoundPlayer;

public class SettingActivity extends MvpBaseActivity implements View.OnClickListener{
    public CheckBox isKeep,isPrint,ivElement,ivPhone;
    public TextView tvBluetooth,tvNoBroadCast;
    /**
     * Opened in initViews. The checkbox listeners write to it, so it must exist before any
     * checkbox changes.
     */
    public MMKV store;

    @Override
    public int createContentView() {
        return R.layout.activity_setting;
    }

    @Override
    public void initData() {
        statusbar.StatusBarUtils.setColor(this,getResources().getColor(R.color.color_setting_bg));
        isKeep = findViewById(R.id.isKeep);
        isPrint = findViewById(R.id.isPrint);
        ivElement = findViewById(R.id.ivElement);
        ivPhone = findViewById(R.id.ivPhone);
        tvBluetooth = findViewById(R.id.tvBluetooth);
        tvNoBroadCast = findViewById(R.id.tvNoBroadCast);
    }

    @Override
    public void initPresenter(boolean hasPresenter) {
        // If this runs before initViews, any setChecked call there that changes a box will fire
        // these listeners, showing toasts and writing back the same values.
        bindSwitchListeners();
    }

    @Override
    public void initViews() {
        store = MMKV.mmkvWithID("store",
                MMKV.MULTI_PROCESS_MODE);
        // The integer flags use 1 for on, and every default is on, so a fresh install starts with
        // all four boxes checked.
        int keep = store.decodeInt("isKeep",1);
        int print = store.decodeInt("isPrint",1);
        boolean hideAddress = store.decodeBool("hideAddress", true);
        boolean hidePhone = store.decodeBool("hidePhoneNumber", true);
        if(keep==1){
            isKeep.setChecked(true);
        }else{
            isKeep.setChecked(false);
        }
        if(print==1){
            isPrint.setChecked(true);
        }else{
            isPrint.setChecked(false);
        }

        if(hideAddress){
            ivElement.setChecked(true);
        }else{
            ivElement.setChecked(false);
        }

        if(hidePhone){
            ivPhone.setChecked(true);
        }else{
            ivPhone.setChecked(false);
        }

        tvBluetooth.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btnUsb).setOnClickListener(this);
        tvNoBroadCast.setOnClickListener(this);
    }

    public void bindSwitchListeners() {
        isPrint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show(SettingActivity.this,"蓝牙打印已开启");
                    store.encode("isPrint",1);
                } else {
                    ToastUtils.show(SettingActivity.this,"蓝牙打印已关闭");
                    store.encode("isPrint",0);
                }
            }
        });

        isKeep.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show(SettingActivity.this,"循环播放已开启");
                    store.encode("isKeep",1);
                } else {
                    SoundPlayer.INSTANCE.play(SettingActivity.this, AppConstants.ringtoneUrl, -1);
                    ToastUtils.show(SettingActivity.this,"循环播放已关闭");
                    store.encode("isKeep",0);
                }
            }
        });

        ivElement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show(SettingActivity.this,"用户地址已隐藏");
                    store.encode("hideAddress", true);
                } else {
                    ToastUtils.show(SettingActivity.this,"用户地址已显示");
                    store.encode("hideAddress", false);
                }
            }
        });

        ivPhone.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show(SettingActivity.this,"用户电话号码已隐藏");
                    store.encode("hidePhoneNumber", true);
                } else {
                    ToastUtils.show(SettingActivity.this,"用户电话号码已显示");
                    store.encode("hidePhoneNumber", false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tvBluetooth:
                startActivity(new Intent(this, BluetoothSettingActivity.class));
                break;
            case R.id.tvNoBroadCast:
                startActivity(new Intent(this, NotificationSettingActivity.class));
                break;
            case R.id.btnUsb:
                // The USB test runs first. When no USB printer is found, a saved Bluetooth address
                // starts BtService's test print; without a saved address, the user is sent to
                // Bluetooth setup. Any exception is swallowed.
                try {
                    if(!testUsbPrinter(this)){
                        if(TextUtils.isEmpty(AppConfig.printerAddress)){
                            startActivity(new Intent(this, BluetoothSettingActivity.class));
                        }else{
                            Intent intent2 = new Intent(getApplicationContext(), BtService.class);
                            intent2.setAction("action_print_test_two");
                            startService(intent2);
                        }
                    }
                } catch (Exception e) {

                }
                break;
        }
    }

    /**
     * 检测 USB 打印机
     */
    public final boolean testUsbPrinter(Context context) {
        // Interface class 7 is the USB printer class. Every interface of every attached device is
        // checked, and one match is enough. When a printer is found, PrinterService is started
        // with "print" set to "test" and the method returns true; otherwise nothing is started and
        // it returns false.
        UsbManager mUsbManager = (UsbManager) context
                .getSystemService(Context.USB_SERVICE);
        boolean isUsbPrint = false;
        Map<String, UsbDevice> deviceList = mUsbManager.getDeviceList();
        for (UsbDevice device : deviceList.values()) {
            for (int i = 0; i < device.getInterfaceCount(); i++) {
                UsbInterface usbInterface = device.getInterface(i);
                if (usbInterface.getInterfaceClass() == 7) {
                    isUsbPrint = true;
                }
            }
        }

        if (isUsbPrint) {
            Intent intent = new Intent(context, PrinterService.class);
            intent.putExtra("print", "test");
            context.startService(intent);
        }
        return isUsbPrint;
    }
}
