/*
 * Settings screen for Bluetooth receipt printing: it shows two on/off switches whose states live
 * in MMKV, plus three actions: test print, turn Bluetooth on, and open the device picker. preInit
 * loads the switch states and wires every clickable view to onClick, and it reads the binding that
 * createContentView must already have filled. For each action, onClick checks the runtime
 * permissions that the device's API level calls for. If any is missing, it shows a confirm dialog
 * tagged with a code from 0 to 5; ConfirmDialogListener turns that code into a permission request,
 * and one of three callback classes resumes the action after a full grant. Dialog codes and
 * callback codes are separate numberings, so a change to either means updating the mapping in
 * ConfirmDialogListener.
 */
package com.weltavel.towncashierdesk.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.ui.binding.ItemDetailBinding;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.mmkv.MMKV;

import common.AppConfig;
import toast.ToastUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;

import statusbar.StatusBarUtils;

public final class BlueTeethPrintDeviceActivity extends KtMvpBaseActivity implements View.OnClickListener {
    public static final Companion Companion = new Companion(null);
    public final String[] bluetoothPermissions;
    /**
     * Fetched lazily by enableBluetooth and then cached; it stays null on a device without
     * Bluetooth.
     */
    public BluetoothAdapter bluetoothAdapter;
    public ItemDetailBinding binding;
    public final String[] locationPermissions;
    /**
     * Opened in preInit and reused for the switch writes in onClick, which throw through
     * checkNotNull if it is null.
     */
    public MMKV mmkv;
    public RxPermissions rxPermissions;
    public final String[] scanPermissions;
    /**
     * Switch states mirrored from MMKV, where 1 means on and is also the default when the key was
     * never written.
     */
    public int printState = 1;
    public int refundPrintState = 1;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        /**
         * Builds an explicit intent that opens this screen; a null context makes
         * checkNotNullParameter throw.
         */
        public final Intent createIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new Intent(context, BlueTeethPrintDeviceActivity.class);
        }
    }

    public BlueTeethPrintDeviceActivity() {
        // scanPermissions gates the test print on API 31+, bluetoothPermissions gates enabling
        // Bluetooth and the picker on API 31+, and locationPermissions gates all three actions on
        // API 29–30. The request methods below spell out the same names again, so edit both places
        // together.
        String[] strArr = {"android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION"};
        this.scanPermissions = strArr;
        String[] strArr2 = {"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
        this.locationPermissions = strArr2;
        String[] strArr3 = {"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"};
        this.bluetoothPermissions = strArr3;
    }

    // Accessors used by the permission and dialog callbacks.
    public static final void access$enableBluetooth(BlueTeethPrintDeviceActivity activity) {
        activity.enableBluetooth();
    }

    public static final void access$requestLocationPermission(BlueTeethPrintDeviceActivity activity, int i) {
        activity.requestLocationPermission(i);
    }

    public static final void access$requestBluetoothPermissions(BlueTeethPrintDeviceActivity activity, int i) {
        activity.requestBluetoothPermissions(i);
    }

    public static final void access$requestScanPermission(BlueTeethPrintDeviceActivity activity, int i) {
        activity.requestScanPermission(i);
    }

    public static final void access$startPrintTest(BlueTeethPrintDeviceActivity activity) {
        activity.startPrintTest();
    }

    @Override
    public View createContentView() {
        // The binding is stored before its root is returned because preInit and onClick reach
        // every view through this field; checkNotNullExpressionValue has already thrown on a null
        // inflate, so the null branch that follows is not taken.
        ItemDetailBinding inflate = ItemDetailBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        this.binding = inflate;
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            inflate = null;
        }
        LinearLayout root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void preInit() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        this.rxPermissions = new RxPermissions(this);
        // Uses the same store id and keys that onClick writes; if mmkvWithID returns null, the
        // checkNotNull below throws instead of falling back to the defaults.
        MMKV instance = MMKV.mmkvWithID("store", 2);
        this.mmkv = instance;
        ItemDetailBinding itemDetailBinding = null;
        Integer decodeInt;
        if (instance != null) {
            decodeInt = instance.decodeInt("isPrint", 1);
        } else {
            decodeInt = null;
        }
        Intrinsics.checkNotNull(decodeInt);
        this.printState = decodeInt.intValue();
        MMKV mmkv2 = this.mmkv;
        Integer decodeInt2;
        if (mmkv2 != null) {
            decodeInt2 = mmkv2.decodeInt("isRefundPrint", 1);
        } else {
            decodeInt2 = null;
        }
        Intrinsics.checkNotNull(decodeInt2);
        this.refundPrintState = decodeInt2.intValue();
        // Only a stored value of exactly 1 shows the open icon; 0 or any other number shows the
        // switch closed.
        if (this.printState == 1) {
            ItemDetailBinding itemDetailBinding1 = this.binding;
            if (itemDetailBinding1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding1 = null;
            }
            itemDetailBinding1.iconTwo.setImageResource(R.mipmap.ic_switch_open);
        } else {
            ItemDetailBinding itemDetailBinding2 = this.binding;
            if (itemDetailBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding2 = null;
            }
            itemDetailBinding2.iconTwo.setImageResource(R.mipmap.ic_switch_close);
        }
        if (this.refundPrintState == 1) {
            ItemDetailBinding itemDetailBinding3 = this.binding;
            if (itemDetailBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding3 = null;
            }
            itemDetailBinding3.iconThree.setImageResource(R.mipmap.ic_switch_open);
        } else {
            ItemDetailBinding itemDetailBinding4 = this.binding;
            if (itemDetailBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding4 = null;
            }
            itemDetailBinding4.iconThree.setImageResource(R.mipmap.ic_switch_close);
        }
        ItemDetailBinding itemDetailBinding5 = this.binding;
        if (itemDetailBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemDetailBinding5 = null;
        }
        // All six clickable views share this activity as listener, so onClick has to tell them
        // apart by view id.
        itemDetailBinding5.iconOne.setOnClickListener(this);
        ItemDetailBinding itemDetailBinding6 = this.binding;
        if (itemDetailBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemDetailBinding6 = null;
        }
        itemDetailBinding6.labelOne.setOnClickListener(this);
        ItemDetailBinding itemDetailBinding7 = this.binding;
        if (itemDetailBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemDetailBinding7 = null;
        }
        itemDetailBinding7.labelTwo.setOnClickListener(this);
        ItemDetailBinding itemDetailBinding8 = this.binding;
        if (itemDetailBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemDetailBinding8 = null;
        }
        itemDetailBinding8.labelThree.setOnClickListener(this);
        ItemDetailBinding itemDetailBinding9 = this.binding;
        if (itemDetailBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            itemDetailBinding9 = null;
        }
        itemDetailBinding9.iconTwo.setOnClickListener(this);
        ItemDetailBinding itemDetailBinding10 = this.binding;
        if (itemDetailBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            itemDetailBinding = itemDetailBinding10;
        }
        itemDetailBinding.iconThree.setOnClickListener(this);
    }

    /**
     * Checks every name without stopping early and returns false if any one is not granted; an
     * empty array yields true. It needs rxPermissions from preInit, otherwise checkNotNull throws.
     */
    public final boolean hasAllPermissions(String[] strArr) {
        int length = strArr.length;
        boolean z = true;
        for (int i = 0; i < length; i++) {
            RxPermissions rxPermissions2 = this.rxPermissions;
            Intrinsics.checkNotNull(rxPermissions2);
            if (!rxPermissions2.isGranted(strArr[i])) {
                z = false;
            }
        }
        return z;
    }

    /**
     * Reached from onClick once permissions are in place and from the permission callbacks after a
     * grant.
     */
    public final void enableBluetooth() {
        // getDefaultAdapter returns null on hardware without Bluetooth, in which case the rest of
        // the method is skipped.
        if (this.bluetoothAdapter == null) {
            this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        BluetoothAdapter bluetoothAdapter1 = this.bluetoothAdapter;
        if (bluetoothAdapter1 != null) {
            Intrinsics.checkNotNull(bluetoothAdapter1);
            if (!bluetoothAdapter1.isEnabled()) {
                BluetoothAdapter bluetoothAdapter2 = this.bluetoothAdapter;
                Intrinsics.checkNotNull(bluetoothAdapter2);
                // Only switch on when the adapter is fully off (STATE_OFF).
                if (bluetoothAdapter2.getState() != 10) {
                    return;
                }
                BluetoothAdapter bluetoothAdapter3 = this.bluetoothAdapter;
                Intrinsics.checkNotNull(bluetoothAdapter3);
                // Asks the system to switch the adapter on; the boolean result is not checked
                // here.
                bluetoothAdapter3.enable();
            } else {
                // Tells the user Bluetooth is already on.
                ToastUtils.show(this, "蓝牙已开启");
            }
            TextUtils.isEmpty(BluetoothPrefs.getAddress(getApplicationContext()));
        }
    }

    /**
     * On API 31+ it needs the three Bluetooth and location permissions (dialog code 4), on API
     * 29–30 the two location permissions (code 5), and below 29 it opens the picker at once. After
     * a grant the callbacks start BluetoothSettingActivity themselves rather than calling back
     * into this method.
     */
    public final void openBluetoothSettings() {
        if (Build.VERSION.SDK_INT >= 31) {
            if (!hasAllPermissions(this.bluetoothPermissions)) {
                showPermissionDialog("我们将申请蓝牙的使用权限和位置权限以保障打印功能的正常使用", 4);
            } else {
                startActivity(new Intent(this, BluetoothSettingActivity.class));
            }
        } else if (Build.VERSION.SDK_INT >= 29) {
            if (!hasAllPermissions(this.locationPermissions)) {
                showPermissionDialog("我们将申请使用位置权限来搜索您附近的蓝牙设备", 5);
            } else {
                startActivity(new Intent(this, BluetoothSettingActivity.class));
            }
        } else {
            startActivity(new Intent(this, BluetoothSettingActivity.class));
        }
    }

    /**
     * RxPermissions emits one true only when both location permissions are granted;
     * PrintPermissionCallback then resumes the action chosen by i (0 test print, 1 enable
     * Bluetooth, 2 device picker).
     */
    public final void requestLocationPermission(int i) {
        RxPermissions rxPermissions2 = this.rxPermissions;
        Intrinsics.checkNotNull(rxPermissions2);
        rxPermissions2.request("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION").subscribe(new PrintPermissionCallback(i, this));
    }

    public final void requestBluetoothPermissions(int i) {
        // Builds a fresh RxPermissions for this activity instead of using the field, so it does
        // not rely on preInit; i 0 enables Bluetooth and 1 opens the picker.
        new RxPermissions(this).request("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION").subscribe(new BluetoothPermissionCallback(i, this));
    }

    public final void requestScanPermission(int i) {
        RxPermissions rxPermissions2 = this.rxPermissions;
        Intrinsics.checkNotNull(rxPermissions2);
        // TestPrintPermissionCallback acts only on i 0, which starts the test print.
        rxPermissions2.request("android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION").subscribe(new TestPrintPermissionCallback(i, this));
    }

    public final void showPermissionDialog(String str, int i) {
        // Tapping outside cannot dismiss the dialog; confirming passes i to ConfirmDialogListener,
        // and cancelling does nothing.
        new ConfirmMessageDialogFragment(str).setCanceledOnTouchOutside(false).setCallback(new ConfirmDialogListener(i, this)).show(getSupportFragmentManager(), "confirmMessageDialog");
    }

    public final void startPrintTest() {
        try {
            // No printer chosen yet: let the user pick a device first.
            if (TextUtils.isEmpty(AppConfig.printerAddress)) {
                openBluetoothSettings();
                return;
            }
            // BtService does the printing, selected by the action string; this screen only starts
            // it.
            Intent intent = new Intent(getApplicationContext(), BtService.class);
            intent.setAction("action_print_test_two");
            startService(intent);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNull(view);
        int id = view.getId();
        // These first branches read this.binding without the null check used further down, so
        // onClick assumes createContentView has run.
        if (id == this.binding.iconOne.getId()) {
            finish();
        } else if (id == this.binding.labelOne.getId()) {
            // Test print on API 31+ needs scan plus fine location (dialog code 0), on API 29–30 it
            // needs location (code 1), and older versions print straight away.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!hasAllPermissions(this.scanPermissions)) {
                    showPermissionDialog("我们将申请蓝牙的使用权限以保障打印功能的正常使用", 0);
                } else {
                    startPrintTest();
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                if (!hasAllPermissions(this.locationPermissions)) {
                    showPermissionDialog("我们将申请位置权限来搜索您附近的蓝牙设备", 1);
                } else {
                    startPrintTest();
                }
            } else {
                startPrintTest();
            }
        } else if (id == this.binding.labelTwo.getId()) {
            // Enable Bluetooth follows the same API split, with dialog codes 2 and 3.
            if (Build.VERSION.SDK_INT >= 31) {
                if (!hasAllPermissions(this.bluetoothPermissions)) {
                    showPermissionDialog("我们将申请蓝牙的使用权限和位置权限以保障打印功能的正常使用", 2);
                } else {
                    enableBluetooth();
                }
            } else if (Build.VERSION.SDK_INT >= 29) {
                if (!hasAllPermissions(this.locationPermissions)) {
                    showPermissionDialog("我们将申请使用位置权限来搜索您附近的蓝牙设备", 3);
                } else {
                    enableBluetooth();
                }
            } else {
                enableBluetooth();
            }
        } else if (id == this.binding.labelThree.getId()) {
            // The picker's permission handling lives inside openBluetoothSettings.
            openBluetoothSettings();
        } else {
            ItemDetailBinding itemDetailBinding = this.binding;
            ItemDetailBinding itemDetailBinding2 = null;
            if (itemDetailBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding = null;
            }
            if (id == itemDetailBinding.iconTwo.getId()) {
                // Only a current state of 0 switches printing back on; any other value is set to
                // 0. For example, a stored 1 becomes 0 with the closed icon, and the next click
                // writes 1 and shows the open icon again.
                if (this.printState == 0) {
                    ToastUtils.show(this, "蓝牙打印已开启");
                    MMKV mmkv2 = this.mmkv;
                    Intrinsics.checkNotNull(mmkv2);
                    mmkv2.encode("isPrint", 1);
                    this.printState = 1;
                    ItemDetailBinding itemDetailBinding3 = this.binding;
                    if (itemDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        itemDetailBinding2 = itemDetailBinding3;
                    }
                    itemDetailBinding2.iconTwo.setImageResource(R.mipmap.ic_switch_open);
                    return;
                }
                this.printState = 0;
                ToastUtils.show(this, "蓝牙打印已关闭");
                MMKV mmkv3 = this.mmkv;
                Intrinsics.checkNotNull(mmkv3);
                mmkv3.encode("isPrint", 0);
                ItemDetailBinding itemDetailBinding4 = this.binding;
                if (itemDetailBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    itemDetailBinding2 = itemDetailBinding4;
                }
                itemDetailBinding2.iconTwo.setImageResource(R.mipmap.ic_switch_close);
                return;
            }
            ItemDetailBinding itemDetailBinding5 = this.binding;
            if (itemDetailBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                itemDetailBinding5 = null;
            }
            if (id == itemDetailBinding5.iconThree.getId()) {
                // The refund-receipt switch follows the same rules as the print switch, under the
                // key isRefundPrint.
                if (this.refundPrintState == 0) {
                    ToastUtils.show(this, "退款打印已开启");
                    MMKV mmkv4 = this.mmkv;
                    Intrinsics.checkNotNull(mmkv4);
                    mmkv4.encode("isRefundPrint", 1);
                    this.refundPrintState = 1;
                    ItemDetailBinding itemDetailBinding6 = this.binding;
                    if (itemDetailBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                    } else {
                        itemDetailBinding2 = itemDetailBinding6;
                    }
                    itemDetailBinding2.iconThree.setImageResource(R.mipmap.ic_switch_open);
                    return;
                }
                this.refundPrintState = 0;
                ToastUtils.show(this, "退款打印已关闭");
                MMKV mmkv5 = this.mmkv;
                Intrinsics.checkNotNull(mmkv5);
                mmkv5.encode("isRefundPrint", 0);
                ItemDetailBinding itemDetailBinding7 = this.binding;
                if (itemDetailBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                } else {
                    itemDetailBinding2 = itemDetailBinding7;
                }
                itemDetailBinding2.iconThree.setImageResource(R.mipmap.ic_switch_close);
            }
        }
    }

    /**
     * Nothing happens here; all view setup is done in preInit.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void requestActiveInfo(boolean z) {
    }
}
