/*
 * Drives the orders page that the app opens after a stored login (StartActivity leading to
 * NavigatorActivity), the earlier NavigationActivity orders page, and a standalone
 * TakeOrderTwoFragment, against the ShopServer that StorePageTest.signedIn() returns. Static
 * helpers search nested fragment managers and view trees, pick started activities and services out
 * of their queues, measure a view's bounds within a row, and collect the texts a row or dialog
 * shows. newOrders and selfPickupList wait until a page's lists and counts have settled before a
 * row is tapped. Tests then tap row buttons and dialogs, and check both the fields the server
 * stores and what the page redraws.
 */
package com.weltavel.towncashierdesk.orders;

import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.drag;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.NotificationSetActivity;
import com.weltavel.towncashierdesk.activity.OrderGoodsInfoActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.adapter.SellOutOrderListAdapter;
import com.weltavel.towncashierdesk.adapter.StoreOrderAdapter;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.bluetooth.PrintOrderTest;
import com.weltavel.towncashierdesk.adapter.TakeOrderListAdapter;
import com.weltavel.towncashierdesk.fragment.BySelfOrderItemFragment;
import com.weltavel.towncashierdesk.fragment.NavOrderItemFragment;
import com.weltavel.towncashierdesk.fragment.TakeOrderTwoFragment;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.OrderConfirmTextDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.OrderHintDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderDetailDialogFragment;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;
import com.weltavel.towncashierdesk.bluetooth.PrintDataManager;

