package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d2.c_2;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    /**
     * Holds one signature per package name for the life of the process.
     */
    public static final ConcurrentMap<String, c_2> signatureCache = new ConcurrentHashMap<>();

    /**
     * Returns a signature containing the current package version.
     */
    public static c_2 getVersionSignature(Context context) {
        String packageName = context.getPackageName();

        c_2 result = signatureCache.get(packageName);
        if (result == null) {
            result = createVersionSignature(context);
            // putIfAbsent makes racing callers all return whichever signature was stored first, so
            // repeated lookups yield the same instance.
            c_2 alreadyCached = signatureCache.putIfAbsent(packageName, result);
            if (alreadyCached != null) {
                result = alreadyCached;
            }
        }

        return result;
    }

    public static c_2 createVersionSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionString(packageInfo);

        return new ObjectKey(versionCode);
    }

    /**
     * Returns the current version code if it can be loaded, and a random version string otherwise.
     */
    @NonNull
    public static String getVersionString(@Nullable PackageInfo packageInfo) {
        // The random fallback differs on every call, but getVersionSignature caches the first one,
        // so the key stays fixed until the process ends.
        String versionCode;
        if (packageInfo != null) {
            versionCode = String.valueOf(packageInfo.versionCode);
        } else {
            // The package version is unavailable, so a random key is used instead.
            versionCode = UUID.randomUUID().toString();
        }

        return versionCode;
    }

    @Nullable
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the package name cannot be resolved; the error is only logged.
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }

        return packageInfo;
    }
}
