// Stand-in for Umeng push's notification click handler: acts on the message's after_open.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {
    public void handleMessage(Context context, UMessage msg) {
        if ("go_url".equals(msg.after_open)) {
            openUrl(context, msg);
        } else if ("go_activity".equals(msg.after_open)) {
            openActivity(context, msg);
        } else if ("go_custom".equals(msg.after_open)) {
            dealWithCustomAction(context, msg);
        } else {
            launchApp(context, msg);
        }
    }

    public void launchApp(Context context, UMessage msg) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openUrl(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openActivity(Context context, UMessage msg) {
        if (!TextUtils.isEmpty(msg.activity)) {
            Intent intent = new Intent();
            intent.setClassName(context, msg.activity);
            if (msg.extra != null) {
                // the message's extra values reach the opened screen as its intent's extras
                for (Map.Entry<String, String> entry : msg.extra.entrySet()) {
                    intent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void dealWithCustomAction(Context context, UMessage msg) {
    }
}
