package com.weltavel.towncashierdesk.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.PrintDeviceListActivity;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.dialog.DefaultHintMessageDialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import o3.BluetoothPrefs;

/** The printer list: the server's printers and the saved Bluetooth one, switching, test-printing and deleting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintersTest {
    ShopServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        server = ShopServer.shared();
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app.getFilesDir().getAbsolutePath() + "/printingkv");
        MMKV store = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
        store.encode("userToken", server.signIn(server.account()));
        store.encode("userId", "1");
        store.encode("isPrint", 1);
        JsonObject printer = new JsonObject();
        printer.addProperty("id", "1");
        printer.addProperty("print_name", "后厨");
        printer.addProperty("print_name_type", "1");
        printer.addProperty("print_bianma", "960238952");
        printer.addProperty("print_shibiema", "abcd1234");
        printer.addProperty("print_device_type", "1");
        printer.addProperty("print_isopen", "1");
        server.list("printers").add(printer);
        BluetoothPrefs.saveAddress(app, "00:11:22:33:44:55");
        BluetoothPrefs.saveName(app, "小票机");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    PrintDeviceListActivity open() throws InterruptedException {
        PrintDeviceListActivity screen = Robolectric.buildActivity(PrintDeviceListActivity.class).setup().get();
        waitFor(() -> screen.getDeviceList$towncashierdesk().size() == 2);
        return screen;
    }

    View child(PrintDeviceListActivity screen, int id) {
        View view = new View(screen);
        view.setId(id);
        return view;
    }

    @Test
    public void listsTheServersPrintersThenTheSavedBluetoothPrinter() throws Exception {
        PrintDeviceListActivity screen = open();
        assertEquals("后厨", screen.getDeviceList$towncashierdesk().get(0).getPrint_name());
        assertEquals("小票机", screen.getDeviceList$towncashierdesk().get(1).getPrint_name());
        assertEquals("00:11:22:33:44:55", screen.getDeviceList$towncashierdesk().get(1).getPrint_name_type());
        assertNull(screen.getDeviceList$towncashierdesk().get(1).getId());
    }

    @Test
    public void switchingOffTestPrintingAndDeletingReachTheServer() throws Exception {
        PrintDeviceListActivity screen = open();
        screen.onItemChildClick(null, child(screen, R.id.isPrint), 0);
        waitFor(() -> "0".equals(server.find("printers", "1").get("print_isopen").getAsString()));

        // A switched-off printer refuses the test page.
        screen.onItemChildClick(null, child(screen, R.id.todayText), 0);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, server.list("print_jobs").size());

        screen.onItemChildClick(null, child(screen, R.id.isPrint), 0);
        waitFor(() -> "1".equals(server.find("printers", "1").get("print_isopen").getAsString()));
        screen.onItemChildClick(null, child(screen, R.id.todayText), 0);
        waitFor(() -> server.list("print_jobs").size() == 1);
        assertEquals("960238952", server.list("print_jobs").get(0).getAsJsonObject().get("print_bianma").getAsString());

        screen.onItemChildClick(null, child(screen, R.id.deleteText), 0);
        shadowOf(Looper.getMainLooper()).idle();
        DefaultHintMessageDialogFragment ask = (DefaultHintMessageDialogFragment)
                screen.getSupportFragmentManager().findFragmentByTag("requestPermissionDialog");
        ask.callback.onConfirm(null);
        waitFor(() -> server.list("printers").size() == 0);
    }

    @Test
    public void theBluetoothPrintersTestPrintGoesToBtServiceOnceBluetoothMayBeUsed() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        PrintDeviceListActivity screen = open();
        // Refused permissions: the screen explains and starts nothing.
        screen.onItemChildClick(null, child(screen, R.id.todayText), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        screen.onItemChildClick(null, child(screen, R.id.todayText), 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BtService.class.getName(), started.getComponent().getClassName());
        assertEquals("action_print_test_two", started.getAction());
    }
}
