/*
 * Receives the result of the Bluetooth scan and fine location request; a grant with action 0
 * starts the print service, other codes do nothing, and a denial shows a toast.
 */
package com.weltavel.towncashierdesk.activity

import toast.ToastUtils
import io.reactivex.rxjava3.functions.Consumer

internal class ScanPermissionCallback(
    private val action: Int,
    private val activity: PrintDeviceListActivity
) : Consumer<Boolean> {

    override fun accept(granted: Boolean) {
        handlePermissionResult(granted)
    }

    private fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            if (action == 0) {
                activity.startPrintService()
            }
        } else {
            ToastUtils.show(activity, "请同意对应权限")
        }
    }
}
