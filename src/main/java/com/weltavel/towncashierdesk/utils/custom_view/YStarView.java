/*
 * Draws starCount square slots side by side. Each slot is the empty drawable with the full
 * drawable over it, clipped to the filled fraction, so a rating of 2.5 shows two full stars and
 * half of the third. setRating rounds and clamps the value; when change is on, a touch turns the
 * finger's x position into a rating through the same method. Nothing is drawn until
 * setStarDrawables has supplied both drawables.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A row of stars showing a rating: full stars up to the rating, empty ones after. With
 * setChange(true) a tap sets the rating; setHalf(true) allows half stars.
 */
public class YStarView extends View {

    private int starCount = 5;
    /**
     * Changed only through setRating, which clamps it into 0..starCount as that count stands at
     * the time of the call.
     */
    private float rating;
    private boolean change;
    private boolean half;
    private Drawable full;
    private Drawable empty;

    public YStarView(Context context) {
        super(context);
    }

    public YStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarCount(int starCount) {
        this.starCount = Math.max(1, starCount);
        requestLayout();
        invalidate();
    }

    public void setRating(float rating) {
        // With half on, the value is doubled, rounded and halved: 3.3 gives 6.6, then 7, then 3.5.
        // Without half, 3.3 gives 3.
        this.rating = Math.max(0, Math.min(starCount, half ? Math.round(rating * 2) / 2f : Math.round(rating)));
        invalidate();
    }

    public void setChange(boolean change) {
        this.change = change;
    }

    /**
     * Affects only later setRating calls. A rating already stored is not snapped again.
     */
    public void setHalf(boolean half) {
        this.half = half;
    }

    public void setStarDrawables(int fullRes, int emptyRes) {
        full = ContextCompat.getDrawable(getContext(), fullRes);
        empty = ContextCompat.getDrawable(getContext(), emptyRes);
        invalidate();
    }

    private int starSize() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Each star is a square as tall as the content height. Before layout the height is zero,
        // so a 16 dp size is used instead.
        return height > 0 ? height : (int) (16 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Requests 16 dp per star plus padding. The parent's measure spec may override this size.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * starCount + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (full == null || empty == null) {
            return;
        }
        int size = starSize();
        int top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            int left = getPaddingLeft() + i * size;
            empty.setBounds(left, top, left + size, top + size);
            empty.draw(canvas);
            // The fraction of star i to fill. A rating of 2.5 gives 1 for stars 0 and 1 and 0.5
            // for star 2; later stars get a negative value and stay empty.
            float fill = Math.min(1f, rating - i);
            if (fill > 0) {
                canvas.save();
                // Clipping instead of scaling keeps the full star's shape and shows only its left
                // part.
                canvas.clipRect(left, top, left + size * fill, top + size);
                full.setBounds(left, top, left + size, top + size);
                full.draw(canvas);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When change is off, touches go to the normal View handling and the rating stays as it
        // is.
        if (!change) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // The number of stars the finger covers. ceil rounds up, so a touch anywhere on a star
            // selects that star: 1.2 stars gives 2, or 1.5 with half on.
            float stars = (event.getX() - getPaddingLeft()) / starSize();
            setRating(half ? (float) Math.ceil(stars * 2) / 2f : (float) Math.ceil(stars));
            return true;
        }
        // Every other action, such as the finger lifting, is also consumed while change is on.
        return true;
    }
}
