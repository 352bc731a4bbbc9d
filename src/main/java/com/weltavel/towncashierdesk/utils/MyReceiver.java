/*
 * A broadcast receiver that reads the intent's extras and then discards them, taking no action.
 */
package com.weltavel.towncashierdesk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getExtras();
    }
}
