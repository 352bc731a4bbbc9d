/*
 * Robolectric tests of BluetoothSettingActivity, which lists found Bluetooth devices and saves the
 * one tapped as the printer. setUp gets MMKV and the shadow adapter ready and clears any saved
 * address. Each test builds the screen and reports devices through found(). It then taps a row
 * with onItemClick and checks where the choice landed: BluetoothPrefs, the static
 * AppConfig.printerAddress, the "store" MMKV and the adapter's connectedAddress. tearDown clears
 * the static between classes.
 */
package com.weltavel.towncashierdesk.printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.activity.BluetoothSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import common.AppConfig;
import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;

/** Finding a Bluetooth printer and pairing it: the paired one is saved as the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BluetoothSettingTest {
    /**
     * Set fresh in setUp; found() uses both to make devices and broadcast them.
     */
    Application app;
    BluetoothAdapter bluetooth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before any instance is fetched, such as the "store" one read in
        // the first test.
        MMKV.initialize(app.getFilesDir().getAbsolutePath() + "/btkv");
        // With these granted before the screen is built, neither test sees the screen's handling
        // of refused permissions.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        bluetooth = BluetoothAdapter.getDefaultAdapter();
        // An enabled adapter lets the screen start discovery during setup(), which the first test
        // asserts.
        shadowOf(bluetooth).setEnabled(true);
        // Starts each test with an empty saved address, which the unpaired test compares against
        // after its tap.
        BluetoothPrefs.saveAddress(app, "");
    }

    /** The saved printer is also a static (AppConfig.printerAddress): the next class starts without one. */
    @After
    public void tearDown() {
        AppConfig.printerAddress = "";
    }

    /**
     * Makes the adapter's device for that address, sets its name and bond state on its shadow and
     * broadcasts ACTION_FOUND carrying it. The main looper is then idled so the screen's receiver
     * has run before the caller asserts on the list.
     */
    BluetoothDevice found(String address, String name, int bondState) {
        BluetoothDevice device = bluetooth.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(bondState);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
        shadowOf(Looper.getMainLooper()).idle();
        return device;
    }

    @Test
    public void foundPrintersAreListedBondedFirstAndTappingABondedOneSavesIt() {
        BluetoothSettingActivity screen = Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
        assertTrue(bluetooth.isDiscovering());
        found("AA:BB:CC:00:00:01", "耳机", BluetoothDevice.BOND_NONE);
        // The bonded device is reported second, yet the screen puts it at position 0.
        found("AA:BB:CC:00:00:02", "小票机", BluetoothDevice.BOND_BONDED);
        // Reporting the same address again must not add a row, so two distinct devices give a list
        // of two.
        found("AA:BB:CC:00:00:02", "小票机", BluetoothDevice.BOND_BONDED);
        assertEquals(2, screen.devices.size());
        assertEquals("AA:BB:CC:00:00:02", screen.devices.get(0).getAddress());

        // Position 0 is the bonded printer; the view argument is not needed here, so null is
        // passed.
        screen.onItemClick(screen.deviceAdapter, null, 0);

        assertEquals("AA:BB:CC:00:00:02", BluetoothPrefs.getAddress(app));
        assertEquals("AA:BB:CC:00:00:02", AppConfig.printerAddress);
        assertEquals("小票机", MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("blueTeethName"));
        assertEquals("AA:BB:CC:00:00:02", screen.deviceAdapter.connectedAddress);
        // Saving the printer also ends the discovery that setup started.
        assertFalse(bluetooth.isDiscovering());
    }

    @Test
    public void tappingAnUnpairedPrinterAsksToPairAndSavesNothingYet() {
        BluetoothSettingActivity screen = Robolectric.buildActivity(BluetoothSettingActivity.class).setup().get();
        found("AA:BB:CC:00:00:03", "标签机", BluetoothDevice.BOND_NONE);

        // The only row, a device with BOND_NONE, so the screen asks to pair instead of saving.
        screen.onItemClick(screen.deviceAdapter, null, 0);

        assertTrue(screen.pendingBond);
        assertEquals("", BluetoothPrefs.getAddress(app));
    }
}
