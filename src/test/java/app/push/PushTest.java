/*
 * Feeds push events to PushAgent.getInstance(app) under Robolectric: a UMessage through
 * deliverMessage or clickNotification, or a token through deliverDeviceToken. setUp first seeds a
 * signed-in store, registers the sound with ShadowMediaPlayer, runs PushManager.init and listens
 * for three order broadcasts. The tests then read what the app left behind: services and
 * activities recorded on the application shadow, MediaPlayer shadows in players, broadcast actions
 * in broadcasts, notifications on the NotificationManager shadow, and values kept in MMKV. Tests
 * that open real screens run them against ShopServer and wait on its answers with waitFor and
 * settle from StorePageTest.
 */
package app.push;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.LoginDinnerActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.UpdateOperationActivity;
import com.weltavel.towncashierdesk.older.OlderScreensTest;
import com.weltavel.towncashierdesk.orders.OrdersPageTest;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.StorePageTest;
import com.weltavel.towncashierdesk.service.MusicService;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

import app.di.RetrofitClient;
import app.screenshot.AppConstants;
import app.screenshot.BroadcastManager;
import suspendwindow.EventDispatcher;

/**
 * Push as the app sets it up: registration keeps the registration id, a pushed order runs the handler
 * (alert service, the order's sound through MediaPlayer, the notification, the order list's refresh
 * broadcast), a click on the notification opens the screen the handler names, and the earlier navigation's orders tab
 * stops the order's looping sound.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * setUp registers this source with ShadowMediaPlayer as 1000 ms long with no preparation
     * delay, so a player given it prepares and starts at once.
     */
    static final String SOUND = "https://app.service.example/voice/new_order.mp3";
    Application app;
    MMKV store;
    /**
     * Filled by the create listener with one shadow per MediaPlayer the app builds, in creation
     * order. players.get(0) is therefore the order sound's player.
     */
    final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The actions the setUp listener received, in arrival order; only the three registered actions
     * can land here.
     */
    final List<String> broadcasts = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before getInstance is called below, so this test's receivers are not added to a
        // manager kept from an earlier test.
        BroadcastManager.instance = null;
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // A signed-in user by default; the logout and signed-out tests blank userId or userToken
        // to take the other push and click paths.
        store.encode("userId", "7");
        store.encode("userToken", "token-7");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOUND), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Called after the store is seeded and the sound registered, so push setup starts with
        // userId and userToken present.
        PushManager.init(app);
        BroadcastReceiver listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        };
        // One listener covers the refresh, refund and new-order actions. The order tests expect
        // only the refresh action, each click test only the refund or the new-order action, and
        // the notice and logout tests none.
        for (String action : new String[]{AppConstants.refreshOrderListAction, AppConstants.orderDrawbackKey, AppConstants.orderNewKey}) {
            BroadcastManager.getInstance(app).registerReceiver(action, listener);
        }
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws InterruptedException {
        settle();
    }

    /**
     * Splices extra in as raw JSON, so extra must itself be an object literal such as
     * {"order_id":"1"}. after_open is go_custom.
     */
    static UMessage message(String extra) throws Exception {
        return new UMessage(new JSONObject("{\"display_type\":\"notification\",\"body\":{\"title\":\"新订单\","
                + "\"text\":\"您有新的订单\",\"after_open\":\"go_custom\",\"builder_id\":1},\"extra\":" + extra + "}"));
    }

    /**
     * Every notification posted to the shadow NotificationManager during this test; each push test
     * expects exactly one.
     */
    List<Notification> shown() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    void deviceHasAnId() {
        // a device always has an Android id; Robolectric's settings start without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    @Test
    public void agreeingToTheRulesRegistersAndLoggingInSendsTheRegistrationIdToTheServer() throws Exception {
        ShopServer server = ShopServer.shared();
        RetrofitClient.client = null;
        deviceHasAnId();
        // devId is blanked so the non-empty value asserted after agreeing can only come from
        // registration.
        store.encode("devId", "");
        store.encode("userToken", "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs pending main-looper work, so the dialog fragment is attached before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment rules = (DialogFragment) start.getSupportFragmentManager().findFragmentByTag("ruleDialog");
        rules.getDialog().findViewById(R.id.agreeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String devId = store.decodeString("devId", "");
        assertFalse(devId.isEmpty());
        // The kept devId must equal the registration id the push agent itself reports.
        assertEquals(PushAgent.getInstance(app).getRegistrationId(), devId);

        // Built from the intent StartActivity started, so it carries whatever extras the start
        // screen set.
        NavLoginActivity login = Robolectric.buildActivity(NavLoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        login.binding.thirdIcon.performClick();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("shop1234");
        login.binding.labelFive.performClick();
        // A started activity marks a finished login; only then is the server's account read, and
        // its registration_id must match devId.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(devId, server.account().get("registration_id").getAsString());
    }

    @Test
    public void aNewTokenFromTheServiceReplacesTheKeptRegistrationIdAnEmptyOneLeavesIt() {
        // The test hands a token as the push service would; the assertion shows it is kept under
        // devId in the store.
        PushAgent.getInstance(app).deliverDeviceToken("token-from-the-service");
        assertEquals("token-from-the-service", store.decodeString("devId", ""));

        PushAgent.getInstance(app).deliverDeviceToken("");
        assertEquals("token-from-the-service", store.decodeString("devId", ""));
    }

    @Test
    public void theMainScreenSetsTheUsersAlias() throws Exception {
        // a stored login: the token the server handed out and the store's id, as logging in keeps them
        StorePageTest.signedIn();
        // Clears any alias left from before, so the asserted value can only come from this
        // start-up.
        JPushInterface.deleteAlias(app, 0);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Follows StartActivity on to NavigatorActivity; settle then lets that screen's server
        // answers run.
        StorePageTest.next(start, NavigatorActivity.class);
        settle();

        // Both push agents must carry the same alias; PushAgent's copy is looked up under the
        // alias type boat_android.
        assertEquals("dish_1", PushAgent.getInstance(app).getAlias("boat_android"));
        assertEquals("dish_1", JPushInterface.getAlias());
    }

    @Test
    public void aPushedOrderStartsTheAlertPlaysItsSoundShowsAndRefreshesTheList() throws Exception {
        PushAgent.getInstance(app).deliverMessage(message("{\"order_id\":\"1\",\"utype\":\"0\",\"sound\":\"" + SOUND + "\"}"));
        // Work the delivery posted to the main looper runs here, before the started service,
        // players, broadcasts and LiveData are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent alert = shadowOf(app).getNextStartedService();
        assertEquals(MusicService.class.getName(), alert.getComponent().getClassName());
        assertEquals("1", alert.getStringExtra("orderId"));
        // utype "0" arrives as the int extra uType; the default of -1 makes a missing extra fail.
        assertEquals(0, alert.getIntExtra("uType", -1));
        // The service is only recorded and never created, so the one STARTED player was started by
        // the push handling itself.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(SOUND), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertEquals(List.of(AppConstants.refreshOrderListAction), broadcasts);
        assertEquals(1, shown().size());
        // A non-null contentView shows the notification was built with a custom RemoteViews
        // layout.
        assertNotNull(shown().get(0).contentView);
        // orderEvent is filled with postValue, which lands only after the looper has idled above;
        // the Bundle holds orderId as a string.
        assertEquals("1", EventDispatcher.INSTANCE.orderEvent().getValue().getString("orderId"));
    }

    @Test
    public void aPushedOrderRefreshesTheOrdersPageFromTheServer() throws Exception {
        ShopServer server = StorePageTest.signedIn();
        TextView fresh = OrdersPageTest.takeOutList().getView().findViewById(R.id.label_two);
        // Waits until the takeaway list's count label shows the two new orders already on the
        // server, before anything is pushed.
        waitFor(() -> "新订单(2)".equals(fresh.getText().toString()));
        // the page asks for its count more than once as it opens: those answers land before the new order is there
        settle();

        // a customer orders: the server has it, and the push tells of it
        JsonObject order = server.find("orders", "4").deepCopy();
        // A copy of order 4 with its own id and order number, so the server's new-order count
        // becomes three once the page asks again.
        order.addProperty("id", "9");
        order.addProperty("order_sn", "202611200009");
        server.list("orders").add(order);
        // The order is removed in finally, so the shared server's list is back to how it was for
        // later tests even if the wait fails.
        try {
            PushAgent.getInstance(app).deliverMessage(message("{\"order_id\":\"9\",\"utype\":\"0\",\"sound\":\"" + SOUND + "\"}"));
            // The label can only reach 3 if the push made the page fetch its count again.
            waitFor(() -> "新订单(3)".equals(fresh.getText().toString()));
            settle();
        } finally {
            server.list("orders").remove(order);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void theEarlierNavigationsOrdersTabStopsTheLoopingOrderSound() throws Exception {
        StorePageTest.signedIn();
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, new Intent(app, NavigationActivity.class)
                .putExtra("id", "1").putExtra("token", store.decodeString("userToken"))).setup().get();
        // the orders page's own refresh has told the service to stop already, with nothing playing
        settle();
        while (shadowOf(app).getNextStartedService() != null) ;

        // a new order is pushed while the sound is set to repeat (循环): it loops, and the alert service runs
        store.encode("isKeep", 1);
        // The start requests were drained just above, so the next recorded service start comes
        // from this push. isKeep 1 is the repeat setting under which the sound loops.
        PushAgent.getInstance(app).deliverMessage(message("{\"order_id\":\"1\",\"utype\":\"0\",\"sound\":\"" + SOUND + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services without running them. The alert service is built
        // here from the queued start intent and given start id 1 by hand.
        ServiceController<MusicService> alert = Robolectric.buildService(MusicService.class,
                OrdersPageTest.startedService(MusicService.class)).create().startCommand(0, 1);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // the orders tab tells the alert service to stop the voice prompt
        navigation.findViewById(R.id.nav_order_tab).performClick();
        // The tab click queued another start intent. Delivering it as start id 2 is what makes the
        // service stop the player, which then reads END, the state after release.
        alert.withIntent(OrdersPageTest.startedService(MusicService.class)).startCommand(0, 2);
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        // Waits until the service's isRequesting falls back to false, so its request finishes
        // inside this test.
        waitFor(() -> !alert.get().isRequesting);
    }

    @Test
    public void anOrderPushedAfterTheEarlierLoginStartsTheAlert() throws Exception {
        ShopServer server = ShopServer.shared();
        RetrofitClient.client = null;
        deviceHasAnId();
        // No stored user, so the only sign-in comes from the dinner login screen below.
        store.encode("userId", "");
        LoginDinnerActivity login = Robolectric.buildActivity(LoginDinnerActivity.class).setup().get();
        OlderScreensTest.dinnerSignIn(login, OlderScreensTest.dinnerCodeSent(server, login));
        while (shadowOf(app).getNextStartedService() != null) ;

        // The drain above leaves this push's start request as the next one recorded.
        PushAgent.getInstance(app).deliverMessage(message("{\"order_id\":\"1\",\"utype\":\"0\",\"sound\":\"" + SOUND + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MusicService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(1, players.size());
    }

    @Test
    public void aNoticeOnlyShows() throws Exception {
        // extra has a notice_id and no order_id, so the push only posts a notification.
        PushAgent.getInstance(app).deliverMessage(message("{\"notice_id\":\"5\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(players.isEmpty());
        assertTrue(broadcasts.isEmpty());
        assertEquals(1, shown().size());
    }

    @Test
    public void anOrderPushedAfterLogoutOnlyShows() throws Exception {
        // A blank userId counts as logged out: the notification still shows, but no service starts
        // and no broadcast goes out.
        store.encode("userId", "");
        PushAgent.getInstance(app).deliverMessage(message("{\"order_id\":\"1\",\"utype\":\"0\",\"sound\":\"" + SOUND + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(app).getNextStartedService());
        assertTrue(broadcasts.isEmpty());
        assertEquals(1, shown().size());
    }

    @Test
    public void clickingARefundOpensTheMainScreenAndRefreshesTheRefunds() throws Exception {
        // utype "1" takes the refund path: the click opens NavigatorActivity with extra
        // notification set to 1 and sends the refund broadcast.
        PushAgent.getInstance(app).clickNotification(message("{\"order_id\":\"1\",\"utype\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NavigatorActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 keeps a missing extra from passing.
        assertEquals(1, opened.getIntExtra("notification", 0));
        assertEquals(List.of(AppConstants.orderDrawbackKey), broadcasts);
    }

    @Test
    public void clickingWhileSignedOutOpensLogin() throws Exception {
        // With no token the click opens NavLoginActivity, yet the new-order broadcast for utype
        // "0" still goes out.
        store.encode("userToken", "");
        PushAgent.getInstance(app).clickNotification(message("{\"order_id\":\"1\",\"utype\":\"0\",\"order_type\":\"2\"}"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NavLoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(List.of(AppConstants.orderNewKey), broadcasts);
    }

    @Test
    public void clickingANoticeThatNamesTheUpdateScreenShowsThatNotice() throws Exception {
        ShopServer server = ShopServer.shared();
        RetrofitClient.client = null;
        // A token issued by the server, so the opened update screen can load notice 5 from it.
        store.encode("userToken", server.signIn(server.account()));
        // go_activity with a class name in activity: the click opens that class, and the screen's
        // title shows the notice for extra id 5.
        PushAgent.getInstance(app).clickNotification(new UMessage(new JSONObject("{\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"功能更新\",\"text\":\"新版本功能介绍5\",\"after_open\":\"go_activity\","
                + "\"activity\":\"" + UpdateOperationActivity.class.getName() + "\"},\"extra\":{\"id\":\"5\"}}")));
        // No looper idle comes first here; the activity start is already recorded after
        // clickNotification returns.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateOperationActivity.class.getName(), opened.getComponent().getClassName());

        UpdateOperationActivity screen = Robolectric.buildActivity(UpdateOperationActivity.class, opened).setup().get();
        waitFor(() -> "功能更新通知5".equals(screen.titleView.getText().toString()));
    }
}
