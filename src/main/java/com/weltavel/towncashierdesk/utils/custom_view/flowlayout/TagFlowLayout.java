/*
 * setAdapter hooks refreshTags into the adapter and builds the tags at once. Each rebuild clears
 * all children and adds one view per adapter position. That view's click handler reads the
 * listener field at tap time, so the listener may be set before or after the adapter.
 */
package com.weltavel.towncashierdesk.utils.custom_view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout whose tags come from a TagAdapter; a tap on a tag goes to the OnTagClickListener
 * with the tag's view and position.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        // The adapter holds one hook, so giving it to a second layout stops refreshes here.
        adapter.setOnDataChangedListener(this::refreshTags);
        refreshTags();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void notifyDataChanged() {
        refreshTags();
    }

    /** Builds the tags again from the adapter's list. */
    public void refreshTags() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = tagView(adapter, i);
            // Skipping a null view still leaves later tags with their own adapter positions.
            if (tag == null) {
                continue;
            }
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(v, position, this);
                }
            });
            addView(tag);
        }
    }

    /**
     * Binding T lets getItem's result go back into getView of the same adapter, which a call
     * through TagAdapter<?> could not do.
     */
    private <T> View tagView(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }
}
