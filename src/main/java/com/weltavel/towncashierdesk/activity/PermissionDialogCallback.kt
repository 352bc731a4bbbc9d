/*
 * Maps the action code of a confirmed permission rationale dialog to the matching runtime
 * permission request on the activity, passing a follow-up code that the result consumer uses to
 * pick the next step; cancel and unknown codes do nothing.
 */
package com.weltavel.towncashierdesk.activity

import callback.DialogCallback

internal class PermissionDialogCallback(
    private val action: Int,
    private val activity: PrintDeviceListActivity,
) : DialogCallback {
    override fun onCancel(data: Any?) {
    }

    override fun onConfirm(data: Any?) {
        if (this.action == 0) {
            activity.requestScanPermission(0)
        } else if (this.action == 1) {
            activity.requestLocationPermission(0)
        } else if (this.action == 2) {
            activity.requestBluetoothPermission(0)
        } else if (this.action == 3) {
            activity.requestLocationPermission(1)
        } else if (this.action == 4) {
            activity.requestBluetoothPermission(1)
        } else if (this.action == 5) {
            activity.requestLocationPermission(2)
        }
    }
}
