/*
 * Turns the user's confirmation of a permission explanation dialog into the matching runtime
 * permission request on BlueTeethPrintDeviceActivity, using its static access$ forwarding methods.
 */
package com.weltavel.towncashierdesk.activity;

import callback.DialogCallback;

public final class ConfirmDialogListener implements DialogCallback {
    public final int requestCode;
    public final BlueTeethPrintDeviceActivity activity;

    public ConfirmDialogListener(int i, BlueTeethPrintDeviceActivity blueTeethPrintDeviceActivity) {
        this.requestCode = i;
        this.activity = blueTeethPrintDeviceActivity;
    }

    // Maps the dialog's request code to the matching permission request.
    @Override
    public void onConfirm(Object obj) {
        // Dialog code 0 maps to scan request 0 (test print), 1 to location 0 (test print), 2 to
        // Bluetooth 0 (enable), 3 to location 1 (enable), 4 to Bluetooth 1 (picker) and 5 to
        // location 2 (picker). Any other code requests nothing.
        int i = this.requestCode;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i == 5) {
                                BlueTeethPrintDeviceActivity.access$requestLocationPermission(this.activity, 2);
                            }
                        } else {
                            BlueTeethPrintDeviceActivity.access$requestBluetoothPermissions(this.activity, 1);
                        }
                    } else {
                        BlueTeethPrintDeviceActivity.access$requestLocationPermission(this.activity, 1);
                    }
                } else {
                    BlueTeethPrintDeviceActivity.access$requestBluetoothPermissions(this.activity, 0);
                }
            } else {
                BlueTeethPrintDeviceActivity.access$requestLocationPermission(this.activity, 0);
            }
        } else {
            BlueTeethPrintDeviceActivity.access$requestScanPermission(this.activity, 0);
        }
    }

    /**
     * Declining requests no permission, so the user stays on the screen and the action does not
     * run.
     */
    @Override
    public void onCancel(Object obj) {
    }
}
