// Stand-in for MPAndroidChart's Easing: the animation curves the charts are given.
package com.github.mikephil.charting.animation;

public final class Easing {
    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };

    private Easing() {
    }
}
