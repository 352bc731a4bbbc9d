// Stand-in for JPush's JPushMessageReceiver: gets JPush's events as a broadcast to the app's receiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    /**
     * This stub passes on only register and arrival events, so it never calls onConnected or
     * onNotifyMessageOpened, unlike JPush.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        String event = intent.getStringExtra(JPushInterface.EXTRA_EVENT);
        if (JPushInterface.EVENT_REGISTER.equals(event)) {
            onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.EVENT_NOTIFICATION_ARRIVED.equals(event)) {
            onNotifyMessageArrived(context, (NotificationMessage) intent.getSerializableExtra(JPushInterface.EXTRA_MESSAGE));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
