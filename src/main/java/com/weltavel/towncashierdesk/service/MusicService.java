/*
 * Foreground service that takes order pushes, fetches each order's details from appPrint in
 * arrival order, and hands printable orders to BtService. It can also stop the looping voice
 * prompt. onStartCommand routes on the type extra: 0 or 1 queue the ID through enqueueOrder, and 2
 * calls stopVoicePrompt. newOrPrintOrderId and isRequesting keep one request in flight, and each
 * result callback drops the head and requests the next ID. printOrder applies print rules read
 * from the store MMKV.
 */
package com.weltavel.towncashierdesk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.utils.KeyboardUtils;
import com.tencent.mmkv.MMKV;

import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import common.AppConfig;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import app.di.ApiServiceProvider;
import app.screenshot.SoundPlayer;

public class MusicService extends Service {
    /**
     * 是否播放语音
     */
    public boolean isPlaying = false;
    /**
     * 提醒请求的ID list
     */
    public ArrayList<String> newOrPrintOrderId;
    /**
     * 是否正在请求数据的标记
     */
    public boolean isRequesting = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Notification.Builder builder = new Notification.Builder(this.getBaseContext());
        RemoteViews remoteViews = new RemoteViews(getBaseContext().getPackageName(), R.layout.notification_remote_view_layout);
        remoteViews.setTextViewText(R.id.text1, "商家版后台服务");
        remoteViews.setTextViewText(R.id.text2, "提供语音提醒打印订单");

