/*
 * Parses FLAC audio into ExoPlayer samples for a single audio track. read is a state machine whose
 * steps consume ID3 data, peek 42 header bytes, consume the stream marker, read all metadata
 * blocks to build streamInfo and the track format, and find the frame start marker to publish a
 * seek map. After that, each call copies frame bytes through a 32768-byte buffer into trackOutput.
 * Frames are found by scanning for a valid frame header, and the bytes gathered before the next
 * header become one sample, timed from the frame's first sample number. seek either restarts the
 * state machine or hands the target to FlacSeekMap's binary search.
 */
package player.flac;

import com.google.android.exoplayer2.metadata.Metadata;

import java.io.IOException;

import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacMetadataReader;
import com.google.android.exoplayer2.extractor.FlacSeekTableSeekMap;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;

public final class FlacExtractor implements Extractor {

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
    /**
     * Reused by every header check; after a successful check its sampleNumber holds that frame's
     * first sample number.
     */
    public final FlacFrameReader.SampleNumberHolder frameHeaderHolder;
    /**
     * Filled at stream start and later passed to streamInfo.getFormat when the track format is set.
     */
    public final byte[] streamInfoBytes = new byte[42];
    /**
     * Starts with limit 0, so the first readFrames call fills it from the input; the limit marks
     * how many bytes are valid.
     */
    public final ParsableByteArray buffer = new ParsableByteArray(new byte[32768], 0);

    public ExtractorOutput output;
    public TrackOutput trackOutput;
    public int state;
    public FlacStreamMetadata streamInfo;
    public int firstFrameOffset;
    public int minFrameSize;
    public Metadata metadata;
    /**
     * Stays null unless buildSeekMap reaches its last branch.
     */
    public FlacSeekMap seekMap;

