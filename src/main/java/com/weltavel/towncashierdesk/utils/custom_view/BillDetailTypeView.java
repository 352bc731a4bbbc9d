/*
 * A RelativeLayout that adds no behaviour of its own; its three constructors pass straight to
 * RelativeLayout, so children are laid out exactly as RelativeLayout would.
 */
package com.weltavel.towncashierdesk.utils.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class BillDetailTypeView extends RelativeLayout {
    public BillDetailTypeView(Context context) {
        super(context);
    }

    public BillDetailTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BillDetailTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
