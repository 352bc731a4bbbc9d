package player.flac;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;

import n6.c0_2;
import n6.p0_2;

import v4.a0_2;
import v4.a_2;
import v4.i_2;
import v4.j_2;
import v4.k_2;
import v4.o_2;
import v4.p_2;
import v4.q_2;
import v4.r;
import v4.w_2;
import v4.x_2;

public final class FlacExtractor implements i_2 {

    /**
     * Flag to disable parsing of ID3 metadata.
     */
    public static final int FLAG_DISABLE_ID3_METADATA = 1;

    private static final int STATE_GET_ID3_DATA = 0;
    private static final int STATE_GET_STREAM_HEADER = 1;
    private static final int STATE_GET_STREAM_INFO_BYTES = 2;
    private static final int STATE_GET_FLAC_HEADER = 3;
    private static final int STATE_READ_METADATA_BLOCKS = 4;
    private static final int STATE_READ_FRAMES = 5;

    public final boolean id3Disabled;
    public final o_2.a_2 frameHeaderHolder;
    /**
     * Filled at stream start and later passed to streamInfo.h when the track format is set.
     */
    public final byte[] streamInfoBytes = new byte[42];
    public final c0_2 buffer = new c0_2(new byte[32768], 0);

    public k_2 output;
    public a0_2 trackOutput;
    public int state;
    public r streamInfo;
    public int firstFrameOffset;
    public int minFrameSize;
    public Metadata metadata;
    public FlacSeekMap seekMap;

    public int pendingBytes;
    public long frameStartPosition;

    /** Constructs an instance with flags = 0. */
    public FlacExtractor() {
        this(0);
    }

    /**
     * Constructs an instance.
     *
     * @param flags Flags that control the extractor's behavior.
     */
    public FlacExtractor(int flags) {
        id3Disabled = (flags & FLAG_DISABLE_ID3_METADATA) != 0;
        frameHeaderHolder = new o_2.a_2();
        state = STATE_GET_ID3_DATA;
    }

    @Override
    public boolean g(j_2 input) throws IOException {
        p_2.c(input, false);
        return p_2.a(input);
    }

    @Override
    public void c(k_2 output) {
        this.output = output;
        trackOutput = output.a(0, 1);
        output.j();
    }

