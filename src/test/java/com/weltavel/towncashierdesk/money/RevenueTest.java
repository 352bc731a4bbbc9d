/*
 * Robolectric tests that add paid orders (and visit counts) to the fake shop server, open the
 * revenue statistics screen and check its four pages against that data: the sales page's bar and
 * pie charts, the orders page's line chart, the goods ranking list and the visitors chart. Each
 * test starts from the signed-in server that StorePageTest.signedIn gives back. Expected figures
 * are worked out from the server's own order list, so seeded orders that are also paid today are
 * counted too. The two tests that check layout run with native graphics on a 360×640dp screen, so
 * view sizes and positions are real.
 */
package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NewRevenueStatisticsActivity;
import com.weltavel.towncashierdesk.model.RevenueStatisticsThreeModel;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.FeedbackTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 运营统计, opened from the store page: the last seven days' takings as bars and their WeChat/Alipay split as a pie;
 * the month's days, and the orders, goods and visits pages.
 */
@RunWith(RobolectricTestRunner.class)
public class RevenueTest {
    /**
     * The fake server for the current test; tests add orders to its lists and visit counts to its
     * data before the screen loads them.
     */
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        settle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theWeeksTakingsAreCharted() throws Exception {
        JsonObject paidNow = new JsonObject();
        // The server hands out the next free order id, so the added order does not share an id
        // with a seeded one.
        paidNow.addProperty("id", String.valueOf(server.nextId("orders")));
        paidNow.addProperty("order_amount", "18.80");
        paidNow.addProperty("pay_status", "1");
        // Stamped with the current time in the same "yyyy-MM-dd ..." shape that the check below
        // matches by prefix; Locale.ROOT keeps the digits ASCII whatever the device locale is.
        paidNow.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        server.list("orders").add(paidNow);
        // Reached the way a user would: the store page, then its 运营统计 tool.
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "运营统计");
        NewRevenueStatisticsActivity screen = StorePageTest.next(navigator, NewRevenueStatisticsActivity.class);
        BarChart bars = screen.oneFragment.getView().findViewById(R.id.bar_chart);
        PieChart pie = screen.oneFragment.getView().findViewById(R.id.pie_chart);
        // Only the pie is waited for; the bar assertions below rely on the bars already holding
        // their data by that point.
        StorePageTest.waitFor(() -> pie.getData() != null);

