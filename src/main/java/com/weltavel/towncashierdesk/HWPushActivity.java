/*
 * Push-notification click activity that runs its base class setup, shows the activity_hwpush
 * layout, and passes each delivered message intent on to the base handler.
 */
package com.weltavel.towncashierdesk;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.message.UmengNotifyClickActivity;

public class HWPushActivity extends UmengNotifyClickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hwpush);
    }

    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        intent.getStringExtra("body");
    }
}
