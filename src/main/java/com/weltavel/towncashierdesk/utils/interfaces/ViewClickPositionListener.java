/*
 * Click callback that receives the view and its position.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface ViewClickPositionListener {
    void clickViewListener(View view, int position);
}
