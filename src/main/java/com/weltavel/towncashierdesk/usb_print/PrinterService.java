/*
 * Prints to a USB printer in three stages. onHandleIntent stores the intent's "print" extra and
 * calls initUsb; initUsb registers usbReceiver and asks permission for printer-class devices; on a
 * grant, usbReceiver records the device and either prints the test page or opens a connection and
 * sends the order. These stages share the fields context, usbManager, usbDevice, connection and
 * printContent. openUsbConnection must run before printOrder, which sends nothing without a
 * connection. A detach broadcast, once a device is recorded, makes releaseResources close the
 * connection and drop the context and manager.
 */
package com.weltavel.towncashierdesk.usb_print;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.util.Vector;

import com.weltavel.towncashierdesk.bluetooth.printutil.PrintOrderDataMaker;

/**
 * IntentService that, for each intent, registers for USB permission and detach broadcasts and asks
 * permission for printer devices. Opening and printing (the test page, or else the order in
 * printContent) only happen later, in usbReceiver, once a grant arrives.
 */
public class PrinterService extends IntentService {
    /**
     * Used as the action of both the PendingIntent and the IntentFilter in initUsb; the grant
     * reaches usbReceiver only because the two match.
     */
    private static final String ACTION_USB_PERMISSION = "com.usb.printer.USB_PERMISSION";

    public Context context;
    public UsbManager usbManager;
    public UsbDevice usbDevice;
    public UsbDeviceConnection connection;
    public PendingIntent permissionIntent;
    /**
     * The value "test" selects the test page in usbReceiver. Any other value, null included, goes
     * to PrintOrderDataMaker.
     */
    public String printContent;

    public PrinterService() {
        super("PrinterService");
    }

    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // A refusal prints nothing and leaves usbDevice and connection as they were;
                    // the receiver is still unregistered below.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        PrinterService.this.usbDevice = usbDevice;
                        // 如果是打印测试页
                        if("test".equals(printContent)){
                            printTestPage();
                        }else {
                            // No Handler is passed to registerReceiver, so this runs on the main
                            // thread, and the order is opened and sent there; the test page sends
                            // from a thread of its own.
                            openUsbConnection();
                            printOrder();
                        }
                    }
                }
                // The service has stopped by now, so the receiver goes once the answer is handled.
                PrinterService.this.context.unregisterReceiver(this);
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // USB设备拔出事件
                if (usbDevice != null) {
                    // Cleanup happens only once a device has been recorded, so a detach before any
                    // grant is ignored. A detach of any device counts, not only the printer's.
                    releaseResources();
                }
            }
        }
    };

    public final void releaseResources() {
        // Unregistering first stops further broadcasts. The connection is then closed and nulled,
        // so printOrder, which checks it, sends nothing afterwards.
        context.unregisterReceiver(usbReceiver);
        if (connection != null) {
            connection.close();
            connection = null;
        }
        context = null;
        usbManager = null;
    }

    public final void initUsb(Context context) {
        this.context = context;
        usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        permissionIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(ACTION_USB_PERMISSION), 0);
        IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        this.context.registerReceiver(usbReceiver, filter);

        // Only interface 0 of each device is checked. Each matching device gets its own request,
        // but the receiver goes at the first answer, so only that one is heard.
        for (UsbDevice usbDevice : usbManager.getDeviceList().values()) {
            UsbInterface usbInterface = usbDevice.getInterface(0);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                // Request permission for each printer found
                usbManager.requestPermission(usbDevice, permissionIntent);
            }
        }
    }

    public void openUsbConnection() {
        UsbDeviceConnection con = null;

        if (usbDevice == null) {
            return;
        }

        UsbInterface usbInterface = usbDevice.getInterface(0);

        // Only the first bulk OUT endpoint of interface 0 counts. A device without one is never
        // opened, and connection keeps its old value.
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                con = usbManager.openDevice(usbDevice);
                connection = con;
                if (con != null) {
                    // With force set to true, Android may detach a kernel driver that holds the
                    // interface before claiming it. If openDevice fails, connection is null and
                    // printOrder returns at once.
                    con.claimInterface(usbInterface, true);
                }
                break;
            }
        }
    }

    /**
     * Sends the receipt built from printContent, the order's JSON, to the bulk OUT endpoint of the
     * connection that openUsbConnection claimed.
     */
    public final void printOrder() {
        if (connection == null) {
            return;
        }
        UsbInterface usbInterface = usbDevice.getInterface(0);
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                // PrintOrderDataMaker, given the values 58 and 255, turns printContent into byte
                // blocks. Each block goes out as its own bulk transfer, in order.
                for (byte[] data : new PrintOrderDataMaker(context, "", 58, 255).getPrintData(58, printContent)) {
                    // Waits up to 3000 ms. The result, the byte count sent or a negative number on
                    // failure, is only logged, so a failed block does not stop the later ones.
                    int b = connection.bulkTransfer(usbEndpoint, data, data.length, 3000);
                    Log.i("Return Status", "b-->" + b);
                }
                break;
            }
        }
    }

    // 打印测试页
    public final void printTestPage() {
        UsbDeviceConnection con = null;

        if (usbDevice == null) {
            return;
        }

        UsbInterface usbInterface = usbDevice.getInterface(0);

        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint usbEndpoint = usbInterface.getEndpoint(i);
            if (usbEndpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK && usbEndpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                con = usbManager.openDevice(usbDevice);
                connection = con;
                if (con != null) {
                    con.claimInterface(usbInterface, true);
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The stream is: centre alignment, a style byte of 0x01 (FONTB,
                            // everything else OFF), the encoding of 0, four text lines each ending
                            // in a newline, and one more line feed.
                            PrinterCommandBuilder builder = new PrinterCommandBuilder();
                            builder.setAlignment(PrinterCommandBuilder.Alignment.CENTER);
                            builder.setStyle(PrinterCommandBuilder.FontType.FONTB, PrinterCommandBuilder.PrintStyle.OFF, PrinterCommandBuilder.PrintStyle.OFF, PrinterCommandBuilder.PrintStyle.OFF, PrinterCommandBuilder.PrintStyle.OFF);
                            builder.appendEncodedInt(0x00);
                            builder.appendLine("测试打印");
                            builder.appendLine("测试打印");
                            builder.appendLine("测试打印");
                            builder.appendLine("测试打印");
                            builder.appendLineFeed();
                            Vector<Byte> localList = builder.getBuffer();
                            byte[] cmdblock = ByteLists.toArray(localList);
                            // Sent as one block with a 3000 ms timeout. connection is read when
                            // this thread runs, not when it was started.
                            int b = connection.bulkTransfer(usbEndpoint, cmdblock, cmdblock.length, 3000);
                            Log.i("Return Status", "b-->" + b);
                        }
                    }).start();
                }
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // Only stores the request and starts the permission step. Printing waits for the grant
        // broadcast, which arrives after this method has returned.
        printContent = intent.getStringExtra("print");
        initUsb(getApplicationContext());
    }
}
