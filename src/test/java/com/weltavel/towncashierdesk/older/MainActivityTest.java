/*
 * Robolectric tests drive MainActivity, the web screen, after openPage writes a page URL, a user
 * id and a token into the "User" MMKV store. They reach the screen's WebView through Robolectric
 * shadows: its "Demo" JavaScript interface (a JsBridge), its WebViewClient and its
 * WebChromeClient. Each test calls one of these hooks as the page would. It then checks what the
 * screen started (print services, login, settings or chooser activities) or what reached the
 * shared ShopServer. setUp fetches the server before any screen is built, and settle after each
 * test drains late answers.
 */
package com.weltavel.towncashierdesk.older;

import static com.weltavel.towncashierdesk.orders.OrdersPageTest.startedService;
import static com.weltavel.towncashierdesk.store.StorePageTest.waitFor;
import static com.weltavel.towncashierdesk.store.StorePageTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.Uri;
import android.os.Parcelable;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.activity.LoginDinnerActivity;
import com.weltavel.towncashierdesk.activity.MainActivity;
import com.weltavel.towncashierdesk.activity.SettingActivity;
import com.weltavel.towncashierdesk.activity.ToLoginActivity;
import com.weltavel.towncashierdesk.bluetooth.BtService;
import com.weltavel.towncashierdesk.usb_print.PrinterService;
import com.weltavel.towncashierdesk.server.ShopServer;
import com.weltavel.towncashierdesk.utils.JsBridge;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The earlier web screen: it loads the stored page and the page's bridge calls reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The shared ShopServer; the push-token test reads its store() record to see what the screen
     * sent.
     */
    ShopServer server;
    /**
     * The "User" store, opened in multi-process mode; openPage writes into it and the login test
     * reads the cleared values back from it.
     */
    MMKV user;

    /** Answers still on their way land in this test, not in the next one. */
    @After
    public void settleAnswers() throws Exception {
        settle();
    }

    @Before
    public void setUp() throws Exception {
        // the server's address is set before the screens' URLs (utils.Constant) are first read
        server = ShopServer.shared();
        user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
    }

    /**
     * The values go in before create(), because create() already loads the stored URL, as the last
     * test shows. The activity is only created, never started or resumed.
     */
    MainActivity openPage() {
        user.encode("url", "http://localhost/shop/index");
        user.encode("id", "1");
        user.encode("access_token", "token-1");
        return Robolectric.buildActivity(MainActivity.class).create().get();
    }

    /**
     * The interface registered under "Demo" is cast to JsBridge; every bridge call in these tests
     * goes through it.
     */
    static JsBridge bridge(MainActivity screen) {
        WebView page = screen.findViewById(R.id.webview);
        return (JsBridge) shadowOf(page).getJavascriptInterface("Demo");
    }

    @Test
    public void printGoesToTheUsbPrinterWhenOneIsAttachedElseToBluetooth() {
        MainActivity screen = openPage();
        String order = com.weltavel.towncashierdesk.bluetooth.PrintOrderTest.ORDER;
        // services started before (an answer of an earlier test landing in this one) aside
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) ;
        bridge(screen).printInfo(order);
        Intent bluetooth = startedService(BtService.class);
        assertEquals("action_print_test", bluetooth.getAction());
        assertEquals(order, bluetooth.getStringExtra("print"));

        // The printer class sits only on the interface; the device's own class, subclass and
        // protocol are all 0.
        UsbInterface printerClass = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        printerClass.setEndpoints(new Parcelable[0]);
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 50);
        configuration.setInterfaces(new Parcelable[]{printerClass});
        UsbDevice printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Maker", "Receipt printer",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        // The true argument grants permission for the device, so the screen can both list it and
        // use it.
        shadowOf((UsbManager) screen.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(printer, true);
        bridge(screen).printInfo(order);
        assertEquals(order, startedService(PrinterService.class).getStringExtra("print"));
        // The second print is sent only to the USB printer, not to Bluetooth as well.
        assertNull(startedService(BtService.class));
    }

    @Test
    public void pageRegistersTheDevicesPushToken() throws Exception {
        // The nanoTime suffix makes the token unique, so a registration_id left on the server by
        // an earlier test cannot satisfy the wait.
        String token = "reg-" + System.nanoTime();
        // The device's push token is kept as devId in the "store" MMKV, which the screen reads and
        // sends to the server.
        MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).encode("devId", token);
        openPage();
        // A missing registration_id counts as null, so the wait goes on until the token arrives.
        waitFor(() -> token.equals(server.store().has("registration_id") ? server.store().get("registration_id").getAsString() : null));
    }

    @Test
    public void aPageWhoseFirstProgressIsWholeLoads() {
        MainActivity screen = openPage();
        WebView page = screen.findViewById(R.id.webview);
        // A first progress report of 100 must leave the WebView without child views, so nothing
        // added for loading stays behind.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(0, page.getChildCount());
    }

    @Test
    public void loginPagesOfThePageOpenTheLoginScreens() throws Exception {
        MainActivity screen = openPage();
        WebView page = screen.findViewById(R.id.webview);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // signed in elsewhere / too often: the notice screen once, whichever comes first
        client.onPageStarted(page, "http://localhost/index.php?s=/addon/Weltavel_dish/Mb_dish/over_login", null);
        client.onPageStarted(page, "http://localhost/index.php?s=/addon/Weltavel_dish/Mb_dish/much_login", null);
        // opened drains the started activities while searching, so the second lookup below only
        // succeeds if a second notice was started.
        Intent notice = OlderScreensTest.opened(screen, ToLoginActivity.class);
        // The notice screen gets type 1; 0 is only the default for a missing extra.
        assertEquals(1, notice.getIntExtra("type", 0));
        assertNull(OlderScreensTest.opened(screen, ToLoginActivity.class));

        // the site's own login page: the screen logs out and opens the earlier login
        MainActivity other = openPage();
        WebView otherPage = other.findViewById(R.id.webview);
        shadowOf(otherPage).getWebViewClient().onPageStarted(otherPage, "http://localhost/index.php?s=/addon/Weltavel_dish/Mb_common/login", null);
        Intent[] next = new Intent[1];
        // A lambda cannot assign a local, so a one-element array holds the intent. The null check
        // stops later polls from draining further intents once it is found.
        waitFor(() -> next[0] != null || (next[0] = OlderScreensTest.opened(other, LoginDinnerActivity.class)) != null);
        // The token and URL are set to empty strings rather than removed, so decodeString gives ""
        // and not null.
        assertEquals("", user.decodeString("access_token"));
        assertEquals("", user.decodeString("url"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void fileChooserHandsThePickedImageToThePage() {
        MainActivity screen = openPage();
        WebView page = screen.findViewById(R.id.webview);
        Uri[][] picked = new Uri[1][];
        Uri image = Uri.parse("content://media/external/images/media/7");

        // A null FileChooserParams is passed; the chooser the screen starts is built without it.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> picked[0] = value, null);
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an inner intent asking for any image type.
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        // A result that carries one data Uri reaches the page's callback as a one-element array.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(image));
        assertArrayEquals(new Uri[]{image}, picked[0]);

        // cancelled: the page's input gets no file
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, value -> picked[0] = value, null);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick still calls back, with an empty array rather than null.
        assertArrayEquals(new Uri[0], picked[0]);
    }

    @Test
    public void loadsTheStoredPageAndItsBridgeOpensTheSettings() {
        // The store is reopened under the same ID and mode as the field and openPage, so this test
        // sets up the screen inline with the same values.
        MMKV user = MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE);
        user.encode("url", "http://localhost/shop/index");
        user.encode("id", "1");
        user.encode("access_token", "token-1");

        MainActivity screen = Robolectric.buildActivity(MainActivity.class).create().get();
        WebView page = screen.findViewById(R.id.webview);
        assertEquals("http://localhost/shop/index", shadowOf(page).getLastLoadedUrl());

        ((JsBridge) shadowOf(page).getJavascriptInterface("Demo")).setting();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    }
}
