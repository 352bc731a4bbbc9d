/*
 * Wraps Context broadcast registration and records each receiver under its action so it can be
 * unregistered by action later. A single instance is created lazily from the application context.
 * registerReceiver adds a filter for one action and appends the receiver; unregisterReceiver
 * removes it from both the map and the context, then drops actions left empty. send and
 * sendBroadcast post an Intent with one string extra to a named component.
 */
package app.screenshot;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastManager {

    public static BroadcastManager instance;

    public final Context context;

    // 维护注册的接收器
    public final Map<String, List<BroadcastReceiver>> receiverMap;

    public BroadcastManager(Context context) {
        // Holding the application context rather than the caller's keeps the singleton from
        // pinning an activity.
        this.context = context.getApplicationContext();
        this.receiverMap = new HashMap<>();
    }

    // 获取单例实例
    public static BroadcastManager getInstance(Context context) {
        // Double-checked creation: only the first caller's context is used, and contexts passed
        // later are ignored.
        if (instance == null) {
            synchronized (BroadcastManager.class) {
                if (instance == null) {
                    instance = new BroadcastManager(context);
                }
            }
        }
        return instance;
    }

    // 注册广播接收者
    public void registerReceiver(String action, BroadcastReceiver receiver) {
        try {
            // The list is created on first use for an action, on every API level.
            if (!receiverMap.containsKey(action))
                receiverMap.put(action, new ArrayList<>());
            // 注册广播接收器
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(receiver, filter);
            // Runs only after context registration returns, so a receiver whose registration threw
            // is not recorded.
            receiverMap.get(action).add(receiver); // 添加到映射中
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 取消注册广播接收者
    public void unregisterReceiver(String action, BroadcastReceiver receiver) {
        try {
            List<BroadcastReceiver> receivers = receiverMap.get(action);
            if (receivers != null && receivers.contains(receiver)) {
                receivers.remove(receiver); // 从映射中移除
                // Only receivers listed in the map are unregistered, so an unknown action or
                // receiver does nothing here.
                context.unregisterReceiver(receiver);
            }
            // 如果该 action 下没有其他接收器，移除该条目
            if (receivers != null && receivers.isEmpty()) {
                receiverMap.remove(action);
            }
        } catch (IllegalArgumentException e) {
            // 捕获未注册的异常
            e.printStackTrace();
        }
    }

    /** sendBroadcast under the name the goods screens call. */
    public void send(String action, String path, ComponentName componentName) {
        sendBroadcast(action, path, componentName);
    }

    public void sendBroadcast(String action, String path, ComponentName componentName) {
        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("String", path);
        intent.setComponent(componentName);
        // 发送广播
        context.sendBroadcast(intent);
    }

}
