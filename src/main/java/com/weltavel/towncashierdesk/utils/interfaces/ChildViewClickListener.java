/*
 * Click on a child view, giving both item and child positions.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface ChildViewClickListener {
    void viewClickChildPosition(View view, int itemPosition, int childPosition);
}
