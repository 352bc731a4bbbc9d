/*
 * Starts the test print once requestScanPermission reports that the scan and fine-location
 * permissions are granted, and shows a toast asking for them on denial.
 */
package com.weltavel.towncashierdesk.activity;

import toast.ToastUtils;

import io.reactivex.rxjava3.functions.Consumer;

public final class TestPrintPermissionCallback implements Consumer<Boolean> {
    public final int requestCode;
    public final BlueTeethPrintDeviceActivity activity;

    public TestPrintPermissionCallback(int i, BlueTeethPrintDeviceActivity blueTeethPrintDeviceActivity) {
        this.requestCode = i;
        this.activity = blueTeethPrintDeviceActivity;
    }

    @Override
    public void accept(Boolean bool) {
        handlePermissionResult(bool);
    }

    public void handlePermissionResult(boolean z) {
        if (z) {
            // The shown code only ever passes code 0, and any other code ignores a grant.
            if (this.requestCode == 0) {
                this.activity.startPrintTest();
            }
        } else {
            ToastUtils.show(this.activity, "请同意对应权限");
        }
    }
}
