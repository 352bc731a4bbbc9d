/*
 * Exercises three services against the shared shop server. MusicService turns pushed order ids
 * into print intents for BtService, GetOrderDetailService fetches queued order ids one by one, and
 * PushLocationService runs with a foreground notification. setUp signs in, stores the token both
 * in MMKV and in AppConfig.token, and stamps order 1 with the current time. Tests wait until a
 * service's isRequesting flag is false, then read started services from the application shadow.
 * tearDown settles and installs PushEndpoints again, because one test registers its own
 * /dish/appPrint handler.
 */
package com.weltavel.towncashierdesk.service;

import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.server.PushEndpoints;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.di.RetrofitClient;
import common.AppConfig;

/** The push services: MusicService prints a pushed order, GetOrderDetailService fetches one, PushLocationService runs. */
@RunWith(RobolectricTestRunner.class)
public class PushServicesTest {
    ShopServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        RetrofitClient.client = null;
        app = RuntimeEnvironment.getApplication();
        String token = server.signIn(server.account());
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("userToken", token);
        // The token is kept in two places, the MMKV store and the static AppConfig field, so code
        // reading either one sees the same sign-in.
        AppConfig.token = token;
        // an order of today: older ones are not printed
        server.find("orders", "1").addProperty("add_time",
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws InterruptedException {
        settle();
        // Runs after settle, so a handler a test registered, such as the /dish/appPrint one below,
        // is replaced before the next test.
        PushEndpoints.install(server);
    }

    @Test
    public void musicServicePrintsThePushedOrder() throws Exception {
        Intent push = new Intent(app, MusicService.class).putExtra("type", 1).putExtra("orderId", "1").putExtra("uType", 0);
        MusicService service = Robolectric.buildService(MusicService.class, push).create().startCommand(0, 1).get();
        // The service fetches the order asynchronously; the print intent is only started once
        // isRequesting is false.
        waitFor(() -> !service.isRequesting);

        // The earliest started service not yet taken must be the print request: action
        // action_print_test with the order as a JSON string in the "print" extra.
        Intent print = shadowOf(app).getNextStartedService();
        assertNotNull(print);
        assertEquals(BtService.class.getName(), print.getComponent().getClassName());
        assertEquals("action_print_test", print.getAction());
        assertEquals("202612150001", new JSONObject(print.getStringExtra("print")).getString("order_sn"));
    }

    /** The order numbers that MusicService hands to the printer for the pushed orders, in turn. */
    List<String> printedFor(String... orderIds) throws Exception {
        // One service instance gets every id through onStartCommand, so the ids queue in the same
        // service and are handled in turn.
        MusicService service = Robolectric.buildService(MusicService.class).create().get();
        for (String orderId : orderIds) {
            service.onStartCommand(new Intent(app, MusicService.class).putExtra("type", 1).putExtra("orderId", orderId), 0, 1);
        }
        waitFor(() -> !service.isRequesting);
        List<String> printed = new ArrayList<>();
        // Drains the queue of started services until it returns null, keeping only BtService
        // intents, so printed order numbers appear in the order they were started.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (BtService.class.getName().equals(started.getComponent().getClassName())) {
                printed.add(new JSONObject(started.getStringExtra("print")).getString("order_sn"));
            }
        }
        return printed;
    }

    @Test
    public void musicServicePrintsTodaysOpenOrdersAsTheSettingsAllow() throws Exception {
        // order 2 is a refund of today, order 3 a new order of an earlier day
        server.find("orders", "2").addProperty("add_time", server.find("orders", "1").get("add_time").getAsString());
        // Orders 1 and 2 carry today's time and are printed; order 3 keeps an earlier day and is
        // skipped.
        assertEquals(List.of("202612150001", "202612150002"), printedFor("1", "2", "3"));

        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // With isRefundPrint set to 0, the refund order 2 is no longer printed, leaving only order
        // 1.
        store.encode("isRefundPrint", 0);
        assertEquals(List.of("202612150001"), printedFor("1", "2"));

        // a cancelled order (status 2) and one whose delivery is done are not printed
        server.find("orders", "1").addProperty("order_status", "2");
        // Order 2 is open again but delivery_status 4 still keeps it out, and order 1 is
        // cancelled, so nothing prints.
        server.find("orders", "2").addProperty("order_status", "1");
        server.find("orders", "2").addProperty("delivery_status", "4");
        assertEquals(List.of(), printedFor("1", "2"));

        server.find("orders", "1").addProperty("order_status", "1");
        // Order 1 is open again, yet isPrint set to 0 stops printing altogether.
        store.encode("isPrint", 0);
        assertEquals(List.of(), printedFor("1"));
    }

    @Test
    public void musicServiceSkipsAnOrderThatIsNotThere() throws Exception {
        // No order 999 exists on the server, so nothing may be queued or started.
        Intent push = new Intent(app, MusicService.class).putExtra("type", 0).putExtra("orderId", "999");
        MusicService service = Robolectric.buildService(MusicService.class, push).create().startCommand(0, 1).get();
        waitFor(() -> !service.isRequesting);

        assertFalse(service.isRequesting);
        assertEquals(0, service.newOrPrintOrderId.size());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void getOrderDetailServiceFetchesEachPushedOrderInTurn() throws Exception {
        List<String> asked = new ArrayList<>();
        // Records each requested order_id before answering with that order, so the test sees the
        // order of the requests.
        server.register("/dish/appPrint", true, call -> {
            asked.add(call.param("order_id"));
            return ShopServer.ok(server.find("orders", call.param("order_id")));
        });
        ServiceController<GetOrderDetailService> controller = Robolectric.buildService(GetOrderDetailService.class).create();
        GetOrderDetailService service = controller.get();
        // Two starts with different start ids; asked must come out as [1, 2], showing one fetch
        // after another in arrival order, and orderIds empties once done.
        service.onStartCommand(new Intent().putExtra("orderId", "1"), 0, 1);
        service.onStartCommand(new Intent().putExtra("orderId", "2"), 0, 2);
        waitFor(() -> !service.isRequesting);

        assertEquals(List.of("1", "2"), asked);
        assertEquals(0, service.orderIds.size());
    }

    @Test
    public void pushLocationServiceHoldsItsNotificationWhileItRuns() {
        ServiceController<PushLocationService> controller = Robolectric.buildService(PushLocationService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(NotificationManager.class);
        // The "refreshOrder" channel exists once the service has started, and its foreground
        // notification uses id 2.
        assertNotNull(manager.getNotificationChannel("refreshOrder"));
        assertEquals(2, shadowOf(controller.get()).getLastForegroundNotificationId());
        assertNotNull(shadowOf(manager).getNotification(2));

        // Destroying the service removes notification 2.
        controller.destroy();
        assertNull(shadowOf(manager).getNotification(2));
    }
}
