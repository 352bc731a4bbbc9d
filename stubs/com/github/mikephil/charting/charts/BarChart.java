// Stand-in for MPAndroidChart's BarChart: draws each entry as a bar from zero.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow = false;
    private boolean fitBars = false;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A grey shadow fills the whole height behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** The x range widens by half a bar on each side so the outer bars show whole. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        invalidate();
    }

    @Override
    protected float xSpace() {
        // Without fit-bars this stub still pads the x range by 0.5 on each side; the library then
        // leaves the range at the data's own minimum and maximum x.
        return fitBars ? mData.getBarWidth() / 2f : 0.5f;
    }

    @Override
    protected boolean startsAtZero() {
        return true;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        float halfWidth = mData.getBarWidth() / 2f;
        List<BarDataSet> sets = mData.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            BarDataSet set = sets.get(s);
            int count = visibleCount(set);
            for (int i = 0; i < count; i++) {
                BarEntry entry = set.getEntryForIndex(i);
                float left = px(entry.getX() - halfWidth);
                float right = px(entry.getX() + halfWidth);
                mRenderPaint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    mRenderPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mRenderPaint);
                }
                mRenderPaint.setColor(set.getColor(i));
                float top = py(entry.getY());
                float zero = py(0f);
                canvas.drawRect(left, Math.min(top, zero), right, Math.max(top, zero), mRenderPaint);
            }
            drawValues(canvas, set, s);
        }
    }

    @Override
    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        float halfWidth = mData.getBarWidth() / 2f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setColor(Color.argb(120, 0, 0, 0));
        float top = py(highlight.getY());
        float zero = py(0f);
        canvas.drawRect(px(highlight.getX() - halfWidth), Math.min(top, zero), px(highlight.getX() + halfWidth), Math.max(top, zero), mRenderPaint);
    }
}
