// Stand-in for MPAndroidChart's ChartData: the data sets a chart draws, with settings for all their value texts.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class ChartData<T> {
    protected List<T> mDataSets;

    public ChartData(List<T> dataSets) {
        mDataSets = dataSets == null ? new ArrayList<>() : dataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    /** Data sets as the charts draw them. */
    public List<DataSet<?>> sets() {
        List<DataSet<?>> sets = new ArrayList<>();
        for (T set : mDataSets) {
            if (set instanceof DataSet) {
                sets.add((DataSet<?>) set);
            }
        }
        return sets;
    }

    /** The data sets' entries changed; the charts read them again on their next draw. */
    public void notifyDataChanged() {
    }

    public void setValueFormatter(IValueFormatter formatter) {
        for (DataSet<?> set : sets()) {
            set.setValueFormatter(formatter);
        }
    }

    public void setValueTextColor(int color) {
        for (DataSet<?> set : sets()) {
            set.setValueTextColorIfUnset(color, true);
        }
    }

    /** Value text size in dp. */
    public void setValueTextSize(float size) {
        for (DataSet<?> set : sets()) {
            set.setValueTextSizeIfUnset(size, true);
        }
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (DataSet<?> set : sets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        // Empty data gives 0 here and in the other three bounds, unlike MPAndroidChart, which
        // returns its unset extremes: Float.MAX_VALUE for a minimum and -Float.MAX_VALUE for a
        // maximum.
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : sets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (DataSet<?> set : sets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getXMin());
            }
        }
        return min == Float.MAX_VALUE ? 0f : min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (DataSet<?> set : sets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getXMax());
            }
        }
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}
