package com.weltavel.towncashierdesk.umeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.MfrMessageActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.service.MusicService;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

/**
 * The receivers of pushes and of the app's own broadcasts: AppReceiver (forced off-line, the order's
 * voice, the screenshot list), JPush's receiver, and the vendor channel's click screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiversTest {
    static final String SOUND = "https://app.service.example/voice/refund.mp3";
    Application app;
    MMKV store;
    final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        BroadcastManager.instance = null;
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userId", "7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOUND), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    void sendToAppReceiver(String action, String value) {
        BroadcastManager.getInstance(app).sendBroadcast(action, value, new ComponentName(app, AppReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void forcedOfflineSendsTheUserToLogInAgain() {
        sendToAppReceiver(AppConstants.forcedOfflineKey, "");

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ToLoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void theVoiceBroadcastPlaysTheSound() {
        sendToAppReceiver(AppConstants.voiceUrlKey, SOUND);

        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void screenshotOrderIdsAreKeptOnceInTheOrderSeen() throws Exception {
        sendToAppReceiver(AppConstants.saveScreenshotAction, "11");
        sendToAppReceiver(AppConstants.saveScreenshotAction, "12");
        sendToAppReceiver(AppConstants.saveScreenshotAction, "11");

        JSONArray saved = new JSONArray(store.decodeString("screen"));
        assertEquals(2, saved.length());
        assertEquals("11", saved.getString(0));
        assertEquals("12", saved.getString(1));
    }

    @Test
    public void aJPushOrderStartsTheAlertAndPlaysItsSound() {
        JPushInterface.deliverNotification(app, new NotificationMessage("m-1", "退款单", "有一笔退款",
                "{\"order_id\":\"3\",\"sound\":\"" + SOUND + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent alert = shadowOf(app).getNextStartedService();
        assertNotNull(alert);
        assertEquals(MusicService.class.getName(), alert.getComponent().getClassName());
        assertEquals("3", alert.getStringExtra("orderId"));
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void theVendorChannelsClickOpensTheScreenForTheSignedInState() {
        Intent click = new Intent(app, MfrMessageActivity.class).putExtra("body", "{\"display_type\":\"notification\"}");
        MfrMessageActivity screen = Robolectric.buildActivity(MfrMessageActivity.class, click).setup().get();
        assertEquals(NavigatorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, screen.isFinishing());

        store.encode("userId", "");
        Robolectric.buildActivity(MfrMessageActivity.class, click).setup();
        assertEquals(NavLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
