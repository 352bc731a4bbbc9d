/*
 * Drives the password reset, password change and update-message screens in Robolectric against
 * ShopServer.shared(). Each test builds a screen, types into its fields and clicks. It then waits
 * for the screen to finish, for a toast, or for a view's text, and checks what the server recorded
 * in its account, sent codes or messages. signedIn stores a token the server issued. stopCountdown
 * runs after every test, settling pending answers before cancelling CountdownTimer.
 */
package com.weltavel.towncashierdesk.account;

import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ResetPasswordActivity;
import com.weltavel.towncashierdesk.activity.UpdateNotificationDetailActivity;
import com.weltavel.towncashierdesk.activity.UpdatePasswordActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.CountdownTimer;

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


/**
 * The account screens that open from the login screen and the self and message tabs, started with
 * the intents their callers build, against the shop server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        com.weltavel.towncashierdesk.store.StorePageTest.nativeGraphicsReady();
        server = ShopServer.shared();
        // Cleared so no client kept from an earlier test is reused here.
        RetrofitClient.client = null;
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * Answers still on their way land in this test, not in the next one; a countdown the screen started runs on after
     * the test and, ending, stops the one kept then: it stops here.
     */
    @After
    public void stopCountdown() throws InterruptedException {
        settle();
        CountdownTimer.cancel();
    }

    /** Logs in on the server the way a login reply is stored. */
    void signedIn() {
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
    }

    /**
     * Sets the text directly, so any TextWatcher on the field fires as it would while typing.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void forgottenPasswordIsResetWithTheSmsCode() throws Exception {
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class,
                ResetPasswordActivity.Companion.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        // These layout checks run under the NATIVE graphics mode and the fixed 360x640 dp screen
        // set on this test.
        besideItsWord(screen, "账号", screen.findViewById(R.id.resetAccount));
        besideItsWord(screen, "验证码", screen.findViewById(R.id.resetCode));
        besideItsWord(screen, "确认密码", screen.findViewById(R.id.resetPasswordAgain));
        type(screen, R.id.resetAccount, "13800138000");
        // Account and phone are the same number; the server keeps the code it sent under that
        // phone in data.sentCodes.
        type(screen, R.id.resetPhone, "13800138000");
        screen.findViewById(R.id.resetSendCode).performClick();
        // First waits for the server to have sent a code, then for the send button to turn
        // disabled.
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        waitFor(() -> !screen.findViewById(R.id.resetSendCode).isEnabled());
        // The code is read back from the server, so the test types whatever was sent rather than a
        // fixed value.
        String code = server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString();

        type(screen, R.id.resetCode, code);
        type(screen, R.id.resetPassword, "newpass99");
        type(screen, R.id.resetPasswordAgain, "newpass99");
        screen.findViewById(R.id.resetSubmit).performClick();
        // A finishing screen is the success signal; only then is the server's password expected to
        // be the new one.
        waitFor(screen::isFinishing);
        assertEquals("newpass99", server.account().get("password").getAsString());
    }

    @Test
    public void resetRefusesAWrongCode() throws Exception {
        // Built with the default intent, not with newIntent as the test above does.
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(screen, R.id.resetAccount, "13800138000");
        type(screen, R.id.resetPhone, "13800138000");
        // A code this test never requested; the reply must show the 验证码错误 toast.
        type(screen, R.id.resetCode, "00000");
        type(screen, R.id.resetPassword, "newpass99");
        type(screen, R.id.resetPasswordAgain, "newpass99");
        screen.findViewById(R.id.resetSubmit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused reset leaves the account's password at shop1234.
        assertEquals("shop1234", server.account().get("password").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void passwordIsChangedFromTheSelfTab() throws Exception {
        signedIn();
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class,
                UpdatePasswordActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // each field says which password it takes, and the button says what it does
        assertEquals("请输入原密码", screen.binding.etOldPassword.getHint().toString());
        assertEquals("请输入新密码", screen.binding.etNewPassword.getHint().toString());
        assertEquals("请再次输入新密码", screen.binding.etConfirmPassword.getHint().toString());
        assertEquals("确定", screen.binding.titleText.getText().toString());
        // in the order they are asked for: old, new, repeated
        java.util.function.ToIntFunction<android.view.View> top = field -> { int[] at = new int[2]; field.getLocationInWindow(at); return at[1]; };
        // top gives a view's y position in window coordinates; strictly rising values put old, new
        // and repeated from top to bottom.
        assertTrue(top.applyAsInt(screen.binding.etOldPassword) < top.applyAsInt(screen.binding.etNewPassword)
                && top.applyAsInt(screen.binding.etNewPassword) < top.applyAsInt(screen.binding.etConfirmPassword));
        besideItsWord(screen, "原密码", screen.binding.etOldPassword);
        besideItsWord(screen, "新密码", screen.binding.etNewPassword);
        besideItsWord(screen, "确认密码", screen.binding.etConfirmPassword);
        screen.binding.etOldPassword.setText("shop1234");
        screen.binding.etNewPassword.setText("changed88");
        screen.binding.etConfirmPassword.setText("changed88");
        // titleText is the 确定 button checked above, and clicking it submits the change.
        screen.binding.titleText.performClick();
        waitFor(screen::isFinishing);
        assertEquals("changed88", server.account().get("password").getAsString());
    }

    @Test
    public void newPasswordMustHaveEightToSixteenCharactersAndMatch() {
        signedIn();
        UpdatePasswordActivity screen = Robolectric.buildActivity(UpdatePasswordActivity.class,
                UpdatePasswordActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        screen.binding.etOldPassword.setText("shop1234");
        // The same five characters in both fields, so the length check must fail before the match
        // is looked at.
        screen.binding.etNewPassword.setText("short");
        screen.binding.etConfirmPassword.setText("short");
        screen.binding.titleText.performClick();
        // The toast is read straight after the click, so this check finishes during the click
        // itself.
        assertEquals("新密码长度应为8-16位", ShadowToast.getTextOfLatestToast());
        // Eleven characters pass the length check, but the confirm field still holds "short", so
        // the mismatch toast comes next.
        screen.binding.etNewPassword.setText("longenough1");
        screen.binding.titleText.performClick();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void openedMessageShowsItsTitleIsMarkedReadAndTakesAVote() throws Exception {
        signedIn();
        // createIntent takes message id "12" and "1"; the screen then loads message 12 from the
        // server.
        UpdateNotificationDetailActivity screen = Robolectric.buildActivity(UpdateNotificationDetailActivity.class,
                UpdateNotificationDetailActivity.companion.createIntent(RuntimeEnvironment.getApplication(), "12", "1")).setup().get();
        waitFor(() -> "功能更新通知12".equals(screen.binding.subtitleText.getText().toString()));
        JsonObject message = server.find("messages", "12");
        // Opening the message changed its status on the server to "1".
        assertEquals("1", message.get("status").getAsString());
        // each vote button holds its word
        assertEquals("有用", ((android.widget.TextView) screen.binding.clGood.findViewById(R.id.article_date)).getText().toString());

        // clGood is the 有用 button checked above; clicking it casts vote type 1.
        screen.binding.clGood.performClick();
        // the vote's answer asks for the message again, whose answer shows the vote
        waitFor(() -> screen.voteType == 1);
        // Read only after voteType turned 1 on the screen; the server must keep the same vote on
        // message 12 as vote_type.
        assertEquals(1, message.get("vote_type").getAsInt());
    }
}
