/*
 * Every factory call builds a fresh helper for one activity. start, or init, reads the
 * screenStatus flag from the multi-process "store" MMKV, registers the watermark observer and adds
 * an app-wide lifecycle callback. When that activity is destroyed, the callback unregisters the
 * observer and removes itself. Because helpers are not shared, the observer check only keeps one
 * helper from starting twice.
 */
package app.screenshot;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

/**
 * Watermarks screenshots taken on one screen: start registers an ActivityScreenshotObserver for the
 * screen when the store has screenshot watermarking on ("screenStatus" 1), and the observer is
 * unregistered when the screen is destroyed.
 */
public final class ScreenshotHelper {

    private final Activity activity;
    /**
     * Non-null from start until the activity is destroyed, and used as the guard against a second
     * registration.
     */
    private ActivityScreenshotObserver observer;

    private ScreenshotHelper(Activity activity) {
        this.activity = activity;
    }

    public static ScreenshotHelper get(Activity activity) {
        return new ScreenshotHelper(activity);
    }

    public static ScreenshotHelper getInstance(Activity activity) {
        return get(activity);
    }

    public static ScreenshotHelper with(Activity activity) {
        return get(activity);
    }

    public void start() {
        // Returns on a second start or when the flag is anything but 1; a missing key decodes as
        // 0, which means off.
        if (observer != null || MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeInt("screenStatus", 0) != 1) {
            return;
        }
        observer = WatermarkUtil.registerObserver(activity);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                // Application lifecycle callbacks fire for every activity of the app, so only this
                // helper's own activity triggers the teardown.
                if (destroyed == activity) {
                    WatermarkUtil.unregisterObserver(activity, observer);
                    observer = null;
                    // The application holds the callback and the callback holds the activity, so
                    // removing it lets the destroyed activity be released.
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /**
     * A second name for start, with the same guard.
     */
    public void init() {
        start();
    }
}
