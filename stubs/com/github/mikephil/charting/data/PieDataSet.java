// Stand-in for MPAndroidChart's PieDataSet: the slices of a PieChart, their spacing and where their values stand.
package com.github.mikephil.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    public enum ValuePosition {
        INSIDE_SLICE, OUTSIDE_SLICE
    }

    private float sliceSpace = 0f;
    private float selectionShift = 18f;
    private float valueLinePart1OffsetPercentage = 75f;
    private float valueLinePart1Length = 0.3f;
    private float valueLinePart2Length = 0.4f;
    private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

    public PieDataSet(List<PieEntry> values, String label) {
        super(values, label);
    }

    /** Gap between slices in dp. */
    public void setSliceSpace(float spaceDp) {
        sliceSpace = Math.max(0f, Math.min(spaceDp, 20f));
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** How far a selected slice moves out, in dp. */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    /** Where the line to an outside value starts, in percent of the radius. */
    public void setValueLinePart1OffsetPercentage(float percentage) {
        valueLinePart1OffsetPercentage = percentage;
    }

    public float getValueLinePart1OffsetPercentage() {
        return valueLinePart1OffsetPercentage;
    }

    /** Length of the line's first part, as a share of the radius. */
    public void setValueLinePart1Length(float length) {
        valueLinePart1Length = length;
    }

    public float getValueLinePart1Length() {
        return valueLinePart1Length;
    }

    /** Length of the line's second, horizontal part, as a share of the radius. */
    public void setValueLinePart2Length(float length) {
        valueLinePart2Length = length;
    }

    public float getValueLinePart2Length() {
        return valueLinePart2Length;
    }

    public void setYValuePosition(ValuePosition position) {
        yValuePosition = position;
    }

    public ValuePosition getYValuePosition() {
        return yValuePosition;
    }
}
