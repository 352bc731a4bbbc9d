/*
 * Continues whichever action needed the two location permissions on API 29–30, chosen by the code
 * that requestLocationPermission passes in; a denial only shows a toast asking for the
 * permissions.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;

import toast.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class PrintPermissionCallback implements Consumer<Boolean> {
    public final int requestCode;
    public final BlueTeethPrintDeviceActivity activity;

    public PrintPermissionCallback(int i, BlueTeethPrintDeviceActivity blueTeethPrintDeviceActivity) {
        this.requestCode = i;
        this.activity = blueTeethPrintDeviceActivity;
    }

    @Override
    public void accept(Boolean bool) {
        // Unboxes the result, so a null Boolean would throw here.
        handlePermissionResult(bool);
    }

    public void handlePermissionResult(boolean z) {
        if (z) {
            // The checks are independent but at most one matches: 0 starts the test print, 1
            // enables Bluetooth, 2 opens the picker, and other codes do nothing.
            if (this.requestCode == 0) {
                this.activity.startPrintTest();
            }
            if (this.requestCode == 1) {
                this.activity.enableBluetooth();
            }
            if (this.requestCode == 2) {
                this.activity.startActivity(new Intent(this.activity, BluetoothSettingActivity.class));
                return;
            }
            return;
        }
        ToastUtils.show(this.activity, "请同意对应权限");
    }
}
