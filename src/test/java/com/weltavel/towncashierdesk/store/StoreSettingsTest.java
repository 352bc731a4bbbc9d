package com.weltavel.towncashierdesk.store;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.activity.WorkTimeSettingActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.EditStoreSettingDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store page's 门店管理: the switches and values from the server, and their changes. */
@RunWith(RobolectricTestRunner.class)
public class StoreSettingsTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /** The store page's 门店管理, once its settings have come. */
    static StoreSetActivity open() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "门店管理");
        StoreSetActivity screen = StorePageTest.next(navigator, StoreSetActivity.class);
        waitFor(() -> screen.storeSetting != null);
        return screen;
    }

    @Test
    public void showsTheSettingsAndClosesTheStore() throws Exception {
        StoreSetActivity screen = open();
        assertEquals("待总部审核", screen.binding.tvStoreStatus.getText().toString());
        assertEquals("1.0元", screen.binding.tvBasePackFee.getText().toString());
        assertEquals("15分钟", screen.binding.tvMealTime.getText().toString());
        waitFor(() -> "08:00--22:00".equals(screen.binding.tvWorkTime.getText().toString()));
        assertEquals("营业中", store.decodeString("workStatus"));

        screen.binding.ivDishOpen.performClick();
        waitFor(() -> "0".equals(screen.storeSetting.getData().getDish_open_status()));
        assertEquals(0, server.store().get("is_yingye_status").getAsInt());
        screen.binding.ivSelfPickup.performClick();
        waitFor(() -> "1".equals(server.data.getAsJsonObject("store_settings").get("is_self_pickup").getAsString()));
    }

    @Test
    public void aMealTimeOutsideItsRangeIsRefused() throws Exception {
        StoreSetActivity screen = open();
        screen.binding.tvMealTime.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditStoreSettingDialogFragment editor = (EditStoreSettingDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("AddDishAttrDialog");
        assertEquals("最小值5，最大值60", editor.binding.tvHint.getText().toString());
        editor.binding.etContent.setText("90");
        editor.binding.tvConfirm.performClick();
        waitFor(() -> "出餐时间应在5到60分钟之间".equals(ShadowToast.getTextOfLatestToast()));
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
