/*
 * Runs as a foreground service showing a notification on channel refreshOrder, and does no other
 * work. onCreate opens the store MMKV before building the notification; onStartCommand and
 * onDestroy only delegate to Service.
 */
package com.weltavel.towncashierdesk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.weltavel.towncashierdesk.R;
import com.tencent.mmkv.MMKV;

public class PushLocationService extends Service {
    public NotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is not kept. The call opens the store ID in multi-process mode, the same
        // mode MusicService and JPushCustomMessageReceiver use for it.
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        Notification.Builder builder = new Notification.Builder(this.getBaseContext());
        RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notification_remote_view_layout);
        remoteViews.setTextViewText(R.id.text1, "骑士端后台服务");
        remoteViews.setTextViewText(R.id.text2,"更新后台定位");

        builder.setSmallIcon(R.mipmap.app_icon_round)       // 设置通知图标
                //    设置通知标题
                .setContentTitle("商家版后台服务")
                .setContentText("来单提醒")
                .setAutoCancel(true)
                // 设置通知到达时间
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Below Android O no channel is created and startForeground is not called, so there the
        // service runs as an ordinary background service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("refreshOrder");
            NotificationChannel notificationChannel = new NotificationChannel(
                    "refreshOrder",
                    "商家版",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(notificationChannel);
            // ID 2 keeps this notification apart from MusicService's ID 1.
            startForeground(2, builder.getNotification());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
}
