/*
 * Settings screen for a Bluetooth receipt printer. It loads three print preferences from the
 * multi-process MMKV store "store" into switches and writes each one back when it is toggled. Taps
 * can turn Bluetooth on, run a test print through BtService, or open BluetoothSettingActivity to
 * choose a device. Each Bluetooth action first checks runtime permissions by API level: Android 12
 * (S) and up, Android 10–11 (Q–R), or older with no check. When permissions are missing, a confirm
 * dialog carries an action code that picks a callXxxPermissionAndRun method and the follow-up to
 * run once permission is granted. initViews uses the views bound in initData, so initData must run
 * first.
 */
package com.weltavel.towncashierdesk.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import callback.DialogCallback;

import common.AppConfig;
import toast.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;

import statusbar.StatusBarUtils;

public class BlueTeethPrintSettingActivity extends MvpBaseActivity implements View.OnClickListener, SwitchButton.OnCheckedChangeListener {
    public ImageView back;
    public TextView title;
    public TextView openBlueTeeth;
    public TextView testPrint;
    public TextView blueTeethSetting;
    public SwitchButton switchPrint;
    public SwitchButton hideAddressSwitch;
    public SwitchButton hidePhoneSwitch;
    public MMKV mmkv;
    public BluetoothAdapter mBluetoothAdapter;
    public RxPermissions rxPermissions;
    /**
     * Checked before a test print on S and up; callScanPermissionAndRun requests the same two
     * permissions.
     */
    public String[] scanPermission = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Checked on the Q–R path before turning Bluetooth on, test printing or opening device
     * settings.
     */
    public String[] locationPermission = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * Checked on S and up before turning Bluetooth on or opening device settings.
     */
    public String[] bltPermission = {Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.ACCESS_FINE_LOCATION};



    @Override
    public void initPresenter(boolean i) {

    }

    @Override
    public int createContentView() {
        return R.layout.bluetooth_setting;
    }

