package app.network;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** An upload's body read from a content Uri (a picked picture) when it is sent. */
public final class UriRequestBody extends RequestBody {
    private final MediaType contentType;
    private final ContentResolver resolver;
    private final Uri uri;

    public UriRequestBody(MediaType contentType, ContentResolver resolver, Uri uri) {
        this.contentType = contentType;
        this.resolver = resolver;
        this.uri = uri;
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (Source source = Okio.source(in)) {
            sink.writeAll(source);
        }
    }
}
