package net;

import android.net.Uri;

import java.io.File;

public final class UriUtils {

    /** The file a file:// URI names; null for any other URI. */
    public static File toFile(Uri uri) {
        if (uri == null || !"file".equals(uri.getScheme()) || uri.getPath() == null) {
            return null;
        }
        return new File(uri.getPath());
    }

    private UriUtils() {
    }
}
