/*
 * Builds a Glide cache Key from the app's version code and caches it per package name, so images
 * cached under one build miss after the version changes. getVersionSignature checks the cache and
 * otherwise calls createVersionSignature, which reads PackageInfo and wraps the version string in
 * an ObjectKey.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignature {
    public static final ConcurrentMap<String, Key> signatureCache = new ConcurrentHashMap<>();

    /**
     * Returns a signature containing the current package version.
     */
    public static Key getVersionSignature(Context context) {
        String packageName = context.getPackageName();

        Key result = signatureCache.get(packageName);
        if (result == null) {
            result = createVersionSignature(context);
            // putIfAbsent keeps the first key stored when two threads race, and both callers then
            // return that same key.
            Key alreadyCached = signatureCache.putIfAbsent(packageName, result);
            if (alreadyCached != null) {
                result = alreadyCached;
            }
        }

        return result;
    }

    public static Key createVersionSignature(Context context) {
        PackageInfo packageInfo = getPackageInfo(context);
        String versionCode = getVersionString(packageInfo);

        return new ObjectKey(versionCode);
    }

    /**
     * Returns the current version code if it can be loaded, and a random version string otherwise.
     */
    @NonNull
    public static String getVersionString(@Nullable PackageInfo packageInfo) {
        String versionCode;
        // Because the result is cached, a failed lookup gives one random key per process, so cache
        // entries made under it do not match after a restart.
        if (packageInfo != null) {
            // Uses the integer versionCode field, so builds sharing a version code share cache
            // entries.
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
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }

        return packageInfo;
    }
}
