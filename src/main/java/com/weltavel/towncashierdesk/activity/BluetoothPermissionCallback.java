/*
 * Resumes a Bluetooth action after RxPermissions reports on the three-permission request from
 * requestBluetoothPermissions; the code given at construction chooses between turning Bluetooth on
 * and opening the device picker, and a denial only shows a toast asking the user to grant the
 * permissions.
 */
package com.weltavel.towncashierdesk.activity;

import android.content.Intent;

import toast.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class BluetoothPermissionCallback implements Consumer<Boolean> {
    public final int requestCode;
    public final BlueTeethPrintDeviceActivity activity;

    public BluetoothPermissionCallback(int i, BlueTeethPrintDeviceActivity blueTeethPrintDeviceActivity) {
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
            // Code 0 comes from dialog code 2 and code 1 from dialog code 4; any other code does
            // nothing on a grant.
            if (this.requestCode == 0) {
                this.activity.enableBluetooth();
            }
            if (this.requestCode == 1) {
                this.activity.startActivity(new Intent(this.activity, BluetoothSettingActivity.class));
                return;
            }
            return;
        }
        ToastUtils.show(this.activity, "请同意对应权限");
    }
}
