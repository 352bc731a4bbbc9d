/*
 * Robolectric tests of printing an order. They cover BtService's print action carrying order JSON,
 * the socket that PrintDataManager opens, and the GBK-encoded chunks PrintOrderDataMaker builds.
 * setUp points MMKV at a per-test temporary folder, grants the two Bluetooth permissions and calls
 * refresh on the manager singleton. The socket test runs onHandleIntent on its own thread and
 * reads the shadow socket's sink while that thread writes. receiptRules calls the maker directly
 * and flips the "User" MMKV flags between builds. tearDown clears the static printer address.
 */
package com.weltavel.towncashierdesk.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.bluetooth.printutil.PrintOrderDataMaker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.List;

import common.AppConfig;

/** Printing an order: the receipt built from the order's JSON reaches the printer. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrintOrderTest {
    /**
     * Receipt bytes are decoded with GBK so the checks can search them as text.
     */
    public static final Charset GBK = Charset.forName("GBK");
    /**
     * Delivery order (order_type 2, is_ziqu 0) shared by every test. Its money adds up: goods
     * 24.00 + 12.00, shipping 3.00, packing 1.00, minus the 5.00 reduction, gives order_amount
     * 35.00. The first goods line has two attribute pairs; the second has none.
     */
    public static final String ORDER = "{\"order_sn\":\"2024050112345\",\"order_type\":\"2\",\"is_ziqu\":\"0\","
            + "\"order_haoma\":\"7\",\"dish_name\":\"小镇面馆\",\"add_time\":\"1714550400\","
            + "\"waimai_time\":\"立即送达\",\"post_info\":\"少放辣\",\"consignee\":\"王先生\","
            + "\"address\":\"幸福路1号\",\"mobile\":\"13812345678\",\"yongcan_renshu\":\"2\","
            + "\"shipping_fee\":\"3.00\",\"dabao_fee\":\"1.00\",\"huodong_shou_jiner\":\"0.00\","
            + "\"huodong_quan_jiner\":\"0.00\",\"huodong_manjin_jiner\":\"5.00\",\"order_amount\":\"35.00\","
            + "\"goods_info\":[{\"goods_name\":\"牛肉面\",\"goods_number\":\"2\",\"goods_amount\":\"24.00\","
            + "\"goods_attr\":\"辣度:微辣 份量:大份\"},"
            + "{\"goods_name\":\"可乐\",\"goods_number\":\"1\",\"goods_amount\":\"12.00\"}]}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test gets a new TemporaryFolder, so MMKV is rooted in a fresh directory every time.
        MMKV.initialize(tmp.getRoot().getAbsolutePath());
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        PrintDataManager.getInstance(app).refresh();
    }

    /** The saved printer is also a static (AppConfig.printerAddress): the next class starts without one. */
    @After
    public void tearDown() {
        // Empty string is the value the field is reset to after each test.
        AppConfig.printerAddress = "";
    }

    public static void assertReceipt(String text) {
        // The whole text is the failure message, so a failing check prints the full receipt.
        assertTrue(text, text.contains("#7小镇外卖"));
        // The attribute string "辣度:微辣 份量:大份" shows as only its values, joined inside brackets
        // after the goods name.
        assertTrue(text, text.contains("牛肉面(微辣大份)"));
        assertTrue(text, text.contains("[*2] 24.00"));
        assertTrue(text, text.contains("[*1] 12.00"));
        assertTrue(text, text.contains("配送费："));
        assertTrue(text, text.contains("-5.00"));
        assertTrue(text, text.contains("合计:35.00元"));
        assertTrue(text, text.contains("订单号：2024050112345"));
    }

    /** Reads what the worker sends into the pipe while it runs, then what is left. */
    public static byte[] drain(Thread worker, InputStream sink) throws Exception {
        // Bytes are collected in order until the worker has ended and nothing is left in the sink.
        ByteArrayOutputStream got = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // The loop keeps going after the worker dies while bytes remain, so the tail written just
        // before it ended is not lost.
        while (worker.isAlive() || sink.available() > 0) {
            int n = sink.available();
            if (n > 0) {
                // read can return fewer than n bytes; only the count it returns is copied.
                got.write(buf, 0, sink.read(buf, 0, Math.min(n, buf.length)));
            } else {
                // Nothing available yet: a short sleep instead of a blocking read, so the loop can
                // notice that the worker has ended.
                Thread.sleep(5);
            }
        }
        return got.toByteArray();
    }

    @Test
    public void orderReachesTheBluetoothPrintersSocket() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // A non-empty saved address, set before the service is built.
        BluetoothPrefs.saveAddress(app, "00:11:22:33:44:55");
        BtService service = Robolectric.buildIntentService(BtService.class).create().get();
        Intent intent = new Intent(app, BtService.class).setAction("action_print_test").putExtra("print", ORDER);
        // onHandleIntent is called on a thread of the test's own. The test thread then waits for
        // the socket and reads its sink while the worker still writes, not only after it ends.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        PrintDataManager manager = PrintDataManager.getInstance(app);
        // the worker ends once it has printed (or failed): no deadline that a slow machine could outrun
        while (manager.socket == null && worker.isAlive()) {
            Thread.sleep(5);
        }
        byte[] sent = drain(worker, shadowOf(manager.socket).getOutputStreamSink());

        // The two leading bytes are checked as sent, before the text itself.
        assertEquals(0x1B, sent[0]);
        assertEquals(0x40, sent[1]);
        assertReceipt(new String(sent, GBK));
        // The order ends with a partial cut.
        assertEquals(0x42, sent[sent.length - 2]);
    }

    @Test
    public void noSavedPrinterSendsNothing() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // An empty address counts as no printer.
        BluetoothPrefs.saveAddress(app, "");
        BtService service = Robolectric.buildIntentService(BtService.class).create().get();
        // Run on the test thread, so the socket check comes after the service call has returned.
        service.onHandleIntent(new Intent(app, BtService.class).setAction("action_print_test").putExtra("print", ORDER));
        assertEquals(null, PrintDataManager.getInstance(app).socket);
    }

    @Test
    public void receiptRules() {
        // The maker is used directly, with no service or socket involved.
        PrintOrderDataMaker maker = new PrintOrderDataMaker(app, "", 58, 255);
        // The chunks are joined and decoded before searching, so a phrase split across two chunks
        // still matches.
        String delivery = new String(join(maker.getPrintData(58, ORDER)), GBK);
        // Delivery orders hide the customer's address and mask the phone by default.
        assertTrue(delivery.contains("外卖订单"));
        assertTrue(delivery.contains("为了保护顾客隐私,收货地址已隐藏"));
        // With the defaults, the phone keeps its first three and last four digits, and four stars
        // replace the middle.
        assertTrue(delivery.contains("138****5678"));
        assertFalse(delivery.contains("幸福路1号"));
        assertFalse(delivery.contains("优惠券"));

        // Both flags are set to false in the "User" instance; the next build shows the full
        // address and phone.
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("hideAddress", false);
        MMKV.mmkvWithID("User", MMKV.MULTI_PROCESS_MODE).encode("hidePhoneNumber", false);
        // The first getPrintData argument is 80 here, where the earlier build passed 58.
        String shown = new String(join(maker.getPrintData(80, ORDER)), GBK);
        assertTrue(shown.contains("幸福路1号"));
        assertTrue(shown.contains("13812345678"));

        // The replace needs ORDER's exact substring. If the text ever differs, nothing is replaced
        // and the pickup checks fail.
        String pickup = new String(join(maker.getPrintData(58, ORDER.replace("\"order_type\":\"2\",\"is_ziqu\":\"0\"",
                "\"order_type\":\"1\",\"is_ziqu\":\"1\",\"ziqu_username\":\"李\",\"ziqu_userphone\":\"13900001111\""))), GBK);
        assertTrue(pickup.contains("自提订单"));
        // Masked even though hidePhoneNumber was set to false above, so the pickup phone's mask
        // does not follow that flag.
        assertTrue(pickup.contains("139****1111"));
        assertFalse(pickup.contains("配送费"));

        // A receipt that can't be built sends nothing rather than a part.
        assertTrue(maker.getPrintData(58, "{\"order_sn\":\"1\"}").isEmpty());
    }

    public static byte[] join(List<byte[]> chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Chunks are appended in list order, so the bytes match what a printer would receive one
        // chunk after another.
        for (byte[] c : chunks) {
            out.write(c, 0, c.length);
        }
        return out.toByteArray();
    }
}
