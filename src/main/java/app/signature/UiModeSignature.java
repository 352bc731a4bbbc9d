/*
 * Combines the app-version Key with the night-mode bits of the current configuration, so Glide
 * keeps separate cache entries for light and dark themes. create reads both parts from the
 * context, and equals, hashCode and updateDiskCacheKey all cover both.
 */
package app.signature;

import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;

import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class UiModeSignature implements Key {
    public final int uiMode;
    public final Key signature;

    public UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    /**
     * Obtains a signature for the app's current UI mode and package version.
     *
     * @param context Any Context for the application.
     */
    public static Key create(@NonNull Context context) {
        Key signature = AppVersionSignature.getVersionSignature(context);
        // Masking keeps only the night-mode bits and drops the UI mode type bits.
        int orientation = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(orientation, signature);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);

        // The int is written as four big-endian bytes after the version key's bytes, so the digest
        // changes whenever either part does.
        byte[] uiModeBytes =
                ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(uiMode).array();
        messageDigest.update(uiModeBytes);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(signature, uiMode);
    }
}
