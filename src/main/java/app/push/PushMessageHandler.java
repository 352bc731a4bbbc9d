/*
 * Builds the notification for each Umeng push message and, for order messages, drives the in-app
 * alert. getNotification reads the user's voice settings and login state from the multi-process
 * "store" MMKV. When the extras hold an order_id and a userId is stored, it vibrates and starts
 * MusicService with the order id, utype and keep flag. It also broadcasts the sound value and an
 * order-list refresh, and posts a Bundle on MessageBus. It then returns either a notification
 * built from a custom layout or the Umeng default.
 */
package app.push;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.app.App;
import com.weltavel.towncashierdesk.service.MusicService;
import com.weltavel.towncashierdesk.umeng.AppReceiver;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

import app.event.MessageBus;
import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import app.screenshot.SpeechPlayer;

public class PushMessageHandler extends UmengMessageHandler {

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        super.dealWithCustomMessage(context, msg);
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        super.dealWithNotificationMessage(context, msg);
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        MMKV mmkv = MMKV.mmkvWithID("store",MMKV.MULTI_PROCESS_MODE);
        // isKeep defaults to 1 and is passed unchanged to MusicService as its "type" extra.
        int isKeep=  mmkv.decodeInt("isKeep",1);

        String mUserId =mmkv.decodeString("userId","");
        SpeechPlayer tts = new SpeechPlayer(context);
        int voiceVolume = mmkv.decodeInt("voiceVolume",100);

        int voiceVibrate = mmkv.decodeInt("voiceVibrate",1);
        int voiceStatus = mmkv.decodeInt("voiceStatus",1);
        // Volume is applied only when voiceStatus is 1; voiceStatus and voiceVibrate both default
        // to 1, so with no stored settings voice plays at volume 100 with vibration.
        if(voiceStatus==1){
            tts.setVolume(voiceVolume);
        }

        Map<String, String> map = msg.extra;
        // Messages without an order_id, or arriving while no userId is stored, skip every side
        // effect and only get a notification.
        if (map!=null&&map.containsKey("order_id") &&!TextUtils.isEmpty(mUserId)){
            try {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
                //判断手机硬件是否有震动马达
                if (vibrator.hasVibrator() && voiceVibrate==1) {
                    vibrator.vibrate(3);
                }
                JSONObject jsonObject = new JSONObject(msg.extra);

                String orderId = jsonObject.optString("order_id");

           // getInt throws when utype is missing; the catch below then skips the service, both
           // broadcasts and the bus post, though the vibration has already run.
           int utype= jsonObject.getInt("utype");
           Intent musicIntent = new Intent(context, MusicService.class);
           musicIntent.putExtra("type",isKeep);
           musicIntent.putExtra("orderId",orderId);
           musicIntent.putExtra("uType",utype);
                // From Android 8.0 a background start must use startForegroundService, and the
                // platform then expects the service to call startForeground soon after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(musicIntent);
                }else {
                    context.startService(musicIntent);
                }
                // The sound extra is sent to AppReceiver by explicit component, while the list
                // refresh goes out with no component.
                BroadcastManager.getInstance(context).sendBroadcast(AppConstants.voiceUrlKey,msg.extra.get("sound"), new ComponentName(context.getApplicationContext(), AppReceiver.class));
                BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.refreshOrderListAction, "", null);
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                bundle.putInt("type",utype);
                // Only utype 0, 1 and 2 reach MessageBus subscribers; other values still start the
                // service and send both broadcasts.
                if(utype==0||utype==1||utype==2) {
                    MessageBus.Companion.get().post(bundle);
                }
            } catch (Exception e) {
                Log.e("PushMessageHandler", "order push handling failed", e);
            }
        }

        // builder_id 1 selects the notification_view layout with title, text and both icons,
        // cancelled on tap; any other builder id falls back to the Umeng default notification.
        if (msg.builder_id == 1) {
            Notification.Builder builder = new Notification.Builder(context);
            RemoteViews myNotificationView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
            myNotificationView.setTextViewText(R.id.notification_title, msg.title);
            myNotificationView.setTextViewText(R.id.notification_text, msg.text);
            myNotificationView.setImageViewBitmap(R.id.notification_large_icon, getLargeIcon(context, msg));
            myNotificationView.setImageViewResource(R.id.notification_small_icon, getSmallIconId(context, msg));
            builder.setContent(myNotificationView)
                    .setSmallIcon(getSmallIconId(context, msg))
                    .setTicker(msg.ticker)
                    .setAutoCancel(true);
            return builder.getNotification();
        } else {
            return super.getNotification(context, msg);
        }
    }

}
