package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Adds no behaviour; children are laid out exactly as by LinearLayout.
 */
public class SellTimeLayout extends LinearLayout {

    public SellTimeLayout(Context context) {
        super(context);
    }

    public SellTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
