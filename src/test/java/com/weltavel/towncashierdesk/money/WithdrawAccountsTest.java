package com.weltavel.towncashierdesk.money;

import com.weltavel.towncashierdesk.store.StorePageTest;
import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.JsonObject;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.WithdrawSetActivity;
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
import org.robolectric.shadows.ShadowToast;

import app.ui.binding.WithdrawSetBinding;

/** 提现配置: the WeChat and Alipay accounts withdrawals go to, saved with a code sent to the store's phone. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawAccountsTest {
    /**
     * Replaced before every test by setUp; its data is the JSON the page reads from and writes to.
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
     * The wallet is looked up afresh on each call, so a waitFor that calls this sees changes the
     * server makes after the call started.
     */
    JsonObject wallet() {
        return server.data.getAsJsonObject("wallet");
    }

    /** Asks for the code and waits for the page to say it was sent. */
    void sendCode(WithdrawSetBinding binding) throws Exception {
        binding.tvGetCode.performClick();
        // waitFor polls until the tip text starts with the sent notice; only after that does the
        // wallet hold a code for the test to copy.
        StorePageTest.waitFor(() -> binding.tvCodeTip.getText().toString().startsWith("验证码已发送"));
    }

    @Test
    public void theAccountsAreSavedWithTheCodeSent() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "提现配置");
        WithdrawSetActivity screen = StorePageTest.next(navigator, WithdrawSetActivity.class);
        WithdrawSetBinding binding = screen.binding;
        // none saved yet: the page offers to bind a WeChat user
        StorePageTest.waitFor(() -> binding.llWechatInfo.getVisibility() == View.GONE);

        binding.etWechatSearch.setText("店长");
        binding.tvSearch.performClick();
        // Searching for "店长" gives exactly one match; tapping its row 0 fills tvWechatName, which
        // the next line checks.
        StorePageTest.waitFor(() -> screen.pictureList.size() == 1);
        row(binding.rvPicture, 0).performClick();
        assertEquals("店长小王", binding.tvWechatName.getText().toString());

        sendCode(binding);
        binding.etRealName.setText("王小明");
        binding.etAlipayName.setText("王小明");
        binding.etAlipayAccount.setText("13800138000");
        // The code is copied from the server's wallet, so the submit carries the value the server
        // expects.
        binding.etVerifyCode.setText(wallet().get("code").getAsString());
        binding.tvSubmit.performClick();
        // Submitting is asynchronous, so the test waits until the server has stored "accounts"
        // before reading them.
        StorePageTest.waitFor(() -> wallet().has("accounts"));
        JsonObject accounts = wallet().getAsJsonObject("accounts");
        assertEquals("o-wx-0001", accounts.get("cash_user_openid").getAsString());
        assertEquals("13800138000", accounts.get("cash_ali_num").getAsString());
        // The confirm dialog is checked only after the save, by its fragment tag.
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);

        // opened again, the page shows what was saved
        WithdrawSetActivity again = Robolectric.buildActivity(WithdrawSetActivity.class,
                WithdrawSetActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // The new activity is built directly and not through the store page, so anything it shows
        // must come from the server.
        StorePageTest.waitFor(() -> "王小明".contentEquals(again.binding.etAlipayName.getText()));
        assertEquals("店长小王", again.binding.tvWechatName.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void thePagesHelpOpensItsArticleAndItsBackCloses() throws Exception {
        NavigatorActivity navigator = StorePageTest.storePage();
        StorePageTest.tapTool(navigator, "提现配置");
        WithdrawSetActivity screen = StorePageTest.next(navigator, WithdrawSetActivity.class);
        assertEquals("获取验证码", screen.binding.tvGetCode.getText().toString());
        for (View icon : new View[]{screen.binding.ivTitleHelp, screen.binding.ivWithdrawHelp, screen.binding.ivBack}) assertTrue(icon.getHeight() > 0);
        screen.binding.ivTitleHelp.performClick();
        assertEquals("95", shadowOf(screen).getNextStartedActivity().getStringExtra("helpCenterId"));
        screen.binding.ivBack.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void nothingIsSavedWithoutTheRightCodeOrWithAnAlipayNameAlone() throws Exception {
        // Built straight from createIntent, skipping the store page, because only the submit
        // checks are under test.
        WithdrawSetActivity screen = Robolectric.buildActivity(WithdrawSetActivity.class,
                WithdrawSetActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        WithdrawSetBinding binding = screen.binding;
        binding.etRealName.setText("王小明");
        binding.tvSubmit.performClick();
        // With a real name but no code, the missing-code toast comes first, so nothing is sent.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        sendCode(binding);
        binding.etVerifyCode.setText(wallet().get("code").getAsString());
        binding.etAlipayName.setText("王小明");
        binding.tvSubmit.performClick();
        // With the right code, an Alipay name without an account is still refused on the page.
        assertEquals("请填写支付宝提现信息", ShadowToast.getTextOfLatestToast());

        binding.etAlipayAccount.setText("13800138000");
        // A wrong code goes as far as the confirm dialog, yet the wallet keeps its code and gains
        // no accounts.
        binding.etVerifyCode.setText("12345");
        binding.tvSubmit.performClick();
        StorePageTest.waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        assertNotNull(wallet().get("code"));
        assertFalse(wallet().has("accounts"));
    }
}
