// Stand-in for MPAndroidChart's BarLineChartBase: a chart with x and y axes, grid lines and axis labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mPinchZoomEnabled = false;
    protected boolean mScaleEnabled = true;
    protected boolean mDragEnabled = true;
    protected boolean mDrawGridBackground = false;
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The data's area in pixels and the value ranges it shows, set on each draw. */
    protected RectF content = new RectF();
    protected float xMin;
    protected float xMax;
    protected float yMin;
    protected float yMax;

    public BarLineChartBase(Context context) {
        this(context, null);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mXAxis.setPosition(XAxis.XAxisPosition.TOP);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * The pinch-zoom, scale and drag flags are only stored: this stub never zooms or pans, whereas
     * the library's chart acts on them in its touch handling.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Room on each side of the x range, in x units. */
    protected abstract float xSpace();

    /** Whether the y range always holds 0 (bars grow from it). */
    protected abstract boolean startsAtZero();

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y * mPhaseY - yMin) / (yMax - yMin) * content.height();
    }

    /** How many entries of a set are drawn at the current x phase. */
    protected int visibleCount(DataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * mPhaseX);
    }

    protected int entryCount() {
        int count = 0;
        for (DataSet<?> set : mData.sets()) {
            count += set.getEntryCount();
        }
        return count;
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        for (DataSet<?> set : mData.sets()) {
            // Each set gets one legend row with its first colour; the library shows a box for
            // every colour of a set with several colours and labels only the last.
            entries.add(new Object[]{set.getLabel() == null ? "" : set.getLabel(), set.getColor(0)});
        }
        return entries;
    }

    private static float niceStep(float raw) {
        if (raw <= 0 || Float.isNaN(raw) || Float.isInfinite(raw)) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double residual = raw / magnitude;
        double nice = residual > 5 ? 10 : residual > 2 ? 5 : residual > 1 ? 2 : 1;
        return (float) (nice * magnitude);
    }

    @Override
    protected void drawData(Canvas canvas) {
        xMin = mData.getXMin() - xSpace();
        xMax = mData.getXMax() + xSpace();
        if (xMax <= xMin) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float dataYMin = mData.getYMin();
        float dataYMax = mData.getYMax();
        if (startsAtZero()) {
            dataYMin = Math.min(0f, dataYMin);
            dataYMax = Math.max(0f, dataYMax);
        }
        float range = dataYMax - dataYMin;
        if (range == 0f) {
            range = Math.max(1f, Math.abs(dataYMax));
        }
        yMin = startsAtZero() && dataYMin == 0f ? 0f : dataYMin - range * 0.1f;
        yMax = dataYMax + range * 0.1f;
        float yStep = niceStep(Math.max((yMax - yMin) / 5f, mAxisLeft.getGranularity()));

        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float labelWidth = 0f;
        for (float v = (float) Math.ceil(yMin / yStep) * yStep; v <= yMax; v += yStep) {
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(mAxisLeft.getValueFormatter().getFormattedValue(v, mAxisLeft)));
        }
        float labelHeight = mTextPaint.getTextSize() + dp(4);
        RectF area = baseArea();
        float legend = legendHeight();
        boolean legendTop = mLegend.getVerticalAlignment() == com.github.mikephil.charting.components.Legend.LegendVerticalAlignment.TOP;
        boolean xBottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP || mXAxis.getPosition() == XAxis.XAxisPosition.BOTH_SIDED;
        content.set(area.left + (mAxisLeft.isEnabled() ? labelWidth + dp(6) : dp(6)),
                area.top + (legendTop ? legend : 0) + (mXAxis.isEnabled() && xTop ? labelHeight : dp(6)),
                area.right - (mAxisRight.isEnabled() ? labelWidth + dp(6) : dp(6)),
                area.bottom - (legendTop ? 0 : legend) - (mXAxis.isEnabled() && xBottom ? labelHeight : dp(6)));
        mViewPortHandler.getContentRect().set(content);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (mDrawGridBackground) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, mRenderPaint);
        }
        drawYAxis(canvas, mAxisLeft, yStep, true);
        drawYAxis(canvas, mAxisRight, yStep, false);
        drawXAxis(canvas, labelHeight, xTop, xBottom);
        drawSeries(canvas);
        if (mIndicesToHighlight != null) {
            drawHighlight(canvas, mIndicesToHighlight[0]);
        }
    }

    private void styleGrid(AxisBase axis) {
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(Color.GRAY);
        gridPaint.setStrokeWidth(dp(0.5f));
        gridPaint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float step, boolean left) {
        if (!axis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        styleGrid(axis);
        for (float v = (float) Math.ceil(yMin / step) * step; v <= yMax; v += step) {
            float y = content.bottom - (v - yMin) / (yMax - yMin) * content.height();
            if (axis.isDrawGridLinesEnabled()) {
                canvas.drawLine(content.left, y, content.right, y, gridPaint);
            }
            String label = axis.getValueFormatter().getFormattedValue(v, axis);
            canvas.drawText(label, left ? content.left - dp(4) : content.right + dp(4), y + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            float y = content.bottom - (0 - yMin) / (yMax - yMin) * content.height();
            gridPaint.setPathEffect(null);
            gridPaint.setColor(Color.DKGRAY);
            canvas.drawLine(content.left, y, content.right, y, gridPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(Color.GRAY);
        mRenderPaint.setStrokeWidth(dp(1));
        float x = left ? content.left : content.right;
        canvas.drawLine(x, content.top, x, content.bottom, mRenderPaint);
    }

    private void drawXAxis(Canvas canvas, float labelHeight, boolean top, boolean bottom) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        styleGrid(mXAxis);
        float step = Math.max(mXAxis.getGranularity(), niceStep((xMax - xMin) / 8f));
        if (mXAxis.getGranularity() > 0) {
            step = (float) Math.ceil(step / mXAxis.getGranularity()) * mXAxis.getGranularity();
        }
        float widest = 0f;
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
            widest = Math.max(widest, mTextPaint.measureText(mXAxis.getValueFormatter().getFormattedValue(v, mXAxis)));
        }
        while (step / (xMax - xMin) * content.width() < widest + dp(4) && step < xMax - xMin) {
            step *= 2;
        }
        for (float v = (float) Math.ceil(xMin / step) * step; v <= xMax; v += step) {
            float x = px(v);
            if (mXAxis.isDrawGridLinesEnabled()) {
                canvas.drawLine(x, content.top, x, content.bottom, gridPaint);
            }
            String label = mXAxis.getValueFormatter().getFormattedValue(v, mXAxis);
            if (bottom) {
                canvas.drawText(label, x, content.bottom + labelHeight - dp(4), mTextPaint);
            }
            if (top) {
                canvas.drawText(label, x, content.top - dp(4), mTextPaint);
            }
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(Color.GRAY);
        mRenderPaint.setStrokeWidth(dp(1));
        canvas.drawLine(content.left, bottom ? content.bottom : content.top, content.right, bottom ? content.bottom : content.top, mRenderPaint);
    }

    /** Draws the data sets into content. */
    protected abstract void drawSeries(Canvas canvas);

    /** Draws the value texts of a set above its points, when there are fewer entries than the max visible count. */
    protected void drawValues(Canvas canvas, DataSet<?> set, int setIndex) {
        if (entryCount() >= mMaxVisibleCount) {
            return;
        }
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        int count = visibleCount(set);
        for (int i = 0; i < count; i++) {
            Entry entry = set.getEntryForIndex(i);
            String text = valueText(set, setIndex, entry, entry.getY());
            if (text != null) {
                canvas.drawText(text, px(entry.getX()), py(entry.getY()) - dp(4), mTextPaint);
            }
        }
    }

    protected void drawHighlight(Canvas canvas, Highlight highlight) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(Color.rgb(255, 187, 115));
        mRenderPaint.setStrokeWidth(dp(1));
        float x = px(highlight.getX());
        // Only a vertical line marks the selection here; the library also draws a horizontal line
        // through the value by default.
        canvas.drawLine(x, content.top, x, content.bottom, mRenderPaint);
    }

    /** The entry whose x is nearest to the tap, over all sets. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !content.contains(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<DataSet<?>> sets = mData.sets();
        for (int s = 0; s < sets.size(); s++) {
            for (Entry entry : sets.get(s).getValues()) {
                // Nearest is judged by x pixel distance plus a quarter of the y pixel distance;
                // the library's highlighter first keeps the entries at the closest x value, then
                // picks among them by pixel distance.
                float distance = Math.abs(px(entry.getX()) - x) + Math.abs(py(entry.getY()) - y) / 4f;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(entry.getX(), entry.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{px(highlight.getX()), py(highlight.getY())};
    }
}
