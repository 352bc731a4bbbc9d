package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.HelpCenterActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NotificationSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The self tab's 提醒设置: the order voice kept by the server, the other switches on the device. */
@RunWith(RobolectricTestRunner.class)
public class NotificationSettingsTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** The store page (which keeps the server's voice), then the self tab's 提醒设置. */
    static NotificationSetActivity open() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        navigator.binding.bar.tab4Container.performClick();
        navigator.selfFragment.binding.walletLayout.performClick();
        return StorePageTest.next(navigator, NotificationSetActivity.class);
    }

    /** Picks the row of the bottom picker the screen shows and confirms it. */
    static void pick(NotificationSetActivity screen, int row) {
        shadowOf(Looper.getMainLooper()).idle();
        BottomPickerDialogFragment picker = (BottomPickerDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog");
        picker.binding.wheelView.setCurrentItem(row);
        picker.binding.tvOk.performClick();
    }

    /** A finger's tap on the view, through the window, which must show the view whole (scrolled to first where it scrolls). */
    public static void tap(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        Rect seen = new Rect();
        View window = screen.getWindow().getDecorView();
        assertTrue("out of reach", view.isShown() && view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight()
                && seen.width() == view.getWidth() && seen.bottom <= window.getHeight());
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The colour that the window draws in the middle of the view, scrolled into the window first. */
    static int drawnColour(Activity screen, View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        View window = screen.getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        Rect seen = new Rect();
        view.getGlobalVisibleRect(seen);
        return drawn.getPixel(seen.centerX(), seen.centerY());
    }

    /**
     * On a phone the rows lie in the window or scroll into it: the repeat row is tapped and shows its words, a switch
     * tapped off is drawn unlike one that is on, the last guide opens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theRowsAreReachedOnAPhone() throws Exception {
        NotificationSetActivity screen = open();
        tap(screen, screen.findViewById(R.id.subtitle_text_3));
        pick(screen, 1);
        assertEquals("一次", text(screen, R.id.subtitle_text_3));
        assertEquals("播报类型", text(screen, R.id.footer_text_2));
        assertTrue(screen.findViewById(R.id.footer_text_2).isShown());
        View vibration = screen.findViewById(R.id.image_close);
        int on = drawnColour(screen, vibration);
        assertEquals(on, drawnColour(screen, screen.findViewById(R.id.image_play)));
        tap(screen, vibration);
        assertEquals(0, store.decodeInt("voiceVibrate", -1));
        assertNotEquals(on, drawnColour(screen, vibration));
        tap(screen, screen.findViewById(R.id.second_container));
        Intent guide = shadowOf(screen).getNextStartedActivity();
        assertEquals(HelpCenterActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("32", guide.getStringExtra("helpCenterTypeId"));
    }

    @Test
    public void theOrderVoiceIsSetOnTheServerAndShownNextTime() throws Exception {
        NotificationSetActivity screen = open();
        assertEquals(1, store.decodeInt("voiceType", -1));
        assertEquals("可爱甜美风", text(screen, R.id.title_text_6));
        screen.findViewById(R.id.title_text_6).performClick();
        pick(screen, 1);
        assertEquals("稳重大方", text(screen, R.id.title_text_6));
        waitFor(() -> "0".equals(server.data.getAsJsonObject("homePage").get("audio_type").getAsString()));

        NotificationSetActivity again = open();
        assertEquals(0, store.decodeInt("voiceType", -1));
        assertEquals("稳重大方", text(again, R.id.title_text_6));
    }

    @Test
    public void repeatAndBroadcastAreKeptOnTheDevice() throws Exception {
        NotificationSetActivity screen = open();
        assertEquals("循环", text(screen, R.id.subtitle_text_3));
        screen.findViewById(R.id.subtitle_text_3).performClick();
        pick(screen, 1);
        assertEquals("一次", text(screen, R.id.subtitle_text_3));
        assertEquals(0, store.decodeInt("isKeep", -1));

        screen.findViewById(R.id.image_play).performClick();
        assertEquals(0, store.decodeInt("voiceStatus", -1));
        assertEquals(View.GONE, screen.findViewById(R.id.bottom_panel).getVisibility());
    }
}
