/*
 * Asks an ordered list of image header parsers for an orientation value or an ImageType, reading
 * from a file descriptor, an InputStream or a ByteBuffer. Each entry point wraps its source in a
 * per-parser callback that puts the source back where it started after the parser runs. It then
 * hands that callback to c for orientation or g for type. Those loops try parsers in list order
 * and return the first result that is not the no-answer value: -1 for orientation,
 * ImageType.UNKNOWN for type.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class d_2 {

    /**
     * Per-parser step for orientation lookups; c calls it once per parser and treats -1 as no
     * answer. Inside d_2 this nested name hides the package-level f_2 interface.
     */
    public interface f_2 {
        int a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    /**
     * Per-parser step for type lookups; g calls it once per parser and treats ImageType.UNKNOWN as
     * no answer.
     */
    public interface g_2 {
        ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException;
    }

    public static int a(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return parser.getOrientation(is, pool);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    // Rewinding again after the close leaves the descriptor at the start for the
                    // next parser and for the caller.
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static int b(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) return -1;
        // mark/reset is what lets every parser re-read the same header bytes, so a stream without
        // mark support is wrapped in a buffered stream that has it.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }

        final InputStream is = inputStream;
        // The mark limit is 5 * 1024 * 1024 = 5,242,880 bytes; under the InputStream contract,
        // reset may fail if a parser reads past that.
        is.mark(5 * 1024 * 1024);
        return c(list, new f_2() {
            @Override
            public int a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getOrientation(is, pool);
                } finally {
                    // Resets to the mark so the next parser, or the caller, sees the stream from
                    // where it stood on entry.
                    is.reset();
                }
            }
        });
    }

    /**
     * An empty list returns -1 without calling the callback, and an IOException from any parser
     * ends the search and propagates.
     */
    public static int c(List<ImageHeaderParser> list, f_2 callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            int orientation = callback.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageType d(List<ImageHeaderParser> list, ParcelFileDescriptorRewinder rewinder, final ArrayPool pool) throws IOException {
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                InputStream is = null;
                try {
                    is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                    return parser.getType(is);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException ignored) {
                        }
                    }
                    rewinder.rewindAndGet();
                }
            }
        });
    }

    public static ImageType e(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        if (inputStream == null) {
            return ImageType.UNKNOWN;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }

        final InputStream is = inputStream;
        is.mark(5 * 1024 * 1024);
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(is);
                } finally {
                    is.reset();
                }
            }
        });
    }

    public static ImageType f(List<ImageHeaderParser> list, ByteBuffer byteBuffer) throws IOException {
        if (byteBuffer == null) {
            return ImageType.UNKNOWN;
        }

        // The position is captured once and restored after each parser, because parsers advance it
        // while reading.
        final int position = byteBuffer.position();
        return g(list, new g_2() {
            @Override
            public ImageType a(ImageHeaderParser parser) throws IOException {
                try {
                    return parser.getType(byteBuffer);
                } finally {
                    byteBuffer.position(position);
                }
            }
        });
    }

    /**
     * Same first-match loop as c: if the first parser returns UNKNOWN and the second returns PNG,
     * PNG is returned and later parsers are not asked.
     */
    public static ImageType g(List<ImageHeaderParser> list, g_2 callback) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = list.get(i);
            ImageType type = callback.a(parser);
            if (type != ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageType.UNKNOWN;
    }
}
