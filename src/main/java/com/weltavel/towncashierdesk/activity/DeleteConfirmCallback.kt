/*
 * Runs the delete chosen in the activity's confirm dialog: action 1 asks the presenter to delete
 * the server printer by id, and any other action removes the local Bluetooth row and forgets that
 * printer; cancel does nothing.
 */
package com.weltavel.towncashierdesk.activity

import android.view.View
import callback.DialogCallback
import common.AppConfig

internal class DeleteConfirmCallback(
    private val action: Int,
    private val activity: PrintDeviceListActivity,
    private val deviceId: String,
) : DialogCallback {
    override fun onCancel(data: Any?) {
    }

    override fun onConfirm(data: Any?) {
        if (this.action == 1) {
            activity.presenter!!.deletePrint(this.deviceId)
        } else {
            // The local Bluetooth printer is always the last entry of the list
            activity.deviceList.removeAt(activity.deviceList.size - 1)
            activity.adapter?.notifyDataSetChanged()

            // With the name and address blank, parseDeviceList stops appending the local row on
            // later reloads, and a blank AppConfig.printerAddress sends startPrintService to the
            // Bluetooth settings flow instead.
            activity.mmkv?.encode("blueTeethName", "")

            activity.mmkv?.encode("blueTeethAddress", "")
            activity.blueTeethName = ""
            activity.blueTeethAddress = ""
            activity.blueTeethUpdateTime = ""
            AppConfig.printerAddress = ""
            if (activity.deviceList.size == 0) {
                activity.binding.recyclerView.visibility = View.GONE
                activity.binding.linearLayout.visibility = View.VISIBLE
            } else {
                activity.binding.recyclerView.visibility = View.VISIBLE
                activity.binding.linearLayout.visibility = View.GONE
            }
        }
    }
}
