package common

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * The system page where the user lets the app run in the background: the battery optimisation
 * list, or the app's details page where that list is missing.
 */
object SettingsNavigator {

    @JvmStatic
    fun intent(): Intent = Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)

    @JvmStatic
    fun open(intent: Intent, context: Context) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
