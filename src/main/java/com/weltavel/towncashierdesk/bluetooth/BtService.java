/*
 * Runs print jobs on the IntentService worker thread: onHandleIntent picks a job by the intent's
 * action string, and each job builds an ordered list of byte chunks that it hands whole to the
 * PrintDataManager singleton. printText leaves layout to PrintOrderDataMaker. printTestPage
 * interleaves EscPosCommands style constants with GBK-encoded text. printBitmap decodes a bundled
 * asset and converts it through the BitmapToEscPos singleton.
 */
package com.weltavel.towncashierdesk.bluetooth;

import android.app.IntentService;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import com.weltavel.towncashierdesk.bluetooth.printutil.PrintOrderDataMaker;

public class BtService extends IntentService {
    /**
     * Counts every delivered intent, null or action-less ones too, because it is incremented
     * before the check below.
     */
    public int intentCount;

    public BtService() {
        super("BtConnectService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        intentCount++;
        // A null intent or null action is ignored, and an action matching none of the three
        // strings falls through and does nothing.
        if (null == intent || null == intent.getAction()) {
            return;
        }
        if (intent.getAction().equals("action_print_test")) {
            printText(intent.getStringExtra("print"));
        } else if (intent.getAction().equals("action_print_test_two")) {
            // This action reads no extras; it always prints three copies.
            printTestPage(3);
        } else if (intent.getAction().equals("action_print_bitmap")) {
            printBitmap();
        }
    }

    public final void printBitmap() {
        BufferedInputStream bis;
        try {
            // If the asset cannot be opened, the error is logged and nothing is printed.
            bis = new BufferedInputStream(
                    getAssets().open("icon_empty_bg.bmp"));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // decodeStream returns null for data it cannot decode, and that null is still passed to
        // setBitmap below.
        Bitmap bm = BitmapFactory.decodeStream(bis);
        try {
            bis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        BitmapToEscPos bitmapToEscPos = BitmapToEscPos.getInstance();
        bitmapToEscPos.setBitmap(bm);
        // The bitmap is recycled before getBytes is called, so this order relies on setBitmap
        // having taken everything getBytes needs.
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        byte[] bytes = bitmapToEscPos.getBytes();
        ArrayList<byte[]> printDataList = new ArrayList<>();
        // Chunks print in list order: START, a separator, the image bytes, then another separator.
        printDataList.add(EscPosCommands.START);
        printDataList.add(EscPosCommands.SEPARATOR);
        printDataList.add(bytes);
        printDataList.add(EscPosCommands.SEPARATOR);
        PrintDataManager.getInstance(getApplicationContext()).printList(printDataList);
    }

    public final void printText(String text) {
        // getStringExtra yields null when the "print" extra is absent, and that null reaches
        // getPrintData() as is.
        PrintOrderDataMaker printOrderDataMaker = new PrintOrderDataMaker(this, "", 58, 255);
        ArrayList<byte[]> printDataList = (ArrayList<byte[]>) printOrderDataMaker.getPrintData(58, text);
        PrintDataManager.getInstance(getApplicationContext()).printList(printDataList);
    }

    public final void printTestPage(int num) {
        ArrayList<byte[]> testPagePrintData = new ArrayList<>();
        try {
            // Each copy adds eleven chunks, so num = 3 queues 33 chunks in a single printList
            // call.
            for (int i = 0; i < num; i++) {
                testPagePrintData.add(EscPosCommands.START);
                testPagePrintData.add(EscPosCommands.FIRST_LINE_STYLE);
                // If the charset is unsupported, the exception skips printList as well, because it
                // sits inside the same try, so the whole job is dropped.
                testPagePrintData.add("蓝牙打印测试\n".getBytes("gbk"));
                testPagePrintData.add(EscPosCommands.LINE_STYLE_END);
                testPagePrintData.add("蓝牙打印测试\n".getBytes("gbk"));
                testPagePrintData.add(EscPosCommands.LINE_STYLE_END);
                testPagePrintData.add(EscPosCommands.LAST_LINE_STYLE);
                testPagePrintData.add("蓝牙打印测试\n".getBytes("gbk"));
                testPagePrintData.add(EscPosCommands.SEPARATOR);
                testPagePrintData.add(EscPosCommands.SEPARATOR);
                testPagePrintData.add(EscPosCommands.SEPARATOR);
            }
            PrintDataManager.getInstance(getApplicationContext()).printList(testPagePrintData);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
