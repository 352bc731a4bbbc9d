package com.weltavel.towncashierdesk.orders;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.DishDrawbackListActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.OrderGoodsInfoActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.adapter.SellOutOrderListAdapter;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.adapter.TakeOrderListAdapter;
import com.weltavel.towncashierdesk.fragment.BySelfOrderItemFragment;
import com.weltavel.towncashierdesk.fragment.NavOrderItemFragment;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.OrderConfirmTextDialogFragment;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The orders page as the app opens it after a stored login: the take-out list by state, and accepting from a row. */
@RunWith(RobolectricTestRunner.class)
public class OrdersPageTest {
    ShopServer server;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        server = StorePageTest.signedIn();
    }

    /** The take-out list of the orders page, the first page NavigatorActivity shows. */
    static NavigatorActivity navigator() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        return Robolectric.buildActivity(NavigatorActivity.class, next).setup().get();
    }

    public static NavOrderItemFragment takeOutList() throws Exception {
        NavigatorActivity navigator = navigator();
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(navigator.orderFragment, NavOrderItemFragment.class)) != null && found[0].getView() != null);
        return (NavOrderItemFragment) found[0];
    }

    /** The first fragment of the class under parent, searched through the nested fragment managers. */
    static <T extends Fragment> T find(Fragment parent, Class<T> type) {
        if (!parent.isAdded()) return null;
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) return type.cast(child);
            T inner = find(child, type);
            if (inner != null) return inner;
        }
        return null;
    }

    static RecyclerView listIn(android.view.View view) {
        return viewIn(view, RecyclerView.class);
    }

    static <T> T viewIn(android.view.View view, Class<T> type) {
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
        for (Intent next = shadowOf(page.requireActivity()).getNextStartedActivity(); next != null;
             next = shadowOf(page.requireActivity()).getNextStartedActivity()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        return found;
    }

    /** The next started service of the class, or null when none is started yet. */
    public static Intent startedService(Class<?> service) {
        for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); next != null;
             next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(service.getName())) return next;
        }
        return null;
    }

    static List<OrderListModel.DataBean.ListDataBean> rows(NavOrderItemFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return ((SellOutOrderListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void newOrdersAreListedWithTheirCountsAndOneIsAcceptedFromItsRowWhichAlsoOpensItsRefundAndGoodsAndPrintsIt() throws Exception {
        NavOrderItemFragment page = takeOutList();
        TextView fresh = page.getView().findViewById(R.id.label_two);
        waitFor(() -> rows(page).size() == 2 && "新订单(2)".equals(fresh.getText().toString()));
        assertEquals("202611200004", rows(page).get(0).getOrder_sn());
        assertEquals("赵女士", rows(page).get(0).getOrder_info().getPickup_username());
        // the opening's other answers (counts, the other pages' lists) land before a row is tapped
        settle();

        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        android.view.View row = row(list, 0);
        row.findViewById(R.id.ll_only_dish_drawback).performClick();
        Intent refund = started(page, DishDrawbackListActivity.class);
        assertEquals("4", refund.getStringExtra("id"));
        assertEquals("202611200004", refund.getStringExtra("orderSN"));
        row.findViewById(R.id.tv_see_goods_info).performClick();
        assertEquals("4", started(page, OrderGoodsInfoActivity.class).getStringExtra("order_id"));

        // printing from the row hands the order's print data to the printer service
        common.AppConfig.printerAddress = "00:11:22:33:44:55";
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;  // earlier ones aside
        row.findViewById(R.id.ll_print).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ((OrderConfirmTextDialogFragment) page.getChildFragmentManager().findFragmentByTag("orderConfirmTextDialog")).callback.onConfirm(null);
        Intent[] print = new Intent[1];
        waitFor(() -> print[0] != null || (print[0] = startedService(BtService.class)) != null);
        assertEquals("action_print_test", print[0].getAction());
        assertEquals("202611200004", new org.json.JSONObject(print[0].getStringExtra("print")).getString("order_sn"));
        common.AppConfig.printerAddress = "";

        row.findViewById(R.id.tv_take_order).performClick();
        waitFor(() -> "1".equals(server.find("orders", "4").get("order_status").getAsString()));
        waitFor(() -> rows(page).size() == 1 && "新订单(1)".equals(fresh.getText().toString()));
        assertEquals("202611200003", rows(page).get(0).getOrder_sn());
    }

    @Test
    public void aSelfPickupOrderIsFinishedFromItsRowAndLeavesTheWaitingList() throws Exception {
        NavigatorActivity navigator = navigator();
        navigator.orderFragment.binding.tabLayout.getTabAt(1).select();
        Fragment[] found = new Fragment[1];
        waitFor(() -> (found[0] = find(navigator.orderFragment, BySelfOrderItemFragment.class)) != null
                && found[0].getView() != null && ((TakeOrderListAdapter) listIn(found[0].getView()).getAdapter()).getData().size() == 1);  // not the empty view
        // the page asks for page 1 twice as it opens (its first load and the refresh on resume): both answers land before a row is tapped
        settle();
        RecyclerView list = listIn(found[0].getView());
        TakeOrderListAdapter adapter = (TakeOrderListAdapter) list.getAdapter();
        assertEquals("202611200008", adapter.getData().get(0).getOrder_sn());
        assertEquals("13900006666", adapter.getData().get(0).getOrder_info().getPickup_userphone());

        row(list, 0).findViewById(R.id.tv_delivery_by_self_finish).performClick();
        waitFor(() -> "2".equals(server.find("orders", "8").get("order_status").getAsString()));
        waitFor(() -> adapter.getData().isEmpty());
    }
}
