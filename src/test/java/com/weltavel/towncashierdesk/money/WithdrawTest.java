package com.weltavel.towncashierdesk.money;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.WithdrawMoneyActivity;
import com.weltavel.towncashierdesk.server.ShopServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 提现: the balance, a withdrawal, and the amounts the screen refuses (below the lowest, above the balance). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawTest {
    ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        server.reset();
        MMKV.initialize(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath() + "/storekv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    WithdrawMoneyActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("withdrawType", "0").putExtra("withdrawCtype", "1");
        WithdrawMoneyActivity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        StoreTools.waitFor(() -> "120.50".contentEquals(screen.binding.tvBalance.getText()));
        return screen;
    }

    String balance() {
        return server.data.getAsJsonObject("wallet").get("balance").getAsString();
    }

    @Test
    public void anAmountIsWithdrawn() throws Exception {
        WithdrawMoneyActivity screen = open();
        screen.binding.etWithdrawMoney.setText("50");
        screen.binding.btnWithdraw.performClick();
        StoreTools.waitFor(() -> "70.50".equals(balance()));
        assertEquals(2, server.list("withdrawals").size());
    }

    @Test
    public void amountsBelowTheLowestOrAboveTheBalanceAreNotSent() throws Exception {
        WithdrawMoneyActivity screen = open();
        screen.binding.etWithdrawMoney.setText("5");
        screen.binding.btnWithdraw.performClick();
        screen.binding.etWithdrawMoney.setText("150");
        screen.binding.btnWithdraw.performClick();
        Thread.sleep(300);
        assertEquals("120.50", balance());
        assertEquals(1, server.list("withdrawals").size());
    }
}
