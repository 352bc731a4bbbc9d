// Stand-in for MPAndroidChart's LineChart: draws each data set as a straight or curved line with circles at its points.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected boolean startsAtZero() {
        return false;
    }

    @Override
    protected void drawSeries(Canvas canvas) {
        List<DataSet<?>> sets = mData.sets();
        for (int s = 0; s < sets.size(); s++) {
            if (!(sets.get(s) instanceof LineDataSet)) {
                continue;
            }
            LineDataSet set = (LineDataSet) sets.get(s);
            int count = visibleCount(set);
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            Entry previous = set.getEntryForIndex(0);
            path.moveTo(px(previous.getX()), py(previous.getY()));
            for (int i = 1; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                float x = px(entry.getX());
                float y = py(entry.getY());
                switch (set.getMode()) {
                    // Both Bezier modes bend at the horizontal midpoint between points.
                    // MPAndroidChart's CUBIC_BEZIER instead shapes the curve from neighbouring
                    // points and the cubic intensity.
                    case HORIZONTAL_BEZIER:
                    case CUBIC_BEZIER:
                        float midX = (px(previous.getX()) + x) / 2f;
                        path.cubicTo(midX, py(previous.getY()), midX, y, x, y);
                        break;
                    case STEPPED:
                        path.lineTo(x, py(previous.getY()));
                        path.lineTo(x, y);
                        break;
                    default:
                        path.lineTo(x, y);
                        break;
                }
                previous = entry;
            }
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setStrokeWidth(dp(set.getLineWidth()));
            // The whole line takes the set's first colour. MPAndroidChart colours each segment
            // separately when a linear set has several colours.
            mRenderPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mRenderPaint);
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getCircleColor());
            for (int i = 0; i < count; i++) {
                Entry entry = set.getEntryForIndex(i);
                canvas.drawCircle(px(entry.getX()), py(entry.getY()), dp(set.getCircleRadius()), mRenderPaint);
            }
            drawValues(canvas, set, s);
        }
    }
}