/** The orders page as the app opens it after a stored login: the take-out list by state, and what is done from a row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h760dp")
public class OrdersPageTest {
    ShopServer server;

    /** Answers still on their way land in this test, not in the next one; the saved printer (also a static) goes. */
    @After
    public void settleAnswers() throws Exception {
        settle();
        BluetoothPrefs.saveAddress(RuntimeEnvironment.getApplication(), "");
    }

    @Before
    public void setUp() throws Exception {
        // Every test here starts from a signed-in server and stored login.
        server = StorePageTest.signedIn();
    }

    /** The take-out list of the orders page, the first page NavigatorActivity shows. */
    static NavigatorActivity navigator() {
        // StartActivity, finding the stored login, starts NavigatorActivity; the page is built
        // from that intent.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(NavigatorActivity.class, next).setup().get();
    }

    /**
     * Polls until a NavOrderItemFragment exists somewhere under the order fragment and has its
     * view; the array lets the lambda hand the fragment out.
     */
    public static NavOrderItemFragment takeOutList() throws Exception {
        NavigatorActivity navigator = navigator();
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(navigator.orderFragment, NavOrderItemFragment.class)) != null && found[0].getView() != null);
        return (NavOrderItemFragment) found[0];
    }

    /** The first fragment of the class under parent, searched through the nested fragment managers. */
    static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        // A fragment that is not added has no child manager to ask, so its branch yields null.
        if (!parent.isAdded()) return null;
        // The search is depth first: each child is checked before its own children, and the first
        // match in manager order wins.
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
            T inner = find(child, type);
            if (inner != null) return inner;
        }
        return null;
    }

    /**
     * Returns the first RecyclerView met in a depth-first walk, which is the page's only list
     * where this is used.
     */
    static RecyclerView listIn(android.view.View view) {
        return viewIn(view, RecyclerView.class);
    }

    static <T> T viewIn(android.view.View view, Class<T> type) {
        // The view itself counts, so a view of the asked class is returned without looking at its
        // children.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = viewIn(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The last screen of the class that the page's activity started. */
    static Intent started(Fragment page, Class<?> screen) {
        Intent found = null;
        // Reading the queue drains it: every started intent is consumed, and the last one naming
        // the class is kept, so later calls see none of them.
        for (Intent next = shadowOf(page.requireActivity()).getNextStartedActivity(); next != null;
             next = shadowOf(page.requireActivity()).getNextStartedActivity()) {
            // Intents without a component, such as a dial, are passed over.
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    /** The next started service of the class, or null when none is started yet. */
    public static Intent startedService(Class<?> service) {
        // Unlike started, this stops at the first match; services started before it are consumed
        // and lost.
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) return next;
        }
        return null;
    }

    /**
     * Reads the adapter's data rather than the drawn rows, so it counts rows that are off screen
     * too.
     */
    static List<OrderListModel.DataBean.ListDataBean> rows(NavOrderItemFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return ((SellOutOrderListAdapter) list.getAdapter()).getData();
    }

    /** Where the row's view of the id lies in the row. */
    static android.graphics.Rect in(android.view.View row, int id) {
        android.view.View view = row.findViewById(id);
        // The box starts at the view's own size and is moved into the row's coordinates; a 40×20
        // view at 100,8 within the row gives 100,8–140,28.
        android.graphics.Rect box = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        ((android.view.ViewGroup) row).offsetDescendantRectToMyCoords(view, box);
        return box;
    }

    /** The texts that the row shows. */
    public static String shown(android.view.View view) {
        // A hidden view and everything under it give an empty string, so only visible texts are
        // joined.
        if (!view.isShown()) return "";
        // Each text ends with "|", so a check such as contains("新订单|") matches a whole text and
        // not part of a longer one.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.append(shown(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** A dialog's texts as drawn, each with its line count; a text that has no width or lies outside the window is left out. */
    public static String drawn(androidx.fragment.app.DialogFragment dialog) {
        // Idling first lets the dialog lay out, so widths and window positions are real.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View window = dialog.getDialog().getWindow().getDecorView();
        return drawn(window, window);
    }

    static String drawn(android.view.View window, android.view.View view) {
        if (!view.isShown()) return "";
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A text counts only if it has width and its bounds lie wholly inside the window, and it
        // is written as text/lines, so "取消/1|" is 取消 drawn on one line.
        if (view instanceof TextView) return view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= window.getWidth()
                && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight() ? ((TextView) view).getText() + "/" + ((TextView) view).getLineCount() + "|" : "";
        StringBuilder texts = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts.append(drawn(window, ((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    /** The page on its new orders, with the opening's other answers (counts, the other pages' lists) landed. */
    static NavOrderItemFragment newOrders() throws Exception {
        NavOrderItemFragment page = takeOutList();
        TextView fresh = page.getView().findViewById(R.id.label_two);
        // The page is ready when both new orders are listed and the 新订单 label counts them.
        waitFor(() -> rows(page).size() == 2 && "新订单(2)".equals(fresh.getText().toString()));
        // Settling lets the opening's other answers land, so they cannot redraw the page in the
        // middle of a test.
        settle();
        return page;
    }

    /** Taps the confirm dialog's button. */
    static void confirm(Fragment page) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((OrderConfirmTextDialogFragment) page.getChildFragmentManager().findFragmentByTag("orderConfirmTextDialog")).binding.subtitleText.performClick();
    }

    /** The bell carries its word 提醒设置, and a finger on the word taps the bell. */
    @Test
    public void theBellOpensTheNotificationSettings() throws Exception {
        NavigatorActivity navigator = navigator();
        android.view.View bell = navigator.orderFragment.binding.icon;
        assertTrue(bell.isShown());
        java.util.ArrayList<android.view.View> word = new java.util.ArrayList<>();
        // The label is found by its text anywhere in the window, and there must be exactly one.
        bell.getRootView().findViewsWithText(word, "提醒设置", android.view.View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, word.size());
        android.graphics.Rect bellArea = new android.graphics.Rect(), wordArea = new android.graphics.Rect();
        bell.getGlobalVisibleRect(bellArea);
        word.get(0).getGlobalVisibleRect(wordArea);
        // The word's area lies within the bell's, so a tap on the word lands on the bell.
        assertTrue(bellArea + " " + wordArea, bellArea.contains(wordArea));
        com.weltavel.towncashierdesk.store.NotificationSettingsTest.tap(navigator, word.get(0));
        // The bell starts NotificationSetActivity.
        assertTrue(started(navigator.orderFragment, NotificationSetActivity.class) != null);
    }

    @Test
    public void aNewOrderIsAcceptedFromItsOwnButton() throws Exception {
        NavOrderItemFragment page = newOrders();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        android.view.View row = row(list, 0);
        // Row 0 is the newer of the two new orders, 202611200004, whose server id is "4".
        assertEquals("202611200004", rows(page).get(0).getOrder_sn());
        String texts = shown(row);
        assertTrue(texts, texts.contains("新订单|") && texts.contains("1种商品|") && texts.contains("13900002222|"));
        // A field the order lacks must not be shown as the text "null".
        assertFalse(texts, texts.contains("null"));
        assertTrue(row.findViewById(R.id.tv_take_order).isShown() && row.findViewById(R.id.ll_print).isShown() && row.findViewById(R.id.ll_drawback).isShown());
        // at a phone's width the amount stands on its word's line, and the buttons stay inside the row
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(360, android.view.View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 360, row.getMeasuredHeight());
        android.graphics.Rect word = in(row, R.id.tv_get_money_hint), amount = in(row, R.id.tv_order_money);
        // The amount shares its word's line if their centres are at most 2 px apart, and it stands
        // to the word's right.
        assertTrue(word + " " + amount, Math.abs(word.centerY() - amount.centerY()) <= 2 && word.right <= amount.left);
        for (int button : new int[]{R.id.tv_take_order, R.id.ll_print, R.id.ll_drawback, R.id.tv_see_goods_info}) assertTrue(in(row, button).right <= 360);

        row.findViewById(R.id.tv_see_goods_info).performClick();
        // The goods screen is given the order's server id, "4".
        assertEquals("4", started(page, OrderGoodsInfoActivity.class).getStringExtra("order_id"));
        row.findViewById(R.id.tv_take_order).performClick();
        // Accepting sets the order's delivery_status to "2" on the server.
        waitFor(() -> "2".equals(server.find("orders", "4").get("delivery_status").getAsString()));
        TextView fresh = page.getView().findViewById(R.id.label_two);
        // The accepted order leaves the list and the count drops with it, leaving the older order,
        // 202611200003.
        waitFor(() -> rows(page).size() == 1 && "新订单(1)".equals(fresh.getText().toString()));
        assertEquals("202611200003", rows(page).get(0).getOrder_sn());
    }

    @Test
    public void theCallButtonDialsTheCustomer() throws Exception {
        NavOrderItemFragment page = newOrders();
        // The call icon on the first new order is tapped.
        row(page.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.iv_call).performClick();
        Intent[] dial = new Intent[1];
        // Polled the same way as in the welcome test, so the first intent found is kept.
        waitFor(() -> dial[0] != null || (dial[0] = shadowOf(page.requireActivity()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        // The phone dialed is the customer's, the same number shown on the row.
        assertEquals("tel:13900002222", dial[0].getDataString());
    }

    @Test
    public void anOrderIsPrintedFromItsRowOnTheSavedPrinter() throws Exception {
        // The connect permission, an enabled adapter and a saved address are what send a print to
        // BtService rather than to the printer chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothPrefs.saveAddress(RuntimeEnvironment.getApplication(), "00:11:22:33:44:55");
        NavOrderItemFragment page = newOrders();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;  // earlier ones aside
        // Row 1 is order 202611200003; its print button asks for confirmation first.
        row(page.getView().findViewById(R.id.recycler_view), 1).findViewById(R.id.ll_print).performClick();
        confirm(page);
        Intent[] print = new Intent[1];
        waitFor(() -> print[0] != null || (print[0] = startedService(BtService.class)) != null);

        // The service is built here and its intent handled on a separate thread, because handling
        // it writes to the printer's socket until it is done.
        BtService service = Robolectric.buildIntentService(BtService.class).create().get();
        Thread worker = new Thread(() -> service.onHandleIntent(print[0]));
        worker.start();
        PrintDataManager printer = PrintDataManager.getInstance(RuntimeEnvironment.getApplication());
        while (printer.socket == null && worker.isAlive()) Thread.sleep(5);
        // PrintOrderTest.drain reads what was written to the socket, and the bytes are decoded as
        // GBK.
        String receipt = new String(PrintOrderTest.drain(worker, shadowOf(printer.socket).getOutputStreamSink()), PrintOrderTest.GBK);
        assertTrue(receipt, receipt.contains("#3小镇外卖") && receipt.contains("外卖订单") && receipt.contains("订单号：202611200003"));
        assertTrue(receipt, receipt.contains("牛肉面") && receipt.contains("[*1] 18.00") && receipt.contains("炒饭") && receipt.contains("[*1] 15.00"));
        // The goods make 33.00 (18.00 + 15.00), and the same row's income dialog states a 3.00
        // delivery fee; together they give the 36.00.
        assertTrue(receipt, receipt.contains("合计:36.00元"));
    }

    @Test
    public void partOfAnOrderThenTheRestIsRefundedFromItsRow() throws Exception {
        NavOrderItemFragment page = newOrders();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // The part-refund button of order 202611200003 starts the goods refund screen with its
        // order number.
        row(list, 1).findViewById(R.id.ll_only_dish_drawback).performClick();
        Intent partly = started(page, DishDrawbackListActivity.class);
        assertEquals("202611200003", partly.getStringExtra("orderSN"));
        DishDrawbackListActivity refund = Robolectric.buildActivity(DishDrawbackListActivity.class, partly).setup().get();
        // The order has one refundable goods row.
        waitFor(() -> refund.packetList.size() == 1);
        // the goods' tick, drawn in its row, and 提交 at the bottom are tapped through the window
        NotificationSettingsTest.tap(refund, RefundsAndGoodsTest.riceRow(refund).findViewById(R.id.iv_check));
        // The tick's image turns to ic_check_all_on once the goods are chosen.
        assertEquals(R.mipmap.ic_check_all_on, shadowOf(((android.widget.ImageView) RefundsAndGoodsTest.riceRow(refund).findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId());
        NotificationSettingsTest.tap(refund, refund.findViewById(R.id.txt_submit));
        waitFor(() -> refund.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog") != null);
        RefundOrderDetailDialogFragment detail = (RefundOrderDetailDialogFragment) refund.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog");
        // The detail dialog lists only the chosen goods at 18.0 and one piece, each text on one
        // line.
        assertEquals("退款明细/1|牛肉面/1|¥18.0/1|*1/1|取消/1|确认退款/1|", drawn(detail));
        detail.binding.tvInfo.performClick();
        waitFor(() -> server.find("orders", "3").has("refund_amount"));
        // The server keeps 18.00 as the refunded amount after the first, partial refund.
        assertEquals("18.00", server.find("orders", "3").get("refund_amount").getAsString());

        // back on the list, pulled to refresh: one piece is left, so only the whole refund is offered
        page.onRefresh(viewIn(page.getView(), RefreshLayout.class));
        // After the refresh, is_show_tuikuan_dan "0" is what hides the part-refund button.
        waitFor(() -> "0".equals(rows(page).get(1).getIs_show_tuikuan_dan()));
        android.view.View row = row(list, 1);
        assertFalse(row.findViewById(R.id.ll_only_dish_drawback).isShown());
        row.findViewById(R.id.ll_drawback).performClick();
        confirm(page);
        waitFor(() -> "3".equals(server.find("orders", "3").get("order_status").getAsString()));
        // refund_amount grows to the order's whole 36.00: the 18.00 refunded earlier plus this
        // refund.
        assertEquals("36.00", server.find("orders", "3").get("refund_amount").getAsString());
        waitFor(() -> page.getChildFragmentManager().findFragmentByTag("orderConfirmTextDialog") instanceof OrderHintDialogFragment);
        // The hint dialog takes the confirm dialog's tag and states this refund's own amount:
        // 36.00 − 18.00 = 18.00.
        assertEquals("退款成功，退款金额：18.00", ((OrderHintDialogFragment) page.getChildFragmentManager().findFragmentByTag("orderConfirmTextDialog")).confirmText);
    }

    /** 拒绝退款: the reason is picked on a sheet whose 取消, title and 确定 share one bar, and sent once the talk with the customer is confirmed. */
    @Test
    public void aRefundTheCustomerAskedForIsRefusedWithAReason() throws Exception {
        NavOrderItemFragment page = newOrders();
        ((com.androidkun.xtablayout.XTabLayout) viewIn(page.getView(), com.androidkun.xtablayout.XTabLayout.class)).getTabAt(1).select();
        waitFor(() -> rows(page).size() == 1 && "4".equals(rows(page).get(0).getOrder_status()));
        row(page.getView().findViewById(R.id.recycler_view), 0).findViewById(R.id.tv_refund_rejected).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.weltavel.towncashierdesk.utils.dialog.RefundReasonDialogFragment reasons =
                (com.weltavel.towncashierdesk.utils.dialog.RefundReasonDialogFragment) page.getChildFragmentManager().findFragmentByTag("refundOrderReasonDialog");
        android.view.View sheet = reasons.binding.getRoot();
        android.graphics.Rect cancel = in(sheet, R.id.btn1), title = in(sheet, R.id.title_text), ok = in(sheet, R.id.btn2);
        // The three share one centre line and stand left to right in the order 取消, title, 确定.
        assertTrue(cancel.centerY() == title.centerY() && title.centerY() == ok.centerY() && cancel.right <= title.left && title.right <= ok.left);
        // Picks the second reason on the sheet, which is the one later stored as reject_reason.
        reasons.binding.secondLabel.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the question about the talk with the customer, under its title, over its two answers side by side
        android.view.View asked = ((androidx.fragment.app.DialogFragment) page.getChildFragmentManager().findFragmentByTag("requestPermissionDialog")).getDialog().getWindow().getDecorView();
        android.graphics.Rect no = in(asked, R.id.tvCancel), yes = in(asked, R.id.tvConfirm);
        // The title stands above its content, and the two answers share a line with cancel on the
        // left.
        assertTrue(in(asked, R.id.tvTitle).bottom <= in(asked, R.id.tvContent).top && no.centerY() == yes.centerY() && no.right <= yes.left);
        asked.findViewById(R.id.tvConfirm).performClick();
        // Once confirmed, the refusal puts order 6 back to status "1" and keeps the reason text.
        waitFor(() -> "1".equals(server.find("orders", "6").get("order_status").getAsString()));
        assertEquals("商家已出餐，无法退款", server.find("orders", "6").get("reject_reason").getAsString());
    }

    /** The refund's confirmation is drawn on its own background: behind each of its words lies the dialog's white, not the rows beneath. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aRefundTheCustomerAskedForIsAgreedToFromItsRow() throws Exception {
        NavOrderItemFragment page = newOrders();
        ((com.androidkun.xtablayout.XTabLayout) viewIn(page.getView(), com.androidkun.xtablayout.XTabLayout.class)).getTabAt(1).select();
        waitFor(() -> rows(page).size() == 1 && "4".equals(rows(page).get(0).getOrder_status()));
        android.view.View row = row(page.getView().findViewById(R.id.recycler_view), 0);
        // A row waiting for an answer shows both the refuse and the agree buttons.
        assertTrue(row.findViewById(R.id.tv_refund_rejected).isShown() && row.findViewById(R.id.ll_refund_direct).isShown());
        row.findViewById(R.id.tv_refund_approved).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        OrderConfirmTextDialogFragment asked = (OrderConfirmTextDialogFragment) page.getChildFragmentManager().findFragmentByTag("orderConfirmTextDialog");
        // The question and both buttons are drawn inside the window, each on one line.
        assertEquals("确定要退款么？/1|取消/1|确定/1|", drawn(asked));
        android.view.View window = asked.getDialog().getWindow().getDecorView();
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(window.getWidth(), window.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        // Any pixel the dialog does not paint stays magenta, so a white pixel proves the dialog
        // painted its own background there.
        shown.eraseColor(android.graphics.Color.MAGENTA);  // what lies beneath the dialog, wherever it draws nothing
        window.draw(new android.graphics.Canvas(shown));
        for (TextView word : new TextView[]{asked.binding.countText, asked.binding.titleText, asked.binding.subtitleText}) {
            int[] at = new int[2];
            word.getLocationInWindow(at);
            // The pixel checked is one in from each text's top-left corner, which lies on the
            // background behind the word.
            assertEquals(word.getText().toString(), android.graphics.Color.WHITE, shown.getPixel(at[0] + 1, at[1] + 1));
        }
        confirm(page);
        waitFor(() -> "3".equals(server.find("orders", "6").get("order_status").getAsString()));
        // Agreeing refunds order 6 in full, 26.00, and sets its status to "3".
        assertEquals("26.00", server.find("orders", "6").get("refund_amount").getAsString());
    }

    /** 退款/售后 shows an order of business type 2 that carries no refund application beside one that does. */
    @Test
    public void aRefundsRowWithoutARefundApplicationIsShown() throws Exception {
        // The copy keeps order 6's other fields, including its customer, and drops only
        // refund_apply.
        com.google.gson.JsonObject order = server.find("orders", "6").deepCopy();
        order.addProperty("id", "9");
        order.addProperty("order_sn", "202611200009");
        order.remove("refund_apply");
        server.list("orders").add(order);
        NavOrderItemFragment page = newOrders();
        ((com.androidkun.xtablayout.XTabLayout) viewIn(page.getView(), com.androidkun.xtablayout.XTabLayout.class)).getTabAt(1).select();
        waitFor(() -> rows(page).size() == 2);
        settle();
        // The order of the two rows is not fixed, so the copy's row is found by its id.
        int at = "9".equals(rows(page).get(0).getId()) ? 0 : 1;
        assertTrue(shown(row(page.getView().findViewById(R.id.recycler_view), at)).contains("孙女士|"));
    }

    /** A take-out row's 实际收入 is the share its income dialog states: (商品总金额 33.00 × 0.69 + 实际配送费 3.00) × 0.994. */
    @Test
    public void aTakeOutRowsIncomeIsTheShareItsDialogStates() throws Exception {
        NavOrderItemFragment page = newOrders();
        android.view.View row = row(page.getView().findViewById(R.id.recycler_view), 1);
        // (33.00 × 0.69 + 3.00) × 0.994 = 25.77 × 0.994 = 25.61538…, which the row shows rounded
        // as 25.62.
        assertEquals("25.62", ((TextView) row.findViewById(R.id.tv_order_money)).getText().toString());
        // Tapping the amount opens the income dialog under the tag orderMoneyInfoDialogFragment.
        row.findViewById(R.id.tv_order_money).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        com.weltavel.towncashierdesk.utils.dialog.OrderMoneyInfoByDeliveryDialogFragment income =
                (com.weltavel.towncashierdesk.utils.dialog.OrderMoneyInfoByDeliveryDialogFragment) page.getChildFragmentManager().findFragmentByTag("orderMoneyInfoDialogFragment");
        assertTrue(income.binding.tvLabel3.getText().toString().startsWith("预估收益 ≈(商品总金额×0.69+实际配送费)×0.994"));
        assertEquals("商品金额：¥33.00|实际配送费：¥3.00", income.binding.extraText2.getText() + "|" + income.binding.extraText1.getText());
    }

    @Test
    public void aRowReusedForANewOrderShowsNoneOfTheRunnerOrReasonItShowedBefore() throws Exception {
        NavOrderItemFragment page = newOrders();
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // 已出餐 lists only order 5, whose row names its runner.
        page.getView().findViewById(R.id.label_one).performClick();  // 已出餐: the runner has the meal
        waitFor(() -> rows(page).size() == 1 && "5".equals(rows(page).get(0).getId()));
        android.view.View row = row(list, 0);
        assertTrue(shown(row), shown(row).contains("张师傅|"));

        com.androidkun.xtablayout.XTabLayout tabs = viewIn(page.getView(), com.androidkun.xtablayout.XTabLayout.class);
        tabs.getTabAt(1).select();  // 退款/售后: the customer's reason, and no status buttons
        waitFor(() -> rows(page).size() == 1 && "6".equals(rows(page).get(0).getId()));
        // The same row view is reused for a different order, so every field the new order lacks
        // must be cleared on rebinding.
        assertSame(row, row(list, 0));
        assertTrue(shown(row), shown(row).contains("不想要了|"));
        // On this tab the status labels 新订单 and label_four_2 are hidden.
        assertFalse(page.getView().findViewById(R.id.label_two).isShown() || page.getView().findViewById(R.id.label_four_2).isShown());

        tabs.getTabAt(0).select();  // back to the new orders, in the same row
        waitFor(() -> rows(page).size() == 2 && "4".equals(rows(page).get(0).getId()));
        // Settled before reading, so no late answer can bind the row again after the check.
        settle();
        assertSame(row, row(list, 0));
        String texts = shown(row);
        assertTrue(texts, texts.contains("赵女士|") && page.getView().findViewById(R.id.label_two).isShown());
        // Nothing from the two earlier bindings is left: no runner, no reason and no 设置配送员.
        assertFalse(texts, texts.contains("张师傅") || texts.contains("不想要了") || texts.contains("设置配送员"));
    }

    /** The self-pickup tab's list, with its one waiting order. */
    static RecyclerView selfPickupList() throws Exception {
        NavigatorActivity navigator = navigator();
        // Tab 1 of the order fragment is the self-pickup page.
        navigator.orderFragment.binding.tabLayout.getTabAt(1).select();
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(navigator.orderFragment, BySelfOrderItemFragment.class)) != null
                && found[0].getView() != null && ((TakeOrderListAdapter) listIn(found[0].getView()).getAdapter()).getData().size() == 1);  // not the empty view
        // the page asks for page 1 twice as it opens (its first load and the refresh on resume): both answers land before a row is tapped
        settle();
        return listIn(found[0].getView());
    }

    @Test
    public void aSelfPickupOrderIsFinishedFromItsRowAndLeavesTheWaitingList() throws Exception {
        RecyclerView list = selfPickupList();
        TakeOrderListAdapter adapter = (TakeOrderListAdapter) list.getAdapter();
        // The one waiting pickup order is 202611200008, carrying the pickup phone shown on its
        // row.
        assertEquals("202611200008", adapter.getData().get(0).getOrder_sn());
        assertEquals("13900006666", adapter.getData().get(0).getOrder_info().getPickup_userphone());

        row(list, 0).findViewById(R.id.tv_delivery_by_self_finish).performClick();
        // Finishing sets the order's status to "2" on the server.
        waitFor(() -> "2".equals(server.find("orders", "8").get("order_status").getAsString()));
        // The waiting list then drops the order.
        waitFor(() -> adapter.getData().isEmpty());
    }

    /** A self-pickup row hides the discount, gift and remark rows its order has not, and its goods once 收起 is tapped (the first row opens unfolded);
     *  drawn in the window, its amount stands on its word's line after the word, and 完成 within the window's width. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aSelfPickupRowShowsOnlyWhatItsOrderHas() throws Exception {
        RecyclerView list = selfPickupList();
        android.view.View drawn = list.getChildAt(0), word = drawn.findViewById(R.id.tv_get_money_hint), amount = drawn.findViewById(R.id.tv_order_money),
                finish = drawn.findViewById(R.id.tv_delivery_by_self_finish);
        int[] wordAt = new int[2], amountAt = new int[2], finishAt = new int[2];
        word.getLocationInWindow(wordAt);
        amount.getLocationInWindow(amountAt);
        finish.getLocationInWindow(finishAt);
        // Uses the amount's vertical middle: it must fall within the word's height, and the word
        // must end before the amount starts.
        int middle = amountAt[1] + amount.getHeight() / 2;
        assertTrue(wordAt[1] + " " + amountAt[1], middle > wordAt[1] && middle < wordAt[1] + word.getHeight() && wordAt[0] + word.getWidth() <= amountAt[0]);
        // 完成 must start at or after the window's left edge and end within the root's width.
        assertTrue(finishAt[0] + "+" + finish.getWidth(), finish.isShown() && finishAt[0] >= 0 && finishAt[0] + finish.getWidth() <= drawn.getRootView().getWidth());
        String texts = shown(row(list, 0));
        assertTrue(texts, texts.contains("完成|"));
        // No amount of ¥0.00 is shown, because rows for what the order lacks are hidden.
        assertFalse(texts, texts.contains("¥0.00"));
        assertTrue(row(list, 0).findViewById(R.id.rv_store_list).isShown());
        // The first row opens with its goods unfolded; 收起 folds them.
        row(list, 0).findViewById(R.id.tv_is_open_list).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(row(list, 0).findViewById(R.id.rv_store_list).isShown());
    }

    /** The earlier orders page (NavigationActivity's NavOrderFragment): 自提单, tapped once the list has come but no counts, opens its list; the counts then show on 外卖单. */
    @Test
    public void theEarlierOrdersPageSwitchesToSelfPickupBeforeAnyCountsHaveCome() throws Exception {
        // The earlier page reads the user id from the User store.
        com.tencent.mmkv.MMKV.mmkvWithID("User", com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        NavigationActivity navigation;
        // Holding the server's monitor keeps it from answering while the page opens, and the count
        // requests already running on OkGo's client are cancelled, as a bad network would fail
        // them.
        synchronized (server) {  // the server answers nothing yet, and the count requests fail as on a bad network
            navigation = Robolectric.buildActivity(NavigationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("id", "1")).setup().get();
            for (okhttp3.Call call : com.lzy.okgo.OkGo.client().dispatcher().runningCalls()) {
                if (call.request().url().toString().contains("getOrderCount")) call.cancel();
            }
        }
        RefreshLayout refresh = navigation.findViewById(R.id.refreshLayout);
        // Refresh state None means the list's answer has come and the loading has ended.
        waitFor(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        navigation.findViewById(R.id.tv_take_order_by_self).performClick();
        // The self-pickup list shows at once, even though no count has come yet.
        assertEquals(android.view.View.VISIBLE, navigation.findViewById(R.id.ll_by_self_order).getVisibility());
        TextView takeOut = navigation.findViewById(R.id.tv_sell_out);
        // The take-out count comes later, and shows the three orders under way.
        waitFor(() -> "外卖单(3)".equals(takeOut.getText().toString()));
    }

    /** The earlier orders page: a pull up that the server refuses, one it answers unreadably and one that fails each end, and the next pull up still loads page 2. */
    @Test
    public void theEarlierOrdersPageLoadsPage2AfterPullUpsThatGetNoPage() throws Exception {
        // Nine copies of order 1, ids 9 to 17, bring the orders under way to 11; a page holds 10,
        // so page 2 holds one.
        for (int i = 9; i <= 17; i++) {  // 11 orders under way: page 2 holds one
            com.google.gson.JsonObject added = server.find("orders", "1").deepCopy();
            added.addProperty("id", String.valueOf(i));
            server.list("orders").add(added);
        }
        com.tencent.mmkv.MMKV.mmkvWithID("User", com.tencent.mmkv.MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("id", "1")).setup().get();
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = navigation.findViewById(R.id.refreshLayout);
        RecyclerView list = navigation.findViewById(R.id.rv_list);
        // The first page, with 10 rows, must have landed and settled before scrolling.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        settle();
        // Scrolling to the last row puts the list at its end, so a drag upward loads more.
        list.scrollToPosition(9);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        String route = "/addon/WeltavelApiManage/Order/wm_order_list.html";
        try {
            // The first pull up gets a refusal with a message, the second unreadable bytes, and
            // the third an error thrown by the handler; after each one the layout has to return to
            // None.
            server.register(route, false, call -> ShopServer.fail("请稍后再试"));
            drag(refresh, refresh.getHeight() - 10, 10);
            waitFor(() -> refresh.getState() == RefreshState.None);
            server.register(route, false, call -> "busy".getBytes());
            drag(refresh, refresh.getHeight() - 10, 10);
            waitFor(() -> refresh.getState() == RefreshState.None);
            server.register(route, false, call -> { throw new IllegalStateException("down"); });
            drag(refresh, refresh.getHeight() - 10, 10);
            waitFor(() -> refresh.getState() == RefreshState.None);
        } finally {
            // The normal handlers are reinstalled even if a step fails, so the last pull up and
            // later tests get real answers.
            com.weltavel.towncashierdesk.server.OlderEndpoints.install(server);
        }
        drag(refresh, refresh.getHeight() - 10, 10);
        // The fourth pull up still asks for page 2 and appends its one order, making 11.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }

    /** The self-pickup page's second tab (已完成) takes in the finished pickup orders (its activity is not shown, so no row is drawn). */
    @Test
    public void theFinishedPickupTabTakesInTheFinishedOrders() throws Exception {
        // Order 8 is marked finished, so the finished tab has one order to list.
        server.find("orders", "8").addProperty("order_status", "2");
        // A bare FragmentActivity hosts the fragment, taken through create, start and resume.
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).create().start().resume().get();
        TakeOrderTwoFragment finished = new TakeOrderTwoFragment();
        finished.setStoreId("1");
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, finished).commitNow();
        RecyclerView list = finished.getView().findViewById(R.id.rv_list);
        waitFor(() -> ((StoreOrderAdapter) list.getAdapter()).getData().size() == 1);
        // The one row is the finished pickup order, 202611200008.
        assertEquals("202611200008", ((StoreOrderAdapter) list.getAdapter()).getData().get(0).getOrder_sn());
    }
}
