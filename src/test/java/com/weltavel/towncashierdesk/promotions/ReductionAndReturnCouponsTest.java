package com.weltavel.towncashierdesk.promotions;

import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.FirstOrderReduceActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.PointTicketActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.store.StorePageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;

/** From the store page's 活动管理, drawn: the first-order reduction's switches by their words, the return coupons' pages and states. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class ReductionAndReturnCouponsTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    /** The activities menu of the store page that the start opens. */
    static ActiveControllerActivity menu() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "活动管理");
        return StorePageTest.next(navigator, ActiveControllerActivity.class);
    }

    /** A finger down on the view at fromY, moved to toY and lifted (a tap when the two are the same). */
    public static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, toY, 0));
        // a switch turns over, a list scrolls, in a short animation
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The return coupons' list of the activities menu, once its first page has come. */
    static PointTicketActivity returnCoupons() throws Exception {
        ActiveControllerActivity menu = menu();
        menu.pointTicketLayout.performClick();
        PointTicketActivity screen = StorePageTest.next(menu, PointTicketActivity.class);
        // the list asks for its first page as it opens and again on resume: both answers land
        StorePageTest.settle();
        return screen;
    }

    JsonObject returnCoupon(String id, String name, String start, String end) {
        JsonObject coupon = server.find("return_coupons", "1").deepCopy();
        coupon.addProperty("id", id);
        coupon.addProperty("activity_name", name);
        coupon.addProperty("start_time", start);
        coupon.addProperty("end_time", end);
        server.list("return_coupons").add(coupon);
        return coupon;
    }

    /** The shown word lies in the control's row, on its line and before it (its label) or over it (its word), both in the window. */
    public static void besideItsWord(Activity screen, String word, View control) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        Rect words = new Rect(), seen = new Rect();
        assertTrue(word, found.get(0).getGlobalVisibleRect(words) && control.getGlobalVisibleRect(seen));
        assertTrue(word + " " + words + " " + seen, found.get(0).getParent() == control.getParent()
                && Math.abs(words.centerY() - seen.centerY()) < seen.height() / 2 && words.left <= seen.left
                && seen.right <= screen.getWindow().getDecorView().getWidth());
    }

    /** Drawn on a phone: each switch in its word's row, the amount by its label, the white title on a coloured bar, 返回 on the back button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theFirstOrderReductionsSwitchesReachTheServer() throws Exception {
        ActiveControllerActivity menu = menu();
        menu.reduceLayout.performClick();
        FirstOrderReduceActivity screen = StorePageTest.next(menu, FirstOrderReduceActivity.class);
        waitFor(() -> "3".equals(screen.amountEditText.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        besideItsWord(screen, "活动开关", screen.isOpenSwitch);
        besideItsWord(screen, "与其他优惠同享", screen.shareSwitch);
        besideItsWord(screen, "立减金额", screen.amountEditText);
        besideItsWord(screen, "返回", screen.backButton);
        assertEquals(0xFFFFFFFF, screen.titleView.getCurrentTextColor());
        assertNotEquals(0xFFFFFFFF, ((ColorDrawable) ((View) screen.titleView.getParent()).getBackground()).getColor());
        // the reduction is on and not shared: the owner turns it off and shares it
        NotificationSettingsTest.tap(screen, screen.isOpenSwitch);
        NotificationSettingsTest.tap(screen, screen.shareSwitch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationSettingsTest.tap(screen, screen.submitView);
        JsonObject saved = server.data.getAsJsonObject("first_order");
        waitFor(() -> "1".equals(saved.get("is_share").getAsString()));
        assertEquals("0", saved.get("is_open").getAsString());
        NotificationSettingsTest.tap(screen, screen.backButton);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void returnCouponsPullDownForTheFirstPageAndUpForTheNext() throws Exception {
        for (int i = 2; i <= 12; i++) returnCoupon(String.valueOf(i), "返券" + i, "2020-01-01", "2099-12-31");
        PointTicketActivity screen = returnCoupons();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        View pull = screen.findViewById(R.id.smartRefreshLayout);
        assertEquals(10, PromotionsTest.rows(list));
        list.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(pull, pull.getHeight() - 10, 10);
        waitFor(() -> PromotionsTest.rows(list) == 12);
        assertEquals("返券12", text(row(list, 11), R.id.activity_name_text));

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(pull, 10, pull.getHeight() - 10);
        waitFor(() -> PromotionsTest.rows(list) == 10);
        assertEquals("下单满3次返券", text(row(list, 0), R.id.activity_name_text));
    }

    @Test
    public void aRunningReturnCouponIsLabelledRunningAndTheRunningFilterFindsIt() throws Exception {
        returnCoupon("2", "春节返券", "2099-01-01", "2099-02-01");
        returnCoupon("3", "国庆返券", "2020-10-01", "2020-10-07");
        PointTicketActivity screen = returnCoupons();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertEquals("进行中", text(row(list, 0), R.id.label_s_manage));
        assertEquals("未开始", text(row(list, 1), R.id.label_s_manage));
        assertEquals("已结束", text(row(list, 2), R.id.label_s_manage));

        screen.findViewById(R.id.filterLayout).performClick();
        RecyclerView states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.recyclerViewCategory);
        assertEquals("进行中", ((TextView) row(states, 1).findViewById(R.id.tv_point_ticket_type)).getText().toString());
        row(states, 1).performClick();
        waitFor(() -> PromotionsTest.rows(list) == 1);
        assertEquals("下单满3次返券", text(row(list, 0), R.id.activity_name_text));
    }
}
