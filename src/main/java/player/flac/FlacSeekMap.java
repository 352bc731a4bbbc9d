package player.flac;

import java.io.IOException;

import v4.a_2;
import v4.j_2;
import v4.o_2;
import v4.r;

public final class FlacSeekMap extends a_2 {

    public FlacSeekMap(
            r streamInfo,
            int firstFrameOffset,
            long streamLength,
            long inputLength) {
        // The last argument is floored at 6, the same minimum frame size the extractor uses.
        super(
                streamInfo::j,
                new FrameSeeker(streamInfo, firstFrameOffset),
                streamInfo.g(),
                0,
                streamInfo.j,
                streamLength,
                inputLength,
                streamInfo.e(),
                Math.max(6, streamInfo.c));
    }

    /** Locates the frame that holds a target sample. */
    public static final class FrameSeeker implements a_2.f_2 {

        public final r streamInfo;
        public final o_2.a_2 frameHeader;
        public final int frameSizeHint;

        public FrameSeeker(r streamInfo, int frameSizeHint) {
            this.streamInfo = streamInfo;
            this.frameSizeHint = frameSizeHint;
            this.frameHeader = new o_2.a_2();
        }

        /**
         * Peeks two consecutive frames from the current position and compares their first sample
         * numbers with the target. frameOffset and secondFrameOffset hold sample numbers; the End
         * values hold peek positions.
         */
        @Override
        public e_2 a(j_2 input, long targetSample) throws IOException {
            long beforeSeekPosition = input.getPosition();
            long frameOffset = findFrame(input);
            long frameOffsetEnd = input.j();

            // Moving at least 6 bytes forward keeps the second search from matching the first
            // frame's header again.
            input.l(Math.max(6, streamInfo.c));
            long secondFrameOffset = findFrame(input);
            long secondFrameEnd = input.j();
            if (frameOffset <= targetSample && secondFrameOffset > targetSample) {
                // This is the correct frame.
                return e_2.e(frameOffsetEnd);
            } else if (secondFrameOffset <= targetSample) {
                // Seek one frame ahead.
                return e_2.f(secondFrameOffset, secondFrameEnd);
            } else {
                // Seek one frame back.
                return e_2.d(frameOffset, beforeSeekPosition);
            }
        }

        /**
         * Returns the first sample number of the next frame found from the peek position of
         * {@code input}, or the total sample count if the end of the input is reached.
         */
        public final long findFrame(j_2 input) throws IOException {
            // Scans one byte at a time and stops 6 bytes before the end of the input.
            while (input.j() < input.getLength() - 6
                    && !o_2.h(input, streamInfo, frameSizeHint, frameHeader)) {
                input.l(1);
            }
            // The end of the input was reached without finding a frame.
            if (input.j() >= input.getLength() - 6) {
                // Sets the peek position at the end of the stream.
                input.l((int) (input.getLength() - input.j()));
                // Returns the total sample count.
                return streamInfo.j;
            }
            return frameHeader.a;
        }

        @Override
        public void b() {
            v4.b_2.a(this);
        }
    }
}
