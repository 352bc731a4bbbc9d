/*
 * Records touch moves into one Path and paints it with a round black stroke four dp wide. When the
 * signature is requested, the same path is rendered onto a fresh white bitmap. Touch events extend
 * the path, onDraw paints it and clear empties it. The touched flag records whether any move
 * happened since the last clear.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The signature pad: the finger draws black strokes; the signature is read back as a bitmap. */
public class LinePathView extends View {

    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set only by a move. A tap without a move starts a subpath but leaves hasSignature false.
     */
    private boolean touched;
    /**
     * The previous touch point. It is stored after each event so that the next move can curve from
     * it.
     */
    private float lastX;
    private float lastY;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves with the previous point as the control point and ends halfway to the new
                // point, which smooths the line. For example, last (0,0) and now (10,20) end the
                // curve at (5,10).
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                touched = true;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        // Returning true claims the whole gesture, so the following moves keep arriving here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        touched = false;
        invalidate();
    }

    /** Whether anything was drawn since the last clear. */
    public boolean hasSignature() {
        return touched;
    }

    /**
     * The signature on a white background; with clearBlank the white margin around the strokes is
     * cut off, keeping blankSpace pixels of it.
     */
    public Bitmap getSignatureBitmap(boolean clearBlank, int blankSpace) {
        // Math.max(1, …) keeps the size above zero before layout, because createBitmap rejects a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        // With no stroke there are no bounds to crop to, so the whole white bitmap is returned.
        if (!clearBlank || !touched) {
            return bitmap;
        }
        android.graphics.RectF bounds = new android.graphics.RectF();
        path.computeBounds(bounds, true);
        // The path bounds cover only the points, not the line's thickness, so the stroke width is
        // added to the margin. For example, bounds.left 50, stroke 8 and blankSpace 10 give left
        // 32; the result is clamped to the bitmap's edges.
        float stroke = paint.getStrokeWidth();
        int left = (int) Math.max(0, bounds.left - stroke - blankSpace);
        int top = (int) Math.max(0, bounds.top - stroke - blankSpace);
        int right = (int) Math.min(bitmap.getWidth(), bounds.right + stroke + blankSpace);
        int bottom = (int) Math.min(bitmap.getHeight(), bounds.bottom + stroke + blankSpace);
        // Guards against an empty crop, for example when the strokes lie outside the view.
        if (right <= left || bottom <= top) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
