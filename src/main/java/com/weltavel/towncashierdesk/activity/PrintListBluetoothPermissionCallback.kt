/*
 * Handles the grant result that an RxJava permission request hands to accept: when granted it runs
 * the activity step picked by action, and when denied it asks the user by toast to allow the
 * permissions.
 */
package com.weltavel.towncashierdesk.activity

import android.content.Intent
import toast.ToastUtils
import io.reactivex.rxjava3.functions.Consumer

/**
 * Outcome of the three-permission request used on API 31+. Action 0 enables Bluetooth, 1 opens
 * BluetoothSettingActivity.
 */
internal class PrintListBluetoothPermissionCallback(private val action: Int, private val activity: PrintDeviceListActivity) :
    Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        this.handlePermissionResult(granted)
    }

    fun handlePermissionResult(granted: Boolean) {
        if (granted) {
            // An action other than 0 or 1 does nothing.
            if (this.action == 0) {
                activity.enableBluetooth()
            }
            if (this.action == 1) {
                activity.startActivity(Intent(activity, BluetoothSettingActivity::class.java))
            }
        } else {
            ToastUtils.show(activity, "请同意对应权限")
        }
    }
}
