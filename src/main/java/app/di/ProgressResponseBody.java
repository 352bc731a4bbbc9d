/*
 * Wraps an OkHttp response body so that reading its bytes reports progress. source() wraps the
 * delegate's source once in a counting ForwardingSource and buffers it, and each read passes the
 * running total and the delegate's content length to the listener. Content length and media type
 * come straight from the delegate.
 */
package app.di;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public final class ProgressResponseBody extends ResponseBody {
    public final ResponseBody responseBody;
    public final Function2<Long, Long, Unit> progressListener;

    /**
     * Created on the first source() call and reused after that, so every reader shares one count
     * and one buffer.
     */
    public BufferedSource bufferedSource;

    public ProgressResponseBody(
            ResponseBody responseBody,
            Function2<? super Long, ? super Long, Unit> progressListener) {
        Intrinsics.checkNotNullParameter(responseBody, "responseBody");
        Intrinsics.checkNotNullParameter(progressListener, "progressListener");
        this.responseBody = responseBody;
        this.progressListener = (Function2<Long, Long, Unit>) progressListener;
    }

    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return this.responseBody.contentType();
    }

    // Wraps the source so every read reports the running byte count to the progress listener.
    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            private long totalBytesRead;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                Intrinsics.checkNotNullParameter(sink, "sink");
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which adds 0, and the listener is still called
                // once more with the final total.
                this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
                ProgressResponseBody.this.progressListener.invoke(
                        this.totalBytesRead,
                        responseBody.contentLength());
                return bytesRead;
            }
        };
    }

    @Override
    public BufferedSource source() {

        if (this.bufferedSource == null) {
            this.bufferedSource = Okio.buffer(wrapSource(this.responseBody.source()));
        }
        BufferedSource source = this.bufferedSource;
        Intrinsics.checkNotNull(source);
        return source;
    }
}
