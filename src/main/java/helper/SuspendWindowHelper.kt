package helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The float window needs the "draw over other apps" permission: with it, the action runs at
 * once; without it, the system page that grants it opens and the action does not run.
 */
object SuspendWindowHelper {

    fun hasOverlayPermission(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun hasPermission(context: Context): Boolean = hasOverlayPermission(context)

    fun requestPermission(activity: Activity, onGranted: () -> Unit) {
        if (hasOverlayPermission(activity)) {
            onGranted()
        } else {
            activity.startActivity(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
            )
        }
    }

    fun checkPermission(activity: Activity, onGranted: () -> Unit) = requestPermission(activity, onGranted)
}