    /**
     * Bytes of the current frame already sent to trackOutput; reset to 0 after each sample is
     * emitted.
     */
    public int pendingBytes;
    /**
     * First sample number of the frame being gathered; -1 means it is unknown, and readFrames
     * reads it from the input before copying bytes.
     */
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
        frameHeaderHolder = new FlacFrameReader.SampleNumberHolder();
        state = STATE_GET_ID3_DATA;
    }

    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // Both calls only peek, so sniff consumes no input and returns the stream marker check
        // made after any ID3 tag.
        FlacMetadataReader.peekId3Metadata(input, false);
        return FlacMetadataReader.checkAndPeekStreamMarker(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        this.output = output;
        // Declares one track with id 0 and type 1, which is audio in ExoPlayer's C constants, and
        // ends track declaration at once.
        trackOutput = output.track(0, 1);
        output.endTracks();
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        // Each state does one step, moves to the next state and returns 0 so it is called again.
        // The order is ID3, 42 bytes, readStreamMarker, metadata blocks, seek map, then frames.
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
                // Only this state can return something other than 0: -1 at end of input, or the
                // result of a pending seek.
                return readFrames(input, seekPosition);
            default:
                throw new IllegalStateException();
        }
    }

    @Override
    public void seek(long position, long timeUs) {
        // Position 0 restarts at the ID3 state so every header is parsed again; other positions
        // keep the state and only set the binary-search target.
        if (position == 0) {
            state = STATE_GET_ID3_DATA;
        } else if (seekMap != null) {
            seekMap.setSeekTargetUs(timeUs);
        }
        // timeUs 0 means the frame at the new position starts at sample 0; any other time leaves
        // the sample number for readFrames to read from the input.
        frameStartPosition = timeUs != 0 ? -1 : 0;
        pendingBytes = 0;
        buffer.reset(0);
    }

    @Override
    public void release() {
        // Do nothing.
    }

    /**
     * Scans for the next frame header, returning its first sample number with the position at the
     * header, or -1 with the position at the first offset not yet ruled out. While more input may
     * come, only offsets with at least 16 bytes after them are tried. For example, position 0 and
     * limit 100 try offsets 0 to 84 and leave the position at 85, so those bytes are scanned again
     * after the next read.
     */
    public final long findNextFrame(ParsableByteArray buffer, boolean endOfInput) {
        Assertions.checkNotNull(streamInfo);
        int originalPosition = buffer.getPosition();
        int frameStartOffset = originalPosition;
        for (;
             frameStartOffset <= buffer.limit() - 16;
             frameStartOffset++) {
            buffer.setPosition(frameStartOffset);
            if (FlacFrameReader.checkAndReadFrameHeader(buffer, streamInfo, firstFrameOffset, frameHeaderHolder)) {
                // checkAndReadFrameHeader may have moved the position, so it is reset to the frame start.
                buffer.setPosition(frameStartOffset);
                return frameHeaderHolder.sampleNumber;
            }
        }
        // Read until end of buffer.
        if (endOfInput) {
            // At end of input no more data will arrive, so offsets are tried down to minFrameSize
            // bytes before the limit.
            while (frameStartOffset <= buffer.limit() - minFrameSize) {
                buffer.setPosition(frameStartOffset);
                boolean foundFrame;
                try {
                    foundFrame =
                            FlacFrameReader.checkAndReadFrameHeader(buffer, streamInfo, firstFrameOffset, frameHeaderHolder)
                                    && buffer.getPosition() <= buffer.limit();
                } catch (IndexOutOfBoundsException e) {
                    // Reading the frame may run past the end of the buffer.
                    foundFrame = false;
                }
                if (foundFrame) {
                    buffer.setPosition(frameStartOffset);
                    return frameHeaderHolder.sampleNumber;
                }
                frameStartOffset++;
            }
            // Nothing is left to scan, so the position moves to the limit and every remaining byte
            // becomes part of the current frame.
            buffer.setPosition(buffer.limit());
        } else {
            buffer.setPosition(frameStartOffset);
        }

        return -1;
    }

    public final void readId3Metadata(ExtractorInput input) throws IOException {
        metadata = FlacMetadataReader.readId3Metadata(input, !id3Disabled);
        state = STATE_GET_STREAM_HEADER;
    }

    public final void readStreamInfoBytes(ExtractorInput input) throws IOException {
        // Peeks without consuming and then resets the peek position, so readMetadataBlocks still
        // reads the stream marker from the start; the bytes are kept for the track format.
        input.peekFully(streamInfoBytes, 0, streamInfoBytes.length);
        input.resetPeekPosition();
        state = STATE_GET_STREAM_INFO_BYTES;
    }

    public final void readMetadataBlocks(ExtractorInput input) throws IOException {
        FlacMetadataReader.readStreamMarker(input);
        state = STATE_GET_FLAC_HEADER;
    }

    public final void readFlacHeader(ExtractorInput input) throws IOException {
        // Starts from the current streamInfo, which is null on the first parse and the earlier
        // value after a seek to position 0.
        FlacMetadataReader.FlacStreamMetadataHolder metadataHolder = new FlacMetadataReader.FlacStreamMetadataHolder(streamInfo);
        boolean lastMetadataBlock = false;
        while (!lastMetadataBlock) {
            // Each block may replace the metadata, so streamInfo is refreshed on every pass until
            // the last-block flag is seen.
            lastMetadataBlock = FlacMetadataReader.readMetadataBlock(input, metadataHolder);
            // Save frame sampling parameters.
            streamInfo = Util.castNonNull(metadataHolder.flacStreamMetadata);
        }
        Assertions.checkNotNull(streamInfo);
        // Floored at 6 bytes even when streamInfo.minFrameSize is smaller.
        minFrameSize = Math.max(streamInfo.minFrameSize, 6);
        // The format is set only after all metadata blocks, combining the peeked bytes with any
        // ID3 metadata.
        Util.castNonNull(trackOutput).format(streamInfo.getFormat(streamInfoBytes, metadata));
        state = STATE_READ_METADATA_BLOCKS;
    }

    public final void readStreamInfo(ExtractorInput input) throws IOException {
        // The input position after reading the marker is where the frames begin; it goes to
        // buildSeekMap together with the total input length.
        firstFrameOffset = FlacMetadataReader.getFrameStartMarker(input);
        Util.castNonNull(output).seekMap(buildSeekMap(input.getPosition(), input.getLength()));
        state = STATE_READ_FRAMES;
    }

    public final int readFrames(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        Assertions.checkNotNull(trackOutput);
        Assertions.checkNotNull(streamInfo);
        BinarySearchSeeker seekMap = this.seekMap;
        // While a binary search is in progress, each call lets the seeker read or reposition the
        // input instead of copying frames.
        if (seekMap != null && seekMap.isSeeking()) {
            return seekMap.handlePendingSeek(input, seekPosition);
        }
        if (frameStartPosition == -1) {
            // Reads the sample number at the current position and returns 0, so the next call
            // starts copying.
            frameStartPosition = FlacFrameReader.getFirstSampleNumber(input, streamInfo);
            return 0;
        }
        int leftOverBytes = buffer.limit();
        boolean readEnded = false;
        // Tops up the buffer after its valid bytes; a full buffer skips the read for this call.
        if (leftOverBytes < 32768) {
            int read =
                    input.read(
                            buffer.getData(),
                            leftOverBytes,
                            32768 - leftOverBytes);
            readEnded = read == -1;
            if (!readEnded) {
                buffer.setLimit(leftOverBytes + read);
            } else {
                // At end of input with no bytes left, the gathered frame is emitted as the last
                // sample and -1 ends extraction.
                if (buffer.bytesLeft() == 0) {
                    outputSample();
                    return -1;
                }
            }
        }

        int bufferSize = buffer.getPosition();
        // Steps over the first minFrameSize bytes of the current frame so that its own header is
        // not found again as the next frame.
        if (pendingBytes < minFrameSize) {
            buffer.skipBytes(Math.min(minFrameSize - pendingBytes, buffer.bytesLeft()));
        }

        long nextFrameFirstSampleNumber = findNextFrame(buffer, readEnded);
        // Bytes between the start position and where the scan stopped belong to the current frame;
        // for example, start 0 with the next header at offset 1200 sends 1200 bytes to
        // trackOutput.
        int samplesToAppend = buffer.getPosition() - bufferSize;
        buffer.setPosition(bufferSize);
        trackOutput.sampleData(buffer, samplesToAppend);
        pendingBytes += samplesToAppend;

        // A found header closes the current frame: it is emitted with the bytes gathered so far,
        // and the new frame's sample number becomes the next timestamp base.
        if (nextFrameFirstSampleNumber != -1) {
            outputSample();
            pendingBytes = 0;
            frameStartPosition = nextFrameFirstSampleNumber;
        }

        // Example: position 32760 and limit 32768 leave 8 bytes, which move to offset 0 with limit
        // 8, so the next call can read 32760 new bytes behind them.
        if (buffer.bytesLeft() < 16) {
            int bytesRemaining = buffer.bytesLeft();
            // Move remaining data to the beginning of the buffer.
            System.arraycopy(buffer.getData(), buffer.getPosition(), buffer.getData(), 0, bytesRemaining);
            buffer.setPosition(0);
            buffer.setLimit(bytesRemaining);
        }

        return 0;
    }

    public final void outputSample() {
        // Multiplies before dividing to keep precision. For example, frameStartPosition 88200 and
        // streamInfo.sampleRate 44100 give 2,000,000.
        long timeUs =
                frameStartPosition * 1000000L / Util.castNonNull(streamInfo).sampleRate;
        // Each sample gets flags 1, which is key frame in ExoPlayer's C constants, plus size
        // pendingBytes and offset 0, meaning the sample ends at the last byte written.
        Util.castNonNull(trackOutput).sampleMetadata(timeUs, 1, pendingBytes, 0, null);
    }

    /**
     * Only the last branch stores seekMap. So seek() and readFrames use it only when the input length
     * and streamInfo.totalSamples are known and streamInfo.seekTable is null.
     */
    public final SeekMap buildSeekMap(long streamLength, long inputLength) {
        Assertions.checkNotNull(streamInfo);
        // A seek table in the metadata gives a table-based map; otherwise an unknown input length
        // of -1 or a non-positive sample count makes the stream unseekable.
        if (streamInfo.seekTable != null) {
            return new FlacSeekTableSeekMap(streamInfo, streamLength);
        } else if (inputLength == -1 || streamInfo.totalSamples <= 0) {
            return new SeekMap.Unseekable(streamInfo.getDurationUs());
        } else {
            seekMap = new FlacSeekMap(streamInfo, firstFrameOffset, streamLength, inputLength);
            return seekMap.getSeekMap();
        }
    }

    /**
     * Returns a single new extractor with flags 0; newExtractors delegates here.
     */
    public static Extractor[] createExtractors() {
        return new Extractor[] {new FlacExtractor()};
    }

    public static Extractor[] newExtractors() {
        return createExtractors();
    }
}
