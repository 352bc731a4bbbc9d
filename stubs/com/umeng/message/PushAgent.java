// Stand-in for Umeng push's PushAgent: registration gives a device token, aliases are kept, and a test hands
// in a device token, a pushed message or a notification click as the service would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushAliasCallback;
import com.umeng.message.api.UPushConnectStateListener;
import com.umeng.message.api.UPushMessageNotifyApi;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushThirdTokenCallback;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;

    private final Context context;
    private final Map<String, String> aliases = new HashMap<>();
    private final UPushMessageNotifyApi notifyApi = new UPushMessageNotifyApi();
    private UPushRegisterCallback registerCallback;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private int displayNotificationNumber;
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushAgent getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** The device token is made once per install and kept, as the service would keep it. */
    public void register(UPushRegisterCallback callback) {
        registerCallback = callback;
        if (deviceToken == null) {
            SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
            deviceToken = prefs.getString("device_token", null);
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("device_token", deviceToken).apply();
            }
        }
        callback.onSuccess(deviceToken);
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) {
    }

    /**
     * The number is stored but no cap on shown notifications is applied in this stub, unlike
     * Umeng.
     */
    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public UPushMessageNotifyApi getMessageNotifyApi() {
        return notifyApi;
    }

    public void setConnectStateListener(UPushConnectStateListener listener) {
    }

    public void onAppStart() {
    }

    /**
     * With no service call, adding always succeeds at once here, and each type keeps one alias,
     * the last one added.
     */
    public void addAlias(String alias, String type, UPushAliasCallback callback) {
        aliases.put(type, alias);
        callback.onMessage(true, "");
    }

    public void deleteAlias(String alias, String type, UPushAliasCallback callback) {
        boolean had = alias.equals(aliases.get(type));
        if (had) {
            aliases.remove(type);
        }
        callback.onMessage(had, had ? "" : "alias not set");
    }

    public String getAlias(String type) {
        return aliases.get(type);
    }

    public String getRegistrationId() {
        return deviceToken;
    }

    /** The service hands out a new device token. */
    public void deliverDeviceToken(String token) {
        deviceToken = token;
        context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE).edit().putString("device_token", token).apply();
        if (registerCallback != null) {
            registerCallback.onSuccess(token);
        }
    }

    /** A message arrives; a notification message shows only while the notify switch is on. */
    public void deliverMessage(UMessage msg) {
        if (UMessage.DISPLAY_TYPE_CUSTOM.equals(msg.display_type) || notifyApi.isEnabled()) {
            messageHandler.handleMessage(context, msg);
        }
    }

    /** The user taps a pushed notification. */
    public void clickNotification(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
