/*
 * Drives the earlier start, web-screen settings, store settings, message settings and secure-phone
 * screens under Robolectric against the ShopServer from ShopServer.shared(). Each test checks what
 * a screen keeps in MMKV or sends to the server, and which screen it starts next. setUp clears the
 * Retrofit client and opens the "User" and "store" MMKV instances that the tests write into, and
 * settleAnswers runs after each one. The static navigation helper signs in and opens
 * NavigationActivity with the stored id and token. storeSettingsFromTheGuide builds on it by
 * confirming the first-run GuideDialog to reach StoreSettingActivity.
 */
package com.weltavel.towncashierdesk.older;

import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.older.OlderScreensTest.opened;
import static com.weltavel.towncashierdesk.older.OlderScreensTest.page;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.BluetoothSettingActivity;
import com.weltavel.towncashierdesk.activity.MainActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NotificationSettingActivity;
import com.weltavel.towncashierdesk.activity.SettingActivity;
import com.weltavel.towncashierdesk.activity.StoreOperationDetailActivity;
import com.weltavel.towncashierdesk.activity.StoreSettingActivity;
import com.weltavel.towncashierdesk.activity.WelcomeDiningActivity;
import com.weltavel.towncashierdesk.activity.WorkTimeSettingActivity;
import com.weltavel.towncashierdesk.fragment.MyFragment;
import com.weltavel.towncashierdesk.fragment.StoreFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.store.FeedbackTest;
import com.weltavel.towncashierdesk.utils.dialog.GuideDialog;
import com.weltavel.towncashierdesk.store.StorePageTest;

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

import java.time.Duration;

import common.AppConfig;

