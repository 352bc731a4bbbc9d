// Stand-in for MPAndroidChart's ColorTemplate: ready colour lists for data sets.
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {
    public static final int[] VORDIPLOM_COLORS = {
            Color.rgb(190, 235, 160), Color.rgb(255, 240, 150), Color.rgb(255, 205, 150), Color.rgb(150, 215, 245), Color.rgb(255, 160, 170)
    };

    private ColorTemplate() {
    }

    public static int getHoloBlue() {
        return Color.rgb(51, 181, 229);
    }
}
