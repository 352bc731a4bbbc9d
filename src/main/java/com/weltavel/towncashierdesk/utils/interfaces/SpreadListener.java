/*
 * SpreadDialog calls this with code 1 or 2 and the poster bitmap for sharing.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.graphics.Bitmap;

public interface SpreadListener {
    void viewClickListener(int position, Bitmap bitmap);
}
