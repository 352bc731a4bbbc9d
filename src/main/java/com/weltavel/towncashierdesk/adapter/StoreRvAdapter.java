/*
 * Abstract base adapter for StoreListModel rows that defines the row holder but no binding, so a
 * subclass must supply convert.
 */
package com.weltavel.towncashierdesk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.model.StoreListModel;

/**
 * Declares a row holder for StoreListModel and leaves convert to a subclass.
 */
public abstract class StoreRvAdapter extends BaseQuickAdapter<StoreListModel, StoreRvAdapter.ViewHolder> {
    /**
     * Protected and argument-free: only null is passed to the base constructor, so any layout and
     * data must come from the subclass or its caller.
     */
    protected StoreRvAdapter() {
        super(null);
    }

    public class ViewHolder extends BaseViewHolder {
        public ViewHolder(View view) {
            super(view);
            ImageView iv=view.findViewById(R.id.coverImage);
            TextView tv=view.findViewById(R.id.title_text);
        }
    }
}