        // One bar per day of the week, oldest first, so index 6 is today.
        assertEquals(7, bars.getData().getDataSetByIndex(0).getEntryCount());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        // Sums every paid order stamped today, seeded ones included; with no other paid order
        // today the expected bar is 18.80.
        float todays = 0;
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("1".equals(order.get("pay_status").getAsString()) && order.get("add_time").getAsString().startsWith(today)) {
                todays += Float.parseFloat(order.get("order_amount").getAsString());
            }
        }
        // A float tolerance, because both sides add decimal strings parsed as floats.
        assertEquals(todays, bars.getData().getDataSetByIndex(0).getEntryForIndex(6).getY(), 0.001f);
        assertEquals("微信", pie.getData().getDataSet().getEntryForIndex(0).getLabel());

        // drawn on a phone, the bars stand in the window at a height to read (not the 40dp of an empty box)
        int[] at = new int[2];
        // Fills at with the chart's x and y in the window; at[1] is its top edge.
        bars.getLocationInWindow(at);
        float density = screen.getResources().getDisplayMetrics().density;
        // 200dp and 300dp are turned into pixels by the display density; at density 2 the bars
        // must be at least 400 px high.
        assertTrue(bars.isShown() && bars.getHeight() >= 200 * density && bars.getWidth() >= 300 * density);
        // Top not above the window and bottom not past the decor view, so the whole chart is on
        // screen.
        assertTrue(at[1] >= 0 && at[1] + bars.getHeight() <= screen.getWindow().getDecorView().getHeight());
        assertTrue(pie.getHeight() >= 200 * density);
    }

    @Test
    public void eachPageChartsItsFiguresForTheWeekOrTheMonth() throws Exception {
        // The date prefix shared by the order's add_time and the visits key, so all three pages
        // find their figures in today's slot.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        JsonObject line = new JsonObject();
        // One order line: three bowls at 12.50, which matches the order's 37.50.
        line.addProperty("g_name", "红烧牛肉面");
        line.addProperty("goods_number", "3");
        line.addProperty("shop_price", "12.50");
        JsonObject paidNow = new JsonObject();
        paidNow.addProperty("id", String.valueOf(server.nextId("orders")));
        paidNow.addProperty("order_amount", "37.50");
        paidNow.addProperty("pay_status", "1");
        paidNow.addProperty("add_time", today + " 12:00:00");
        JsonArray goods = new JsonArray();
        goods.add(line);
        paidNow.add("goods", goods);
        server.list("orders").add(paidNow);
        JsonObject visits = new JsonObject();
        // Visits are keyed by date string, with the count as a string.
        visits.addProperty(today, "42");
        server.data.add("visits", visits);

        // the store page's way here was taken above
        NewRevenueStatisticsActivity screen = Robolectric.buildActivity(NewRevenueStatisticsActivity.class).setup().get();
        BarChart bars = screen.oneFragment.getView().findViewById(R.id.bar_chart);
        StorePageTest.waitFor(() -> bars.getData() != null);
        // The monthly tab swaps the same bar chart to one bar per day, and the test waits until it
        // holds 30 entries.
        screen.oneFragment.getView().findViewById(R.id.tab_btn_monthly).performClick();
        StorePageTest.waitFor(() -> bars.getData().getDataSetByIndex(0).getEntryCount() == 30);

        // Page 1 is the orders page; its chart counts paid orders per day over the week.
        screen.viewPager.setCurrentItem(1);
        LineChart orders = screen.twoFragment.orderChart;
        StorePageTest.waitFor(() -> orders.getData() != null);
        LineDataSet counts = (LineDataSet) orders.getData().getDataSetByIndex(0);
        assertEquals(7, counts.getEntryCount());
        int todaysOrders = 0;
        // Counts paid orders stamped today, in the same way the sales test sums their amounts.
        for (JsonElement element : server.list("orders")) {
            JsonObject order = element.getAsJsonObject();
            if ("1".equals(order.get("pay_status").getAsString()) && order.get("add_time").getAsString().startsWith(today)) {
                todaysOrders++;
            }
        }
        assertEquals(todaysOrders, counts.getEntryForIndex(6).getY(), 0.001f);

        // Page 2 is the goods page; its list's adapter data are the sold goods' models.
        screen.viewPager.setCurrentItem(2);
        RecyclerView goodsList = screen.threeFragment.getView().findViewById(R.id.recyclerview);
        StorePageTest.waitFor(() -> !((BaseQuickAdapter<?, ?>) goodsList.getAdapter()).getData().isEmpty());
        String soldNow = null;
        // Looks the noodle line up by name, because other goods sold in the seed may come before
        // it in the list.
        for (Object item : ((BaseQuickAdapter<?, ?>) goodsList.getAdapter()).getData()) {
            RevenueStatisticsThreeModel.DataDTO.GoodsListDTO sold = (RevenueStatisticsThreeModel.DataDTO.GoodsListDTO) item;
            if ("红烧牛肉面".equals(sold.getGoods_name())) soldNow = sold.getTotal_count();
        }
        assertEquals("3", soldNow);
        // each goods' figures stand on its line after their words
        TextView amount = FeedbackTest.row(goodsList, 0).findViewById(R.id.tv_total_amount);
        // StorePageTest.words renders the row's text; the check requires the amount's value to
        // come right after the 销售金额 label at the end. The words are also passed as the assertion
        // message, so a failure shows the row.
        assertTrue(StorePageTest.words(amount), StorePageTest.words(amount).endsWith("|销售金额|" + amount.getText() + "|"));

        // Page 3 is the visitors chart, whose index 6 (today) should carry the 42 seeded above.
        screen.viewPager.setCurrentItem(3);
        LineChart visitors = screen.fourFragment.lineChart;
        StorePageTest.waitFor(() -> visitors.getData() != null);
        assertEquals(42f, ((LineDataSet) visitors.getData().getDataSetByIndex(0)).getEntryForIndex(6).getY(), 0.001f);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theGoodsTabOpensOnItsRankingLedByTheBestSeller() throws Exception {
        // sold once for 40.00, then six times for 12.00, in one order
        JsonArray goods = new JsonArray();
        // Two lines in one order: 40.00 from one sale and 12.00 from six sales at 2.00. Together
        // they give the order's 52.00.
        for (String[] sold : new String[][]{{"酸辣粉", "1", "40.00"}, {"豆浆", "6", "2.00"}}) {
            JsonObject line = new JsonObject();
            line.addProperty("g_name", sold[0]);
            line.addProperty("goods_number", sold[1]);
            line.addProperty("shop_price", sold[2]);
            goods.add(line);
        }
        JsonObject paidNow = new JsonObject();
        paidNow.addProperty("id", String.valueOf(server.nextId("orders")));
        paidNow.addProperty("order_amount", "52.00");
        paidNow.addProperty("pay_status", "1");
        paidNow.addProperty("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
        paidNow.add("goods", goods);
        server.list("orders").add(paidNow);

        // the store page's way here was taken above
        NewRevenueStatisticsActivity screen = Robolectric.buildActivity(NewRevenueStatisticsActivity.class).setup().get();
        // Opens straight on the goods page without first showing the sales page.
        screen.viewPager.setCurrentItem(2);
        RecyclerView ranking = screen.threeFragment.getView().findViewById(R.id.recyclerview);
        StorePageTest.waitFor(() -> !((BaseQuickAdapter<?, ?>) ranking.getAdapter()).getData().isEmpty());
        // Lets the list lay out its rows after the data arrives, so row 0 can be read and located.
        settle();
        // The six-unit line is first even though it earned less (12.00 against 40.00), so the
        // ranking goes by count sold, not by amount.
        assertEquals("豆浆", ((TextView) FeedbackTest.row(ranking, 0).findViewById(R.id.tv_goods_name)).getText().toString());
        assertEquals("6", ((TextView) FeedbackTest.row(ranking, 0).findViewById(R.id.tv_total_count)).getText().toString());

        // no chart of the orders' over it: its first rows stand in the window's upper half
        assertFalse(screen.threeFragment.getView().findViewById(R.id.order_chart).isShown());
        int[] at = new int[2];
        FeedbackTest.row(ranking, 0).getLocationInWindow(at);
        // The first row's top must lie within the upper half of the window, below its top edge.
        assertTrue(at[1] > 0 && at[1] < screen.getWindow().getDecorView().getHeight() / 2);
    }
}
