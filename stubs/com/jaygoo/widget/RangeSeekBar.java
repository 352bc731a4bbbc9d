// Stand-in for RangeSeekBar (single thumb): a track from 0 to 100 with a draggable thumb and its value shown above it.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    /**
     * The range is fixed at 0 to 100 here. In RangeSeekBar these are only the defaults, and
     * setRange can change them.
     */
    private final float minProgress = 0f;
    private final float maxProgress = 100f;
    private final SeekBar leftSeekBar = new SeekBar();
    private OnRangeChangedListener listener;
    private DecimalFormat indicatorDecimalFormat;
    private String indicatorStringFormat;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** The pattern the shown value is formatted with, e.g. "0" for whole numbers. */
    public void setIndicatorTextDecimalFormat(String formatPattern) {
        indicatorDecimalFormat = new DecimalFormat(formatPattern);
        invalidate();
    }

    /** The text around the shown value, e.g. "%s%%". */
    public void setIndicatorTextStringFormat(String format) {
        indicatorStringFormat = format;
        invalidate();
    }

    /** Moves the thumb to value (kept within 0 to 100) and tells the listener it was not the user. */
    public void setProgress(float value) {
        leftSeekBar.setProgress(Math.max(minProgress, Math.min(value, maxProgress)));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.getProgress(), maxProgress, false);
        }
    }

    String indicatorText() {
        float value = leftSeekBar.getProgress();
        String text = indicatorDecimalFormat != null ? indicatorDecimalFormat.format(value) : String.valueOf(value);
        return indicatorStringFormat != null ? String.format(indicatorStringFormat, text) : text;
    }

    private float trackLeft() {
        return getPaddingLeft() + dp(12);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - dp(12);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(56) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = trackLeft();
        float right = trackRight();
        float centerY = getHeight() - getPaddingBottom() - dp(14);
        float thumbX = left + (right - left) * (leftSeekBar.getProgress() - minProgress) / (maxProgress - minProgress);
        paint.setStrokeWidth(dp(2));
        paint.setColor(Color.rgb(0xd7, 0xd7, 0xd7));
        canvas.drawLine(left, centerY, right, centerY, paint);
        paint.setColor(Color.rgb(0x4b, 0xd9, 0xa5));
        canvas.drawLine(left, centerY, thumbX, centerY, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(thumbX, centerY, dp(10), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.rgb(0xd7, 0xd7, 0xd7));
        canvas.drawCircle(thumbX, centerY, dp(10), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(dp(12));
        canvas.drawText(indicatorText(), thumbX, centerY - dp(16), paint);
    }

    private float progressAt(float x) {
        float share = (x - trackLeft()) / Math.max(1f, trackRight() - trackLeft());
        return Math.max(minProgress, Math.min(maxProgress, minProgress + share * (maxProgress - minProgress)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveTo(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveTo(float x) {
        leftSeekBar.setProgress(progressAt(x));
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.getProgress(), maxProgress, true);
        }
    }
}
