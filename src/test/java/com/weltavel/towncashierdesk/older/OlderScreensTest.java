/*
 * Robolectric tests drive the older screens against the shared ShopServer: StartActivity,
 * LoginActivity, LoginDinnerActivity and NavigationActivity with its StoreFragment and MyFragment
 * pages. Each test seeds the "User" and "store" MMKV stores, clicks views, and then polls with
 * waitFor until the server's records, the screen's next intent, a dialog or a list size match. The
 * static helpers find a screen's started intent or a navigation page, run the dinner login in two
 * steps, and read the number a dialler was opened with. ordersUnderWay builds a drawn navigation
 * with two orders listed for the row tests. After each test, settle drains pending answers and the
 * static printer address is cleared.
 */
package com.weltavel.towncashierdesk.older;

import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.ActiveControllerActivity;
import com.weltavel.towncashierdesk.activity.LoginActivity;
import com.weltavel.towncashierdesk.activity.LoginDinnerActivity;
import com.weltavel.towncashierdesk.activity.NavLoginActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NotificationSettingActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.StoreSettingActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.bluetooth.PrintOrderTest;
import com.weltavel.towncashierdesk.bluetooth.printutil.PrintOrderDataMaker;
import com.weltavel.towncashierdesk.fragment.MyFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.orders.OrdersPageTest;
import com.weltavel.towncashierdesk.promotions.CouponsTest;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.FeedbackTest;
import com.weltavel.towncashierdesk.store.StorePageTest;
import com.weltavel.towncashierdesk.utils.dialog.DialogSubmitSuccess;
import com.weltavel.towncashierdesk.utils.dialog.GuideDialog;
import com.weltavel.towncashierdesk.utils.dialog.NotificationSettingDialog;

import app.di.RetrofitClient;
import common.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


