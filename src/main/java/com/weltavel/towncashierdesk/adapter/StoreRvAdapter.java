package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import c3.b_2;
import c3.c_2;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreListModel;

/**
 * Declares a row holder for StoreListModel and does not override R.
 */
public class StoreRvAdapter extends b_2<StoreListModel, StoreRvAdapter.ViewHolder> {
    /**
     * Protected, so only this package or a subclass can construct it.
     */
    protected StoreRvAdapter() {
        super(null);
    }

    public class ViewHolder extends c_2 {
        public ViewHolder(View view) {
            super(view);
            ImageView iv=view.findViewById(R.id.coverImage);
            TextView tv=view.findViewById(2131364015);
        }
    }
}
