package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NotificationSetActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