/** The earlier log-in and navigation screens, started by the intents a host sends them, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    /**
     * The shared server; tests read its sent codes, accounts, tokens and orders to check what the
     * screens sent.
     */
    ShopServer server;
    /**
     * The "User" store, holding the id and access_token of the older screens.
     */
    MMKV user;
    /**
     * The "store" store, holding devId, userToken, userId and the concel flag.
     */
    MMKV store;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
        // printerAddress is static, and the print test sets it. Clearing it keeps later tests from
        // printing to that Bluetooth address.
        AppConfig.printerAddress = "";
    }

    @Before
    public void setUp() throws Exception {
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        StorePageTest.nativeGraphicsReady();
        server = ShopServer.shared();
        // Each test starts with the static client field set to null.
        RetrofitClient.client = null;
        user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // concel is true for every test. Only the first-run test sets it to false, before
        // StartActivity shows its ruleDialog.
        store.encode("concel", true);
    }

    /** The intent among those the screen started (the permission screens aside) that opens the given screen, or null. */
    public static Intent opened(android.app.Activity screen, Class<?> target) {
        // Each getNextStartedActivity removes an intent from the queue, so every intent before the
        // match is dropped. A second call for the same target returns null unless that screen was
        // started again. Intents without a component, such as a dial, never match.
        for (Intent next = shadowOf(screen).getNextStartedActivity(); next != null; next = shadowOf(screen).getNextStartedActivity()) {
            if (next.getComponent() != null && target.getName().equals(next.getComponent().getClassName())) return next;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(NavigationActivity host, Class<T> type) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return (T) fragment;
        }
        throw new AssertionError(type.getSimpleName() + " is not among the pages");
    }

    /**
     * A first run agrees to the rules (push registers the device, the app registers with WeChat); the earlier login, with
     * the SMS code, opens the navigation, whose requests carry its token: the orders under way are listed and counted,
     * the store page has its figures and the device's push token reaches the store.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void earlierLoginWithTheSmsCodeOpensTheNavigationListingTheStoresOrders() throws Exception {
        store.encode("concel", false);
        // devId starts empty, so a non-empty value after agreeing shows that one was newly
        // registered.
        store.encode("devId", "");
        store.encode("userToken", "");
        store.encode("userId", "");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        ((DialogFragment) start.getSupportFragmentManager().findFragmentByTag("ruleDialog")).getDialog()
                .findViewById(R.id.agreeButton).performClick();
        String devId = store.decodeString("devId", "");
        assertFalse(devId.isEmpty());

        user.encode("concel", false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        besideItsWord(login, "账号", login.findViewById(R.id.et_account));
        besideItsWord(login, "验证码", login.findViewById(R.id.et_code));
        // no WeChat on this device: the request goes nowhere
        login.findViewById(R.id.iv_wechat_login).performClick();
        // Tapping login before the agreement is ticked only raises a toast and sends nothing.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("请同意隐私协议", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_agreement_chose).performClick();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800138000");
        login.findViewById(R.id.tv_get_code).performClick();
        // The server records each sent code under its phone number; the test waits for it and
        // types it in.
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        ((EditText) login.findViewById(R.id.et_code)).setText(server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString());
        login.findViewById(R.id.tv_login).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(login, NavigationActivity.class)) != null);
        assertEquals("1", next[0].getStringExtra("id"));
        assertEquals("1", store.decodeString("userId"));
        // The devId from the first run was sent with the login as the account's registration_id.
        assertEquals(devId, server.account().get("registration_id").getAsString());

        // visible() attaches and lays out the window, which the drawing further down needs.
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, next[0]).setup().visible().get();
        RecyclerView orders = navigation.findViewById(R.id.rv_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals("202612150001", ((TextView) FeedbackTest.row(orders, 0).findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("202611200005", ((TextView) FeedbackTest.row(orders, 1).findViewById(R.id.tv_order_id)).getText().toString());
        waitFor(() -> "2".equals(((TextView) navigation.findViewById(R.id.tv_working_number)).getText().toString()));
        waitFor(() -> devId.equals(server.store().has("registration_id") ? server.store().get("registration_id").getAsString() : null));
        StoreFragment storePage = page(navigation, StoreFragment.class);
        waitFor(() -> "小镇餐厅".equals(storePage.dishNameTv.getText().toString()));
        // After pending answers settle, no login notice was opened, so the navigation accepted the
        // token.
        settle();
        assertNull(opened(navigation, ToLoginActivity.class));
        assertEquals("门店管理", ((TextView) storePage.layoutStoreSetting.getChildAt(0)).getText().toString());
        // the store page, slid in and drawn, has its figures after their words
        navigation.findViewById(R.id.nav_store_tab).performClick();
        // One second of main-looper time lets the tab's slide finish before the window is drawn.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View window = navigation.getWindow().getDecorView();
        // The window is drawn into a bitmap of its own size, so its views have their laid-out
        // places when the store page is checked.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        besideItsWord(navigation, "本月营业额", storePage.monthAmountTv);
        storePage.layoutStoreSetting.performClick();
        // The store settings screen is opened for the store with dishId "1".
        assertEquals("1", opened(navigation, StoreSettingActivity.class).getStringExtra("dishId"));
        // the bar offers the pages that the navigation has
        assertEquals(View.GONE, navigation.findViewById(R.id.nav_message_tab).getVisibility());
    }

    /** WeChat's code handed to the earlier login screen: the shop server gives its WeChat user, whose bound account signs in. */
    @Test
    public void earlierLoginSignsInWithTheWeChatUserOfTheCode() throws Exception {
        // The controller is kept so that newIntent can deliver the code to the same running
        // screen.
        org.robolectric.android.controller.ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        login.newIntent(new Intent(login.get(), LoginActivity.class).putExtra("code", "wx-code-0001"));
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(login.get(), NavigationActivity.class)) != null);
        assertEquals("1", next[0].getStringExtra("id"));
        assertEquals("1", store.decodeString("userId"));
    }

    @Test
    public void navigationShowsTheStoreLinksToItsActivitiesAndLogsOut() throws Exception {
        // signIn gives a token the server accepts for the account; the same token is stored under
        // both stores' keys.
        String token = server.signIn(server.account());
        user.encode("id", "1");
        user.encode("access_token", token);
        store.encode("userToken", token);
        store.encode("userId", "1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("token", token);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();

        StoreFragment storePage = page(navigation, StoreFragment.class);
        waitFor(() -> "小镇餐厅".equals(storePage.dishNameTv.getText().toString()));
        storePage.layoutActivity.performClick();
        assertEquals(ActiveControllerActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());

        MyFragment myPage = page(navigation, MyFragment.class);
        waitFor(() -> "小镇餐厅".equals(myPage.nameText.getText().toString()));
        myPage.logoutButton.performClick();
        // Logout is complete once userToken has been cleared to an empty string.
        waitFor(() -> "".equals(store.decodeString("userToken")));
        assertEquals(NavLoginActivity.class.getName(), shadowOf(navigation).getNextStartedActivity().getComponent().getClassName());
        // The server no longer maps the token to an account, so logout reached the server too.
        assertEquals(null, server.accountOf(token));
    }

    @Test
    public void navigationTabsSwitchPages() throws Exception {
        String token = server.signIn(server.account());
        user.encode("id", "1");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("token", token);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        androidx.viewpager.widget.ViewPager pager = navigation.findViewById(R.id.svp);
        // The pager starts on the orders page, at 0; store is 1 and self is 2.
        assertEquals(0, pager.getCurrentItem());

        navigation.findViewById(R.id.nav_store_tab).performClick();
        assertEquals(1, pager.getCurrentItem());
        navigation.findViewById(R.id.nav_self_tab).performClick();
        assertEquals(2, pager.getCurrentItem());
        while (shadowOf(navigation).getNextStartedService() != null) ;
        navigation.findViewById(R.id.nav_order_tab).performClick();
        assertEquals(0, pager.getCurrentItem());
        Intent music = shadowOf(navigation).getNextStartedService();
        assertEquals(com.weltavel.towncashierdesk.service.MusicService.class.getName(), music.getComponent().getClassName());
        // The orders tab starts MusicService with type 2; 0 is only the default for a missing
        // extra.
        assertEquals(2, music.getIntExtra("type", 0));
    }

    /** The earlier dinner login's form with the account and its password, the agreement ticked and a code sent: the code. */
    public static String dinnerCodeSent(ShopServer server, LoginDinnerActivity login) throws Exception {
        ((EditText) login.findViewById(R.id.et_name)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_pwd)).setText("shop1234");
        ((CheckBox) login.findViewById(R.id.cb_conceal)).setChecked(true);
        login.findViewById(R.id.tv_send_code).performClick();
        waitFor(() -> server.data.has("sentCodes") && server.data.getAsJsonObject("sentCodes").has("13800138000"));
        // The code is read back from the server's sentCodes, under the same number the form used.
        return server.data.getAsJsonObject("sentCodes").get("13800138000").getAsString();
    }

    /** The code typed and the form sent: the navigation that the login opens. */
    public static Intent dinnerSignIn(LoginDinnerActivity login, String code) throws Exception {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        login.findViewById(R.id.tv_submit).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(login, NavigationActivity.class)) != null);
        return next[0];
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void dinnerLoginTakesThePasswordWithTheSentSmsCodeOnly() throws Exception {
        LoginDinnerActivity login = Robolectric.buildActivity(LoginDinnerActivity.class).setup().get();
        besideItsWord(login, "用户名", login.findViewById(R.id.et_name));
        besideItsWord(login, "密码", login.findViewById(R.id.et_pwd));
        besideItsWord(login, "验证码", login.findViewById(R.id.et_code));
        // A submit before the agreement is ticked stops at a toast.
        login.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先同意隐私协议", ShadowToast.getTextOfLatestToast());
        String code = dinnerCodeSent(server, login);
        // the right password with a code that was not sent
        ((EditText) login.findViewById(R.id.et_code)).setText("00000".equals(code) ? "11111" : "00000");
        login.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code opens no navigation.
        assertNull(opened(login, NavigationActivity.class));

        assertEquals("1", dinnerSignIn(login, code).getStringExtra("id"));
        // The login stores a token the server accepts, and copies it into the store's userToken.
        assertTrue(server.accountOf(user.decodeString("access_token")) != null);
        assertEquals(user.decodeString("access_token"), store.decodeString("userToken"));
    }

    /** The earlier navigation of the signed-in store, drawn, with its two orders under way listed. */
    NavigationActivity ordersUnderWay() throws Exception {
        // The navigation is built from OlderSettingsTest's signed-in setup and made visible so its
        // rows are laid out. After two rows appear and answers settle, started activities are
        // drained, so each test's opened or dialled sees only what its own click starts.
        NavigationActivity navigation = OlderSettingsTest.navigation(server).visible().get();
        RecyclerView orders = navigation.findViewById(R.id.rv_list);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        settle();
        while (shadowOf(navigation).getNextStartedActivity() != null) ;
        return navigation;
    }

    /**
     * Drawn on a phone, the navigation's first start asks on two cards, each saying what it asks: to set the store up
     * first (去设置 opens 门店管理), and, with the order notices off, to turn them on (取消 beside 去设置, which opens their
     * settings).
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void firstStartAsksToSetTheStoreUpAndToTurnTheNoticesOn() throws Exception {
        // guide false makes the navigation show its first-start guide.
        user.encode("guide", false);
        NavigationActivity navigation = OlderSettingsTest.navigation(server).visible().get();
        // The focus change is what shows the dialogs; the idle runs the work it posts.
        navigation.onWindowFocusChanged(true);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog guide = null, notices = null;
        // Among the shown dialogs, the last one of each type is kept.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof GuideDialog) guide = shown;
            if (shown instanceof NotificationSettingDialog) notices = shown;
        }
        assertEquals("新手引导|欢迎使用小镇收银台！请先到门店管理设置门店的营业状态、营业时间等信息，设置好后即可接单。|去设置|",
                OrdersPageTest.shown(guide.getWindow().getDecorView()));
        assertEquals("通知未开启|通知权限、悬浮窗或后台运行未开启，可能收不到新订单提醒，请去设置中开启。|取消|去设置|",
                OrdersPageTest.shown(notices.getWindow().getDecorView()));
        View cancel = notices.findViewById(R.id.tv_cancel), jump = notices.findViewById(R.id.tv_jump);
        // Cancel and jump are on the same row, with cancel wholly to the left of jump.
        assertTrue(cancel.getTop() == jump.getTop() && cancel.getRight() <= jump.getLeft());
        guide.findViewById(R.id.tv_confirm).performClick();
        assertEquals("1", opened(navigation, StoreSettingActivity.class).getStringExtra("dishId"));
        jump.performClick();
        assertTrue(opened(navigation, NotificationSettingActivity.class) != null);
    }

    /** A row's refund, once confirmed, gives the order's money back; closing the result lists what is still under way. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void refundOfAnOrderUnderWayGivesItsMoneyBack() throws Exception {
        // Row 0 is the order the server keeps as id "1".
        RecyclerView orders = ordersUnderWay().findViewById(R.id.rv_list);
        FeedbackTest.row(orders, 0).findViewById(R.id.tv_drawback).performClick();
        // The latest dialog is the refund confirmation; its confirm sends the refund.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogSubmitSuccess);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("退款成功，退款金额：33.00", ((TextView) result.findViewById(R.id.tv_title)).getText().toString());
        // The refunded order's status on the server becomes "3".
        assertEquals("3", server.find("orders", "1").get("order_status").getAsString());
        result.findViewById(R.id.tv_confirm).performClick();
        // Closing the result reloads the list, and the refunded order has left it, so two rows
        // become one.
        waitFor(() -> orders.getAdapter().getItemCount() == 1);
    }

    /** A row's print hands the order's detail to the chosen Bluetooth printer, which makes the order's receipt of it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void printOfAnOrderUnderWayReachesTheBluetoothPrinter() throws Exception {
        // With a printer address set, a row's print starts BtService.
        AppConfig.printerAddress = "00:11:22:33:44:55";
        NavigationActivity navigation = ordersUnderWay();
        FeedbackTest.row(navigation.findViewById(R.id.rv_list), 1).findViewById(R.id.tv_print_order).performClick();
        Intent[] print = new Intent[1];
        waitFor(() -> print[0] != null || (print[0] = OrdersPageTest.startedService(BtService.class)) != null);
        // The receipt is rebuilt from the print extra with PrintOrderDataMaker, then joined and
        // decoded as GBK so its text can be searched.
        String receipt = new String(PrintOrderTest.join(new PrintOrderDataMaker(navigation, "", 58, 255)
                .getPrintData(58, print[0].getStringExtra("print"))), PrintOrderTest.GBK);
        assertTrue(receipt, receipt.contains("#5小镇外卖"));
        assertTrue(receipt, receipt.contains("订单号：202611200005"));
        // The count of diners is printed, and no field printed as the text "null".
        assertTrue(receipt, receipt.contains("用餐人数：2") && !receipt.contains("null"));
    }

    /** A row's call icons dial the customer, and the runner who has the order. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void callsOfAnOrderUnderWayDialTheCustomerAndTheRunner() throws Exception {
        NavigationActivity navigation = ordersUnderWay();
        // Row 1 is the order that has a runner, so both calls have a number.
        View row = FeedbackTest.row(navigation.findViewById(R.id.rv_list), 1);
        // the row names its figures: the income on the line of 实际收入
        assertEquals("实际收入|¥10.29|", StorePageTest.words(row.findViewById(R.id.tv_order_money)));
        row.findViewById(R.id.iv_call).performClick();
        assertEquals("tel:13900003333", dialled(navigation));
        row.findViewById(R.id.tv_call_runner).performClick();
        assertEquals("tel:13700001111", dialled(navigation));
    }

    /** A row's runner call, while no runner has the order, offers the store's runners by name; the one picked takes it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void runnerCallOfAnOrderWithoutARunnerOffersTheRunnersByName() throws Exception {
        // Row 0 has no runner yet, so its runner call opens a picker instead of dialling.
        NavigationActivity navigation = ordersUnderWay();
        FeedbackTest.row(navigation.findViewById(R.id.rv_list), 0).findViewById(R.id.tv_call_runner).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        WheelView runners = CouponsTest.yearWheel(picker);
        List<String> shown = new ArrayList<>();
        // The canvas overrides drawText to record each string the wheel draws, since the wheel's
        // items are only drawn, not held in child views.
        runners.draw(new Canvas(Bitmap.createBitmap(runners.getWidth(), runners.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                shown.add(text);
            }
        });
        assertTrue(shown.toString(), shown.contains("张师傅"));
        // The picker's confirm button is found by its "submit" tag.
        picker.findViewWithTag("submit").performClick();
        // Once the pick is sent, the server stores the runner's name on order "1".
        waitFor(() -> server.find("orders", "1").has("peisong_user_name"));
        assertEquals("张师傅", server.find("orders", "1").get("peisong_user_name").getAsString());
    }

    /** The number of the dialler that the screen opens next. */
    static String dialled(Activity screen) throws Exception {
        Intent[] dial = new Intent[1];
        // The same one-element holder as elsewhere keeps the first activity started after the
        // click; it must be a dial intent.
        waitFor(() -> dial[0] != null || (dial[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        return dial[0].getDataString();
    }
}