        builder
                .setSmallIcon(R.mipmap.app_icon_round)       // 设置通知图标
                //    设置通知标题
                .setContentTitle("商家版后台服务")
                .setContentText("提供语音提醒打印订单")
                .setAutoCancel(true)
                // 设置通知到达时间
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Only on Android O and later is a channel created and startForeground called, which
        // startForegroundService callers on those versions require. Below O the notification is
        // built but never posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("music");
            NotificationChannel notificationChannel = new NotificationChannel(
                    "music",
                    "商家版",
                    NotificationManager.IMPORTANCE_HIGH
            );
            notificationManager.createNotificationChannel(notificationChannel);
            // Notification ID 1 differs from PushLocationService's ID 2, so the two services'
            // notifications do not replace each other.
            startForeground(1, builder.getNotification());
        }
    }

    public NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stopVoicePrompt();
        super.onDestroy();
    }

    /**
     * task
     */
    public TimerTask timerTask;
    public Timer timer;

    /**
     * 停止语音播报
     */
    public final void stopVoicePrompt() {
        // The new-order sound that loops (isKeep 1) plays in SoundPlayer: it stops here.
        SoundPlayer.INSTANCE.release();
        // 判断是否正在播放
        if (timerTask != null) {
            Toast.makeText(this, "停止语音播报", Toast.LENGTH_SHORT).show();
            // timer and timerTask are cleared together, so timer is expected to be non-null
            // whenever timerTask is.
            timer.cancel();
            timer = null;
            timerTask.cancel();
            timerTask = null;
        }

    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null){
            try {
                // uType defaults to -1 when absent, so only an explicit 4 keeps a type 0 or 1
                // intent out of the queue.
                int uType = intent.getIntExtra("uType", -1);
                int isKeep = intent.getIntExtra("type", -1);

                switch (isKeep) {
                    case 0:
                    case 1:
                        if (uType!=4){
                            enqueueOrder(intent);
                        }
                        break;
                    case 2:
                        stopVoicePrompt();
                        break;
                    default:
                        break;
                }

            } catch (Exception e) {

            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 把订单ID加入待请求列表
     */
    public final void enqueueOrder(Intent intent) {
        if (intent != null) {
            if (newOrPrintOrderId == null) {
                newOrPrintOrderId = new ArrayList<>();
            }
            String orderId = intent.getStringExtra("orderId");
            newOrPrintOrderId.add(orderId);
            /*
                若是没有正在请求数据，则开始去请求数据
             */
            if (!isRequesting) {
                // The head is requested only when idle. If a request is in flight, the new ID
                // waits until a result callback reaches it.
                requestOrderDetail(newOrPrintOrderId.get(0));
            }
        }
    }

    /**
     * 获取订单详情
     */
    public final void requestOrderDetail(String orderId) {
        isRequesting = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", orderId);

        // The call runs on an IO thread and delivers on the main thread, where onStartCommand also
        // runs, so all queue updates happen on one thread.
        ApiServiceProvider.instance.getApiService()
                .appPrint(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderDetailSuccess, this::onOrderDetailError);


    }



    /**
     * 获取订单信息成功的回调
     */
    private void onOrderDetailSuccess(ResponseBody body) throws Exception {
        // If reading the body throws, RxJava routes the exception to onOrderDetailError, which
        // then removes this head instead.
        printOrder(body.string());
        newOrPrintOrderId.remove(0);
        if (newOrPrintOrderId.size() > 0) {
            requestOrderDetail(newOrPrintOrderId.get(0));
        }else {
            isRequesting = false;
        }
    }

    /**
     * 获取订单信息失败的回调
     */
    private void onOrderDetailError(Throwable throwable) throws Exception {
        // A failed order is dropped, not retried, so one bad ID cannot stall the rest of the
        // queue.
        newOrPrintOrderId.remove(0);
        if (newOrPrintOrderId.size() > 0) {
            requestOrderDetail(newOrPrintOrderId.get(0));
        }else {
            isRequesting = false;
        }
    }

    /**
     * 判断是否需要自动打印订单
     */
    public final void printOrder(String body) {
        try {
            JSONObject jsonObject = new JSONObject(body);
            // data is read as a string and parsed again, so it works whether the field holds an
            // object or a JSON string. A missing field fails the parse, and nothing prints.
            JSONObject dataJson = new JSONObject(jsonObject.optString("data"));
            MMKV mmkv = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
            boolean overTimeStatus = true;
            int isKeep = mmkv.decodeInt("isKeep", 1);
            int isPrint = mmkv.decodeInt("isPrint", 1);
            int isRefundPrint = mmkv.decodeInt("isRefundPrint", 1);
            // add_time is in seconds; for example, 1000 becomes 1000000 ms. A missing or
            // non-numeric add_time or delivery_status throws, which ends printOrder without
            // printing.
            long addTime = Long.parseLong(dataJson.optString("add_time"));
            long mill = addTime *1000L;
            Date createDate = new Date(mill);

            KeyboardUtils.isOrderDateValid(createDate);
            int deliveryStatus = Integer.parseInt(dataJson.optString("delivery_status"));

            // Printing needs all of these: isPrint 1 (the default), order_status not 2 or 3, not
            // status 4 with isRefundPrint 0, a valid date, a non-empty token, and delivery_status
            // below 4. For example, status 4 with isRefundPrint 1 and delivery_status 2 prints.
            if (isPrint == 1) {
                int orderStatusReturn = 0;
                try {
                    orderStatusReturn = dataJson.optInt("order_status", 0);
                    overTimeStatus = KeyboardUtils.isOrderDateValid(createDate);
                } catch (Exception e) {
                }

                // 订单状态为2或3时不打印
                if (orderStatusReturn ==2 ||orderStatusReturn ==3 ){
                    overTimeStatus = false;
                }

                // 订单状态为4且关闭了退单打印时不打印
                if (orderStatusReturn ==4 && isRefundPrint==0){
                    overTimeStatus = false;
                }

                if (!TextUtils.isEmpty(AppConfig.token)
                        && overTimeStatus) {
                    // 交货状态小于4时才打印
                    if (deliveryStatus < 4) {
                        // BtService gets the raw data JSON in the print extra, under action
                        // action_print_test.
                        Intent intent = new Intent(getApplicationContext(), BtService.class);
                        intent.setAction("action_print_test");
                        intent.putExtra("print", jsonObject.optString("data"));
                        getApplicationContext().startService(intent);
                    }
                }
            }

        } catch (Exception e) {

        }

    }

}
