/*
 * Handles taps on Umeng push notifications. Launch, URL and activity taps go straight to the Umeng
 * base handler. A custom-action tap reads the message extras and sends one in-app broadcast chosen
 * from the order fields. It then opens the login screen or the navigator screen, depending on
 * whether a user token is stored in the multi-process "store" MMKV, and finally passes the message
 * to the base handler as well.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.app.App;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.json.JSONObject;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;

/**
 * App 接收到通知后点击处理逻辑
 */
public class PushClickHandler extends UmengNotificationClickHandler {
    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        try {
          // utype is read with getInt, so a message without it throws here and is caught below,
          // getting no broadcast and no activity launch; order_type and dish_auto_post fall back
          // to -1 when absent.
          Map<String,String> map=  msg.extra;
            JSONObject jsonObject = new JSONObject(map);
            int urType=  jsonObject.getInt("utype");
            int orderSource =jsonObject.optInt("order_type",-1);
            int dishAutoPrint =jsonObject.optInt("dish_auto_post",-1);
            // Example: utype 0 with order_type 2 and dish_auto_post 1 sends orderComingKey, while
            // utype 0 with order_type 1 sends orderBySelfKey. A utype outside 0 to 2 sends no
            // broadcast but still opens an activity.
            switch (urType){
                case 0:
                    if(orderSource == 2){
                        if(dishAutoPrint == 1){
                            BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.orderComingKey, "", null);
                        }else {
                            BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.orderNewKey, "", null);
                        }
                    }else {
                        BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.orderBySelfKey, "", null);
                    }
                    break;
                case 1:
                    BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.orderDrawbackKey, "", null);
                    break;
                case 2:
                    BroadcastManager.getInstance(App.getInstance()).sendBroadcast(AppConstants.orderComingKey, "", null);
                    break;
            }
            MMKV mmkv = MMKV.mmkvWithID("store",MMKV.MULTI_PROCESS_MODE);
            String token = mmkv.decodeString("userToken","");
            Intent intent;
            if(TextUtils.isEmpty(token)){
                intent=new Intent(context, NavLoginActivity.class);
            }else {
                intent=new Intent(context, NavigatorActivity.class);
            }
            intent.putExtra("notification",1);
            // The context given to a click handler need not be an Activity, and Android requires
            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e("logzz","dd"+e.toString());
        }
        // Runs after the try block, so the base handling happens even when parsing or launching
        // failed.
        super.dealWithCustomAction(context, msg);
    }
}
