/*
 * Handles three broadcasts, chosen by action. A voice URL is played through SoundPlayer, a
 * forced-offline notice opens ToLoginActivity, and an order ID is added to the pending screenshot
 * list. That list is held in pendingPrintIds and mirrored as a JSON array under the screen key of
 * the store MMKV. IDs saved earlier are merged back in before the new one is added, and the whole
 * set is then written back.
 */
package com.weltavel.towncashierdesk.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.mmkv.MMKV;

import kotlin.collections.CollectionsKt;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import app.di.GsonParser;

import app.screenshot.AppConstants;
import app.screenshot.SoundPlayer;

public final class AppReceiver extends BroadcastReceiver {
    public final Set<String> pendingPrintIds = new LinkedHashSet<>();
    public final MMKV kvStore = MMKV.mmkvWithID("store", 2);

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intrinsics.areEqual(action, AppConstants.voiceUrlKey)) {
            // isKeep defaults to 1 and is passed to SoundPlayer unchanged. A missing String extra
            // makes checkNotNull throw.
            int isKeep = kvStore.decodeInt("isKeep", 1);
            String voiceUrl = intent.getStringExtra("String");
            Intrinsics.checkNotNull(voiceUrl);
            SoundPlayer.instance.play(context, voiceUrl, isKeep);
        } else if (Intrinsics.areEqual(action, AppConstants.forcedOfflineKey)) {
            Intent intent1 = new Intent(context, ToLoginActivity.class);
            intent1.addFlags(268435456);
            context.startActivity(intent1);
        } else if (Intrinsics.areEqual(action, AppConstants.saveScreenshotAction)) {
            String orderId = intent.getStringExtra("String");
            String screen = kvStore.decodeString("screen");
            List orderidListCat;
            // With no saved list, the ID goes straight into the set; a null ID throws from
            // checkNotNull.
            if (TextUtils.isEmpty(screen)) {
                Intrinsics.checkNotNull(orderId);
                pendingPrintIds.add(orderId);
            } else {
                Set pendingPrintIds = AppReceiver.this.pendingPrintIds;
                GsonParser gsonParser = GsonParser.instance;
                Type listType = (new StringListTypeToken()).getType();
                Gson gson = new Gson();
                try {
                    Object parsed = gson.fromJson(screen, listType);
                    orderidListCat = (List) parsed;
                } catch (JsonSyntaxException e) {
                    // Malformed saved JSON counts as an empty list, so the current set is kept and
                    // the bad value is overwritten when the set is saved.
                    orderidListCat = CollectionsKt.emptyList();
                }

                pendingPrintIds.addAll(orderidListCat);
                // The LinkedHashSet already ignores duplicates; this check only chooses the log
                // line. For example, saved ["A","B"] with incoming B logs "already added" and
                // saves ["A","B"] again.
                if (!CollectionsKt.contains(AppReceiver.this.pendingPrintIds, orderId)) {
                    Intrinsics.checkNotNull(orderId);
                    AppReceiver.this.pendingPrintIds.add(orderId);
                    Log.e("AppReceiver", "添加到list" + orderId);
                } else {
                    Log.e("AppReceiver", "已经添加到list" + orderId);
                }
            }

            kvStore.encode("screen", (new Gson()).toJson(pendingPrintIds));
            Log.e("AppReceiver", "打印list的大小" + pendingPrintIds.size());
            int i = 0;
            Iterator<String> iterator = pendingPrintIds.iterator();

            // Counts the entries one by one, so the logged count equals the size logged just
            // above.
            while (iterator.hasNext()) {
                iterator.next();
                ++i;
            }
            Log.e("AppReceiver", "打印循环count=" + i);
        }
    }
}
