package com.weltavel.towncashierdesk.money;


import android.view.View;

import androidx.recyclerview.widget.RecyclerView;





/** How the money tests tap a list's item (the store page itself is reached through StorePageTest). */
final class StoreTools {
    private StoreTools() {
    }

    /** Taps a list's item; a list the placeholder screen leaves no room for is laid out on its own first. */
    static void tapItem(RecyclerView list, int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
        }
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
