/*
 * Reacts to JPush notifications by starting MusicService to queue the pushed order. It also
 * broadcasts the pushed sound URL to AppReceiver for playback. Work happens only when the push has
 * extras and a userId is stored. The other callbacks just delegate to JPushMessageReceiver.
 */
package com.weltavel.towncashierdesk.umeng;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.weltavel.towncashierdesk.service.MusicService;
import com.tencent.mmkv.MMKV;

import org.json.JSONObject;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;

public class JPushCustomMessageReceiver extends JPushMessageReceiver {
    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
    }


    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        MMKV kvStore = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        //是否语音
        int isKeep = kvStore.decodeInt("isKeep", 1);
        String userId = kvStore.decodeString("userId", "");

        // An empty userId skips all handling, so nothing plays or prints while no user is stored.
        if (notificationMessage.inAppExtras != null && !TextUtils.isEmpty(userId)) {
            try {
                JSONObject jsonObject = new JSONObject(notificationMessage.inAppExtras);
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                String orderId = jsonObject.optString("order_id");

                Intent ordersIntent = new Intent(context, MusicService.class);
                // The stored isKeep becomes MusicService's type: 0 or 1 queue the order, and 2
                // stops the voice prompt. uType is not set, so MusicService reads it as -1.
                ordersIntent.putExtra("type", isKeep);        //是否播放音频
                ordersIntent.putExtra("orderId", orderId);

                // On O and later a service started this way must call startForeground soon after,
                // which MusicService does in onCreate on those versions.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(ordersIntent);
                } else {
                    context.startService(ordersIntent);
                }

                // 通知 AppReceiver 播放语音
                BroadcastManager.getInstance(context)
                                .sendBroadcast(AppConstants.voiceUrlKey,
                                jsonObject.optString("sound"),
                                new ComponentName(context.getApplicationContext(), AppReceiver.class));
            }catch (Exception e){
                // Bad extras JSON or a failed service start is logged here, and the sound
                // broadcast after it is skipped.
                Log.e("JPushCustomMessageReceiver", "Failed to handle push extras", e);
            }
        }


    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onRegister(Context context, String s) {
        super.onRegister(context, s);
    }
}
