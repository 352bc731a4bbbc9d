/*
 * A broadcast receiver whose onReceive does nothing, so each delivered broadcast is dropped.
 */
package com.weltavel.towncashierdesk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JpushDealReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
