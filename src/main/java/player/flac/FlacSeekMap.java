package player.flac;

import java.io.IOException;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

public final class FlacSeekMap extends BinarySearchSeeker {

    public FlacSeekMap(
            FlacStreamMetadata streamInfo,
            int firstFrameOffset,
            long streamLength,
            long inputLength) {
        // The last argument is floored at 6, the same minimum frame size the extractor uses.
        super(
                streamInfo::getSampleNumber,
                new FrameSeeker(streamInfo, firstFrameOffset),
                streamInfo.getDurationUs(),
                0,
                streamInfo.totalSamples,
                streamLength,
                inputLength,
                streamInfo.getApproxBytesPerFrame(),
                Math.max(6, streamInfo.minFrameSize));
    }

    /** Locates the frame that holds a target sample. */
    public static final class FrameSeeker implements BinarySearchSeeker.TimestampSeeker {

        public final FlacStreamMetadata streamInfo;
        public final FlacFrameReader.SampleNumberHolder frameHeader;
        public final int frameSizeHint;

        public FrameSeeker(FlacStreamMetadata streamInfo, int frameSizeHint) {
            this.streamInfo = streamInfo;
            this.frameSizeHint = frameSizeHint;
            this.frameHeader = new FlacFrameReader.SampleNumberHolder();
        }

        /**
         * Peeks two consecutive frames from the current position and compares their first sample
         * numbers with the target. frameOffset and secondFrameOffset hold sample numbers; the End
         * values hold peek positions.
         */
        @Override
        public TimestampSearchResult searchForTimestamp(ExtractorInput input, long targetSample) throws IOException {
            long beforeSeekPosition = input.getPosition();
            long frameOffset = findFrame(input);
            long frameOffsetEnd = input.getPeekPosition();

            // Moving at least 6 bytes forward keeps the second search from matching the first
            // frame's header again.
            input.advancePeekPosition(Math.max(6, streamInfo.minFrameSize));
            long secondFrameOffset = findFrame(input);
            long secondFrameEnd = input.getPeekPosition();
            if (frameOffset <= targetSample && secondFrameOffset > targetSample) {
                // This is the correct frame.
                return TimestampSearchResult.targetFoundResult(frameOffsetEnd);
            } else if (secondFrameOffset <= targetSample) {
                // Seek one frame ahead.
                return TimestampSearchResult.underestimatedResult(secondFrameOffset, secondFrameEnd);
            } else {
                // Seek one frame back.
                return TimestampSearchResult.overestimatedResult(frameOffset, beforeSeekPosition);
            }
        }

        /**
         * Returns the first sample number of the next frame found from the peek position of
         * {@code input}, or the total sample count if the end of the input is reached.
         */
        public final long findFrame(ExtractorInput input) throws IOException {
            // Scans one byte at a time and stops 6 bytes before the end of the input.
            while (input.getPeekPosition() < input.getLength() - 6
                    && !FlacFrameReader.checkFrameHeaderFromPeek(input, streamInfo, frameSizeHint, frameHeader)) {
                input.advancePeekPosition(1);
            }
            // The end of the input was reached without finding a frame.
            if (input.getPeekPosition() >= input.getLength() - 6) {
                // Sets the peek position at the end of the stream.
                input.advancePeekPosition((int) (input.getLength() - input.getPeekPosition()));
                // Returns the total sample count.
                return streamInfo.totalSamples;
            }
            return frameHeader.sampleNumber;
        }

        @Override
        public void onSeekFinished() {
            BinarySearchSeeker.TimestampSeeker.super.onSeekFinished();
        }
    }
}
