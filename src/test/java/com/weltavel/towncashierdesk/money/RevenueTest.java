package com.weltavel.towncashierdesk.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NewRevenueStatisticsActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/** 营业统计: the last seven days' takings as bars and their WeChat/Alipay split as a pie. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RevenueTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void theWeeksTakingsAreCharted() throws Exception {
        NewRevenueStatisticsActivity screen = Robolectric.buildActivity(NewRevenueStatisticsActivity.class).setup().get();
        BarChart bars = screen.oneFragment.getView().findViewById(R.id.bar_chart);
        PieChart pie = screen.oneFragment.getView().findViewById(R.id.pie_chart);
        waitFor(() -> pie.getData() != null);

        assertEquals(7, bars.getData().getDataSetByIndex(0).getEntryCount());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        float todays = 0;
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("1".equals(order.get("pay_status").getAsString()) && order.get("add_time").getAsString().startsWith(today)) {
                todays += Float.parseFloat(order.get("order_amount").getAsString());
            }
        }
        assertEquals(todays, bars.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001f);
        assertEquals("微信", pie.getData().getDataSet().getEntryForIndex(0).getLabel());
    }
}
