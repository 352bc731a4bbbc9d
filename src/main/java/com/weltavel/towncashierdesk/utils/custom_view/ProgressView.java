/*
 * Fills a bar from the left edge in proportion to a percent-style progress value. onSizeChanged
 * caches the size, setProgress stores the value and calls invalidate, and onDraw paints one
 * rectangle with the shared paint, whose colour setColor can change.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {
    public Paint paint;
    public int progress;
    public int width;
    public int height;

    public ProgressView(Context context) {
        this(context,null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        paint=new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);

    }

    @Override
    public void onDraw(Canvas canvas) {

        // Integer math: width 300 and progress 40 give 300*40/100 = 120 pixels filled; progress 0
        // fills nothing.
        canvas.drawRect(0,0,width*progress/100,height,paint);
        super.onDraw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Cached for onDraw; before the first layout both stay 0, so nothing is drawn.
        width=w;
        height=h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color){
        paint.setColor(color);
    }

    public void setProgress(int progress){
        this.progress=progress;
        invalidate();
    }
}
