package com.weltavel.towncashierdesk.orders;

import static com.weltavel.towncashierdesk.orders.DeliveryMenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.adapter.SellOutOrderListAdapter;
import com.weltavel.towncashierdesk.fragment.NavOrderItemFragment;
import com.weltavel.towncashierdesk.model.OrderListModel;
import com.weltavel.towncashierdesk.server.ShopServer;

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

    @Before
    public void setUp() throws Exception {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /** The take-out list of the orders page, the first page NavigatorActivity shows. */
    static NavOrderItemFragment takeOutList() throws Exception {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        NavigatorActivity navigator = Robolectric.buildActivity(NavigatorActivity.class, next).setup().get();
        NavOrderItemFragment[] found = new NavOrderItemFragment[1];
        waitFor(() -> (found[0] = find(navigator.orderFragment)) != null && found[0].getView() != null);
        return found[0];
    }

    static NavOrderItemFragment find(Fragment parent) {
        if (!parent.isAdded()) return null;
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (child instanceof NavOrderItemFragment) return (NavOrderItemFragment) child;
        }
        return null;
    }

    static List<OrderListModel.DataBean.ListDataBean> rows(NavOrderItemFragment page) {
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        return ((SellOutOrderListAdapter) list.getAdapter()).getData();
    }

    @Test
    public void newOrdersAreListedWithTheirCountsAndOneIsAcceptedFromItsRow() throws Exception {
        NavOrderItemFragment page = takeOutList();
        TextView fresh = page.getView().findViewById(R.id.label_two);
        waitFor(() -> rows(page).size() == 2 && "新订单(2)".equals(fresh.getText().toString()));
        assertEquals("202611200004", rows(page).get(0).getOrder_sn());
        assertEquals("赵女士", rows(page).get(0).getOrder_info().getPickup_username());

        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.tv_take_order).performClick();
        waitFor(() -> "1".equals(server.find("orders", "4").get("order_status").getAsString()));
        waitFor(() -> rows(page).size() == 1 && "新订单(1)".equals(fresh.getText().toString()));
        assertEquals("202611200003", rows(page).get(0).getOrder_sn());
    }
}
