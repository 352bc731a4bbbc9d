/*
 * Wraps the APK in a content Uri under the authority package name plus ".FileProvider", then
 * starts ACTION_VIEW typed as a package archive.
 */
package util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Opens the system installer for a downloaded update, through the app's file provider. */
public final class ApkInstaller {

    public static void install(File apkFile, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".FileProvider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content Uri, and NEW_TASK starts it in a task
        // of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private ApkInstaller() {
    }
}
