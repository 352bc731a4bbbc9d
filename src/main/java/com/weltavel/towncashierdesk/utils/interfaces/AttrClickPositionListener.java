/*
 * Reports a clicked attribute view, its position and a youWeight flag.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface AttrClickPositionListener {
    void clickPosition(View view, int position,boolean youWeight);
}