    @Override
    public void initData() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_color));

        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_overall_title);
        openBlueTeeth = findViewById(R.id.openBlueTeeth);
        testPrint = findViewById(R.id.testPrint);
        blueTeethSetting = findViewById(R.id.blueTeethSetting);
        switchPrint = findViewById(R.id.switchPrint);
        hideAddressSwitch = findViewById(R.id.hideAddressSwitch);
        hidePhoneSwitch = findViewById(R.id.hidePhoneSwitch);
    }

    @Override
    public void initViews() {
        title.setText("设置蓝牙打印机");
        rxPermissions = new RxPermissions(this);
        // The keys "isPrint", "hideAddress" and "hidePhoneNumber" live in this store, and
        // onCheckedChanged writes them back to it.
        mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The default of 1 means printing is on until the switch is first turned off; any stored
        // value other than 1 shows the switch as off.
        int printMode = mmkv.decodeInt("isPrint", 1);
        boolean hideAddress = mmkv.decodeBool("hideAddress", false);
        boolean hidePhone = mmkv.decodeBool("hidePhoneNumber", false);

        // The switches are set before any listener is attached below, so restoring the saved state
        // does not write it back through onCheckedChanged.
        if (printMode==1) {
            switchPrint.setChecked(true);
        }else {
            switchPrint.setChecked(false);
        }
        if (hideAddress) {
            hideAddressSwitch.setChecked(true);
        }else {
            hideAddressSwitch.setChecked(false);
        }
        if (hidePhone) {
            hidePhoneSwitch.setChecked(true);
        }else {
            hidePhoneSwitch.setChecked(false);
        }
        back.setOnClickListener(this);
        openBlueTeeth.setOnClickListener(this);
        testPrint.setOnClickListener(this);
        blueTeethSetting.setOnClickListener(this);
        switchPrint.setOnCheckedChangeListener(this);
        hidePhoneSwitch.setOnCheckedChangeListener(this);
        hideAddressSwitch.setOnCheckedChangeListener(this);

        hidePhoneSwitch.setOnCheckedChangeListener(this);

    }
    /**
     * Returns true only when every listed permission is already granted; an empty array gives
     * true. Nothing is requested here.
     */
    public final Boolean hasPermissions(String[] permissions) {
        boolean isok = true;
        for (int i = 0; i < permissions.length; i++) {
            if (!rxPermissions.isGranted(permissions[i])) isok = false;
        }
        return isok;
    }

    /**
     * Gets the default adapter once and keeps it; on a device with no Bluetooth adapter it returns
     * without any message.
     */
    public final void enableBluetooth() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (mBluetoothAdapter == null) {
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            // When Bluetooth is off but the adapter is turning on or off, it returns without
            // calling enable(), which is only called from the plain OFF state.
            if (mBluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF)
                return;
            mBluetoothAdapter.enable();
        }else {
            ToastUtils.show(this,"蓝牙已开启");
        }
        String addr = BluetoothPrefs.getAddress(getApplicationContext());
        if (TextUtils.isEmpty(addr)) {
        }
    }

    /**
     * Uses the same version-gated check as onClick. Codes 4 and 5 lead, after a grant, to
     * BluetoothSettingActivity through callBltPermissionAndRun(1) or
     * callLocationPermissionAndRun(2).
     */
    public final void opensetting() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!hasPermissions(bltPermission)) {
                showDialog("我们将申请蓝牙的使用权限和位置权限以保障打印功能的正常使用", 4);
            } else {
                startActivity(new Intent(this, BluetoothSettingActivity.class));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!hasPermissions(locationPermission)) {
                showDialog("我们将申请使用位置权限来搜索您附近的蓝牙设备", 5);
            } else {
                startActivity(new Intent(this, BluetoothSettingActivity.class));
            }
        } else {
            startActivity(new Intent(this, BluetoothSettingActivity.class));
        }

    }

    /**
     * Only a confirm continues. Codes map as follows: 0 and 1 lead to a test print (scan
     * permissions or location), 2 and 3 lead to turning Bluetooth on (Bluetooth set or location),
     * 4 and 5 lead to opening device settings. An unknown code does nothing.
     */
    public final void showDialog(String message, int action) {
        ConfirmMessageDialogFragment dialogFragment =
                new ConfirmMessageDialogFragment(message);
        // Touching outside does not dismiss the dialog, so the user must answer with confirm or
        // cancel.
        dialogFragment.setCanceledOnTouchOutside(false)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm(Object value) {
                        // The action code selects which permission set to request and what to run afterwards
                        switch (action) {
                            case  0:
                                callScanPermissionAndRun(0);
                                break;
                            case  1:
                                callLocationPermissionAndRun(0);
                                break;
                            case  2:
                                callBltPermissionAndRun(0);
                                break;
                            case  3:
                                callLocationPermissionAndRun(1);
                                break;
                            case  4:
                                callBltPermissionAndRun(1);
                                break;
                            case  5:
                                callLocationPermissionAndRun(2);
                                break;

                        }

                    }

                    // Cancelling does nothing: no permission is requested, and the action is
                    // dropped until the user taps again.
                    @Override
                    public void onCancel(Object value) {

                    }
                }).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    /**
     * With no printer chosen this opens the Bluetooth settings instead of printing. With one it asks
     * BtService to run the "action_print_test_two" test print. Exceptions are swallowed, so a
     * failure shows nothing to the user.
     */
    public final void scan() {
        try {
            // AppConfig.printerAddress is a shared static value. TextUtils.isEmpty treats null and
            // "" alike, so an unset printer sends the user to device selection.
            if (TextUtils.isEmpty(AppConfig.printerAddress)) {
                opensetting();
            } else {
                Intent intent = new Intent(getApplicationContext(), BtService.class);
                intent.setAction("action_print_test_two");
                // Printing happens inside BtService; this only starts the service with the action
                // string.
                startService(intent);
            }


        } catch (Exception e) {
        }
    }

    /**
     * Only the three switches registered in initViews reach here; any other id falls through and
     * nothing is stored.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Each switch keeps its value as initViews reads it: "isPrint" as 1 or 0, the hide flags as booleans.
        switch (view.getId()) {
            case R.id.switchPrint:
                mmkv.encode("isPrint", isChecked ? 1 : 0);
                break;
            case R.id.hideAddressSwitch:
                mmkv.encode("hideAddress", isChecked);
                break;
            case R.id.hidePhoneSwitch:
                mmkv.encode("hidePhoneNumber", isChecked);
                break;
        }
    }

    /**
     * All four clickable views share this handler and are told apart by view id.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.openBlueTeeth:
                // On S and up Bluetooth needs the scan, connect and fine-location permissions
                // together; on Q–R location alone is checked; older versions act directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    if (!hasPermissions(bltPermission)) {
                        showDialog("我们将申请蓝牙的使用权限和位置权限以保障打印功能的正常使用", 2);
                    } else {
                        enableBluetooth();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!hasPermissions(locationPermission)) {
                        showDialog("我们将申请使用位置权限来搜索您附近的蓝牙设备", 3);
                    } else {
                        enableBluetooth();
                    }
                } else {
                    enableBluetooth();
                }
                break;
            case R.id.testPrint:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // The test print checks scanPermission, which lacks BLUETOOTH_CONNECT, not the
                    // full bltPermission set.
                    if (!hasPermissions(scanPermission)) {
                        showDialog("我们将申请蓝牙的使用权限以保障打印功能的正常使用", 0);
                    } else {
//                    测试打印
                        scan();
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!hasPermissions(locationPermission)) {
                        showDialog("我们将申请位置权限来搜索您附近的蓝牙设备", 1);
                    } else {
//                    测试打印
                        scan();
                    }
                } else {
                    scan();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.blueTeethSetting:
                opensetting();
                break;
        }
    }
    /**
     * RxPermissions emits one Boolean that is true only when both permissions are granted. Only
     * key 0 (test print) runs a follow-up; any denial shows a toast.
     */
    public final void callScanPermissionAndRun(int callRunKey) {
        rxPermissions.request(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Throwable {
                if (granted) {
                    if (callRunKey == 0) {
                        scan();
                    }
                } else {
                    ToastUtils.show(BlueTeethPrintSettingActivity.this, "请同意对应权限");
                }
            }
        });
    }

    /**
     * Key 0 runs a test print, key 1 turns Bluetooth on, and key 2 opens device settings. The
     * separate ifs are exclusive because each key matches only one.
     */
    public final void callLocationPermissionAndRun(int callRunKey) {
        rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Throwable {
                if (granted) {
                    if (callRunKey == 0) {
                        scan();
                    }
                    if (callRunKey == 1) {
                        enableBluetooth();
                    }
                    if (callRunKey == 2) {
                        startActivity(new Intent(BlueTeethPrintSettingActivity.this,BluetoothSettingActivity.class));
                    }
                } else {
                    ToastUtils.show(BlueTeethPrintSettingActivity.this, "请同意对应权限");
                }
            }
        });
    }

    /**
     * Builds its own RxPermissions on this activity rather than using the field. Key 0 turns
     * Bluetooth on and key 1 opens device settings.
     */
    public final void callBltPermissionAndRun(int callRunKey){
        new RxPermissions(this).request(Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT,Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Throwable {
                if (granted) {
                    if (callRunKey == 0) {
                        enableBluetooth();
                    }
                    if (callRunKey == 1) {
                        startActivity(new Intent(BlueTeethPrintSettingActivity.this,BluetoothSettingActivity.class));
                    }
                } else {
                    ToastUtils.show(BlueTeethPrintSettingActivity.this, "请同意对应权限");
                }
            }
        });
    }
}
