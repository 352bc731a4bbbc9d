/*
 * IOException for a failed HTTP load. It carries the request DataSpec, a Uri, the response headers
 * and a loaded-byte count, and passes the given throwable to IOException as its cause.
 */
package app.media;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.upstream.DataSpec;

public final class HttpLoadException extends IOException {

    public final long bytesLoaded;
    public final DataSpec dataSpec;
    public final Map<String, List<String>> responseHeaders;
    public final Uri uri;

    public HttpLoadException(DataSpec dataSpec, Uri uri,
                             Map<String, List<String>> responseHeaders, long bytesLoaded, Throwable cause) {
        super(cause);
        this.dataSpec = dataSpec;
        this.uri = uri;
        this.responseHeaders = responseHeaders;
        this.bytesLoaded = bytesLoaded;
    }
}
