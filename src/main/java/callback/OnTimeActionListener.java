package callback;

import android.view.View;

/** A tap on the remove or add button of a sale-time row: the button and the row's position. */
public interface OnTimeActionListener {

    void onItemAction(View view, int position);
}
