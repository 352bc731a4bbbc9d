/*
 * Takes an intent carrying a Umeng message and then forwards to a start screen. onCreate and
 * onNewIntent hand the intent to the Umeng click listener, which logs the raw message body and
 * posts work to the UI thread when that body is non-empty. Right after, routeByLogin opens either
 * the login screen or the navigator, depending on whether a user id is stored, and closes this
 * activity.
 */
package com.weltavel.towncashierdesk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltavel.towncashierdesk.R;
import com.tencent.mmkv.MMKV;
import com.umeng.message.UmengNotifyClick;
import com.umeng.message.entity.UMessage;

import kotlin.jvm.internal.Intrinsics;

public final class MfrMessageActivity extends Activity {
    public final String tag = "MfrMessageActivity";
    public final UmengNotifyClick messageClickListener = new UmengNotifyClick() {
        @Override
        public void onMessage(UMessage msg) {
            Intrinsics.checkNotNullParameter(msg, "msg");
            String body = msg.getRaw().toString();
            Intrinsics.checkNotNullExpressionValue(body, "msg.raw.toString()");
            Log.d(tag, "body: " + body);
            if (!TextUtils.isEmpty(body)) {
                runOnUiThread(() -> handleOnUiThread());
            }
        }
        public static final void handleOnUiThread() {

        }
    };
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mfr_message);
        messageClickListener.onCreate(this, getIntent());
        routeByLogin();
    }
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        messageClickListener.onNewIntent(intent);
    }
    /**
     * A missing "userId" decodes to the default "", so an absent or empty id leads to
     * NavLoginActivity. finish removes this screen, so Back does not return to it.
     */
    public final void routeByLogin() {
        String kv = MMKV.mmkvWithID("store", 2).decodeString("userId", "");
        Intrinsics.checkNotNullExpressionValue(kv, "kv.decodeString(MkNameUtil.userId, \"\")");
        Intent intent = new Intent(this, TextUtils.isEmpty(kv) ? NavLoginActivity.class : NavigatorActivity.class);
        startActivity(intent);
        finish();
    }
}
