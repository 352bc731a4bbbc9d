package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.activity.WorkTimeSettingActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The store page's 门店管理: the switches and values from the server, and their changes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoreSettingsTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    StoreSetActivity open() throws Exception {
        StoreSetActivity screen = Robolectric.buildActivity(StoreSetActivity.class,
                StoreSetActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "2")).setup().get();
        FeedbackTest.waitFor(() -> screen.storeSetting != null);
        return screen;
    }

    @Test
    public void showsTheSettingsAndClosesTheStore() throws Exception {
        StoreSetActivity screen = open();
        assertEquals("已通过", screen.binding.tvStoreStatus.getText().toString());
        assertEquals("1.0元", screen.binding.tvBasePackFee.getText().toString());
        assertEquals("15分钟", screen.binding.tvMealTime.getText().toString());
        FeedbackTest.waitFor(() -> "08:00--22:00".equals(screen.binding.tvWorkTime.getText().toString()));
        assertEquals("营业中", store.decodeString("workStatus"));

        screen.binding.ivDishOpen.performClick();
        FeedbackTest.waitFor(() -> "0".equals(screen.storeSetting.getData().getDish_open_status()));
        assertEquals(0, server.store().get("is_yingye_status").getAsInt());
        screen.binding.ivSelfPickup.performClick();
        FeedbackTest.waitFor(() -> "1".equals(server.data.getAsJsonObject("store_settings").get("is_self_pickup").getAsString()));
    }

    @Test
    public void aMealTimeOutsideItsRangeIsRefused() throws Exception {
        StoreSetActivity screen = open();
        screen.presenter.updateStatus("6", "90");
        FeedbackTest.waitFor(() -> "出餐时间应在5到60分钟之间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("15", server.data.getAsJsonObject("store_settings").get("meal_time").getAsString());
    }

    @Test
    public void businessHoursRowOpensTheirScreen() throws Exception {
        StoreSetActivity screen = open();
        screen.binding.itemWorkTime.performClick();
        assertEquals(WorkTimeSettingActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
