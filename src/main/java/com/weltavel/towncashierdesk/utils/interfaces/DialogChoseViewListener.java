/*
 * Reports which view inside a dialog was clicked.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface DialogChoseViewListener {
    void dialogViewClickListener(View view);
}
