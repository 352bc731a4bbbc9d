package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BankWithdrawMoneyActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.WithdrawControlActivity;
import com.weltavel.towncashierdesk.activity.WithdrawMoneyActivity;
import com.weltavel.towncashierdesk.adapter.WithdrawLogListAdapter;
import com.weltavel.towncashierdesk.fragment.BankWithdrawMoneyFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.fragment.WithdrawSettingFragment;
import com.weltavel.towncashierdesk.model.WithdrawLogModel;
import com.weltavel.towncashierdesk.older.OlderScreensTest;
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

import java.time.Duration;
import java.util.List;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;

import app.ui.binding.FragmentBankWithdrawMoneyBinding;

/**
 * 提现: the balance, a withdrawal, and the amounts the screens refuse (badly written, below the lowest, above the balance);
 * the automatic withdrawal's setting.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * Replaced before every test by setUp; tests both seed it and read back what the screens sent.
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

    /** The store page's 银行卡提现. */
    static BankWithdrawMoneyActivity bankWithdrawalScreen() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        // tapTool finds the store page's tool by its label, and next returns the activity that tap
        // started.
        StorePageTest.tapTool(navigator, "银行卡提现");
        return StorePageTest.next(navigator, BankWithdrawMoneyActivity.class);
    }

    /** The second tab of the bank card page, 自动提现, once its setting is shown. */
    static WithdrawSettingFragment automaticWithdrawal(BankWithdrawMoneyActivity screen) throws Exception {
        // Checking the label first makes sure layout2 really is the automatic-withdrawal tab
        // before it is tapped.
        assertEquals("自动提现", screen.binding.text2.getText().toString());
        screen.binding.layout2.performClick();
        WithdrawSettingFragment settings = null;
        // The loop keeps the last WithdrawSettingFragment among the manager's fragments.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof WithdrawSettingFragment) settings = (WithdrawSettingFragment) page;
        }
        // The lambda below needs an effectively final variable, and settings is reassigned in the
        // loop, so it is copied here.
        WithdrawSettingFragment shown = settings;
        // The tests treat a hidden detailsLayout as the sign that the setting has loaded.
        StorePageTest.waitFor(() -> shown.binding.detailsLayout.getVisibility() == View.GONE);
        return shown;
    }

    /** The store page's 银行卡提现, its withdraw page once the balance is shown. */
    FragmentBankWithdrawMoneyBinding bankWithdrawal() throws Exception {
        BankWithdrawMoneyActivity screen = bankWithdrawalScreen();
        // The withdraw page is taken to be the manager's first fragment.
        BankWithdrawMoneyFragment page = (BankWithdrawMoneyFragment) screen.getSupportFragmentManager().getFragments().get(0);
        FragmentBankWithdrawMoneyBinding binding = page.binding;
        // 120.50 is the seeded balance; once it shows, the balance answer has arrived.
        StorePageTest.waitFor(() -> "120.50".contentEquals(binding.reportPrice.getText()));
        // the records' first page is asked for beside the balance: its answer lands before the page is used
        settle();
        return binding;
    }

    /** A screen that the system rebuilds shows the hint of the same way again. */
    @Test
    public void theWithdrawalsHintIsShownAgainOnARebuiltScreen() throws Exception {
        // The controller is kept, not just the activity, so the test can recreate the activity as
        // the system would.
        org.robolectric.android.controller.ActivityController<WithdrawMoneyActivity> controller = Robolectric.buildActivity(WithdrawMoneyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class).putExtra("withdrawType", "0").putExtra("withdrawCtype", "1")).setup();
        controller.get().binding.ivWithdrawHint.performClick();
        // Executing pending transactions adds the hint dialog fragment now, so the lookup by tag
        // finds it.
        controller.get().getSupportFragmentManager().executePendingTransactions();
        String shown = com.weltavel.towncashierdesk.orders.OrdersPageTest.drawn((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("withdrawHintDialog"));
        // recreate destroys and rebuilds the activity, and idling the main looper runs the queued
        // work that restores its fragments, including the dialog under the same tag.
        controller.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(shown, com.weltavel.towncashierdesk.orders.OrdersPageTest.drawn((androidx.fragment.app.DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("withdrawHintDialog")));
    }

    /**
     * Uses the same extras as the rebuilt-screen test, then waits until tvBalance shows the seeded
     * 120.50.
     */
    WithdrawMoneyActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMoneyActivity.class)
                .putExtra("withdrawType", "0").putExtra("withdrawCtype", "1");
        WithdrawMoneyActivity screen = Robolectric.buildActivity(WithdrawMoneyActivity.class, intent).setup().get();
        StorePageTest.waitFor(() -> "120.50".contentEquals(screen.binding.tvBalance.getText()));
        return screen;
    }

    /**
     * Reads the records straight from the list's adapter, so the checks see data even before rows
     * are drawn.
     */
    static List<WithdrawLogModel.DataBean> records(FragmentBankWithdrawMoneyBinding binding) {
        return ((WithdrawLogListAdapter) binding.refreshRecyclerview.getAdapter()).getData();
    }

    /**
     * The balance as the server holds it, as a string, so comparisons are exact text such as
     * "70.50".
     */
    String balance() {
        return server.data.getAsJsonObject("wallet").get("balance").getAsString();
    }

    @Test
    public void aBankCardWithdrawalFromTheStorePage() throws Exception {
        FragmentBankWithdrawMoneyBinding binding = bankWithdrawal();
        // 50 taken from 120.50 leaves 70.50, which the server and then the page must both show;
        // tapping phoneText sends the withdrawal.
        binding.reportInput.setText("50");
        binding.phoneText.performClick();
        StorePageTest.waitFor(() -> "70.50".equals(balance()));
        StorePageTest.waitFor(() -> "70.50".contentEquals(binding.reportPrice.getText()));
        // The seed's one record plus the new one makes 2.
        assertEquals(2, server.list("withdrawals").size());
        // the seed's one record is an Alipay withdrawal (source 1): the bank card's list holds the new one alone
        StorePageTest.waitFor(() -> records(binding).size() == 1);
        assertEquals("50.00", records(binding).get(0).getCash_jiner());
        assertEquals("提现金额：¥50.00", ((android.widget.TextView) row(binding.refreshRecyclerview, 0).findViewById(R.id.tv_amount)).getText().toString());
    }

    @Test
    public void badAmountsAreNotSentFromTheBankCardPage() throws Exception {
        FragmentBankWithdrawMoneyBinding binding = bankWithdrawal();
        // ".5" and "1.2.3" are badly written, "5" is below the lowest amount and "150" is above
        // the 120.50 balance; each is tried in turn on the same page.
        for (String amount : new String[]{".5", "1.2.3", "5", "150"}) {
            binding.reportInput.setText(amount);
            binding.phoneText.performClick();
        }
        // Settling lets any request that did go out land before the checks that nothing changed.
        settle();
        assertEquals("120.50", balance());
        assertEquals(1, server.list("withdrawals").size());
    }

    @Test
    public void aPaidWithdrawalThatCameBackShowsItsNewState() throws Exception {
        JsonObject paid = new JsonObject();
        // nextId gives an id that cannot clash with the seeded record.
        paid.addProperty("id", String.valueOf(server.nextId("withdrawals")));
        // Source "0" puts the record in the bank card list, unlike the seed's source 1, so the
        // list holds this one alone.
        paid.addProperty("source", "0");
        paid.addProperty("atype", "1");
        paid.addProperty("cash_jiner", "30.00");
        paid.addProperty("cash_status", "1");
        paid.addProperty("add_time", "2026-12-01 10:00:00");
        server.list("withdrawals").add(paid);
        FragmentBankWithdrawMoneyBinding binding = bankWithdrawal();
        StorePageTest.waitFor(() -> records(binding).size() == 1);
        assertEquals("提现时间|2026-12-01 10:00:00|", StorePageTest.words(row(binding.refreshRecyclerview, 0).findViewById(R.id.tv_add_time)));

        // the bank returns the transfer
        paid.addProperty("cash_status", "2");
        // The same JsonObject is already in the server's list, so changing it changes what the
        // server answers next.
        paid.addProperty("cash_fail_info", "收款账户已冻结");
        // Tapping the row asks the server for the record's current state.
        row(binding.refreshRecyclerview, 0).performClick();
        // The wait ends once the adapter's record carries status "2"; the server's cash_fail_info
        // then shows up as its cancel text.
        StorePageTest.waitFor(() -> "2".equals(records(binding).get(0).getCash_status()));
        assertEquals("收款账户已冻结", records(binding).get(0).getCancel_text());
        assertEquals("提现状态已更新", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void automaticWithdrawalIsSwitchedOnWeekly() throws Exception {
        WithdrawSettingFragment settings = automaticWithdrawal(bankWithdrawalScreen());
        // rightIcon switches the setting on; row 1 of itemsList is the choice the server stores as
        // cycle 1.
        settings.binding.rightIcon.performClick();
        row(settings.binding.itemsList, 1).performClick();
        settings.binding.secondInput.setText("100");
        // Tapping titleText submits the setting.
        settings.binding.titleText.performClick();
        StorePageTest.waitFor(() -> server.data.getAsJsonObject("wallet").has("auto"));
        JsonObject auto = server.data.getAsJsonObject("wallet").getAsJsonObject("auto");
        assertEquals(1, auto.get("is_open").getAsInt());
        assertEquals(1, auto.get("cycle").getAsInt());
        assertEquals("100", auto.get("min_amount").getAsString());
    }

    @Test
    public void automaticWithdrawalTakesTwoToNinetyTwoDaysAndWholeYuan() throws Exception {
        // the store page's way here was taken above
        BankWithdrawMoneyActivity screen = Robolectric.buildActivity(BankWithdrawMoneyActivity.class,
                BankWithdrawMoneyActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), "0", "1", "1")).setup().get();
        WithdrawSettingFragment settings = automaticWithdrawal(screen);
        settings.binding.rightIcon.performClick();
        settings.binding.actionsLayout.performClick();
        settings.binding.firstInput.setText("1");
        settings.binding.secondInput.setText("100");
        settings.binding.titleText.performClick();
        // One day is below the allowed two, so the page refuses before sending.
        assertEquals("自定义天数需大于等于2天，小于等于92天", ShadowToast.getTextOfLatestToast());
        // the submit button takes one tap in half a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After a second has passed, the half-second tap guard lets the next submit through.
        settings.binding.firstInput.setText("7");
        settings.binding.secondInput.setText("1.5");
        settings.binding.titleText.performClick();
        // A limit of 1.5 is not whole yuan, so it is refused too; settling then shows no "auto"
        // object reached the server.
        assertEquals("提现金额需是整数", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(server.data.getAsJsonObject("wallet").has("auto"));

        // Waits past the tap guard again before the valid submit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settings.binding.secondInput.setText("50");
        settings.binding.titleText.performClick();
        StorePageTest.waitFor(() -> server.data.getAsJsonObject("wallet").has("auto"));
        // The custom day count typed into firstInput is what the server stores as "days".
        assertEquals("7", server.data.getAsJsonObject("wallet").getAsJsonObject("auto").get("days").getAsString());
    }

    @Test
    public void anAmountIsWithdrawn() throws Exception {
        WithdrawMoneyActivity screen = open();
        screen.binding.etWithdrawMoney.setText("50");
        screen.binding.btnWithdraw.performClick();
        // 50 from the 120.50 balance leaves 70.50, and the withdrawals list grows from 1 to 2.
        StorePageTest.waitFor(() -> "70.50".equals(balance()));
        assertEquals(2, server.list("withdrawals").size());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theWithdrawalsHintOpensAndTheWholeBalanceIsTaken() throws Exception {
        WithdrawMoneyActivity screen = open();
        // The native graphics mode and the fixed 360x640dp screen give the hint icon a measured
        // height to check.
        assertTrue(screen.binding.ivWithdrawHint.getHeight() > 0);
        screen.binding.ivWithdrawHint.performClick();
        screen.getSupportFragmentManager().executePendingTransactions();
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("withdrawHintDialog"));
        assertEquals("全部提现", screen.binding.tvAll.getText().toString());
        screen.binding.tvAll.performClick();
        // Tapping the whole-balance button copies the full 120.50 into the amount field.
        assertEquals("120.50", screen.binding.etWithdrawMoney.getText().toString());
    }

    @Test
    public void amountsBelowTheLowestOrAboveTheBalanceAreNotSent() throws Exception {
        WithdrawMoneyActivity screen = open();
        // Both amounts are tried on one screen: 5 is below the lowest and 150 is above the
        // balance.
        screen.binding.etWithdrawMoney.setText("5");
        screen.binding.btnWithdraw.performClick();
        screen.binding.etWithdrawMoney.setText("150");
        screen.binding.btnWithdraw.performClick();
        // Settling lets any request that went out land before the checks that the server is
        // unchanged.
        settle();
        assertEquals("120.50", balance());
        assertEquals(1, server.list("withdrawals").size());
    }

    /** The earlier store page's (NavigationActivity's StoreFragment) 银行卡提现 or 支付宝提现, once its balance is shown. */
    static WithdrawControlActivity earlierWithdrawal(boolean bankCard) throws Exception {
        // Writes id 1 into the "User" MMKV store and passes along the token that the "store" MMKV
        // already holds after sign-in.
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("id", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class).putExtra("id", "1")
                .putExtra("token", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("userToken"));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        StoreFragment storePage = OlderScreensTest.page(navigation, StoreFragment.class);
        // The tool rows are tapped only once the store page's model has loaded.
        StorePageTest.waitFor(() -> storePage.storeMessageModel != null);
        (bankCard ? storePage.layoutWithdrawLog : storePage.layoutWithdrawMgr).performClick();
        // Robolectric records a started activity without launching it, so the intent the store
        // page sent is used to build the screen here.
        WithdrawControlActivity screen = Robolectric.buildActivity(WithdrawControlActivity.class,
                OlderScreensTest.opened(navigation, WithdrawControlActivity.class)).setup().get();
        // The balance view showing the seeded 120.50 marks the screen as ready.
        StorePageTest.waitFor(() -> "120.50".contentEquals(screen.balanceView.getText()));
        return screen;
    }

    @Test
    public void anEarlierWithdrawalReachesTheServerAndIsListed() throws Exception {
        // false taps layoutWithdrawMgr, the Alipay way, so the seed's Alipay record appears in the
        // log.
        WithdrawControlActivity screen = earlierWithdrawal(false);
        // the seed's Alipay withdrawal is listed
        StorePageTest.waitFor(() -> screen.logAdapter.getData().size() == 1);
        screen.amountInput.setText("50");
        screen.submitButton.performClick();
        StorePageTest.waitFor(() -> "70.50".equals(balance()));
        StorePageTest.waitFor(() -> screen.logAdapter.getData().size() == 2);
        // The new record is listed first, at index 0.
        assertEquals("50.00", screen.logAdapter.getData().get(0).getCash_jiner());
        // the record's sum stands on the line of its amount's word
        assertEquals("提现金额：¥50.00|50.00|", StorePageTest.words(row(screen.logRecyclerView, 0).findViewById(R.id.tv_money)));
        // The screen's balance is updated after the withdrawal without being reopened.
        assertEquals("70.50", screen.balanceView.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theEarlierWechatAccountShowsItselfAndItsNotes() throws Exception {
        // Setting the home page's ctype to 2 and adding a WeChat name to the wallet's accounts
        // gives the earlier screen a WeChat account to show.
        server.data.getAsJsonObject("homePage").addProperty("ctype", "2");
        JsonObject accounts = new JsonObject();
        accounts.addProperty("c_wx_name", "店长小王");
        server.data.getAsJsonObject("wallet").add("accounts", accounts);
        WithdrawControlActivity screen = earlierWithdrawal(true);
        // ctype 2 shows the WeChat account, its switch reads so; switched, the bank card account is answered
        assertEquals("查看微信账户", screen.accountTypeButton.getText().toString());
        assertEquals("微信(店长小王)", screen.settleAccountView.getText().toString());
        screen.accountTypeButton.performClick();
        StorePageTest.waitFor(() -> "招商银行(尾号1234)".contentEquals(screen.settleAccountView.getText()));

        // 说明: a card of the withdrawal's notes over the dimmed screen, closed by a tap
        screen.helpIcon.performClick();
        // Settling lets the notes dialog finish showing before it is read.
        settle();
        Dialog notes = ShadowDialog.getLatestDialog();
        android.view.ViewGroup background = notes.findViewById(R.id.layoutDialogBackground);
        android.view.ViewGroup card = (android.view.ViewGroup) background.getChildAt(0);
        assertEquals("提现说明", ((TextView) card.getChildAt(0)).getText().toString());
        assertTrue(((TextView) card.getChildAt(1)).getText().toString().startsWith("提现到银行卡"));
        // The card must be at least 280dp wide and less than half the height of the dimmed
        // background.
        assertTrue(card.getWidth() >= 280 * screen.getResources().getDisplayMetrics().density && card.getHeight() < background.getHeight() / 2);
        background.performClick();
        // A tap on the background outside the card closes the dialog.
        assertFalse(notes.isShowing());
    }
}
