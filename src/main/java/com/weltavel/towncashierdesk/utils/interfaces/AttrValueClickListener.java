/*
 * Passes a clicked attribute view, its name value, position and adapter position.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface AttrValueClickListener {
    void clickAttrViewListener(View view,String nameValue, int position, int adapterPosition);
}
