/*
 * Drives the login screen under Robolectric against the shared ShopServer and checks what each way
 * of signing in leaves behind: the token and user id in the MMKV store, the screen started next,
 * toasts and error labels, and the server's records of sent codes, WeChat bindings and devices.
 * Each test reaches the screen through StartActivity, types into the binding's views and clicks.
 * It then polls with waitFor, because the server's answers arrive asynchronously. setUp gives the
 * device a fixed Android id and sets the store's "concel" flag that the later-run start relies on;
 * the WeChat test clears that flag to reach the rules dialog, and the new-device test swaps the
 * id.
 */
package com.weltavel.towncashierdesk.account;

import static com.weltavel.towncashierdesk.store.StorePageTest.next;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.ResetPasswordActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.CountdownTimer;
import com.weltavel.towncashierdesk.wxapi.WXEntryActivity;
import com.weltavel.towncashierdesk.store.StorePageTest;

import app.di.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;


/** Logging in on the screen the start opens: password, SMS code, the reset link and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        StorePageTest.nativeGraphicsReady();
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // One shared server instance; tests edit its data directly and read it back to check what
        // the app sent.
        server = ShopServer.shared();
        // Clears the static client field so a client kept by an earlier test in the same
        // Robolectric sandbox doesn't carry into this one.
        RetrofitClient.client = null;
        // The same "store" MMKV instance the assertions read userToken and userId from.
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // With this set, login() gets a start that goes straight to the login screen; the WeChat
        // test sets it to false to get the first-run rules dialog instead.
        store.encode("concel", true);
    }

    /**
     * Answers still on their way land in this test, not in the next one; a countdown the screen started runs on after
     * the test and, ending, stops the one kept then: it stops here.
     */
    @After
    public void stopCountdown() throws InterruptedException {
        // Settling first lets pending answers finish before the countdown is cancelled, so nothing
        // restarts it after the cancel.
        settle();
        CountdownTimer.cancel();
    }

    /** The start on a later run, then the login screen it opens. */
    NavLoginActivity login() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // next follows the intent StartActivity started and builds that screen.
        return next(start, NavLoginActivity.class);
    }

    /**
     * True only once the login screen has started an activity of that class; usable as a waitFor
     * condition.
     */
    static boolean opened(NavLoginActivity login, Class<?> screen) {
        // peek leaves the intent queued, so a later next(login, ...) can still build the screen
        // from it.
        Intent next = shadowOf(login).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensTheNavigator() throws Exception {
        NavLoginActivity login = login();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("shop1234");
        login.binding.labelFive.performClick();
        // The first click comes before the agreement is ticked, so the screen refuses with the
        // privacy toast and no request is sent.
        assertEquals("请同意隐私协议", ShadowToast.getTextOfLatestToast());

        // thirdIcon is the agreement tick, the same view whose drawable the WeChat test compares
        // with ic_agree_unchecked.
        login.binding.thirdIcon.performClick();
        // Zeroing lastSubmitTime lets the second click count as a new submit instead of one too
        // close to the first.
        login.lastSubmitTime = 0;
        login.binding.labelFive.performClick();
        waitFor(() -> opened(login, NavigatorActivity.class));
        // The stored token has to be one the server issued, not just any non-empty string.
        assertTrue(server.accountOf(store.decodeString("userToken")) != null);
        // The seeded account behind 13800138000 has user id "1".
        assertEquals("1", store.decodeString("userId"));
    }

    @Test
    public void sendingTheSmsCodeStartsTheCountDown() throws Exception {
        NavLoginActivity login = login();
        login.binding.firstInput.setText("13800138000");
        login.binding.labelFour.performClick();
        // The button is disabled once the code request has gone out, so waiting on that avoids
        // racing the server.
        waitFor(() -> !login.binding.labelFour.isEnabled());
        assertTrue(server.data.getAsJsonObject("sentCodes").has("13800138000"));
        assertEquals(View.VISIBLE, login.binding.labelThree.getVisibility());
        // The label text then counts down; only its fixed prefix is checked, since the seconds
        // change.
        waitFor(() -> login.binding.labelFour.getText().toString().startsWith("倒计时"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        NavLoginActivity login = login();
        login.binding.thirdIcon.performClick();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("wrong");
        login.binding.labelFive.performClick();
        // labelSix stays hidden until a failed login, then shows the server's message word for
        // word.
        waitFor(() -> login.binding.labelSix.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", login.binding.labelSix.getText().toString());
    }

    @Test
    public void resetLinkOpensThePasswordReset() {
        NavLoginActivity login = login();
        login.binding.labelNine.performClick();
        // The reset link starts its screen without waiting on the server, so no waitFor is needed.
        assertTrue(opened(login, ResetPasswordActivity.class));
    }

    /** WeChat's answer to the sign-in with that code, sent to this app through WeChat's SDK: the screen it opens. */
    static WXEntryActivity wechatAnswers(String code) throws Exception {
        // Builds the auth response WeChat would send, serialises it into a Bundle the way the SDK
        // does, and sends it to this app's package through the SDK's own send path.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = answer;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // getNextStartedActivity takes the intent off the application's queue, so each call to
        // this helper consumes exactly the start its own send caused.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // WeChat, another app, may start only what the manifest exports
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).exported);
        // setup runs create, start and resume, so the entry screen handles the response before it
        // is returned.
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void wechatsAnswerSignsInWithTheBoundWeChatUserAndAnUnknownCodeIsRefused() throws Exception {
        // a first run: agreeing to the rules registers the app with WeChat's SDK
        store.encode("concel", false);
        // With "concel" false the start shows the rules dialog under the tag "ruleDialog";
        // clicking agree moves on to the login screen.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((androidx.fragment.app.DialogFragment) start.getSupportFragmentManager().findFragmentByTag("ruleDialog"))
                .getDialog().findViewById(com.weltavel.towncashierdesk.R.id.agreeButton).performClick();
        // visible() attaches the screen to a window, so isShown and the layout positions checked
        // by besideItsWord are real; the phone qualifiers above fix its size.
        ActivityController<NavLoginActivity> screen = Robolectric.buildActivity(NavLoginActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().visible();
        NavLoginActivity login = screen.get();
        // on a phone each field stands after its word
        besideItsWord(login, "手机号", login.binding.firstInput);
        besideItsWord(login, "密码", login.binding.thirdInput);
        // the WeChat button's word shows under it
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        login.binding.contentLayout.findViewsWithText(words, "微信登录", View.FIND_VIEWS_WITH_TEXT);
        // The first match is the label under the WeChat icon; isShown fails if it or any parent is
        // hidden.
        assertTrue(words.get(0).isShown());
        login.binding.thirdIcon.performClick();
        // Like lastSubmitTime in the password test, zeroing lastClickTime keeps this click from
        // being dropped as a repeat of the tick just before it.
        login.lastClickTime = 0;
        login.binding.fourthIcon.performClick();
        // the served SDK finds no WeChat here: WeChat answers as it would once the user allowed the sign-in
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        // The server doesn't accept this code, so the refusal path runs: the entry screen finishes
        // and sends the user back to the login screen.
        WXEntryActivity entry = wechatAnswers("wx-code-9999");
        assertTrue(entry.isFinishing());
        Intent back = shadowOf(entry).getNextStartedActivity();
        assertEquals(NavLoginActivity.class.getName(), back.getComponent().getClassName());
        // the login screen under it takes the intent in onNewIntent
        int onTop = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Both flags have to be present; the mask ignores any other flags the intent carries.
        assertEquals(onTop, back.getFlags() & onTop);
        // newIntent delivers the intent to the existing screen, as CLEAR_TOP with SINGLE_TOP would
        // on a device.
        screen.newIntent(back);
        waitFor(() -> "微信授权失败，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code leaves the user on the login screen, with no navigator started.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        // a WeChat user bound to no account: the form asks for the SMS code, the agreement is unticked to be given again
        server.account().remove("user_openid");
        screen.newIntent(shadowOf(wechatAnswers("wx-code-0001")).getNextStartedActivity());
        // The WeChat button hides once the form switches to asking for the SMS code.
        waitFor(() -> login.binding.fourthIcon.getVisibility() == View.GONE);
        // sameAs compares pixels, so the tick has to show the unchecked image itself and not just
        // some drawable.
        assertTrue(((android.graphics.drawable.BitmapDrawable) login.binding.thirdIcon.getDrawable()).getBitmap().sameAs(
                android.graphics.BitmapFactory.decodeResource(login.getResources(), com.weltavel.towncashierdesk.R.mipmap.ic_agree_unchecked)));
        // Binding the account again lets the same code sign in on the next answer.
        server.account().addProperty("user_openid", "o-wx-0001");

        screen.newIntent(shadowOf(wechatAnswers("wx-code-0001")).getNextStartedActivity());
        waitFor(() -> opened(login, NavigatorActivity.class));
        NavigatorActivity navigator = next(login, NavigatorActivity.class);
        // The navigator receives the stored token as its "token" extra, so both have to match.
        assertEquals(store.decodeString("userToken"), navigator.getIntent().getStringExtra("token"));
        // The token has to belong to the seeded phone number's account.
        assertEquals("13800138000", server.accountOf(store.decodeString("userToken")).get("phone").getAsString());
    }

    @Test
    public void aNewDeviceLogsInWithTheSmsCodeTheServerAsksFor() throws Exception {
        // An Android id the seeded account has not seen, so the server treats the password login
        // as coming from a new device.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "f0e1d2c3b4a59687");
        NavLoginActivity login = login();
        login.binding.thirdIcon.performClick();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("shop1234");
        login.binding.labelFive.performClick();
        // Instead of a token the server answers by sending an SMS code; sentCodes may not exist
        // before that, so its presence is checked first.
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        assertEquals(View.VISIBLE, login.binding.topLayout.getVisibility());
        // No screen has opened yet, because the password alone is not enough on a new device.
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
        besideItsWord(login, "验证码", login.binding.secondInput);

        // Types the very code the server recorded for the number.
        login.binding.secondInput.setText(server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString());
        // Zeroed for the same reason as in the password test: the second submit would otherwise
        // count as a repeat.
        login.lastSubmitTime = 0;
        login.binding.labelFive.performClick();
        waitFor(() -> opened(login, NavigatorActivity.class));
        // After this login the server lists the new id among the account's devices.
        assertTrue(server.account().getAsJsonArray("devices").toString().contains("f0e1d2c3b4a59687"));
    }
}
