/*
 * Tests PrinterService's USB printing. setUp builds a printer device with one bulk OUT endpoint on
 * a printer-class interface, attaches it to the shadow UsbManager and hands the service an order
 * to print, which makes it ask for the device. Each test then sends the permission broadcast the
 * service listens for and checks the service's connection. When permission is granted, the receipt
 * bytes reach the device; when it is refused, no connection or device is kept. setUp's order
 * matters: MMKV initialized, device attached, service created, then the print request handled.
 */
package com.weltavel.towncashierdesk.usb_print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Looper;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;
import com.weltavel.towncashierdesk.bluetooth.PrintOrderTest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;

/** Printing an order on a USB printer once the user grants the device. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsbPrintTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Application app;
    UsbDevice printer;
    PrinterService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The test runs with a plain Application, which does not set MMKV up, so it is initialized
        // here in a temporary folder.
        MMKV.initialize(tmp.getRoot().getAbsolutePath());
        // Endpoint address 0x01 has the IN direction bit (0x80) clear, so it is an OUT endpoint
        // with a 64-byte maximum packet.
        UsbEndpoint out = new UsbEndpoint(0x01, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0);
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        usbInterface.setEndpoints(new Parcelable[]{out});
        UsbConfiguration configuration = new UsbConfiguration(1, "config", 0, 50);
        configuration.setInterfaces(new Parcelable[]{usbInterface});
        printer = new UsbDevice.Builder("/dev/bus/usb/001/002", 0x0416, 0x5011, 0, 0, 0, "Maker", "Receipt printer",
                "1.0", new UsbConfiguration[]{configuration}, "1", false, false, false, false, false).build(new IUsbSerialReader.Default());
        UsbManager usbManager = (UsbManager) app.getSystemService(Context.USB_SERVICE);
        // The tests still decide the outcome through the permission broadcast that
        // answerPermission sends.
        shadowOf(usbManager).addOrUpdateUsbDevice(printer, true);
        service = Robolectric.buildIntentService(PrinterService.class).create().get();
        // Calling onHandleIntent directly runs the print request synchronously on the test thread.
        service.onHandleIntent(new Intent(app, PrinterService.class).putExtra("print", PrintOrderTest.ORDER));
    }

    void answerPermission(boolean granted) {
        // The action must match the one the service's receiver listens for. The extras carry the
        // device and the user's answer.
        app.sendBroadcast(new Intent("com.usb.printer.USB_PERMISSION")
                .putExtra(UsbManager.EXTRA_DEVICE, printer)
                .putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted));
    }

    @Test
    public void grantedPrinterReceivesTheOrder() throws Exception {
        answerPermission(true);
        // Idling runs the receiver, which opens the device and writes the receipt.
        shadowOf(Looper.getMainLooper()).idle();

        // The shadow's pipe holds 1 KiB, which this receipt fits.
        InputStream in = shadowOf(service.connection).getOutgoingDataStream();
        // available() covers the whole receipt because it fits the pipe, so read must return
        // exactly that many bytes.
        byte[] sent = new byte[in.available()];
        assertEquals(sent.length, in.read(sent));
        assertEquals(0x1B, sent[0]);
        // The bytes are decoded with GBK and checked with the same receipt assertions the
        // Bluetooth print test uses.
        PrintOrderTest.assertReceipt(new String(sent, PrintOrderTest.GBK));
    }

    /** The service stops once it has asked; the grant that comes after still prints. */
    @Test
    public void grantAfterTheServiceStopsStillPrints() throws Exception {
        // Destroying the service before answering shows its permission receiver still acts after
        // onDestroy.
        service.onDestroy();
        grantedPrinterReceivesTheOrder();
    }

    @Test
    public void refusedPermissionOpensNothing() {
        answerPermission(false);
        shadowOf(Looper.getMainLooper()).idle();
        // A refusal leaves both the connection and the device null, so nothing is opened.
        assertNull(service.connection);
        assertNull(service.usbDevice);
    }
}
