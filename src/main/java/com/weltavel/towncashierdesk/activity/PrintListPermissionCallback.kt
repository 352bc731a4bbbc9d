/*
 * Receives the single granted flag from a location permission request and, when it is granted,
 * runs the step chosen by the action code: 0 starts the print service, 1 turns on Bluetooth, 2
 * opens the Bluetooth settings screen. A denial shows a toast.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Intent
import toast.ToastUtils
import io.reactivex.rxjava3.functions.Consumer

internal class PrintListPermissionCallback(private val action: Int, private val activity: PrintDeviceListActivity) :
    Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        this.handlePermissionResult(granted)
    }

    fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            if (this.action == 0) {
                activity.startPrintService()
            }
            if (this.action == 1) {
                activity.enableBluetooth()
            }
            if (this.action == 2) {
                activity.startActivity(Intent(activity, BluetoothSettingActivity::class.java))
            }
        } else {
            ToastUtils.show(activity, "请同意对应权限")
        }
    }
}
