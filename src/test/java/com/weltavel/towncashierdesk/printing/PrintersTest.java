/*
 * Robolectric tests, drawn with native graphics, of the printer screens against the shared fake
 * ShopServer. setUp signs in, seeds one open cloud printer with id "1" and saves a Bluetooth
 * printer in BluetoothPrefs, so the printer list opens with two rows. The tests cover the printer
 * list and its add form, the earlier orders page's PrintSettingActivity with its cloud printer
 * form and Bluetooth settings, and an order printed from the orders page. Each test taps views or
 * calls a dialog's callback, then polls with waitFor until the server's records, the screen's
 * list, or the services and activities the shadows recorded show the result. Robolectric does not
 * start activities itself, so a test builds each started screen from its intent and passes results
 * back with receiveResult.
 */
package com.weltavel.towncashierdesk.printing;

import static com.weltavel.towncashierdesk.store.FeedbackTest.row;
import static com.weltavel.towncashierdesk.store.StorePageTest.next;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static com.weltavel.towncashierdesk.store.StorePageTest.storePage;
import static com.weltavel.towncashierdesk.store.StorePageTest.tapTool;
import static com.weltavel.towncashierdesk.store.StorePageTest.text;
import static com.weltavel.towncashierdesk.promotions.ReductionAndReturnCouponsTest.besideItsWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.suke.widget.SwitchButton;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.AddPrintDeviceActivity;
import com.weltavel.towncashierdesk.activity.BlueTeethPrintDeviceActivity;
import com.weltavel.towncashierdesk.activity.BlueTeethPrintSettingActivity;
import com.weltavel.towncashierdesk.activity.BluetoothSettingActivity;
import com.weltavel.towncashierdesk.activity.NavigationActivity;
import com.weltavel.towncashierdesk.activity.NavigatorActivity;
import com.weltavel.towncashierdesk.activity.PrintDeviceListActivity;
import com.weltavel.towncashierdesk.activity.PrintSettingActivity;
import com.weltavel.towncashierdesk.activity.ScanPrintDeviceCodeActivity;
import com.weltavel.towncashierdesk.activity.SetWiFiPrintListActivity;
import com.weltavel.towncashierdesk.activity.StartActivity;
import com.weltavel.towncashierdesk.activity.StoreSetActivity;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.fragment.BySelfOrderItemFragment;
import com.weltavel.towncashierdesk.fragment.NavOrderFragment;
import com.weltavel.towncashierdesk.fragment.NavOrderBySelfItemFragment;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.BottomPickerDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.ConfirmMessageDialogFragment;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;
import com.weltavel.towncashierdesk.store.NotificationSettingsTest;
import com.weltavel.towncashierdesk.store.StorePageTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

import app.di.RetrofitClient;
import app.ui.binding.ProfileFormBinding;
import common.AppConfig;
import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;

