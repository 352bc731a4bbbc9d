/*
 * Checks the store's bill lists (the 账户明细 screen and the older 账单明细 screen) against bills seeded
 * into the ShopServer. Most tests empty the server's bills, add their own through bill with chosen
 * times and amounts, open a screen the way the store page does, and then compare totals, row
 * counts and labels once the server's answer has arrived. The date helpers daysAgo, day and pick
 * let a test seed bills on given days and then choose the same days in the screens' date pickers,
 * so the expected totals follow from which seeded bills fall inside the range.
 */
package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BillDetailActivity;
import com.weltavel.towncashierdesk.activity.BillListActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.older.OlderScreensTest;
import com.weltavel.towncashierdesk.promotions.CouponsTest;
import com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 账户明细, opened from the store page: the day's bills with their total, income and expense. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h700dp")
public class BillsTest {
    /**
     * The shared fake backend, returned by the sign-in in setUp; tests replace its bill list
     * before opening a screen.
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

    /**
     * Appends one bill to the server's list with the next bill id; every such bill carries the
     * same account_info, zero fee, paid flag and dynamic_account "3", so only its time, amount and
     * act_type set it apart.
     */
    void bill(String addTime, String money, String actType) {
        JsonObject bill = new JsonObject();
        bill.addProperty("id", String.valueOf(server.nextId("bills")));
        bill.addProperty("act_type", actType);
        bill.addProperty("account_info", "订单收入");
        bill.addProperty("account_money", money);
        bill.addProperty("m_fee", "0.00");
        bill.addProperty("is_pay", "1");
        bill.addProperty("dynamic_account", "3");
        bill.addProperty("add_time", addTime);
        server.list("bills").add(bill);
    }

