/*
 * getItemOffsets reserves height pixels below each item that is not the last adapter item. onDraw
 * paints a rectangle in that space, spanning from the list's left padding to its right padding.
 * Both use the same position test, so paint lands only where space was reserved.
 */
package app.screenshot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;

/**
 * A gap of the given height in pixels below every row of a vertical list but the last, filled
 * with the given colour; without them a 2 px line of item_divider.
 */
public class SpacingDividerDecoration extends RecyclerView.ItemDecoration {

    /**
     * The gap in pixels, used both as the reserved offset and as the painted height.
     */
    public final int height;
    public final Paint paint = new Paint();

    public SpacingDividerDecoration(Context context) {
        this(context, 2, R.color.item_divider);
    }

    public SpacingDividerDecoration(Context context, int height, int colorRes) {
        this.height = height;
        paint.setColor(ContextCompat.getColor(context, colorRes));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no gap, and neither
        // does the last item. With 5 items, positions 0 to 3 get one.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.bottom = height;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starting below the bottom margin puts the rectangle over the offset reserved in
            // getItemOffsets rather than over the margin.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
