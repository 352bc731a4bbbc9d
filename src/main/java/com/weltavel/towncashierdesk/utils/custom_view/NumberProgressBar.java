/*
 * Draws a horizontal bar in three parts: a thick orange line from the left padding to where the
 * progress reaches, the percent label right after it, and a thin grey line for the rest.
 * setProgress clamps the value and redraws. The height is measured from the text size.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** The download progress of an update: a bar filled to the progress, with the percent beside it. */
public class NumberProgressBar extends View {

    /**
     * setMax ignores zero or less, so max stays positive and the divisions in onDraw never divide
     * by zero.
     */
    private int max = 100;
    private int progress;
    private final Paint reached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreached = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reached.setColor(Color.rgb(0xF5, 0xA0, 0x00));
        reached.setStrokeWidth(2 * density);
        unreached.setColor(Color.rgb(0xCC, 0xCC, 0xCC));
        unreached.setStrokeWidth(1 * density);
        text.setColor(Color.rgb(0xF5, 0xA0, 0x00));
        text.setTextSize(12 * density);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps the value into 0..max. For example, with max 100, a progress of 130 is stored as
        // 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void incrementProgressBy(int by) {
        setProgress(progress + by);
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One and a half text sizes plus the vertical padding. The width comes from the parent's
        // measure spec.
        int height = (int) (text.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds down, so progress 37 of max 200 shows "18%".
        String label = (progress * 100 / max) + "%";
        float textWidth = text.measureText(label);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The line length left after reserving the label's width and 8 px of gaps, 4 px on each
        // side of the label.
        float usable = right - left - textWidth - 8;
        // For example, width 400, no padding, a label 30 px wide and progress 50 of 100 give
        // usable 362 and end 181.
        float end = left + usable * progress / max;
        float y = getHeight() / 2f;
        if (end > left) {
            canvas.drawLine(left, y, end, y, reached);
        }
        // Shifts the baseline by half of ascent plus descent so the text sits centred on the line.
        canvas.drawText(label, end + 4, y - (text.descent() + text.ascent()) / 2, text);
        // The grey part starts after the label and both of its 4 px gaps.
        float rest = end + textWidth + 8;
        if (rest < right) {
            canvas.drawLine(rest, y, right, y, unreached);
        }
    }
}
