/*
 * Robolectric tests that drive the store's promotion screens and check what reaches the
 * ShopServer's JSON data: the activities menu reached from StartActivity through the navigator's
 * store tab, the first-order reduction form, the gift tiers, the paged coupon list, and the
 * return-coupon list, statistics and edit form. Every test starts from the signed-in server that
 * setUp keeps in a field, so assertions read the same object the screens talk to. The helpers next
 * and rows are also called from CouponsTest. tapWord finds a row by its text and taps the nearest
 * clickable ancestor.
 */
package com.weltavel.towncashierdesk.promotions;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.ActiveStatisticActivity;
import com.weltavel.towncashierdesk.activity.EnoughMoneyDiscountActivity;
import com.weltavel.towncashierdesk.activity.FirstOrderReduceActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.OrderPromoteControlActivity;
import com.weltavel.towncashierdesk.activity.PointTicketActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.activity.VerificationListActivity;
import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.store.StorePageTest;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/**
 * The store's activities from the app's start: the store page's "活动管理" tool opens the activities menu,
 * whose rows open coupons, first-order reduction, gifts and return coupons, each against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesFromStartTest {
    /**
     * The server from StorePageTest.signedIn; tests seed it through find and list and assert on
     * its data after each save.
     */
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built, so every screen a test opens talks to this server.
        server = StorePageTest.signedIn();
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void tearDown() throws Exception {
        StorePageTest.settle();
    }

    static String next(android.app.Activity screen) {
        // getNextStartedActivity takes the intent off the shadow's queue, so consecutive calls
        // return consecutive starts; when nothing was started it is null and getComponent throws a
        // NullPointerException.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    static View viewWithId(int id) {
        // A detached view that carries only an id, for click callbacks that need the clicked view
        // but not a real layout, such as the return-coupon row's edit button.
        View view = new View(org.robolectric.RuntimeEnvironment.getApplication());
        view.setId(id);
        return view;
    }

    /** Start, the navigator a stored login opens, its store page and the activities tool there. */
    ActiveControllerActivity menu() throws Exception {
        // A stored login makes StartActivity start the navigator, whose intent is used to build it
        // next.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = Robolectric.buildActivity(NavigatorActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        // Selects the store tab; the idle that follows runs the posted work so the store fragment
        // is in place before it is used.
        navigator.binding.bar.tab2Container.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Position 3 of the store page's tools is the activities tool; StorePageTest.next then
        // expects an ActiveControllerActivity as the next start.
        navigator.storeNavFragment.onItemClick(null, null, 3);
        return StorePageTest.next(navigator, ActiveControllerActivity.class);
    }

    /** The row of the screen that shows the word, tapped through the window. */
    static void tapWord(android.app.Activity screen, String word) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // Matches any view whose text contains the word, ignoring case; with no match get(0)
        // throws an IndexOutOfBoundsException, and the first match in tree order wins.
        screen.getWindow().getDecorView().findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        NotificationSettingsTest.tap(screen, row);
    }

    /** Drawn on a phone, each row of the menu says what it opens. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void storePageOpensTheActivitiesMenuWhoseRowsOpenEachKind() throws Exception {
        ActiveControllerActivity menu = menu();
        tapWord(menu, "首单立减");
        // Each tap is checked before the next, because next consumes one started intent per call.
        assertEquals(FirstOrderReduceActivity.class.getName(), next(menu));
        tapWord(menu, "促销活动");
        assertEquals(OrderPromoteControlActivity.class.getName(), next(menu));
        tapWord(menu, "满额赠送");
        assertEquals(EnoughMoneyDiscountActivity.class.getName(), next(menu));
        tapWord(menu, "团购");
        assertEquals(VerificationListActivity.class.getName(), next(menu));
        tapWord(menu, "集点返券");
        Intent tickets = shadowOf(menu).getNextStartedActivity();
        assertEquals(PointTicketActivity.class.getName(), tickets.getComponent().getClassName());
        // The return-coupon row carries the store id "1", which the later return-coupon tests pass
        // by hand.
        assertEquals("1", tickets.getStringExtra("id"));
    }

    @Test
    public void firstOrderReductionShowsTheSavedAmountRefusesABadOneAndSavesAChange() throws Exception {
        FirstOrderReduceActivity screen = Robolectric.buildActivity(FirstOrderReduceActivity.class).setup().get();
        // "3" is the saved amount the screen loads, and the switch is read only after that load
        // has filled the form.
        waitFor(() -> "3".equals(screen.amountEditText.getText().toString()));
        assertTrue(screen.isOpenSwitch.isChecked());

        // Three decimal places are refused on the spot with a toast, before anything is sent.
        screen.amountEditText.setText("1.234");
        screen.submitView.performClick();
        assertEquals("立减金额格式错误", ShadowToast.getTextOfLatestToast());
        screen.amountEditText.setText("4.5");
        screen.submitView.performClick();
        waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // 4.5 has one decimal and is accepted; the saved value is read back as the string "4.5"
        // from first_order.account.
        assertEquals("4.5", server.data.getAsJsonObject("first_order").get("account").getAsString());
    }

    @Test
    public void giftTiersAreShownAndAChangeWithASecondTierStopsTheGift() throws Exception {
        EnoughMoneyDiscountActivity screen = Robolectric.buildActivity(EnoughMoneyDiscountActivity.class).setup().get();
        // The first tier loads as spend 100 with the gift 可乐.
        waitFor(() -> "100".equals(screen.etConsume1.getText().toString()));
        assertEquals("可乐", screen.etGift1.getText().toString());

        // Adds the second tier's row, whose fields etConsume2 and etGift2 are filled next.
        screen.ivAddRow.performClick();
        screen.etConsume2.setText("300");
        screen.etGift2.setText("雪碧");
        screen.switchButton.setChecked(false);
        // the switch turns over in a short animation
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        screen.tvSave.performClick();
        // gift is read once, before the save lands; the condition below re-reads its rule array on
        // each check.
        JsonObject gift = server.data.getAsJsonObject("full_gift");
        waitFor(() -> gift.getAsJsonArray("rule").size() == 2);
        // Two tiers (100 and 300) and is_open "0" prove that both the added tier and the
        // turned-off switch were sent.
        assertEquals("0", gift.get("is_open").getAsString());
        assertEquals("雪碧", gift.getAsJsonArray("rule").get(1).getAsJsonObject().get("gift").getAsString());
    }

    @Test
    public void couponsPageLoadsTheNextPageAndRefreshesToTheFirst() throws Exception {
        // Adds nine copies of coupon 1 (ids 4 to 12) to the three coupons already there, making
        // 12, so a 10-row first page leaves 2 for page 2.
        for (int i = 4; i <= 12; i++) {
            JsonObject coupon = server.find("promotions", "1").deepCopy();
            coupon.addProperty("id", String.valueOf(i));
            coupon.addProperty("q_name", "满减" + i);
            server.list("promotions").add(coupon);
        }
        // Only create runs here, so the observer can be registered before the page-1 requests that
        // start and resume send.
        ActivityController<OrderPromoteControlActivity> opening = Robolectric.buildActivity(OrderPromoteControlActivity.class).create();
        OrderPromoteControlActivity screen = opening.get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // the screen asks for page 1 twice as it opens (on create and in onResume's refresh): both
        // answers land before the next page is asked for, or the later one is taken for page 2
        int[] answers = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Counts whole-data changes, one for each page-1 answer that replaces the list.
                answers[0]++;
            }
        });
        // Completes the lifecycle that setup would have run, now with the observer counting.
        opening.start().postCreate(null).resume().visible().topActivityResumed(true);
        waitFor(() -> answers[0] == 2 && adapter.getData().size() == 10);
        // Page 2 adds the remaining 2 coupons to the 10 shown, giving 12.
        screen.onLoadMore(screen.findViewById(R.id.refresh_layout));
        waitFor(() -> adapter.getData().size() == 12);
        // A refresh reloads page 1 and replaces the 12 rows with 10.
        screen.onRefresh(screen.findViewById(R.id.refresh_layout));
        waitFor(() -> adapter.getData().size() == 10);
    }

    static int rows(android.app.Activity screen, int listId) {
        // Counts the rows of the list found by listId on the given screen.
        return PromotionsTest.rows(screen.findViewById(listId));
    }

    /** Drawn on a phone: a return coupon's row opens its statistics from its 统计. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void returnCouponsAreListedAndOneShowsItsCustomersProgress() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PointTicketActivity.class);
        // The store id the menu row passes, needed for the list to load.
        intent.putExtra("id", "1");
        PointTicketActivity list = Robolectric.buildActivity(PointTicketActivity.class, intent).setup().get();
        waitFor(() -> rows(list, R.id.recyclerView) == 1);
        View activity = com.weltavel.towncashierdesk.store.FeedbackTest.row(list.findViewById(R.id.recyclerView), 0);
        // The single return coupon's manage label reads as its name and its running state.
        assertEquals("下单满3次返券|进行中|", com.weltavel.towncashierdesk.store.StorePageTest.words(activity.findViewById(R.id.label_s_manage)));
        // 统计 is tapped through its clickable row, which starts the statistics screen.
        tapWord(list, "统计");
        Intent statistics = shadowOf(list).getNextStartedActivity();
        assertEquals(ActiveStatisticActivity.class.getName(), statistics.getComponent().getClassName());

        // Built from the intent the list started, so the statistics screen gets the same extras
        // the tap put in.
        ActiveStatisticActivity progress = Robolectric.buildActivity(ActiveStatisticActivity.class, statistics).setup().get();
        waitFor(() -> rows(progress, R.id.recycler_view) == 2);
        View row = com.weltavel.towncashierdesk.store.FeedbackTest.row(progress.findViewById(R.id.recycler_view), 0);
        // The first of the two customers' rows shows its coupon's expiry date.
        assertEquals("到期时间：2099-12-31", ((android.widget.TextView) row.findViewById(R.id.tv_expire_time)).getText().toString());
    }

    @Test
    public void aReturnCouponIsStoppedFromItsFormWhichRefusesTooManyOrders() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PointTicketActivity.class);
        intent.putExtra("id", "1");
        PointTicketActivity list = Robolectric.buildActivity(PointTicketActivity.class, intent).setup().get();
        waitFor(() -> rows(list, R.id.recyclerView) == 1);
        // A null adapter and a detached view with the edit button's id stand for a tap on row 0's
        // edit button.
        list.onItemChildClick(null, viewWithId(R.id.editButton), 0);
        com.weltavel.towncashierdesk.activity.PointTicketEditActivity form = Robolectric.buildActivity(
                com.weltavel.towncashierdesk.activity.PointTicketEditActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        android.widget.EditText orders = form.findViewById(R.id.orderCountEdit);
        // The form opens with the saved order count of 3.
        assertEquals("3", orders.getText().toString());

        // An order count of 6 is refused with a toast before anything is sent.
        orders.setText("6");
        form.findViewById(R.id.saveButton).performClick();
        assertEquals("集点所需下单数错误", ShadowToast.getTextOfLatestToast());
        orders.setText("2");
        // Toggles the status; the one-second idle lets the switch finish turning before the save.
        form.findViewById(R.id.statusImage).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        form.findViewById(R.id.saveButton).performClick();
        // The wait is on status "0"; order_count "2" is checked after it, since both arrive in the
        // same save.
        waitFor(() -> "0".equals(server.find("return_coupons", "1").get("status").getAsString()));
        assertEquals("2", server.find("return_coupons", "1").get("order_count").getAsString());
    }
}
