/*
 * Robolectric tests of the partial-refund screen and the order-goods screen for seeded orders "3"
 * and "8". Before each test, setUp signs in to the shared ShopServer and writes the token and user
 * id into the "store" MMKV instance, before any screen is built. Each test then opens a screen and
 * waits for its goods to load. It acts through views, goods beans or the detail dialog's callback,
 * and checks dialogs by fragment tag, toasts, view bounds and the server's order records.
 * settleAnswers runs after each test so that late answers do not reach the next one.
 */
package com.weltavel.towncashierdesk.orders;

import static com.weltavel.towncashierdesk.store.NotificationSettingsTest.tap;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity;
import com.weltavel.towncashierdesk.activity.OrderGoodsInfoActivity;
import com.weltavel.towncashierdesk.model.DishDrawbackListModel;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderDetailDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.RefundOrderErrorHintDialogFragment;

import app.di.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Partial refunds (choose goods and numbers, see the refund, confirm) and the goods of an order. */
@RunWith(RobolectricTestRunner.class)
public class RefundsAndGoodsTest {
    /**
     * The shared server instance, set again in setUp; the tests read its "orders" records to see
     * what a refund changed.
     */
    ShopServer server;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        // Sets the static client field to null before each test, so a value from an earlier test
        // is not used here.
        RetrofitClient.client = null;
        // MMKV must be initialized before mmkvWithID is called; the folder under the app's files
        // dir keeps this class's data apart.
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/orderskv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The token comes from signing in to the same server the screens call, so their requests
        // run as this account.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /**
     * Builds the refund screen with the extras it reads and takes it through setup, which runs
     * create, start and resume. It then waits for the one packet of goods to load, so callers can
     * index packetList.get(0) at once.
     */
    DishDrawbackListActivity openRefund(String id, String sn) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDrawbackListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("orderSN", sn);
        intent.putExtra("orderStatus", "1");
        DishDrawbackListActivity screen = Robolectric.buildActivity(DishDrawbackListActivity.class, intent).setup().get();
        waitFor(() -> screen.packetList.size() == 1);
        return screen;
    }

    /** Drawn on a phone, the detail shows each refunded goods on one line: its amount and count after its name. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void partOfAnOrderIsRefundedAfterItsDetailIsConfirmed() throws Exception {
        DishDrawbackListActivity screen = openRefund("3", "202611200003");
        List<DishDrawbackListModel.DataBean> goods = screen.packetList.get(0).getGoodsInfoList();
        // Order "3" has two goods, and only the first is chosen below.
        assertEquals(2, goods.size());
        goods.get(0).setChose(true);
        screen.findViewById(R.id.txt_submit).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog") != null);
        RefundOrderDetailDialogFragment detail = (RefundOrderDetailDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog");
        // Runs pending main-thread work so the dialog's list has laid out its first row before its
        // bounds are read.
        shadowOf(Looper.getMainLooper()).idle();
        View line = detail.binding.recyclerView.getChildAt(0);
        android.graphics.Rect name = OrdersPageTest.in(line, R.id.tv_goods_name), fee = OrdersPageTest.in(line, R.id.tv_refund_fee),
                count = OrdersPageTest.in(line, R.id.tv_goods_num);
        assertEquals("¥18.0", ((TextView) line.findViewById(R.id.tv_refund_fee)).getText().toString());
        // The name may sit up to 2 px off the fee's center, but the fee and count must share a
        // center, and the three must run left to right without overlap.
        assertTrue(name + " " + fee + " " + count, Math.abs(name.centerY() - fee.centerY()) <= 2 && fee.centerY() == count.centerY()
                && name.right <= fee.left && fee.right <= count.left);
        // Calls the confirm callback directly instead of tapping the dialog's button. The argument
        // is null because nothing on this path needs it.
        detail.callback.onConfirm(null);
        waitFor(() -> server.find("orders", "3").has("refund_amount"));
        // The dialog shows the fee as "¥18.0", while the server stores it with two decimals as
        // "18.00"; the chosen good's refund_num becomes 1.
        assertEquals("18.00", server.find("orders", "3").get("refund_amount").getAsString());
        assertEquals(1, server.find("orders", "3").getAsJsonArray("goods").get(0).getAsJsonObject().get("refund_num").getAsInt());
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderSuccessDialog") != null);
    }

    /** A screen that the system rebuilds (its font size or language changed) shows the refund's detail again, and does not stop. */
    @Test
    public void theRefundsDetailIsShownAgainOnARebuiltScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishDrawbackListActivity.class)
                .putExtra("id", "3").putExtra("orderSN", "202611200003").putExtra("orderStatus", "1");
        org.robolectric.android.controller.ActivityController<DishDrawbackListActivity> controller =
                Robolectric.buildActivity(DishDrawbackListActivity.class, intent).setup();
        DishDrawbackListActivity screen = controller.get();
        waitFor(() -> screen.packetList.size() == 1);
        screen.packetList.get(0).getGoodsInfoList().get(0).setChose(true);
        screen.findViewById(R.id.txt_submit).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog") != null);
        // recreate destroys the activity and builds a new one; controller.get() below returns the
        // new instance, whose fragment manager must restore the dialog by its tag.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((RefundOrderDetailDialogFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("showRefundOrderDetailDialog")).getDialog().isShowing());
    }

    @Test
    public void refundingEveryPieceIsRefusedAndNoNumberMayBeZero() throws Exception {
        DishDrawbackListActivity screen = openRefund("3", "202611200003");
        List<DishDrawbackListModel.DataBean> goods = screen.packetList.get(0).getGoodsInfoList();
        goods.get(0).setChose(true);
        // With a count of 0 the submit is refused. The check right after the click, with no wait,
        // shows the detail dialog is not even queued.
        goods.get(0).setCurrentNumber(0);
        screen.findViewById(R.id.txt_submit).performClick();
        assertEquals(null, screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderDetailDialog"));
        // Putting the first good back at -1 and choosing the second as well takes the other
        // branch, and the submit ends in the error dialog.
        goods.get(0).setCurrentNumber(-1);
        goods.get(1).setChose(true);
        screen.findViewById(R.id.txt_submit).performClick();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderErrorDialog") != null);
        RefundOrderErrorHintDialogFragment error = (RefundOrderErrorHintDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("showRefundOrderErrorDialog");
        assertEquals("部分退款至少保留一份商品，如需全额退款请选择全额退款", error.errorText);
        // The refused submit left no refund_amount on order 3.
        assertEquals(false, server.find("orders", "3").has("refund_amount"));
    }

    @Test
    public void theGoodsOfAnOrderAreShownByPacket() throws Exception {
        // The intent comes from the activity's own companion factory with order id "3".
        OrderGoodsInfoActivity screen = Robolectric.buildActivity(OrderGoodsInfoActivity.class,
                OrderGoodsInfoActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "3", "1")).setup().get();
        waitFor(() -> screen.packetList.size() == 1);
        assertEquals(2, screen.packetList.get(0).getGoodsInfoList().size());
        // each good's price stands on its name's line
        shadowOf(Looper.getMainLooper()).idle();
        View packet = com.weltavel.towncashierdesk.store.FeedbackTest.row(screen.binding.recyclerView, 0);
        View good = ((RecyclerView) packet.findViewById(R.id.goods_list)).getChildAt(0);
        android.graphics.Rect name = OrdersPageTest.in(good, R.id.btv_name), price = OrdersPageTest.in(good, R.id.price_view_2);
        // This assertEquals takes a delta, so the two centers may differ by up to 2 px.
        assertEquals(name.centerY(), price.centerY(), 2);
    }

    /** The count's minus and plus, drawn beside it in the goods' row, are tapped through the window. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theNumberToGiveBackStaysBetweenOneAndWhatWasBought() throws Exception {
        // Order "8" gives the first good a count that starts at -1.
        DishDrawbackListActivity screen = openRefund("8", "202611200008");
        DishDrawbackListModel.DataBean rice = screen.packetList.get(0).getGoodsInfoList().get(0);

        // Tapping cl_refund at -1 is refused with a toast about the purchased count, and the count
        // stays -1.
        tap(screen, riceRow(screen).findViewById(R.id.cl_refund));
        assertEquals("退款数量不能大于购买数量", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, rice.getCurrentNumber());
        // cl_discount moves the count from -1 to 1 and the label shows "1". The row is looked up
        // again after each tap, since a rebind may replace the earlier view.
        tap(screen, riceRow(screen).findViewById(R.id.cl_discount));
        assertEquals(1, rice.getCurrentNumber());
        assertEquals("1", ((TextView) riceRow(screen).findViewById(R.id.tv_quick_num)).getText().toString());
        // A second cl_discount at 1 is refused with a toast, so the count never falls below 1;
        // cl_refund then raises it to 2.
        tap(screen, riceRow(screen).findViewById(R.id.cl_discount));
        assertEquals("退款数量不能小于等于0", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rice.getCurrentNumber());
        tap(screen, riceRow(screen).findViewById(R.id.cl_refund));
        assertEquals(2, rice.getCurrentNumber());
    }

    /** The first goods' row as the window shows it now. */
    static View riceRow(DishDrawbackListActivity screen) {
        // Runs pending layout first, so the view holders at position 0 of the outer list and of
        // its inner goods list are attached.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView goods = screen.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rv_goods_info);
        return goods.findViewHolderForAdapterPosition(0).itemView;
    }
}
