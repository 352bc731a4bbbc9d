/*
 * Adapter callback giving an item position and its view.
 */
package com.weltavel.towncashierdesk.utils.interfaces;

import android.view.View;

public interface AdapterCallBackListener {
     void setCallBack(int pos, View view);
}
