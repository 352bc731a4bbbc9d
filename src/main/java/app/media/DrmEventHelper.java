package app.media;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import p5.MediaSource;

/**
 * DRM事件帮助类
 */
public final class DrmEventHelper {

    @Deprecated
    public static void dispatchDrmEvent(DrmSessionEventListener listener, int drmSchemeValue, MediaSource.MediaPeriodId mediaLoadData){
    }
}
