// Stand-in for RangeSeekBar's SeekBar: one thumb of a RangeSeekBar and the value it stands on.
package com.jaygoo.widget;

public class SeekBar {
    private float progress;

    public float getProgress() {
        return progress;
    }

    void setProgress(float progress) {
        this.progress = progress;
    }
}
