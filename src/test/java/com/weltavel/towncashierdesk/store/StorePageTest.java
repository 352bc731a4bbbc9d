package com.weltavel.towncashierdesk.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.FoodInsuranceListActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.fragment.StoreNavFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import app.screenshot.StoreItemEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The store page of the navigator, its figures from the server and its shortcuts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorePageTest {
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

    StoreNavFragment open(FragmentActivity host) {
        StoreNavFragment page = StoreNavFragment.Companion.create();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page;
    }

    static String text(FragmentActivity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void pageShowsTodaysFiguresAndTheOpenState() throws Exception {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
        server.data.add("orders", new JsonArray());
        for (String amount : new String[]{"20.00", "10.50"}) {
            JsonObject order = new JsonObject();
            order.addProperty("id", String.valueOf(server.nextId("orders")));
            order.addProperty("order_amount", amount);
            order.addProperty("pay_status", "1");
            order.addProperty("add_time", now);
            server.list("orders").add(order);
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoreNavFragment page = open(host);
        FeedbackTest.waitFor(() -> page.getStoreMessage() != null);
        assertEquals("小镇餐厅", text(host, R.id.yeartext));
        assertEquals("营业中", text(host, R.id.yearmonthtime));
        assertEquals("30.50", text(host, R.id.ztxj_text_view));
        assertEquals("2", text(host, R.id.zxye_text));
        assertEquals("15.25", text(host, R.id.zong_text_view));
        assertEquals("营业中", store.decodeString("workStatus"));

        server.store().addProperty("is_yingye_status", 0);
        page.onRefresh((RefreshLayout) host.findViewById(R.id.refreshLayout));
        FeedbackTest.waitFor(() -> "休息中".equals(text(host, R.id.yearmonthtime)));
    }

    @Test
    public void shortcutsOpenTheirScreens() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoreNavFragment page = open(host);
        FeedbackTest.waitFor(() -> page.getStoreMessage() != null);
        List<StoreItemEntity> tools = StoreItemEntity.getStoreControlItems();
        page.onToolClicked(indexOf(tools, "门店管理"), tools);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(StoreSetActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("renewStatus"));
        page.onToolClicked(indexOf(tools, "食安险"), tools);
        assertEquals(FoodInsuranceListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDisabledTownStopsTheShortcuts() throws Exception {
        server.data.getAsJsonObject("homePage").addProperty("town_is_disable", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        StoreNavFragment page = open(host);
        FeedbackTest.waitFor(() -> page.getStoreMessage() != null);
        List<StoreItemEntity> tools = StoreItemEntity.getStoreControlItems();
        page.onToolClicked(indexOf(tools, "门店管理"), tools);
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertEquals("1", store.decodeString("townIsDisable"));
    }

    static int indexOf(List<StoreItemEntity> tools, String title) {
        for (int i = 0; i < tools.size(); i++) if (tools.get(i).getTitle().equals(title)) return i;
        throw new AssertionError(title);
    }
}
