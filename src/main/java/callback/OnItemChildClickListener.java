package callback;

import android.view.View;

/**
 * A tap on a child view of an attribute row: the view, the row's text, the row's position and
 * the value's index within the row (-1 for the row itself).
 */
public interface OnItemChildClickListener {

    void onItemChildClick(View view, String text, int position, int subPosition);
}
