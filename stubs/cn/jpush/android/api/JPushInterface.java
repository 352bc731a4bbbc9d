// Stand-in for JPush's JPushInterface: init gives a registration id, aliases are kept per sequence, and a test
// hands in a registration id or a notification as JPush would (a broadcast to the app's JPushMessageReceiver).
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_MESSAGE = "cn.jpush.android.intent.RECEIVER_MESSAGE";
    public static final String EXTRA_EVENT = "event";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EVENT_REGISTER = "register";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    private static final String CHANNEL_ID = "jpush";

    private static String alias;
    private static int notificationId = 200;

    /**
     * This stub ignores the flag, while JPush uses it to turn its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Registers once per install; the registration id reaches the app's receiver. */
    public static void init(Context context) {
        // This stub makes the registration id locally from a random UUID and announces it at once,
        // while JPush gets it from its servers.
        SharedPreferences prefs = prefs(context);
        String registrationId = prefs.getString("registration_id", null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString("registration_id", registrationId).apply();
        }
        deliverRegistrationId(context, registrationId);
    }

    /**
     * This stub ignores the sequence and the context and sends no result to the receiver, while
     * JPush reports the alias operation back with the sequence.
     */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }

    public static void deliverRegistrationId(Context context, String registrationId) {
        prefs(context).edit().putString("registration_id", registrationId).apply();
        context.sendBroadcast(event(context, EVENT_REGISTER).putExtra(EXTRA_REGISTRATION_ID, registrationId));
    }

    /** JPush shows the notification itself, then tells the app it arrived. */
    public static void deliverNotification(Context context, NotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "JPush", NotificationManager.IMPORTANCE_HIGH));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        message.notificationId = notificationId++;
        manager.notify(message.notificationId, builder.setContentTitle(message.notificationTitle)
                .setContentText(message.notificationContent)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setAutoCancel(true)
                .build());
        context.sendBroadcast(event(context, EVENT_NOTIFICATION_ARRIVED).putExtra(EXTRA_MESSAGE, message));
    }

    private static Intent event(Context context, String event) {
        return new Intent(ACTION_MESSAGE).setPackage(context.getPackageName()).putExtra(EXTRA_EVENT, event);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }
}
