// Stand-in for MPAndroidChart's DataSet: a labelled list of entries with its colours and value texts.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private IValueFormatter valueFormatter;
    private boolean drawValues = true;
    private Integer valueTextColor;
    private Float valueTextSize;

    public DataSet(List<T> values, String label) {
        this.mValues = values == null ? new ArrayList<>() : values;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setValues(List<T> values) {
        mValues = values == null ? new ArrayList<>() : values;
    }

    public List<T> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public T getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return label;
    }

    public void setColor(int color) {
        colors.clear();
        colors.add(color);
    }

    public void setColors(List<Integer> newColors) {
        colors.clear();
        colors.addAll(newColors);
    }

    public void setColors(int... newColors) {
        colors.clear();
        for (int color : newColors) {
            colors.add(color);
        }
    }

    /** The colour of the entry at index; the colours repeat when there are fewer of them. */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    void setValueTextColorIfUnset(int color, boolean force) {
        if (force || valueTextColor == null) {
            valueTextColor = color;
        }
    }

    void setValueTextSizeIfUnset(float size, boolean force) {
        if (force || valueTextSize == null) {
            valueTextSize = size;
        }
    }

    public int getValueTextColor() {
        return valueTextColor == null ? Color.BLACK : valueTextColor;
    }

    /** Value text size in dp. */
    public float getValueTextSize() {
        return valueTextSize == null ? 9f : valueTextSize;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (T entry : mValues) {
            min = Math.min(min, entry.getY());
        }
        // An empty set gives 0 here and in the other bounds, unlike MPAndroidChart, which leaves
        // Float.MAX_VALUE as the minimum and -Float.MAX_VALUE as the maximum.
        return mValues.isEmpty() ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : mValues) {
            max = Math.max(max, entry.getY());
        }
        return mValues.isEmpty() ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T entry : mValues) {
            min = Math.min(min, entry.getX());
        }
        return mValues.isEmpty() ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T entry : mValues) {
            max = Math.max(max, entry.getX());
        }
        return mValues.isEmpty() ? 0f : max;
    }
}
