// Stand-in for MPAndroidChart's EasingFunction: the curve an animation follows.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public interface EasingFunction extends TimeInterpolator {
}
