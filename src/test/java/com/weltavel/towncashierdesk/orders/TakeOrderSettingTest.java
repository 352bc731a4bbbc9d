package com.weltavel.towncashierdesk.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.TakeOrderSettingActivity;
import com.weltavel.towncashierdesk.service.SuspendwindowService;
import com.weltavel.towncashierdesk.store.StorePageTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/** Take-order settings: the new-order notice switch, and the floating window that needs the overlay permission first. */
@RunWith(RobolectricTestRunner.class)
public class TakeOrderSettingTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void theNoticeSwitchIsKeptAndTheFloatingWindowWaitsForItsPermission() throws Exception {
        StorePageTest.nativeGraphicsReady();
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        TakeOrderSettingActivity screen = Robolectric.buildActivity(TakeOrderSettingActivity.class).setup().get();
        assertEquals("悬浮窗", ((TextView) screen.binding.toolbarLayout.getChildAt(0)).getText().toString());
        screen.binding.centerIcon.performClick();
        assertFalse(store.decodeBool("isNotificationOpen", true));

        ShadowSettings.setCanDrawOverlays(false);
        screen.binding.toolbarLayout.performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(screen).getNextStartedActivity().getAction());
        assertFalse(store.decodeBool("suspendedWindow", false));

        ShadowSettings.setCanDrawOverlays(true);
        // services started before (an answer of an earlier test landing in this one's setup) aside
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        screen.binding.toolbarLayout.performClick();
        assertEquals(true, store.decodeBool("suspendedWindow", false));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SuspendwindowService.class.getName(), service.getComponent().getClassName());
        // the window's state, posted to the main thread, lands in this test: a value left pending drops later posts
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
