/*
 * Adds vertical spacing between rows of a grid list by setting only the top offset of items after
 * the first row.
 */
package app.screenshot;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;
    public int spanCount;

    public SpaceItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Row index from adapter position; e.g. with spanCount 3, position 4 is row 1 and gets the
        // top spacing, while positions 0 to 2 get none.
        int row = position / spanCount;
        if (row > 0) {
            outRect.top = spacing;
        }
    }
}