/** The earlier start and settings screens, reached the way the earlier screens open them. */
@RunWith(RobolectricTestRunner.class)
public class OlderSettingsTest {
    /**
     * The server the tests seed through its data object and then read back to see what a screen
     * sent.
     */
    ShopServer server;
    /**
     * The "User" MMKV store, where the screens find the user id, access token and web url.
     */
    MMKV user;
    MMKV store;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        StorePageTest.nativeGraphicsReady();
        // ANDROID_ID is given a fixed value, so a screen that reads the device id sees the same
        // one in every run.
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        // Cleared so that a Retrofit client built in an earlier test is not carried into this one.
        RetrofitClient.client = null;
        user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // Every test starts with the store's "concel" flag set true; the welcome test sets the
        // same key in the user store too.
        store.encode("concel", true);
    }

    @Test
    public void welcomeChecksTheVersionAndOpensTheNavigationOfTheStoredStore() throws Exception {
        // The stored user id "1" is the store whose navigation the welcome screen is expected to
        // open.
        user.encode("concel", true);
        user.encode("id", "1");
        WelcomeDiningActivity welcome = Robolectric.buildActivity(WelcomeDiningActivity.class).setup().get();
        // the system answers the storage request; the version check follows a second later
        welcome.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Advances the main looper's clock by the one second the version check waits, so its
        // request is actually sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The one-slot array lets the lambda keep the intent; once it is found, the ||
        // short-circuits and opened is not called again.
        Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = opened(welcome, NavigationActivity.class)) != null);
        // After starting the navigation, the welcome screen must also have finished itself.
        assertEquals(true, welcome.isFinishing());
    }

    @Test
    public void settingsOfTheWebScreenSaveTheTogglesAndLeadToThePrinter() {
        user.encode("url", "http://localhost/shop/index");
        user.encode("id", "1");
        user.encode("access_token", "token-1");
        // The web screen is only created, which is enough for its JavaScript bridge to be called.
        MainActivity web = Robolectric.buildActivity(MainActivity.class).create().get();
        // Calls the bridge's setting entry as the web page would, then builds the settings screen
        // from the intent that call started.
        MainActivityTest.bridge(web).setting();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(web).getNextStartedActivity()).setup().get();

        CheckBox print = settings.findViewById(R.id.isPrint);
        // The expected value is worked out from the box's state before the click: off before gives
        // 1 stored, on before gives 0.
        boolean wasOn = print.isChecked();
        print.performClick();
        // The -1 default means a key that was never written fails the check instead of passing by
        // chance.
        assertEquals(wasOn ? 0 : 1, store.decodeInt("isPrint", -1));
        CheckBox address = settings.findViewById(R.id.ivElement);
        boolean hidden = address.isChecked();
        address.performClick();
        // hideAddress is kept as a boolean; with the old state as the default, a missing key reads
        // as the old state and fails against !hidden.
        assertEquals(!hidden, store.decodeBool("hideAddress", hidden));

        // no USB printer and no Bluetooth printer chosen yet: the test print asks for one
        AppConfig.printerAddress = "";
        // With no printer address, the USB test-print button starts BluetoothSettingActivity so
        // that a printer can be chosen.
        settings.findViewById(R.id.btnUsb).performClick();
        assertEquals(BluetoothSettingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    /** The navigation of the signed-in store, as the earlier login opens it. */
    static org.robolectric.android.controller.ActivityController<NavigationActivity> navigation(ShopServer server) throws Exception {
        // Signs in for a real token and writes it to both stores under both key sets, since the
        // screens read "id"/"access_token" from User and "userToken"/"userId" from store. The
        // controller is returned rather than the activity, so that callers can still drive its
        // window focus.
        String token = server.signIn(server.account());
        MMKV user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        user.encode("id", "1");
        user.encode("access_token", token);
        store.encode("userToken", token);
        store.encode("userId", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NavigationActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("token", token);
        return Robolectric.buildActivity(NavigationActivity.class, intent).setup();
    }

    @Test
    public void storeStatusOfMyPageOpensTheStoreSettings() throws Exception {
        org.robolectric.android.controller.ActivityController<NavigationActivity> controller = navigation(server);
        NavigationActivity navigation = controller.get();
        StoreFragment storePage = page(navigation, StoreFragment.class);
        // The store page's answer is awaited first, so the status tap below comes after the
        // store's data has loaded.
        waitFor(() -> storePage.storeMessageModel != null);
        MyFragment myPage = page(navigation, MyFragment.class);
        // The store status text on the My page is what starts StoreSettingActivity.
        myPage.statusText.performClick();
        Intent open = opened(navigation, StoreSettingActivity.class);

        StoreSettingActivity settings = Robolectric.buildActivity(StoreSettingActivity.class, open).setup().get();
        // settingModel stays null until the settings answer has arrived, so the image checks below
        // run on loaded data.
        waitFor(() -> settings.settingModel != null);
        // The expected image follows the server's seed: dish_open_status "1" means is_open, and
        // any other value means is_closed.
        boolean dishOpen = "1".equals(server.data.getAsJsonObject("store_settings").get("dish_open_status").getAsString());
        assertEquals(dishOpen ? R.mipmap.is_open : R.mipmap.is_closed, shadowOf(settings.dishOpenImage.getDrawable()).getCreatedFromResId());
        settings.workTimeLayout.performClick();
        Intent workTime = shadowOf(settings).getNextStartedActivity();
        assertEquals(WorkTimeSettingActivity.class.getName(), workTime.getComponent().getClassName());
        // The work-time screen is given the signed-in store's id, "1", under the extra name
        // "dishId".
        assertEquals("1", workTime.getStringExtra("dishId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h760dp")
    public void messageSettingsOfTheStorePageShowTheKeptChoicesAndOpenAnOperationGuide() throws Exception {
        // the voice the server keeps (the store page stores it), the float window chosen on an earlier visit,
        // and a guide of the category the screen lists
        server.data.getAsJsonObject("homePage").addProperty("audio_type", "0");
        // The float-window switch is expected to come back on from the value kept in the store
        // MMKV, not from the server.
        store.encode("suspendedWindow", true);
        JsonObject guide = new JsonObject();
        guide.addProperty("id", "7");
        guide.addProperty("cate_id", "4");
        guide.addProperty("title", "开启通知不漏单");
        // The row is appended to the server's guide_articles list, so the settings screen receives
        // it in its list answer.
        server.list("guide_articles").add(guide);
        NavigationActivity navigation = navigation(server).get();
        StoreFragment storePage = page(navigation, StoreFragment.class);
        waitFor(() -> storePage.storeMessageModel != null);
        // The message-management entry on the store page starts NotificationSettingActivity.
        storePage.wdgtMessageManage.performClick();
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class,
                opened(navigation, NotificationSettingActivity.class)).setup().get();

        // The homePage audio_type "0" seeded above is shown as 稳重大方.
        assertEquals("稳重大方", settings.voiceTypeText.getText().toString());
        assertEquals(true, settings.suspendedWindowSwitch.isChecked());
        // Only the one added guide comes back for the category this screen lists.
        waitFor(() -> settings.operationList.size() == 1);
        View row = FeedbackTest.row(settings.recyclerView, 0);
        assertEquals("开启通知不漏单", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.performClick();
        // Tapping the row opens the guide's detail with its id "7".
        assertEquals("7", opened(settings, StoreOperationDetailActivity.class).getStringExtra("id"));
    }

    /** The store settings as the earlier navigation's first-run guide opens them, with the store's settings loaded. */
    StoreSettingActivity storeSettingsFromTheGuide() throws Exception {
        org.robolectric.android.controller.ActivityController<NavigationActivity> controller = navigation(server);
        // Giving the window focus is what brings up the first-run guide; its confirm button then
        // starts the store settings.
        controller.windowFocusChanged(true);
        // Every dialog shown so far is scanned, and only a GuideDialog has its confirm tapped, so
        // other dialogs are left alone.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown instanceof GuideDialog) shown.findViewById(R.id.tv_confirm).performClick();
        }
        StoreSettingActivity settings = Robolectric.buildActivity(StoreSettingActivity.class,
                opened(controller.get(), StoreSettingActivity.class)).setup().get();
        // Callers get the screen only once its settings answer has landed.
        waitFor(() -> settings.settingModel != null);
        return settings;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void theEarlierStoreSettingsSwitchReachesTheServer() throws Exception {
        // the seed's store is open
        JsonObject settingsKept = server.data.getAsJsonObject("store_settings");
        StoreSettingActivity settings = storeSettingsFromTheGuide();
        // With the seed's status "1", the switch first shows is_open.
        assertEquals(R.mipmap.is_open, shadowOf(settings.dishOpenImage.getDrawable()).getCreatedFromResId());
        // the switch's row names it
        assertEquals("营业状态", ((TextView) ((android.view.ViewGroup) settings.dishOpenImage.getParent()).getChildAt(0)).getText().toString());

        // The tap sends the flip to the server; the image changes to is_closed once the answer
        // comes back.
        settings.dishOpenImage.performClick();
        waitFor(() -> shadowOf(settings.dishOpenImage.getDrawable()).getCreatedFromResId() == R.mipmap.is_closed);
        // The server now keeps "0" for the closed state.
        assertEquals("0", settingsKept.get("dish_open_status").getAsString());

        // the looping of the order sound is the device's own: kept in the store, as the prompts read it
        settings.keepSwitch.toggle();
        // the switch tells its change once it has slid over
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The default 1 means the check passes only if the switch actually wrote 0 under isKeep.
        assertEquals(0, store.decodeInt("isKeep", 1));
    }

    /** The secure phone's row opens its change: each field after its word, the codes sent to both phones, then saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp")
    public void theSecurePhoneIsChangedWithTheCodesOfBothPhones() throws Exception {
        StoreSettingActivity settings = storeSettingsFromTheGuide();
        // The secure-phone row starts ModifySecurePhoneNumberActivity, which is built from that
        // intent.
        settings.securePhoneLayout.performClick();
        com.weltavel.towncashierdesk.activity.ModifySecurePhoneNumberActivity change = Robolectric.buildActivity(
                com.weltavel.towncashierdesk.activity.ModifySecurePhoneNumberActivity.class,
                opened(settings, com.weltavel.towncashierdesk.activity.ModifySecurePhoneNumberActivity.class)).setup().get();
        // besideItsWord checks that each field stands next to its label: the current phone beside
        // 原手机号 and the new one beside 新手机号.
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(change, "原手机号", change.findViewById(R.id.tv_auth_phone));
        com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord(change, "新手机号", change.findViewById(R.id.et_new_phone));
        // The current secure phone is the seed's number.
        assertEquals("13800138000", ((TextView) change.findViewById(R.id.tv_auth_phone)).getText().toString());

        change.findViewById(R.id.tv_send_old_code).performClick();
        // The server records each sent code under its phone number in phone_codes; the test reads
        // the code back from there rather than guessing it.
        waitFor(() -> server.data.has("phone_codes") && server.data.getAsJsonObject("phone_codes").has("13800138000"));
        JsonObject codes = server.data.getAsJsonObject("phone_codes");
        ((android.widget.EditText) change.findViewById(R.id.et_old_code)).setText(codes.get("13800138000").getAsString());
        ((android.widget.EditText) change.findViewById(R.id.et_new_phone)).setText("13900009999");
        change.findViewById(R.id.tv_send_new_code).performClick();
        // A second code is sent, this time to the new number, and is awaited the same way.
        waitFor(() -> codes.has("13900009999"));
        ((android.widget.EditText) change.findViewById(R.id.et_new_code)).setText(codes.get("13900009999").getAsString());
        change.findViewById(R.id.tv_submit).performClick();
        waitFor(change::isFinishing);
        // Submitting closes the screen, and the server's homePage now carries the new number as
        // auth_phone.
        assertEquals("13900009999", server.data.getAsJsonObject("homePage").get("auth_phone").getAsString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w400dp-h700dp")
    public void theScanEntryShowsTheStoreCode() throws Exception {
        StoreSettingActivity settings = storeSettingsFromTheGuide();
        // The dialog's image url has to arrive before the scan entry is tapped.
        waitFor(() -> settings.qrCodeDialog.imageUrl != null);
        settings.scanCodeView.performClick();
        android.widget.ImageView code = settings.qrCodeDialog.findViewById(R.id.iv_qr);
        // StoreBannerAndCodeTest.code decodes the QR image, and returns null until an image has
        // been drawn.
        waitFor(() -> com.weltavel.towncashierdesk.store.StoreBannerAndCodeTest.code(code) != null);
        // The code holds the store id and name, here "1 小镇餐厅".
        assertEquals("1 小镇餐厅", com.weltavel.towncashierdesk.store.StoreBannerAndCodeTest.code(code));
        settings.qrCodeDialog.findViewById(R.id.btn_close).performClick();
        // The close button dismisses the dialog.
        assertEquals(false, settings.qrCodeDialog.isShowing());
    }
}
