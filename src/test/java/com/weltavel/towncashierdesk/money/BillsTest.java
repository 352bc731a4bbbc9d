package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BillListActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/** 账户明细, opened from the store page: the day's bills with their total, income and expense. */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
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
        server.data.add("bills", new JsonArray());
        bill(format.format(new Date()), "12.00", "1");
        bill(format.format(new Date()), "-5.00", "7");
        bill(format.format(new Date(System.currentTimeMillis() - 2 * 86_400_000L)), "30.00", "1");

        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "账户明细");
        BillListActivity bills = StorePageTest.next(navigator, BillListActivity.class);
        TextView total = bills.findViewById(R.id.tv_total_amount);
        StorePageTest.waitFor(() -> total.getText().toString().endsWith("元"));

        assertEquals("7.00元", total.getText().toString());
        assertEquals("(收入：12.00    支出：5.00)", ((TextView) bills.findViewById(R.id.tv_income_expend)).getText().toString());
        assertEquals(2, ((RecyclerView) bills.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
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

        row(list, 1).findViewById(R.id.tv_bill_type).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("订单收入", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制到剪切板", ShadowToast.getTextOfLatestToast());

        TextView explain = row(list, 0).findViewById(R.id.tv_bill_order_sn);
        assertEquals("手续费说明", explain.getText().toString());
        explain.performClick();
        bills.getSupportFragmentManager().executePendingTransactions();
        DialogFragment sheet = (DialogFragment) bills.getSupportFragmentManager().findFragmentByTag("FeeExplainDialog");
        ArrayList<View> title = new ArrayList<>();
        sheet.getDialog().getWindow().getDecorView().findViewsWithText(title, "手续费说明", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
    }

}