    @Override
    public int f(j_2 input, w_2 seekPosition) throws IOException {
        // Each state does one step, moves to the next state and returns 0 so it is called again.
        // The order is ID3, 42 bytes, p_2.j, metadata blocks, seek map, then frames.
        switch (state) {
            case STATE_GET_ID3_DATA:
                readId3Metadata(input);
                return 0;
            case STATE_GET_STREAM_HEADER:
                readStreamInfoBytes(input);
                return 0;
            case STATE_GET_STREAM_INFO_BYTES:
                readMetadataBlocks(input);
                return 0;
            case STATE_GET_FLAC_HEADER:
                readFlacHeader(input);
                return 0;
            case STATE_READ_METADATA_BLOCKS:
                readStreamInfo(input);
                return 0;
            case STATE_READ_FRAMES:
                return readFrames(input, seekPosition);
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Position 0 restarts from ID3 parsing. A non-zero time sets frameStartPosition to -1, so
     * readFrames first resolves the sample number of the frame at the new position.
     */
    @Override
    public void a(long position, long timeUs) {
        if (position == 0) {
            state = STATE_GET_ID3_DATA;
        } else if (seekMap != null) {
            seekMap.h(timeUs);
        }
        frameStartPosition = timeUs != 0 ? -1 : 0;
        pendingBytes = 0;
        buffer.L(0);
    }

    @Override
    public void release() {
        // Do nothing.
    }

    /**
     * Returns the first sample number of the next frame header at or after the buffer position,
     * leaving the position at that header, or -1 if none is found. Before end of input, scanning
     * stops 16 bytes short of the limit so a header is never checked against partial data.
     */
    public final long findNextFrame(c0_2 buffer, boolean endOfInput) {
        n6.a_2.e(streamInfo);
        int originalPosition = buffer.e();
        int frameStartOffset = originalPosition;
        for (;
             frameStartOffset <= buffer.f() - 16;
             frameStartOffset++) {
            buffer.P(frameStartOffset);
            if (o_2.d(buffer, streamInfo, firstFrameOffset, frameHeaderHolder)) {
                // o_2.d may have moved the position, so it is reset to the frame start.
                buffer.P(frameStartOffset);
                return frameHeaderHolder.a;
            }
        }
        // Read until end of buffer.
        if (endOfInput) {
            while (frameStartOffset <= buffer.f() - minFrameSize) {
                buffer.P(frameStartOffset);
                boolean foundFrame;
                try {
                    foundFrame =
                            o_2.d(buffer, streamInfo, firstFrameOffset, frameHeaderHolder)
                                    && buffer.e() <= buffer.f();
                } catch (IndexOutOfBoundsException e) {
                    // Reading the frame may run past the end of the buffer.
                    foundFrame = false;
                }
                if (foundFrame) {
                    buffer.P(frameStartOffset);
                    return frameHeaderHolder.a;
                }
                frameStartOffset++;
            }
            // With no header found, all remaining bytes belong to the current frame.
            buffer.P(buffer.f());
        } else {
            buffer.P(frameStartOffset);
        }

        return -1;
    }

    public final void readId3Metadata(j_2 input) throws IOException {
        metadata = p_2.d(input, !id3Disabled);
        state = STATE_GET_STREAM_HEADER;
    }

    public final void readStreamInfoBytes(j_2 input) throws IOException {
        input.s(streamInfoBytes, 0, streamInfoBytes.length);
        input.o();
        state = STATE_GET_STREAM_INFO_BYTES;
    }

    public final void readMetadataBlocks(j_2 input) throws IOException {
        p_2.j(input);
        state = STATE_GET_FLAC_HEADER;
    }

    public final void readFlacHeader(j_2 input) throws IOException {
        p_2.a_2 metadataHolder = new p_2.a_2(streamInfo);
        boolean lastMetadataBlock = false;
        // Reads blocks until the one flagged as last, refreshing streamInfo after each block.
        while (!lastMetadataBlock) {
            lastMetadataBlock = p_2.e(input, metadataHolder);
            // Save frame sampling parameters.
            streamInfo = p0_2.j(metadataHolder.a);
        }
        n6.a_2.e(streamInfo);
        // Floored at 6 bytes even when streamInfo.c is smaller.
        minFrameSize = Math.max(streamInfo.c, 6);
        p0_2.j(trackOutput).f(streamInfo.h(streamInfoBytes, metadata));
        state = STATE_READ_METADATA_BLOCKS;
    }

    public final void readStreamInfo(j_2 input) throws IOException {
        firstFrameOffset = p_2.b(input);
        // The current position, now at the first frame, is passed as streamLength.
        p0_2.j(output).q(buildSeekMap(input.getPosition(), input.getLength()));
        state = STATE_READ_FRAMES;
    }

    public final int readFrames(j_2 input, w_2 seekPosition) throws IOException {
        n6.a_2.e(trackOutput);
        n6.a_2.e(streamInfo);
        a_2 seekMap = this.seekMap;
        // While the seek map has a seek pending, it drives the input instead of frame reading.
        if (seekMap != null && seekMap.d()) {
            return seekMap.c(input, seekPosition);
        }
        if (frameStartPosition == -1) {
            frameStartPosition = o_2.i(input, streamInfo);
            return 0;
        }
        int leftOverBytes = buffer.f();
        boolean readEnded = false;
        // Tops the buffer up to 32768 bytes, appending after the leftover data.
        if (leftOverBytes < 32768) {
            int read =
                    input.a(
                            buffer.d(),
                            leftOverBytes,
                            32768 - leftOverBytes);
            readEnded = read == -1;
            if (!readEnded) {
                buffer.O(leftOverBytes + read);
            } else {
                // At end of input with nothing unread, the last frame is flushed and -1 ends
                // extraction.
                if (buffer.a() == 0) {
                    outputSample();
                    return -1;
                }
            }
        }

        int bufferSize = buffer.e();
        // Skipping at least minFrameSize bytes of the current frame stops its own header being
        // found as the next one. For example, minFrameSize 6 and pendingBytes 0 skip 6 bytes, or
        // fewer if fewer are available.
        if (pendingBytes < minFrameSize) {
            buffer.Q(Math.min(minFrameSize - pendingBytes, buffer.a()));
        }

        long nextFrameFirstSampleNumber = findNextFrame(buffer, readEnded);
        // Counts bytes, not samples. Everything from the saved position to where the search
        // stopped belongs to the current frame, so it is rewound and written to the track.
        int samplesToAppend = buffer.e() - bufferSize;
        buffer.P(bufferSize);
        trackOutput.a(buffer, samplesToAppend);
        pendingBytes += samplesToAppend;

        // Finding a new header completes the current frame. It is emitted with its own start time
        // before counting restarts.
        if (nextFrameFirstSampleNumber != -1) {
            outputSample();
            pendingBytes = 0;
            frameStartPosition = nextFrameFirstSampleNumber;
        }

        // Compacting keeps room for the next read. For example, 8 bytes left at position 32760
        // move to 0, leaving 32760 bytes to fill.
        if (buffer.a() < 16) {
            int bytesRemaining = buffer.a();
            // Move remaining data to the beginning of the buffer.
            System.arraycopy(buffer.d(), buffer.e(), buffer.d(), 0, bytesRemaining);
            buffer.P(0);
            buffer.O(bytesRemaining);
        }

        return 0;
    }

    public final void outputSample() {
        // Multiplies before dividing to keep precision. For example, frameStartPosition 88200 and
        // streamInfo.e 44100 give 2,000,000.
        long timeUs =
                frameStartPosition * 1000000L / p0_2.j(streamInfo).e;
        p0_2.j(trackOutput).b(timeUs, 1, pendingBytes, 0, null);
    }

    /**
     * Only the last branch stores seekMap. So a() and readFrames use it only when the input length
     * and streamInfo.j are known and streamInfo.k is null.
     */
    public final x_2 buildSeekMap(long streamLength, long inputLength) {
        n6.a_2.e(streamInfo);
        if (streamInfo.k != null) {
            return new q_2(streamInfo, streamLength);
        } else if (inputLength == -1 || streamInfo.j <= 0) {
            return new x_2.b_2(streamInfo.g());
        } else {
            seekMap = new FlacSeekMap(streamInfo, firstFrameOffset, streamLength, inputLength);
            return seekMap.b();
        }
    }

    public static i_2[] createExtractors() {
        return new i_2[] {new FlacExtractor()};
    }

    public static i_2[] newExtractors() {
        return createExtractors();
    }
}
