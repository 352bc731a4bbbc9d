/*
 * Reads the license and playback durations remaining from a DRM session's key status map and
 * returns them as a pair. getDrmRemaining queries the session, then parses each key through
 * parseLongOrDefault.
 */
package app.media;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmSession;

import java.util.Map;

/**
 * 解析DRM剩余时间
 */
public final class DrmRemainingParser {

    public static long parseLongOrDefault(Map<String, String> attributes, String key) {
        if (attributes == null) {
            // The same sentinel, Long.MIN_VALUE + 1, comes back for a null map, a missing key or a
            // non-numeric value, so callers cannot tell these cases apart.
            return -9223372036854775807L;
        }
        long value;
        try {
            String strValue = attributes.get(key);
            value = strValue != null ? Long.parseLong(strValue) : -9223372036854775807L;
        } catch (NumberFormatException e) {
            value = -9223372036854775807L;
        }

        return value;
    }

    public static Pair<Long, Long> getDrmRemaining(DrmSession drmSession) {
        Map<String, String> keyStatus = drmSession.queryKeyStatus();
        if (keyStatus == null) {
            // A null status yields null rather than a pair of sentinels, so callers must check for
            // null first.
            return null;
        }
        long licenseDurationRemainingSec = parseLongOrDefault(keyStatus, "LicenseDurationRemaining");
        long playbackDurationRemainingSec = parseLongOrDefault(keyStatus, "PlaybackDurationRemaining");
        return new Pair<>(licenseDurationRemainingSec, playbackDurationRemainingSec);
    }
}