    @Test
    public void todaysBillsAreListedWithTheirTotals() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        // Replacing the bills with an empty array leaves only the three added here.
        server.data.add("bills", new JsonArray());
        bill(format.format(new Date()), "12.00", "1");
        bill(format.format(new Date()), "-5.00", "7");
        // 2 * 86_400_000 ms is two days, which keeps this bill outside the screen's opening range.
        bill(format.format(new Date(System.currentTimeMillis() - 2 * 86_400_000L)), "30.00", "1");

        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "账户明细");
        BillListActivity bills = StorePageTest.next(navigator, BillListActivity.class);
        TextView total = bills.findViewById(R.id.tv_total_amount);
        StorePageTest.waitFor(() -> total.getText().toString().endsWith("元"));

        // The total is income plus expense: 12.00 + (-5.00) = 7.00; the expense is shown without
        // its sign, and the two-day-old 30.00 does not count, so two rows are listed.
        assertEquals("7.00元", total.getText().toString());
        assertEquals("(收入：12.00    支出：5.00)", ((TextView) bills.findViewById(R.id.tv_income_expend)).getText().toString());
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView amount = row(list, 0).findViewById(R.id.tv_money_right);
        assertEquals("结算金额:|" + amount.getText() + "|", StorePageTest.words(amount));
    }

    @Test
    public void aBillsOrderNumberIsCopiedAndAFeeRecordExplainsItsFee() throws Exception {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
        server.data.add("bills", new JsonArray());
        bill(today + " 10:00:00", "12.00", "1");
        bill(today + " 11:00:00", "0.00", "9");

        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "账户明细");
        BillListActivity bills = StorePageTest.next(navigator, BillListActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The copy takes the bill's account_info value, here "订单收入", and confirms with a toast.
        row(list, 1).findViewById(R.id.tv_bill_type).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单收入", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制到剪切板", ShadowToast.getTextOfLatestToast());

        // The fee record, act_type "9", sits at row 0 and its order-number field shows 手续费说明
        // instead.
        TextView explain = row(list, 0).findViewById(R.id.tv_bill_order_sn);
        assertEquals("手续费说明", explain.getText().toString());
        explain.performClick();
        // Pending transactions are run so the explanation sheet has been added when it is looked
        // up by its tag.
        bills.getSupportFragmentManager().executePendingTransactions();
        DialogFragment sheet = (DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("FeeExplainDialog");
        ArrayList<View> title = new ArrayList<>();
        // Exactly one view in the sheet shows the title text.
        sheet.getDialog().getWindow().getDecorView().findViewsWithText(title, "手续费说明", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

    @Test
    public void aPullUpLoadsTheNextPageAndTheAccountTypeIsPickedFromItsBox() throws Exception {
        server.data.add("bills", new JsonArray());
        // Twelve bills today: the first page shows ten, so the last two come only with the next
        // page; bill 11 is the only one whose dynamic_account is "2".
        for (int i = 0; i < 12; i++) bill(day(0), "1.00", "1");
        server.list("bills").get(11).getAsJsonObject().addProperty("dynamic_account", "2");
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "账户明细");
        BillListActivity bills = StorePageTest.next(navigator, BillListActivity.class);
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        // Scrolling to the last row and letting a second pass puts the list at its end before the
        // upward drag on the refresh layout asks for more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View pull = bills.findViewById(R.id.refresh_layout);
        ReductionAndReturnCouponsTest.drag(pull, pull.getHeight() - 10, 10);
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 12);

        View type = bills.findViewById(R.id.txt_account_type);
        // A non-zero height means the type box was laid out and can take the tap.
        assertTrue(type.getHeight() > 0);
        type.performClick();
        bills.getSupportFragmentManager().executePendingTransactions();
        BottomPickerDialogFragment picker = (BottomPickerDialogFragment) bills.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog");
        // the sheet stands at the window's foot; above it the window is clear, so the page shows through
        shadowOf(Looper.getMainLooper()).idle();
        View window = picker.getDialog().getWindow().getDecorView();
        Bitmap drawn = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        // The pixel at the middle of the width and a quarter of the height lies above the sheet,
        // and its alpha of 0 means the window is transparent there.
        assertEquals(0, Color.alpha(drawn.getPixel(window.getWidth() / 2, window.getHeight() / 4)));
        picker.binding.wheelView.setCurrentItem(2);
        picker.binding.tvOk.performClick();
        // After the third choice is confirmed only one of the twelve bills is listed, the one
        // whose account type differs, and the box shows 支付宝账户.
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("支付宝账户", StorePageTest.text(bills, R.id.tv_account_type));
    }

    /** The day that many days before today, at this time. */
    static Calendar daysAgo(int days) {
        // Keeps the current time of day; with 0 it is simply now.
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /**
     * Formats that day in the same layout the bills' add_time uses, for seeding.
     */
    String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(daysAgo(daysAgo).getTime());
    }

    /** The date picker shown last, still open, turned to the day and confirmed. */
    static void pick(Calendar day) {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The wheels are found as the siblings of the year wheel, in the order year, month, day.
        ViewGroup wheels = (ViewGroup) CouponsTest.yearWheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getParent();
        // Calendar months count from 0, so one is added to match the month wheel's values.
        int[] values = {day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)};
        for (int i = 0; i < values.length; i++) {
            WheelView wheel = (WheelView) wheels.getChildAt(i);
            for (int item = 0; item < wheel.getItemsCount(); item++) {
                // Each wheel is turned to the item whose value equals the wanted number; if none
                // matches, the wheel stays where it was.
                if (wheel.getAdapter().getItem(item).equals(values[i])) wheel.setCurrentItem(item);
            }
            // a tap on the middle row settles the wheel there, and the wheels below follow its month
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, wheel.getWidth() / 2f, wheel.getHeight() / 2f, 0));
            }
        }
        // Confirms the whole date with the picker's own button once all three wheels are set.
        CouponsTest.confirmPicker();
    }

    /** Only the bills of today, three days back and ten days back: 12.00, 30.00 and 8.00 of income. */
    void billsOfThreeDays() {
        // Empties the bills first, so these three are the only ones; any range total is then a sum
        // of 12.00, 30.00 and 8.00.
        server.data.add("bills", new JsonArray());
        bill(day(0), "12.00", "1");
        bill(day(3), "30.00", "1");
        bill(day(10), "8.00", "1");
    }

    @Test
    public void theEndDateIsPickedFromItsOwnView() throws Exception {
        billsOfThreeDays();
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "账户明细");
        BillListActivity bills = StorePageTest.next(navigator, BillListActivity.class);
        TextView total = bills.findViewById(R.id.tv_total_amount);
        // The screen opens on today only, so its total is the 12.00 bill.
        StorePageTest.waitFor(() -> "12.00元".contentEquals(total.getText()));

        // the start picked five days back; the end picker that follows is closed untouched
        bills.findViewById(R.id.start_date).performClick();
        pick(daysAgo(5));
        // Picking a start opens the end picker next; its "cancel" tagged view closes it so the end
        // is chosen separately below.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("cancel").performClick();
        bills.findViewById(R.id.tv_end_date).performClick();
        pick(daysAgo(2));
        // From five days back to two days back only the bill of three days back falls inside,
        // giving 30.00 and a single row.
        StorePageTest.waitFor(() -> "30.00元".contentEquals(total.getText()));
        assertTrue(((TextView) bills.findViewById(R.id.tv_end_date)).getText().toString()
                .startsWith(new SimpleDateFormat("yy-MM-dd", Locale.ROOT).format(daysAgo(2).getTime())));
        RecyclerView list = bills.findViewById(R.id.recycler_view);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("30.00元", ((TextView) row(list, 0).findViewById(R.id.tv_money_right)).getText().toString());
    }

    /** 账单明细 as the earlier store page (NavigationActivity's StoreFragment) opens it. */
    static BillDetailActivity billDetail() throws Exception {
        // As in goodsToolIntent, the older page needs the user id in the "User" store and the
        // stored token as an extra.
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("id", "1")
                .putExtra("token", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("userToken"));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        StoreFragment storePage = OlderScreensTest.page(navigation, StoreFragment.class);
        // The tap waits until the page shows the store's name, that is until its data has loaded.
        StorePageTest.waitFor(() -> "小镇餐厅".equals(storePage.dishNameTv.getText().toString()));
        storePage.wdgtBillDetail.performClick();
        // Builds the detail screen from the intent the navigation activity started.
        return Robolectric.buildActivity(BillDetailActivity.class, OlderScreensTest.opened(navigation, BillDetailActivity.class)).setup().get();
    }

    @Test
    public void aBillDetailListsTheRecordsOfARange() throws Exception {
        billsOfThreeDays();
        BillDetailActivity detail = billDetail();
        RecyclerView list = detail.findViewById(R.id.bill_list_recyclerview);
        TextView total = detail.findViewById(R.id.total_textview);
        StorePageTest.waitFor(() -> "¥12.00元".contentEquals(total.getText()));
        // The detail opens on today with all types, so only the 12.00 bill is listed, shown as
        // ¥12.00元.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("所有类型", StorePageTest.text(detail, R.id.type_textview));

        // five days back to today, then the end moved to two days back
        detail.findViewById(R.id.start_date_textview).performClick();
        // The start box opens the start picker and then the end picker, so the two picks in a row
        // set both ends.
        pick(daysAgo(5));
        pick(daysAgo(0));
        // Five days back to today covers 12.00 and 30.00 but not the ten-day-old 8.00: 12.00 +
        // 30.00 = 42.00 in two rows.
        StorePageTest.waitFor(() -> "¥42.00元".contentEquals(total.getText()));
        assertEquals(2, list.getAdapter().getItemCount());
        detail.findViewById(R.id.end_date_textview).performClick();
        // Moving only the end to two days back drops today's bill and leaves 30.00.
        pick(daysAgo(2));
        StorePageTest.waitFor(() -> "¥30.00元".contentEquals(total.getText()));
        assertEquals("30.00元", ((TextView) row(list, 0).findViewById(R.id.tv_money_right)).getText().toString());
    }

    @Test
    public void aBillDetailLoadsMorePagesAndARefreshStartsOver() throws Exception {
        server.data.add("bills", new JsonArray());
        for (int i = 0; i < 12; i++) bill(day(0), "1.00", "1");
        BillDetailActivity detail = billDetail();
        RecyclerView list = detail.findViewById(R.id.bill_list_recyclerview);
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 10);
        // Load-more and refresh are called directly with the refresh layout instead of dragging:
        // ten rows grow to twelve, and a refresh goes back to the first page of ten.
        detail.onLoadMore(detail.findViewById(R.id.refresh_layout));
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 12);
        detail.onRefresh(detail.findViewById(R.id.refresh_layout));
        StorePageTest.waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
