package com.weltavel.towncashierdesk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.UpdateNotificationDetailActivity;
import com.weltavel.towncashierdesk.fragment.MessageItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** The main screen a stored login opens: its pages, bottom bar, messages, self tab and back key. */
@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    NavigatorActivity navigator() throws InterruptedException {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(NavigatorActivity.class.getName(), next.getComponent().getClassName());
        NavigatorActivity navigator = Robolectric.buildActivity(NavigatorActivity.class, next).setup().get();
        settle();
        return navigator;
    }

    static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void fourPagesSwitchedFromTheBottomBar() throws Exception {
        NavigatorActivity navigator = navigator();
        assertEquals(4, navigator.binding.pager.getAdapter().getCount());
        navigator.binding.bar.tab3Container.performClick();
        assertEquals(2, navigator.binding.pager.getCurrentItem());
        navigator.binding.bar.tab4Container.performClick();
        assertEquals(3, navigator.binding.pager.getCurrentItem());
        navigator.binding.bar.tab2Container.performClick();
        assertEquals(1, navigator.binding.pager.getCurrentItem());
    }

    @Test
    public void unreadMessagesShowOnTheBar() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab3Container.performClick();
        waitFor(() -> "1".equals(navigator.binding.bar.unreadMessageCount.getText().toString()));
    }

    @Test
    public void aMessageOfTheListOpensItsDetail() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab3Container.performClick();
        MessageItemFragment updates = (MessageItemFragment) navigator.messageFragment.fragments.get(0);
        RecyclerView list = updates.binding.recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        updates.onItemClick(updates.getAdapter(), null, 0);
        Intent detail = shadowOf(navigator).getNextStartedActivity();
        assertEquals(UpdateNotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("12", detail.getStringExtra("messageId"));
    }

    @Test
    public void selfTabShowsTheStoreAndLogsOut() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.binding.bar.tab4Container.performClick();
        waitFor(() -> "小镇餐厅".equals(navigator.selfFragment.binding.couponCountText.getText().toString()));
        navigator.selfFragment.binding.nameText.performClick();
        waitFor(() -> "".equals(store.decodeString("userToken")));
        assertEquals(NavLoginActivity.class.getName(), shadowOf(navigator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backSendsTheAppHome() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent home = shadowOf(navigator).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
