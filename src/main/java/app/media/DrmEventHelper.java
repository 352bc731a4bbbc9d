/*
 * Holds one deprecated static method that takes a DRM session listener, a scheme value and a media
 * period id.
 */
package app.media;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import com.google.android.exoplayer2.source.MediaSource;

/**
 * DRM事件帮助类
 */
public final class DrmEventHelper {

    @Deprecated
    public static void dispatchDrmEvent(DrmSessionEventListener listener, int drmSchemeValue, MediaSource.MediaPeriodId mediaLoadData){
    }
}
