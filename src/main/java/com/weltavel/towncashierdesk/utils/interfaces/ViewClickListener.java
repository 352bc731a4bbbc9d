/*
 * Single callback that receives the clicked view.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface ViewClickListener {
    void clickViewListener(View view);
}
