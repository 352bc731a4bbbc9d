// Stand-in for MPAndroidChart's PieChart: draws the entries as slices of a ring with a centre text; a drag turns it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.ArrayList;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private boolean usePercentValues = false;
    private CharSequence centerText = "";
    private boolean drawCenterText = true;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;

    private final RectF circleBox = new RectF();
    private float lastTouchAngle = Float.NaN;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are drawn as their percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
        invalidate();
    }

    public void setHoleColor(int color) {
        holeColor = color;
        invalidate();
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
        invalidate();
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
        invalidate();
    }

    /** Hole radius in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
        invalidate();
    }

    /** Radius of the see-through ring around the hole, in percent of the pie's radius. */
    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
        invalidate();
    }

    /** Where the first slice starts, in degrees clockwise from three o'clock. */
    public void setRotationAngle(float angle) {
        rotationAngle = (angle % 360f + 360f) % 360f;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    private float total(PieDataSet set) {
        float total = 0f;
        for (PieEntry entry : set.getValues()) {
            total += Math.abs(entry.getValue());
        }
        return total;
    }

    @Override
    protected List<Object[]> legendEntries() {
        List<Object[]> entries = new ArrayList<>();
        PieDataSet set = mData.getDataSet();
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                String label = set.getEntryForIndex(i).getLabel();
                entries.add(new Object[]{label == null ? "" : label, set.getColor(i)});
            }
        }
        return entries;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        RectF area = baseArea();
        float legend = legendHeight();
        if (mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            area.top += legend;
        } else {
            area.bottom -= legend;
        }
        boolean outside = set != null && set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float shift = set == null ? 0f : dp(set.getSelectionShift());
        float radius = Math.min(area.width(), area.height()) / 2f - shift;
        if (outside) {
            radius /= 1f + set.getValueLinePart1Length() + 0.1f;
        }
        if (radius <= 0 || set == null) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        circleBox.set(cx - radius, cy - radius, cx + radius, cy + radius);
        mViewPortHandler.getContentRect().set(circleBox);
        float total = total(set);
        Highlight selected = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];

        float angle = rotationAngle;
        int count = set.getEntryCount();
        float space = count > 1 ? set.getSliceSpace() / (float) (Math.PI * radius / dp(1)) * 180f : 0f;
        mRenderPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f * mPhaseY;
            if (sweep > 0) {
                RectF box = circleBox;
                // The selected slice is moved outward by the selection shift. MPAndroidChart
                // instead draws it in place, enlarged by that shift.
                if (selected != null && (int) selected.getX() == i) {
                    double middle = Math.toRadians(angle + sweep / 2f);
                    box = new RectF(circleBox);
                    box.offset((float) Math.cos(middle) * shift, (float) Math.sin(middle) * shift);
                }
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawArc(box, angle + space / 2f, Math.max(0f, sweep - space), true, mRenderPaint);
            }
            angle += sweep;
        }

        if (drawHole) {
            mRenderPaint.setColor(transparentCircleColor);
            mRenderPaint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * transparentCircleRadiusPercent / 100f, mRenderPaint);
            mRenderPaint.setAlpha(255);
            mRenderPaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, mRenderPaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(centerText.toString(), cx, cy + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        drawValues(canvas, set, total, radius, cx, cy, outside);
    }

    private void drawValues(Canvas canvas, PieDataSet set, float total, float radius, float cx, float cy, boolean outside) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float angle = rotationAngle;
        float labelRadius = drawHole ? radius * (1f + holeRadiusPercent / 100f) / 2f : radius * 0.6f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry entry = set.getEntryForIndex(i);
            float sweep = total == 0 ? 0 : Math.abs(entry.getValue()) / total * 360f * mPhaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            angle += sweep;
            float value = usePercentValues ? (total == 0 ? 0f : Math.abs(entry.getValue()) / total * 100f) : entry.getValue();
            String text = valueText(set, 0, entry, value);
            if (outside) {
                float startRadius = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float bendRadius = radius * (1f + set.getValueLinePart1Length());
                float bendX = cx + cos * bendRadius;
                float bendY = cy + sin * bendRadius;
                float endX = bendX + (cos >= 0 ? 1 : -1) * radius * set.getValueLinePart2Length();
                mRenderPaint.setStyle(Paint.Style.STROKE);
                mRenderPaint.setStrokeWidth(dp(1));
                // Value lines take the slice colour here. MPAndroidChart draws them black unless
                // slice colours are turned on for value lines.
                mRenderPaint.setColor(set.getColor(i));
                canvas.drawLine(cx + cos * startRadius, cy + sin * startRadius, bendX, bendY, mRenderPaint);
                canvas.drawLine(bendX, bendY, endX, bendY, mRenderPaint);
                mRenderPaint.setStyle(Paint.Style.FILL);
                if (text != null) {
                    mTextPaint.setColor(set.getValueTextColor());
                    mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                    canvas.drawText(text, endX + (cos >= 0 ? dp(2) : -dp(2)), bendY + mTextPaint.getTextSize() / 3f, mTextPaint);
                }
                if (entry.getLabel() != null) {
                    mTextPaint.setColor(Color.WHITE);
                    mTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(entry.getLabel(), cx + cos * labelRadius, cy + sin * labelRadius, mTextPaint);
                }
            } else if (text != null) {
                // Inside the slices only the value is drawn. MPAndroidChart also draws the entry
                // label below it when entry labels are enabled, as they are by default.
                mTextPaint.setColor(set.getValueTextColor());
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + cos * labelRadius, cy + sin * labelRadius, mTextPaint);
            }
        }
    }

    private float angleOf(float x, float y) {
        double angle = Math.toDegrees(Math.atan2(y - circleBox.centerY(), x - circleBox.centerX()));
        return (float) ((angle + 360) % 360);
    }

    /** The slice under the tap: x is the entry's index, y its value. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        if (set == null) {
            return null;
        }
        float dx = x - circleBox.centerX();
        float dy = y - circleBox.centerY();
        float distance = (float) Math.sqrt(dx * dx + dy * dy);
        if (distance > circleBox.width() / 2f || (drawHole && distance < circleBox.width() / 2f * holeRadiusPercent / 100f)) {
            return null;
        }
        float tapped = (angleOf(x, y) - rotationAngle + 360f) % 360f;
        float total = total(set);
        float angle = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            angle += total == 0 ? 0 : Math.abs(set.getEntryForIndex(i).getValue()) / total * 360f;
            if (tapped < angle) {
                return new Highlight(i, set.getEntryForIndex(i).getValue(), 0);
            }
        }
        return null;
    }

    @Override
    protected com.github.mikephil.charting.data.Entry entryFor(Highlight highlight) {
        PieDataSet set = mData == null ? null : mData.getDataSet();
        int index = highlight == null ? -1 : (int) highlight.getX();
        return set == null || index < 0 || index >= set.getEntryCount() ? null : set.getEntryForIndex(index);
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        // This always returns the pie's centre. MPAndroidChart places the marker inside the
        // selected slice, along its middle angle.
        return new float[]{circleBox.centerX(), circleBox.centerY()};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pie turns only while the finger moves. MPAndroidChart by default keeps it spinning
        // and slowing down after a fling.
        if (rotationEnabled && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float touchAngle = angleOf(event.getX(), event.getY());
            if (!Float.isNaN(lastTouchAngle)) {
                setRotationAngle(rotationAngle + touchAngle - lastTouchAngle);
            }
            lastTouchAngle = touchAngle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchAngle = angleOf(event.getX(), event.getY());
        }
        return super.onTouchEvent(event);
    }
}
