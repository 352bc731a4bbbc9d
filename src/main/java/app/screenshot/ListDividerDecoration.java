package app.screenshot;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** The platform list divider between rows (VERTICAL) or columns (HORIZONTAL). */
public class ListDividerDecoration extends DividerItemDecoration {

    public ListDividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
