// Stand-in for MPAndroidChart's Chart: a view that draws its data, legend, description and the marker of a tapped value.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.github.mikephil.charting.animation.EasingFunction;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected MarkerView mMarker;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mHighLightPerTapEnabled = true;
    protected int mMaxVisibleCount = 100;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    protected float mPhaseX = 1f;
    protected float mPhaseY = 1f;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private float downX;
    private float downY;
    private final DecimalFormat defaultValueFormat = new DecimalFormat("###,###,##0.0");

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** The data changed; draws it again. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighLightPerTapEnabled = enabled;
    }

    /** Value texts are drawn only while the chart has fewer entries than this. */
    public void setMaxVisibleValueCount(int count) {
        mMaxVisibleCount = count;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // The coefficient is clamped as in the library but never read, since this stub has no
        // fling deceleration.
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(coef, 0.999f));
    }

    /** Extra room around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraLeft = left;
        extraTop = top;
        extraRight = right;
        extraBottom = bottom;
        invalidate();
    }

    /** Selects these values (none for null) without telling the listener. */
    public void highlightValues(Highlight[] highs) {
        mIndicesToHighlight = highs == null || highs.length == 0 ? null : highs;
        invalidate();
    }

    public void animateX(int durationMillis) {
        animate(durationMillis, null, true);
    }

    public void animateY(int durationMillis) {
        animate(durationMillis, null, false);
    }

    public void animateY(int durationMillis, EasingFunction easing) {
        animate(durationMillis, easing, false);
    }

    private void animate(int durationMillis, EasingFunction easing, final boolean xPhase) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        // Without an easing the animator keeps ValueAnimator's default accelerate-decelerate
        // curve, while the library's animateX and animateY without easing run linearly.
        if (easing != null) {
            animator.setInterpolator(easing);
        }
        animator.addUpdateListener(animation -> {
            float phase = (float) animation.getAnimatedValue();
            if (xPhase) {
                mPhaseX = phase;
            } else {
                mPhaseY = phase;
            }
            invalidate();
        });
        animator.start();
    }

    /** The area left for the data: the view less its padding and the extra offsets. */
    protected RectF baseArea() {
        return new RectF(getPaddingLeft() + dp(extraLeft), getPaddingTop() + dp(extraTop),
                getWidth() - getPaddingRight() - dp(extraRight), getHeight() - getPaddingBottom() - dp(extraBottom));
    }

    /** The text drawn for entry at index of data set set, or null when value texts are off. */
    protected String valueText(DataSet<?> set, int setIndex, Entry entry, float value) {
        if (!set.isDrawValuesEnabled()) {
            return null;
        }
        IValueFormatter formatter = set.getValueFormatter();
        // With no formatter this stub always shows one decimal, as 1,234.5; the library's default
        // formatter takes its decimal count from the data's range.
        String text = formatter != null
                ? formatter.getFormattedValue(value, entry, setIndex, mViewPortHandler)
                : defaultValueFormat.format(value);
        return text == null || text.isEmpty() ? null : text;
    }

    protected Entry entryFor(Highlight highlight) {
        if (mData == null || highlight == null) {
            return null;
        }
        List<DataSet<?>> sets = mData.sets();
        if (highlight.getDataSetIndex() >= sets.size()) {
            return null;
        }
        for (Entry entry : sets.get(highlight.getDataSetIndex()).getValues()) {
            if (entry.getX() == highlight.getX() && entry.getY() == highlight.getY()) {
                return entry;
            }
        }
        return null;
    }

    /** The value under a tap at x, y, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    /** Where the marker of a selected value points, in view pixels. */
    protected abstract float[] getMarkerPosition(Highlight highlight);

    /** Draws the data, its axes and the selection. */
    protected abstract void drawData(Canvas canvas);

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop) {
                    performClick();
                    onTap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void onTap(float x, float y) {
        if (!mHighLightPerTapEnabled || mData == null) {
            return;
        }
        Highlight highlight = getHighlightByTouchPoint(x, y);
        Highlight current = mIndicesToHighlight == null ? null : mIndicesToHighlight[0];
        if (highlight == null || (current != null && current.getX() == highlight.getX()
                && current.getY() == highlight.getY() && current.getDataSetIndex() == highlight.getDataSetIndex())) {
            mIndicesToHighlight = null;
            if (mSelectionListener != null) {
                mSelectionListener.onNothingSelected();
            }
        } else {
            mIndicesToHighlight = new Highlight[]{highlight};
            if (mSelectionListener != null) {
                mSelectionListener.onValueSelected(entryFor(highlight), highlight);
            }
        }
        invalidate();
    }

    /**
     * No child is laid out here, unlike the library's chart, which lays each child out over its
     * full bounds.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getDataSetCount() == 0) {
            mTextPaint.setColor(Color.rgb(247, 189, 51));
            mTextPaint.setTextSize(dp(12));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        drawData(canvas);
        drawLegend(canvas);
        drawDescription(canvas);
        if (mMarker != null && mIndicesToHighlight != null) {
            Entry entry = entryFor(mIndicesToHighlight[0]);
            if (entry != null) {
                float[] position = getMarkerPosition(mIndicesToHighlight[0]);
                mMarker.refreshContent(entry, mIndicesToHighlight[0]);
                mMarker.draw(canvas, position[0], position[1]);
            }
        }
    }

    /** Legend rows: a label and its colour each. */
    protected abstract List<Object[]> legendEntries();

    /** Height the legend takes below or above the data, 0 when it is drawn inside or not at all. */
    protected float legendHeight() {
        if (!mLegend.isEnabled() || mLegend.isDrawInsideEnabled()
                || mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            return 0f;
        }
        int rows = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL ? legendEntries().size() : 1;
        return rows * dp(mLegend.getTextSize() + 6);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) {
            return;
        }
        List<Object[]> entries = legendEntries();
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float formSize = mLegend.getForm() == Legend.LegendForm.NONE ? 0f : dp(8);
        float gap = dp(6);
        float rowHeight = dp(mLegend.getTextSize() + 6);
        boolean vertical = mLegend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        float totalWidth = 0;
        float maxWidth = 0;
        for (Object[] item : entries) {
            float width = formSize + (formSize > 0 ? gap : 0) + mTextPaint.measureText((String) item[0]);
            totalWidth += width + gap * 2;
            maxWidth = Math.max(maxWidth, width);
        }
        float blockWidth = vertical ? maxWidth : totalWidth;
        float blockHeight = vertical ? rowHeight * entries.size() : rowHeight;
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case CENTER:
                x = (getWidth() - blockWidth) / 2f;
                break;
            case RIGHT:
                x = getWidth() - getPaddingRight() - blockWidth - dp(5);
                break;
            default:
                x = getPaddingLeft() + dp(5);
                break;
        }
        float y;
        switch (mLegend.getVerticalAlignment()) {
            case TOP:
                y = getPaddingTop() + dp(5);
                break;
            case CENTER:
                y = (getHeight() - blockHeight) / 2f;
                break;
            default:
                y = getHeight() - getPaddingBottom() - blockHeight - dp(2);
                break;
        }
        float startX = x;
        for (Object[] item : entries) {
            float centerY = y + rowHeight / 2f;
            if (formSize > 0) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor((Integer) item[1]);
                if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                    canvas.drawCircle(x + formSize / 2f, centerY, formSize / 2f, mRenderPaint);
                } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                    canvas.drawRect(x, centerY - formSize / 2f, x + formSize, centerY + formSize / 2f, mRenderPaint);
                }
                x += formSize + gap;
            }
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText((String) item[0], x, centerY + mTextPaint.getTextSize() / 3f, mTextPaint);
            if (vertical) {
                x = startX;
                y += rowHeight;
            } else {
                x += mTextPaint.measureText((String) item[0]) + gap * 2;
            }
        }
    }

    private void drawDescription(Canvas canvas) {
        if (!mDescription.isEnabled() || mDescription.getText() == null || mDescription.getText().isEmpty()) {
            return;
        }
        mTextPaint.setColor(mDescription.getTextColor());
        mTextPaint.setTextSize(dp(mDescription.getTextSize()));
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(mDescription.getText(), getWidth() - getPaddingRight() - dp(5), getHeight() - getPaddingBottom() - dp(5), mTextPaint);
    }
}