/**
 * The printer list: the server's printers and the saved Bluetooth one, switching, test-printing, deleting and
 * adding; the earlier orders page's printer settings with their cloud printer form (added, edited) and Bluetooth
 * print settings; and an order printed from the orders page on the saved Bluetooth printer.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintersTest {
    /**
     * The shared fake server. Tests read and change its "printers" and "print_jobs" lists directly
     * through list() and find().
     */
    ShopServer server;
    Application app;

    /**
     * Answers still on their way (a list reloading after a switch) land in this test, not in the next one's setup;
     * the saved printer is also a static (AppConfig.printerAddress): the next class starts without one.
     */
    @After
    public void tearDown() throws Exception {
        settle();
        AppConfig.printerAddress = "";
    }

    @Before
    public void setUp() throws Exception {
        // Runs before any screen is built in this class.
        StorePageTest.nativeGraphicsReady();
        app = RuntimeEnvironment.getApplication();
        // a device always has an Android id; Robolectric's settings start without one
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        server = ShopServer.shared();
        // The static client is cleared at each test's start, so nothing an earlier test left in it
        // is used as it stands.
        RetrofitClient.client = null;
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        // The token comes from a real sign-in on the fake server, so the screens' requests are
        // accepted.
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
        // isPrint starts at 1; the Bluetooth settings test flips it and reads 0.
        store.encode("isPrint", 1);
        store.encode("concel", true);
        // The seeded cloud printer: id "1", switched on (print_isopen "1"), with code 960238952
        // and key abcd1234. Tests find it by that id and check these fields after switching,
        // editing and deleting.
        JsonObject printer = new JsonObject();
        printer.addProperty("id", "1");
        printer.addProperty("print_name", "后厨");
        printer.addProperty("print_name_type", "1");
        printer.addProperty("print_name_type_txt", "飞鹅云打印机");
        printer.addProperty("print_bianma", "960238952");
        printer.addProperty("print_shibiema", "abcd1234");
        printer.addProperty("print_device_type", "1");
        printer.addProperty("print_isopen", "1");
        server.list("printers").add(printer);
        // The saved Bluetooth printer appears as the list's second row: its name as print_name,
        // its address as print_name_type and no id.
        BluetoothPrefs.saveAddress(app, "00:11:22:33:44:55");
        BluetoothPrefs.saveName(app, "小票机");
    }

    /** The printer list as the app reaches it: start, store page, its store settings, the printers' row. */
    PrintDeviceListActivity openFromTheStart() throws Exception {
        NavigatorActivity navigator = storePage();
        tapTool(navigator, "门店管理");
        StoreSetActivity settings = next(navigator, StoreSetActivity.class);
        // On the store settings screen this button leads to the printer list, which the next line
        // waits for.
        settings.findViewById(R.id.btn_see_store_code).performClick();
        return waitForPrinters(next(settings, PrintDeviceListActivity.class));
    }

    PrintDeviceListActivity open() throws InterruptedException {
        return waitForPrinters(Robolectric.buildActivity(PrintDeviceListActivity.class).setup().get());
    }

    static PrintDeviceListActivity waitForPrinters(PrintDeviceListActivity screen) throws InterruptedException {
        // Two rows means the seeded server printer and the saved Bluetooth one are both in. Tests
        // that add a third printer on the server cannot use this and wait for three rows
        // themselves.
        waitFor(() -> screen.getDeviceList$towncashierdesk().size() == 2);
        // Lets the list's remaining work finish so rows can be tapped straight away.
        settle();
        return screen;
    }

    /** Taps a view of the printer row at that position, the list laid out whole first. */
    static void tap(PrintDeviceListActivity screen, int position, int id) {
        row(screen.getBinding$towncashierdesk().recyclerView, position).findViewById(id).performClick();
    }

    /**
     * A bare view with only that id set, handed to onItemChildClick in place of a laid-out row's
     * child.
     */
    View child(Activity screen, int id) {
        View view = new View(screen);
        view.setId(id);
        return view;
    }

    @Test
    public void listsTheServersPrintersThenTheSavedBluetoothPrinter() throws Exception {
        PrintDeviceListActivity screen = openFromTheStart();
        // Server printers come first; index 1 is built from BluetoothPrefs alone.
        assertEquals("后厨", screen.getDeviceList$towncashierdesk().get(0).getPrint_name());
        assertEquals("小票机", screen.getDeviceList$towncashierdesk().get(1).getPrint_name());
        assertEquals("00:11:22:33:44:55", screen.getDeviceList$towncashierdesk().get(1).getPrint_name_type());
        assertNull(screen.getDeviceList$towncashierdesk().get(1).getId());
        // a printer's actions stand side by side in its row's foot
        assertEquals("测试打印|删除|", com.weltavel.towncashierdesk.store.StorePageTest.words(
                row(screen.getBinding$towncashierdesk().recyclerView, 0).findViewById(R.id.tv_action)));
    }

    @Test
    public void switchingOffTestPrintingAndDeletingReachTheServer() throws Exception {
        PrintDeviceListActivity screen = open();
        // In a printer's row, view_device_divider toggles it: here the seeded printer goes from
        // "1" to "0" on the server.
        tap(screen, 0, R.id.view_device_divider);
        waitFor(() -> "0".equals(server.find("printers", "1").get("print_isopen").getAsString()));
        // the row switches back only once the list has been reloaded with the new state
        waitFor(() -> "0".equals(screen.getDeviceList$towncashierdesk().get(0).getPrint_isopen()));

        // A switched-off printer refuses the test page.
        tap(screen, 0, R.id.tv_action);
        // Lets any request the tap started finish, so an empty job list really means the test page
        // was refused.
        settle();
        assertEquals(0, server.list("print_jobs").size());

        // The same tap switches it back on, after which a test page reaches the server as one job.
        tap(screen, 0, R.id.view_device_divider);
        waitFor(() -> "1".equals(server.find("printers", "1").get("print_isopen").getAsString()));
        tap(screen, 0, R.id.tv_action);
        waitFor(() -> server.list("print_jobs").size() == 1);
        // The job names the printer by its code.
        assertEquals("960238952", server.list("print_jobs").get(0).getAsJsonObject().get("print_bianma").getAsString());

        // tv_more asks before deleting; the dialog is looked up by the tag the screen gives it.
        tap(screen, 0, R.id.tv_more);
        shadowOf(Looper.getMainLooper()).idle();
        DefaultHintMessageDialogFragment ask = (DefaultHintMessageDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("requestPermissionDialog");
        // its question over 取消 and 确定, side by side at its foot
        assertEquals("取消|确定|", com.weltavel.towncashierdesk.store.StorePageTest.words(ask.getDialog().findViewById(R.id.tvCancel)));
        // Confirming through the callback directly, with null as its argument, stands for the 确定
        // tap.
        ask.callback.onConfirm(null);
        // The seeded printer was the only server printer, so deleting it empties the list.
        waitFor(() -> server.list("printers").size() == 0);
    }

    @Test
    public void theBluetoothPrintersTestPrintGoesToBtServiceOnceBluetoothMayBeUsed() throws Exception {
        // Bluetooth is on, so only the missing permissions stop the first tap.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrintDeviceListActivity screen = open();
        // Refused permissions: the screen explains and starts nothing.
        tap(screen, 1, R.id.tv_action);
        shadowOf(Looper.getMainLooper()).idle();
        // With no permissions, no service is started at all.
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        tap(screen, 1, R.id.tv_action);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService removes the intent it returns, so each check reads a different
        // start.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BtService.class.getName(), started.getComponent().getClassName());
        // The list's test print for the Bluetooth printer asks BtService for
        // action_print_test_two.
        assertEquals("action_print_test_two", started.getAction());
    }

    /** The list's add button, then the printer type at that position of its picker (0 cloud, 1 Bluetooth). */
    static void addPrinterOfType(PrintDeviceListActivity list, int position) {
        // countText is the list's add button; it opens the type picker under the tag
        // bottomPickerDialog.
        list.getBinding$towncashierdesk().countText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        HashMap<String, Object> type = new HashMap<>();
        // The picker's callback reads the chosen row from the "position" key of this map.
        type.put("position", position);
        ((BottomPickerDialogFragment) list.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog")).callback.onConfirm(type);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aCloudPrinterIsAddedWithItsScannedCodeAndTypedKey() throws Exception {
        PrintDeviceListActivity screen = open();
        addPrinterOfType(screen, 0);
        // The add form is started for a result; the test builds it from that same intent so the
        // result can be returned with it.
        Intent addIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddPrintDeviceActivity add = Robolectric.buildActivity(AddPrintDeviceActivity.class, addIntent).setup().get();
        // The form's fields are reached through a binding over the content view's first child. The
        // checks below show emailInput holds the name, subtitleInput the code and addressInput the
        // key.
        ProfileFormBinding form = ProfileFormBinding.bind(((ViewGroup) add.findViewById(android.R.id.content)).getChildAt(0));
        besideItsWord(add, "打印机名称", form.emailInput);
        besideItsWord(add, "打印机编码", form.subtitleInput);
        besideItsWord(add, "打印机识别码", form.addressInput);

        // the code comes from the scanner once the camera may be used
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With the camera allowed, photoImage starts the scanner for a result.
        form.photoImage.performClick();
        Intent scanIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        ScanPrintDeviceCodeActivity scan = Robolectric.buildActivity(ScanPrintDeviceCodeActivity.class, scanIntent).setup().get();
        // The scanner is fed a drawn QR code holding the new code; reading it finishes the scanner
        // with that code as its result.
        scan.binding.zxingview.decodeQRCode(qrCode("960238953"));
        assertTrue(scan.isFinishing());
        // The scanner's result is handed to the form by hand, and the form puts the code in its
        // code field.
        shadowOf(add).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("960238953", form.subtitleInput.getText().toString());

        form.emailInput.setText("前台");
        form.detailText.performClick();
        // With a name and a code but no key, saving stops at the key.
        assertEquals("请输入打印机识别码", ShadowToast.getTextOfLatestToast());
        form.addressInput.setText("efgh5678");
        form.detailText.performClick();
        // Once the key is filled in, saving stops at the brand, which is checked next.
        assertEquals("请选择打印机品牌", ShadowToast.getTextOfLatestToast());

        // the brand's row, drawn with its word, is tapped once the brands are in
        assertEquals("请选择品牌", form.nameText.getText().toString());
        // The brands come from the server, so the brand row is tapped again on each poll until its
        // picker appears.
        waitFor(() -> {
            NotificationSettingsTest.tap(add, form.sectionTwoLayout);
            return add.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog") != null;
        });
        HashMap<String, Object> first = new HashMap<>();
        first.put("position", 0);
        ((BottomPickerDialogFragment) add.getSupportFragmentManager().findFragmentByTag("bottomPickerDialog")).callback.onConfirm(first);
        assertEquals("飞鹅云打印机", form.nameText.getText().toString());
        form.detailText.performClick();
        // Two server printers: the seeded one and this new one.
        waitFor(() -> server.list("printers").size() == 2);
        JsonObject added = server.list("printers").get(1).getAsJsonObject();
        assertEquals("前台", added.get("print_name").getAsString());
        assertEquals("960238953", added.get("print_bianma").getAsString());
        assertEquals("efgh5678", added.get("print_shibiema").getAsString());
        // The first brand picked, 飞鹅云打印机, is saved as type "1", the same pair the seeded printer
        // has.
        assertEquals("1", added.get("print_name_type").getAsString());

        // confirming the reply closes the form, and the list loads the new printer
        waitFor(() -> add.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        ((ConfirmMessageDialogFragment) add.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog")).callback.onConfirm(null);
        assertTrue(add.isFinishing());
        // The add form's result makes the list reload: two server printers plus the Bluetooth one
        // give three rows.
        shadowOf(screen).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        waitFor(() -> screen.getDeviceList$towncashierdesk().size() == 3);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aLabelPrinterIsEditedWithItsCodeAsItsKeyAndACodeInUseIsRefused() throws Exception {
        // A second server printer of label type "6", whose key equals its code.
        JsonObject label = new JsonObject();
        label.addProperty("id", "2");
        label.addProperty("print_name", "标签");
        label.addProperty("print_name_type", "6");
        label.addProperty("print_name_type_txt", "标签打印机");
        label.addProperty("print_bianma", "LB0001");
        label.addProperty("print_shibiema", "LB0001");
        label.addProperty("print_device_type", "2");
        label.addProperty("print_isopen", "1");
        server.list("printers").add(label);
        PrintDeviceListActivity screen = Robolectric.buildActivity(PrintDeviceListActivity.class).setup().get();
        // Three rows, since this test seeds a second server printer, so waitForPrinters, which
        // waits for two, does not fit.
        waitFor(() -> screen.getDeviceList$towncashierdesk().size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 is the label printer, after the seeded one; tapping its row opens the form
        // for editing.
        NotificationSettingsTest.tap(screen, screen.getBinding$towncashierdesk().recyclerView
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_container));
        Intent editIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        AddPrintDeviceActivity edit = Robolectric.buildActivity(AddPrintDeviceActivity.class, editIntent).setup().get();
        ProfileFormBinding form = ProfileFormBinding.bind(((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals("标签", form.emailInput.getText().toString());
        // a label printer has no key of its own
        assertEquals(View.GONE, form.footerLayout.getVisibility());

        // The seeded printer's code is already in use, so the server's reply is shown as 该打印机已添加
        // and the form stays open.
        form.subtitleInput.setText("960238952");
        form.detailText.performClick();
        waitFor(() -> edit.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        ConfirmMessageDialogFragment refused = (ConfirmMessageDialogFragment) edit.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog");
        assertEquals("该打印机已添加", refused.content);
        refused.callback.onConfirm(null);
        assertEquals(false, edit.isFinishing());

        form.emailInput.setText("标签二");
        // Saved under the same id: the new code is also stored as print_shibiema, the key this
        // form does not show.
        form.subtitleInput.setText("LB0002");
        form.detailText.performClick();
        waitFor(() -> "标签二".equals(server.find("printers", "2").get("print_name").getAsString()));
        assertEquals("LB0002", server.find("printers", "2").get("print_shibiema").getAsString());
        // Still two server printers, so the edit did not add a record.
        assertEquals(2, server.list("printers").size());
    }

    /** The list's 蓝牙打印机 opens the Bluetooth printer's screen: its back (返回) and actions, drawn with their words, test-print and open the device settings. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theBluetoothPrintersScreenTestPrintsAndOpensTheDeviceSettings() throws Exception {
        PrintDeviceListActivity list = open();
        // Position 1 of the type picker, Bluetooth, opens the Bluetooth printer's screen instead
        // of the add form.
        addPrinterOfType(list, 1);
        BlueTeethPrintDeviceActivity screen = next(list, BlueTeethPrintDeviceActivity.class);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The static saved address is set directly, so the screen's test print has a printer to
        // use.
        AppConfig.printerAddress = "00:11:22:33:44:55";
        while (shadowOf(app).getNextStartedService() != null) ;
        assertEquals("测试打印", text(screen, R.id.tv_item_one));
        assertEquals("返回|", com.weltavel.towncashierdesk.store.StorePageTest.words(screen.findViewById(R.id.iv_left)));
        NotificationSettingsTest.tap(screen, screen.findViewById(R.id.tv_item_one));
        assertEquals("action_print_test_two", shadowOf(app).getNextStartedService().getAction());
        NotificationSettingsTest.tap(screen, screen.findViewById(R.id.tv_item_three));
        assertEquals(BluetoothSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** The earlier orders page (NavigationActivity's NavOrderFragment) signed in, its printer button tapped, the list loaded. */
    PrintSettingActivity printSettings() throws Exception {
        // A second sign-in, saved in the "User" MMKV and also passed in the intent as id and
        // token.
        String token = server.signIn(server.account());
        MMKV user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        user.encode("id", "1");
        user.encode("access_token", token);
        Intent intent = new Intent(app, NavigationActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("token", token);
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, intent).setup().get();
        // The orders page is one of NavigationActivity's fragments; its iv_print button opens the
        // printer settings.
        for (Fragment page : navigation.getSupportFragmentManager().getFragments()) {
            if (page instanceof NavOrderFragment) page.requireView().findViewById(R.id.iv_print).performClick();
        }
        PrintSettingActivity settings = next(navigation, PrintSettingActivity.class);
        RecyclerView list = settings.findViewById(R.id.rv_print_list);
        // Waits until the settings' list has at least one printer from the server.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > 0);
        return settings;
    }

    /** The cloud printer form that the settings started for its result, built with its intent. */
    static SetWiFiPrintListActivity printerForm(PrintSettingActivity settings) {
        Intent started = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Fails here if the settings started any screen other than the cloud printer form.
        assertEquals(SetWiFiPrintListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(SetWiFiPrintListActivity.class, started).setup().get();
    }

    /** The form's reply confirmed: it closes with 1001, and the settings, given that result, load the list again. */
    static void confirmSaved(PrintSettingActivity settings, SetWiFiPrintListActivity form) throws Exception {
        waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog") != null);
        ConfirmMessageDialogFragment saved = (ConfirmMessageDialogFragment) form.getSupportFragmentManager().findFragmentByTag("confirmMessageDialog");
        assertEquals("提交打印机成功", saved.content);
        // Here the dialog's own tv_confirm button is clicked, not its callback.
        saved.getDialog().findViewById(R.id.tv_confirm).performClick();
        assertTrue(form.isFinishing());
        // The form's own intent serves as the request intent, so the settings see the result code
        // the form finished with.
        shadowOf(settings).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), null);
    }

    /** A finger's tap on a switch, its slide run to the end, where the switch tells its listener. */
    static void flip(View view) {
        // The touch needs a shown, laid-out switch; the tests that flip switches set a screen size
        // for this.
        assertTrue(view.isShown() && view.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the switch's middle make a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        // A second of main looper time lets the slide animation end, where the switch tells its
        // listener.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theEarlierOrdersPagesPrinterSettingsSwitchAPrinterAndEditItInItsForm() throws Exception {
        // a single-dish printer that prints the shop's address and always prints; the phone not set yet
        JsonObject printer = server.find("printers", "1");
        printer.addProperty("print_d_type", "2");
        printer.addProperty("print_address_display", "0");
        printer.addProperty("print_f_type", "1");
        PrintSettingActivity settings = printSettings();
        RecyclerView list = settings.findViewById(R.id.rv_print_list);
        // The row's type line joins the device kind, the brand and its open state.
        assertEquals("类型：小票机｜飞鹅云打印机 (已开启)", ((TextView) row(list, 0).findViewById(R.id.tv_print_type)).getText().toString());
        row(list, 0).findViewById(R.id.view_device_divider).performClick();
        waitFor(() -> "0".equals(server.find("printers", "1").get("print_isopen").getAsString()));
        row(list, 0).findViewById(R.id.cl_container).performClick();
        SetWiFiPrintListActivity form = printerForm(settings);
        assertEquals("后厨", text(form, R.id.print_name_et));
        assertEquals("飞鹅云打印机", text(form, R.id.print_type_tv));
        assertEquals("960238952", text(form, R.id.print_code_et));
        assertEquals("abcd1234", text(form, R.id.print_shibie_et));
        assertEquals(View.VISIBLE, form.findViewById(R.id.delete_tv).getVisibility());

        ((EditText) form.findViewById(R.id.print_name_et)).setText("后厨二");
        ((EditText) form.findViewById(R.id.etTopCopy)).setText("欢迎光临");
        // shopAddress is checked for print_address_display "0", and alwaysPrint for print_f_type
        // "1".
        assertTrue(form.shopAddress.isChecked());
        assertTrue(form.alwaysPrint.isChecked());
        // Each flip saves the opposite value: shopAddress to "1", and alwaysPrint and the unset
        // userPhone to "0".
        flip(form.shopAddress);
        flip(form.userPhone);
        flip(form.alwaysPrint);
        form.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> "后厨二".equals(server.find("printers", "1").get("print_name").getAsString()));
        assertEquals("欢迎光临", server.find("printers", "1").get("print_top_copy").getAsString());
        assertEquals("1", server.find("printers", "1").get("print_address_display").getAsString());
        assertEquals("0", server.find("printers", "1").get("print_phone_display").getAsString());
        assertEquals("0", server.find("printers", "1").get("print_f_type").getAsString());
        // print_template is saved as "1" although no template was picked in this test.
        assertEquals("1", server.find("printers", "1").get("print_template").getAsString());
        // Editing kept a single server printer.
        assertEquals(1, server.list("printers").size());
        confirmSaved(settings, form);
        waitFor(() -> "后厨二".equals(((TextView) row(list, 0).findViewById(R.id.tv_print_name)).getText().toString()));
    }

    @Test
    public void aCloudPrintersTemplatePickedInItsFormIsSaved() throws Exception {
        PrintSettingActivity settings = printSettings();
        row(settings.findViewById(R.id.rv_print_list), 0).findViewById(R.id.cl_container).performClick();
        SetWiFiPrintListActivity form = printerForm(settings);
        // Tapping template_top_layout picks the template saved as "2".
        form.findViewById(R.id.template_top_layout).performClick();
        form.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> server.find("printers", "1").has("print_template"));
        assertEquals("2", server.find("printers", "1").get("print_template").getAsString());
    }

    /** Drawn on a phone: the form's name, type, code and identification code stand beside their words, 提交 at the bottom. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void theEarlierOrdersPagesPrinterSettingsAddACloudPrinterOfAPickedType() throws Exception {
        PrintSettingActivity settings = printSettings();
        settings.findViewById(R.id.tv_add_wifi_print).performClick();
        SetWiFiPrintListActivity form = printerForm(settings);
        // A new printer has nothing to delete, so delete_tv is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.delete_tv).getVisibility());
        besideItsWord(form, "打印机名称", form.findViewById(R.id.print_name_et));
        besideItsWord(form, "打印机类型", form.findViewById(R.id.print_type_tv));
        besideItsWord(form, "打印机编码", form.findViewById(R.id.print_code_et));
        besideItsWord(form, "打印机识别码", form.findViewById(R.id.print_shibie_et));
        ((EditText) form.findViewById(R.id.print_name_et)).setText("前台");
        ((EditText) form.findViewById(R.id.print_code_et)).setText("960238960");
        ((EditText) form.findViewById(R.id.print_shibie_et)).setText("efgh5678");
        NotificationSettingsTest.tap(form, form.findViewById(R.id.confirm_tv));
        // Name, code and key alone are refused until a type is chosen.
        assertEquals("请输入打印机类型", ShadowToast.getTextOfLatestToast());

        // the types come from the server; the picker's first one is taken
        waitFor(() -> form.printTypes.size() == 3);
        form.findViewById(R.id.clType).performClick();
        // The picker's confirm view is found by its "submit" tag; it takes the picker's first
        // type.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("submit").performClick();
        assertEquals("飞鹅云打印机", text(form, R.id.print_type_tv));
        form.findViewById(R.id.confirm_tv).performClick();
        waitFor(() -> server.list("printers").size() == 2);
        JsonObject added = server.list("printers").get(1).getAsJsonObject();
        assertEquals("前台", added.get("print_name").getAsString());
        assertEquals("1", added.get("print_name_type").getAsString());
        assertEquals("960238960", added.get("print_bianma").getAsString());
        assertEquals("efgh5678", added.get("print_shibiema").getAsString());
        confirmSaved(settings, form);
        RecyclerView list = settings.findViewById(R.id.rv_print_list);
        // The reloaded list holds the seeded printer and the new one at position 1.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        assertEquals("前台", ((TextView) row(list, 1).findViewById(R.id.tv_print_name)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w400dp-h700dp")
    public void theEarlierOrdersPagesBluetoothPrintSettingsShowTheSavedSwitchesSaveThemFlippedAndTestPrint() throws Exception {
        // hideAddress saved as true beforehand shows up as a checked switch.
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("hideAddress", true);
        // Bluetooth starts off, so the openBlueTeeth button is shown turning it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        PrintSettingActivity settings = printSettings();
        settings.findViewById(R.id.tv_add_blue_teeth_print).performClick();
        BlueTeethPrintSettingActivity screen = next(settings, BlueTeethPrintSettingActivity.class);
        assertTrue(((SwitchButton) screen.findViewById(R.id.switchPrint)).isChecked());
        assertTrue(((SwitchButton) screen.findViewById(R.id.hideAddressSwitch)).isChecked());
        assertFalse(((SwitchButton) screen.findViewById(R.id.hidePhoneSwitch)).isChecked());
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        flip(screen.switchPrint);
        flip(screen.hideAddressSwitch);
        flip(screen.hidePhoneSwitch);
        // The default of 1 would be read if nothing were saved; 0 shows the flip stored a value.
        assertEquals(0, store.decodeInt("isPrint", 1));
        assertFalse(store.decodeBool("hideAddress", true));
        assertTrue(store.decodeBool("hidePhoneNumber", false));

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        screen.findViewById(R.id.openBlueTeeth).performClick();
        // Turning Bluetooth on happens once its permissions are granted.
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        while (shadowOf(app).getNextStartedService() != null) ;  // the orders page's own services aside
        screen.findViewById(R.id.testPrint).performClick();
        Intent printed = shadowOf(app).getNextStartedService();
        assertEquals(BtService.class.getName(), printed.getComponent().getClassName());
        assertEquals("action_print_test_two", printed.getAction());
        // The device settings entry opens the same BluetoothSettingActivity as the Bluetooth
        // printer's screen.
        screen.findViewById(R.id.blueTeethSetting).performClick();
        assertEquals(BluetoothSettingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    static Bitmap qrCode(String text) throws Exception {
        // A 240 by 240 QR matrix becomes a bitmap one pixel per cell, black where the matrix is
        // set, for the scanner to read.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    @Test
    public void aSelfPickupOrderPrintedFromTheOrdersPageGoesToTheSavedBluetoothPrinter() throws Exception {
        // Starts from the app's first screen, which leads on to NavigatorActivity.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        NavigatorActivity navigator = next(start, NavigatorActivity.class);
        // The orders page's tabs come in after loading; tab 1 holds self-pickup orders.
        waitFor(() -> navigator.orderFragment.binding.tabLayout.getTabCount() >= 2);
        navigator.orderFragment.binding.tabLayout.getTabAt(1).select();
        // Waits until the waiting-pickup list exists and shows exactly one order.
        waitFor(() -> waitingPickups(navigator) != null && rows(waitingPickups(navigator)) == 1);
        BySelfOrderItemFragment pickups = waitingPickups(navigator);
        // The print button of the order at position 0, passed as a bare view with that id.
        pickups.onItemChildClick(null, child(navigator, R.id.ll_print), 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((DefaultHintMessageDialogFragment) pickups.getParentFragmentManager().findFragmentByTag("orderDrawBackDialog"))
                .callback.onConfirm(null);
        // peekNextStartedService leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BtService.class.getName(), started.getComponent().getClassName());
        // An order prints with action_print_test, not the test page's action_print_test_two, and
        // its text goes in the "print" extra.
        assertEquals("action_print_test", started.getAction());
        assertTrue(started.getStringExtra("print").contains("202611200008"));
    }

    /** The self-pickup page's first tab (orders waiting to be picked up), once the orders page has made it. */
    static BySelfOrderItemFragment waitingPickups(NavigatorActivity navigator) {
        // Searches two levels of child fragments: the self-pickup page inside the orders fragment,
        // then its tab whose orderStatus argument is "0". It returns null until that tab has been
        // made.
        for (Fragment page : navigator.orderFragment.getChildFragmentManager().getFragments()) {
            if (!(page instanceof NavOrderBySelfItemFragment)) continue;
            for (Fragment tab : page.getChildFragmentManager().getFragments()) {
                if (tab instanceof BySelfOrderItemFragment && "0".equals(tab.requireArguments().getString("orderStatus"))) {
                    return (BySelfOrderItemFragment) tab;
                }
            }
        }
        return null;
    }

    static int rows(Fragment list) {
        // Gives -1 before the list's view exists, so a waitFor poll keeps waiting instead of
        // throwing.
        if (list.getView() == null) return -1;
        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        return ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }
}
