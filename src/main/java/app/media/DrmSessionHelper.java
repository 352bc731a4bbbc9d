/*
 * Static helpers that take a DrmSessionManager for acquiring, preparing and releasing DRM
 * sessions.
 */
package app.media;

import android.os.Looper;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.drm.DrmSessionManager;

/**
 * DrmSession帮助类
 */
public final class DrmSessionHelper {

    public static DrmSessionManager.DrmSessionReference acquireDrmSession(DrmSessionManager drmSessionManager,
                                            Looper playbackLooper, DrmSessionEventListener.EventDispatcher eventDispatcher, Format format) {
        // Returns the library's shared EMPTY reference whatever manager, looper, dispatcher or
        // format is passed, so every caller receives the same reference object.
        return DrmSessionManager.DrmSessionReference.EMPTY;
    }

    public static void prepareDrmSession(DrmSessionManager drmSessionManager){

    }
    public static void releaseDrmSession(DrmSessionManager drmSessionManager){

    }
}
