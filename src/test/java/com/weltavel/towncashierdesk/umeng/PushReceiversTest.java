/*
 * Checks what happens when a push or an in-app broadcast arrives. Broadcasts go through
 * BroadcastManager to AppReceiver for the order voice and the screenshot list. Other tests cover a
 * 401 answer that forces the user out, a JPush notification, and a vendor-channel click through
 * MfrMessageActivity. setUp resets the BroadcastManager instance, seeds a signed-in userId in MMKV
 * and registers the sound with ShadowMediaPlayer. A create listener records every MediaPlayer
 * made, in order, so tests can check each player's state and looping. started() polls the
 * application's queue of started screens while idling the main looper, because some screens open
 * only after server answers.
 */
package com.weltavel.towncashierdesk.umeng;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.MfrMessageActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.server.AccountEndpoints;
import com.weltavel.towncashierdesk.server.ShopServer;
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
    /**
     * The sound address the voice tests send. setUp registers it with ShadowMediaPlayer so a
     * player can prepare it.
     */
    static final String SOUND = "https://app.service.example/voice/refund.mp3";
    Application app;
    MMKV store;
    /**
     * Filled by the create listener in creation order, so index 0 is the first player a test
     * makes. The shadows give each player's state, and the players give its looping flag.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    final List<MediaPlayer> media = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clearing the shared instance keeps one test's manager, bound to an earlier application,
        // out of the next test.
        BroadcastManager.instance = null;
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // A non-empty userId marks the app as signed in for the receivers and screens that check
        // it.
        store.encode("userId", "7");
        // MediaInfo(1000, 0) gives the sound a 1000 ms duration and no preparation delay, so a
        // player can start at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOUND), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            media.add(player);
            players.add(shadow);
        });
    }

    void sendToAppReceiver(String action, String value) {
        BroadcastManager.getInstance(app).sendBroadcast(action, value, new ComponentName(app, AppReceiver.class));
        // Idling runs the receiver's work posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen started of that class, waiting for the server's answers; the others started before it are passed over. */
    Intent started(Class<?> screen) throws InterruptedException {
        // Polls up to 2000 passes with a 10 ms sleep each, about 20 s in all. Each pass drains the
        // queue, then idles so posted answers can start more screens.
        for (int i = 0; i < 2000; i++) {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (screen.getName().equals(next.getComponent().getClassName())) return next;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void aForcedOfflineAnswerSendsTheUserToLogInAgain() throws Exception {
        ShopServer server = StorePageTest.signedIn();
        // the account was signed in on another device: the server answers the main screen's version check with 401
        server.register("/dish/checkVersion", false, call -> ShopServer.reply(401, "账号已在其他设备登录", null));
        // The finally block restores the usual handlers even when an assertion fails, so later
        // tests see a normal version check.
        try {
            Robolectric.buildActivity(StartActivity.class).setup();
            // The navigator is built from the intent StartActivity started, the path a stored
            // login takes.
            Robolectric.buildActivity(NavigatorActivity.class, started(NavigatorActivity.class)).setup();
            // While signed in, the boat_android alias is dish_1. It must be gone after the forced
            // log-out.
            assertEquals("dish_1", PushAgent.getInstance(app).getAlias("boat_android"));

            Intent opened = started(ToLoginActivity.class);
            // Masking with the flag checks that the login screen was started in a new task,
            // whatever other flags are set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
            ToLoginActivity toLogin = Robolectric.buildActivity(ToLoginActivity.class, opened).setup().get();
            // The forced log-out leaves the token and userId as empty strings and removes the push
            // alias.
            assertEquals("", store.decodeString("userToken"));
            assertEquals("", store.decodeString("userId"));
            assertNull(PushAgent.getInstance(app).getAlias("boat_android"));

            // Tapping number_title on the re-login screen goes on to NavLoginActivity.
            toLogin.findViewById(R.id.number_title).performClick();
            assertEquals(NavLoginActivity.class.getName(), started(NavLoginActivity.class).getComponent().getClassName());
        } finally {
            // the main screen's other answers land in this test, before the version check answers as usual again
            settle();
            // install puts the account endpoints' handlers back, replacing the 401 handler
            // registered above.
            AccountEndpoints.install(server);
        }
    }

    @Test
    public void theVoiceBroadcastPlaysTheSoundOnRepeatOrOnceAsSet() {
        // "isKeep" unset is 1 (循环): the sound repeats until the next one
        sendToAppReceiver(AppConstants.voiceUrlKey, SOUND);
        // A single broadcast makes exactly one player, already playing.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(media.get(0).isLooping());

        // 0 (一次): the last sound stops and the new one plays once, then lets go of the player
        store.encode("isKeep", 0);
        sendToAppReceiver(AppConstants.voiceUrlKey, SOUND);
        // END means the earlier looping player was released, not only stopped.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        assertFalse(media.get(1).isLooping());
        // Simulating the end of playback shows the one-shot player is released when it completes.
        players.get(1).invokeCompletionListener();
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    @Test
    public void screenshotOrderIdsAreKeptOnceInTheOrderSeen() throws Exception {
        sendToAppReceiver(AppConstants.saveScreenshotAction, "11");
        sendToAppReceiver(AppConstants.saveScreenshotAction, "12");
        // The repeat of 11 is what must be dropped.
        sendToAppReceiver(AppConstants.saveScreenshotAction, "11");

        // The ids are kept as a JSON array string under "screen". First arrival order is kept and
        // the duplicate is skipped, giving ["11","12"].
        JSONArray saved = new JSONArray(store.decodeString("screen"));
        assertEquals(2, saved.length());
        assertEquals("11", saved.getString(0));
        assertEquals("12", saved.getString(1));
    }

    @Test
    public void aJPushOrderStartsTheAlertAndPlaysItsSound() {
        // The JSON extras carry the order id and the sound, which the app's JPush receiver reads.
        JPushInterface.deliverNotification(app, new NotificationMessage("m-1", "退款单", "有一笔退款",
                "{\"order_id\":\"3\",\"sound\":\"" + SOUND + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        // The alert runs as MusicService, started with the order id taken from the extras.
        Intent alert = shadowOf(app).getNextStartedService();
        assertNotNull(alert);
        assertEquals(MusicService.class.getName(), alert.getComponent().getClassName());
        assertEquals("3", alert.getStringExtra("orderId"));
        // The same delivery also makes one player, which is already playing.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    }

    @Test
    public void theVendorChannelsClickOpensTheScreenForTheSignedInState() {
        Intent click = new Intent(app, MfrMessageActivity.class).putExtra("body", "{\"display_type\":\"notification\"}");
        MfrMessageActivity screen = Robolectric.buildActivity(MfrMessageActivity.class, click).setup().get();
        // Signed in through setUp's userId, the click opens the navigator and the screen finishes
        // itself.
        assertEquals(NavigatorActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(true, screen.isFinishing());

        // An empty userId counts as signed out, so the same click opens the login screen instead.
        store.encode("userId", "");
        Robolectric.buildActivity(MfrMessageActivity.class, click).setup();
        assertEquals(NavLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
