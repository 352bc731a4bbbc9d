package com.weltavel.towncashierdesk.money;

import static org.junit.Assert.assertEquals;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NewRevenueStatisticsActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** 运营统计, opened from the store page: the last seven days' takings as bars and their WeChat/Alipay split as a pie. */
@RunWith(RobolectricTestRunner.class)
public class RevenueTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StoreTools.signedIn();
    }

    @Test
    public void theWeeksTakingsAreCharted() throws Exception {
        JsonObject paidNow = new JsonObject();
        paidNow.addProperty("id", String.valueOf(server.nextId("orders")));
        paidNow.addProperty("order_amount", "18.80");
        paidNow.addProperty("pay_status", "1");
        paidNow.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        server.list("orders").add(paidNow);
        NavigatorActivity navigator = StoreTools.storePage();
        StoreTools.tapTool(navigator, "运营统计");
        NewRevenueStatisticsActivity screen = StoreTools.next(navigator, NewRevenueStatisticsActivity.class);
        BarChart bars = screen.oneFragment.getView().findViewById(R.id.bar_chart);
        PieChart pie = screen.oneFragment.getView().findViewById(R.id.pie_chart);
        StoreTools.waitFor(() -> pie.getData() != null);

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
