package com.weltavel.towncashierdesk.account;

import static com.weltavel.towncashierdesk.store.StorePageTest.next;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.ResetPasswordActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.CountdownTimer;

import app.di.RetrofitClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Logging in on the screen the start opens: password, SMS code, the reset link and WeChat. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    ShopServer server;
    MMKV store;

    @Before
    public void setUp() throws Exception {
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        RetrofitClient.client = null;
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("concel", true);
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

    /** The start on a later run, then the login screen it opens. */
    NavLoginActivity login() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        return next(start, NavLoginActivity.class);
    }

    static boolean opened(NavLoginActivity login, Class<?> screen) {
        Intent next = shadowOf(login).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void passwordLoginStoresTheTokenAndOpensTheNavigator() throws Exception {
        NavLoginActivity login = login();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("shop1234");
        login.binding.labelFive.performClick();
        assertEquals("请同意隐私协议", ShadowToast.getTextOfLatestToast());

        login.binding.thirdIcon.performClick();
        login.lastSubmitTime = 0;
        login.binding.labelFive.performClick();
        waitFor(() -> opened(login, NavigatorActivity.class));
        assertTrue(server.accountOf(store.decodeString("userToken")) != null);
        assertEquals("1", store.decodeString("userId"));
    }

    @Test
    public void sendingTheSmsCodeStartsTheCountDown() throws Exception {
        NavLoginActivity login = login();
        login.binding.firstInput.setText("13800138000");
        login.binding.labelFour.performClick();
        waitFor(() -> !login.binding.labelFour.isEnabled());
        assertTrue(server.data.getAsJsonObject("sentCodes").has("13800138000"));
        assertEquals(View.VISIBLE, login.binding.labelThree.getVisibility());
        waitFor(() -> login.binding.labelFour.getText().toString().startsWith("倒计时"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        NavLoginActivity login = login();
        login.binding.thirdIcon.performClick();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("wrong");
        login.binding.labelFive.performClick();
        waitFor(() -> login.binding.labelSix.getVisibility() == View.VISIBLE);
        assertEquals("密码错误", login.binding.labelSix.getText().toString());
    }

    @Test
    public void resetLinkOpensThePasswordReset() {
        NavLoginActivity login = login();
        login.binding.labelNine.performClick();
        assertTrue(opened(login, ResetPasswordActivity.class));
    }

    @Test
    public void wechatSignInGoesThroughTheServedSdkWhichFindsNoWeChat() {
        // a first run: agreeing to the rules registers the app with WeChat's SDK
        store.encode("concel", false);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((androidx.fragment.app.DialogFragment) start.getSupportFragmentManager().findFragmentByTag("ruleDialog"))
                .getDialog().findViewById(com.weltavel.towncashierdesk.R.id.agreeButton).performClick();
        NavLoginActivity login = Robolectric.buildActivity(NavLoginActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        login.binding.thirdIcon.performClick();
        login.lastClickTime = 0;
        login.binding.fourthIcon.performClick();
        assertEquals(null, shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void aNewDeviceLogsInWithTheSmsCodeTheServerAsksFor() throws Exception {
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "f0e1d2c3b4a59687");
        NavLoginActivity login = login();
        login.binding.thirdIcon.performClick();
        login.binding.firstInput.setText("13800138000");
        login.binding.thirdInput.setText("shop1234");
        login.binding.labelFive.performClick();
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        assertEquals(View.VISIBLE, login.binding.topLayout.getVisibility());
        assertEquals(null, shadowOf(login).peekNextStartedActivity());

        login.binding.secondInput.setText(server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString());
        login.lastSubmitTime = 0;
        login.binding.labelFive.performClick();
        waitFor(() -> opened(login, NavigatorActivity.class));
        assertTrue(server.account().getAsJsonArray("devices").toString().contains("f0e1d2c3b4a59687"));
    }
}
