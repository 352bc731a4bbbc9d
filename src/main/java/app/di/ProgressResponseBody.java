package app.di;

import id.f0_2;
import id.y_2;

import qc.p_2;

import rc.k_2;

import java.io.IOException;

import wd.a0_2;
import wd.j_2;
import wd.o_2;

public final class ProgressResponseBody extends f0_2 {
    public final f0_2 responseBody;
    public final p_2<Long, Long, fc.p_2> progressListener;

    public wd.g_2 bufferedSource;

    public ProgressResponseBody(
            f0_2 responseBody,
            p_2<? super Long, ? super Long, fc.p_2> progressListener) {
        k_2.f(responseBody, "responseBody");
        k_2.f(progressListener, "progressListener");
        this.responseBody = responseBody;
        this.progressListener = (p_2<Long, Long, fc.p_2>) progressListener;
    }

    @Override
    public long contentLength() {
        return this.responseBody.contentLength();
    }

    @Override
    public y_2 contentType() {
        return this.responseBody.contentType();
    }

    // Wraps the source so every read reports the running byte count to the progress listener.
    public final a0_2 wrapSource(a0_2 source) {
        return new j_2(source) {
            private long totalBytesRead;

            @Override
            public long d(wd.e_2 sink, long byteCount) throws IOException {
                k_2.f(sink, "sink");
                long bytesRead = super.d(sink, byteCount);
                this.totalBytesRead += bytesRead != -1L ? bytesRead : 0L;
                ProgressResponseBody.this.progressListener.invoke(
                        this.totalBytesRead,
                        responseBody.contentLength());
                return bytesRead;
            }
        };
    }

    @Override
    public wd.g_2 source() {

        if (this.bufferedSource == null) {
            this.bufferedSource = o_2.b(wrapSource(this.responseBody.source()));
        }
        wd.g_2 source = this.bufferedSource;
        k_2.d(source);
        return source;
    }
}
