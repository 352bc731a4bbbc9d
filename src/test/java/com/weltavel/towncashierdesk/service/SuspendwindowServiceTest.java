/*
 * Drives SuspendwindowService under Robolectric: setUp starts the service and sets the
 * EventDispatcher events that leave one float window added and visible, and each test then reads
 * that window from the shadow window manager. The tests push an order event, feed it touch events,
 * or walk from StartActivity through NavigatorActivity into the settings screen, checking the
 * window, the stored position and the activities and services started. Two things are shared
 * across tests: the "store" MMKV instance and the single EventDispatcher.INSTANCE. tearDown
 * destroys the service unless a test already did so and set destroyed.
 */
package com.weltavel.towncashierdesk.service;

import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NotificationSetActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.orders.OrdersPageTest;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.StorePageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import app.di.RetrofitClient;
import suspendwindow.EventDispatcher;

/** The float window: added and shown on its events, tells the pushed order, moves with the finger, opens the main screen on a tap, stays off once switched off. */
@RunWith(RobolectricTestRunner.class)
public class SuspendwindowServiceTest {
    Application app;
    ServiceController<SuspendwindowService> controller;
    /**
     * Set by a test that destroys the service itself, so tearDown does not destroy it a second
     * time.
     */
    boolean destroyed;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // EventDispatcher's events outlive a test (one object for the whole run) and a new observer gets their
        // last values: the status is set as the store screens set it, stored and live alike
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("workStatus", "营业中");
        EventDispatcher.INSTANCE.statusMessage().setValue("营业中");
        // The service is created and started before the three float-window events below are set,
        // so they reach the observers it registers; with leftCanViewPage false and both float
        // events true, the tests find exactly one window, and it is visible.
        controller = Robolectric.buildService(SuspendwindowService.class).create().startCommand(0, 1);
        EventDispatcher.INSTANCE.leftCanViewPage().setValue(false);
        EventDispatcher.INSTANCE.showFloatView().setValue(true);
        EventDispatcher.INSTANCE.attachFloatView().setValue(true);
        // Runs the work queued on the main looper, so the window is in place before any test reads
        // it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A service left running keeps observing those events in the next test: it is stopped, and its lifecycle's end delivered. */
    @After
    public void tearDown() {
        if (!destroyed) {
            controller.destroy();
        }
        // Lets the work queued by the destroy run before the next test starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the views the service added through the window manager from its shadow; index 0 is the
     * float window because setUp leaves only one.
     */
    List<View> floatViews() {
        WindowManager wm = (WindowManager) controller.get().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /**
     * Builds a single-pointer event at (x, y) with down time and event time both now, dispatches
     * it synchronously, then recycles it to return the pooled object.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void theMainScreenStartsAndShowsTheFloatWindowWhenItIsSwitchedOn() throws Exception {
        ShopServer server = ShopServer.shared();
        // The shared client is set to null, so whatever reads it next does not reuse one left by
        // an earlier test.
        RetrofitClient.client = null;
        // a device always has an Android id; Robolectric's settings start without one
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
        // The token comes from ShopServer.signIn for its own account, so the screens' requests are
        // accepted as signed in.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
        // switched on in the settings, with the permission to draw over other apps
        store.encode("suspendedWindow", true);
        ShadowSettings.setCanDrawOverlays(true);
        // The window is hidden first; the VISIBLE check at the end then shows that the main
        // screen's start brought it back.
        EventDispatcher.INSTANCE.showFloatView().setValue(false);
        assertEquals(View.GONE, floatViews().get(0).getVisibility());

        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // NavigatorActivity is built from the intent StartActivity started, as the launch would
        // open it.
        Robolectric.buildActivity(NavigatorActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        settle();

        Intent started;
        // Other services can be started before this one, so started intents are drained until
        // SuspendwindowService's appears; running out gives null and the assertNotNull fails.
        do {
            started = shadowOf(app).getNextStartedService();
        } while (started != null && !SuspendwindowService.class.getName().equals(started.getComponent().getClassName()));
        assertNotNull(started);
        assertEquals(View.VISIBLE, floatViews().get(0).getVisibility());
    }

    @Test
    public void theFloatWindowShowsTheStatusAndThePushedOrder() {
        assertEquals(1, floatViews().size());
        View floatView = floatViews().get(0);
        TextView status = floatView.findViewById(R.id.status_text_view);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        assertEquals("营业中", status.getText().toString());

        // Pushes an order with orderId "1" and type 1; the status line switches from 营业中 to 退款单.
        Bundle refund = new Bundle();
        refund.putString("orderId", "1");
        refund.putInt("type", 1);
        EventDispatcher.INSTANCE.orderEvent().setValue(refund);
        assertEquals("退款单", status.getText().toString());

        // Switching showFloatView off only hides the window: the same view is now GONE.
        EventDispatcher.INSTANCE.showFloatView().setValue(false);
        assertEquals(View.GONE, floatView.getVisibility());
    }

    @Test
    public void dragMovesTheWindowAndKeepsWhereItWasDropped() {
        View floatView = floatViews().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        int x = params.x;
        int y = params.y;
        // Worked example: down at (100, 100), move to (300, 400), up at the same point; the offset
        // (200, 300) is added to the layout x and y.
        touch(floatView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(floatView, MotionEvent.ACTION_MOVE, 300, 400);
        touch(floatView, MotionEvent.ACTION_UP, 300, 400);

        assertEquals(x + 200, params.x);
        assertEquals(y + 300, params.y);
        // The drop point is kept under suspendedWindowX and suspendedWindowY, and a drag starts no
        // activity.
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        assertEquals(x + 200, store.decodeInt("suspendedWindowX", 0));
        assertEquals(y + 300, store.decodeInt("suspendedWindowY", 0));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aTapOpensTheMainScreenAndStoppingRemovesTheWindow() {
        View floatView = floatViews().get(0);
        // Down and up at the same point count as a tap.
        touch(floatView, MotionEvent.ACTION_DOWN, 100, 100);
        touch(floatView, MotionEvent.ACTION_UP, 100, 100);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.weltavel.towncashierdesk.activity.NavigatorActivity", opened.getComponent().getClassName());
        // The opened NavigatorActivity intent carries suspendWindow = 1.
        assertEquals(1, opened.getIntExtra("suspendWindow", 0));

        controller.destroy();
        // Marks the service as destroyed, so tearDown skips its own destroy.
        destroyed = true;
        assertTrue(floatViews().isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void switchedOffInTheSettingsTheFloatWindowStaysOffOnTheReturn() throws Exception {
        // Kept so the checks below can test whether this very view is still among the window
        // manager's views.
        View floatView = floatViews().get(0);
        StorePageTest.signedIn();
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // With the switch stored on and overlay permission granted, the navigator has what it
        // needs to show the window.
        store.encode("suspendedWindow", true);
        ShadowSettings.setCanDrawOverlays(true);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ActivityController<NavigatorActivity> navigator =
                Robolectric.buildActivity(NavigatorActivity.class, shadowOf(start).getNextStartedActivity()).setup();
        settle();

        // the self tab's 提醒设置: the float window's switch, tapped off
        navigator.get().binding.bar.tab4Container.performClick();
        navigator.get().selfFragment.binding.walletLayout.performClick();
        // The navigator is paused as it would be under the settings screen.
        navigator.pause();
        NotificationSetActivity settings = StorePageTest.next(navigator.get(), NotificationSetActivity.class);
        // Tapping right_panel turns the switch off: the stored flag becomes false and the window
        // leaves the window manager.
        settings.findViewById(R.id.right_panel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.decodeBool("suspendedWindow", true));
        assertFalse(floatViews().contains(floatView));

        // back on the navigator, the window's service is not started again
        while (shadowOf(app).getNextStartedService() != null) ;
        settings.finish();
        navigator.resume();
        settle();
        // No start of SuspendwindowService is found after the resume, and the old window stays
        // removed.
        assertNull(OrdersPageTest.startedService(SuspendwindowService.class));
        assertFalse(floatViews().contains(floatView));
    }
}
