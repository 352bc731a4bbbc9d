package com.weltavel.towncashierdesk.bluetooth;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import common.AppConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The chosen Bluetooth printer, kept in the "store" MMKV under the keys the printer list reads.
 */
public final class BluetoothPrefs {
    private BluetoothPrefs() {
    }

    private static MMKV store() {
        return MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE);
    }

    public static String getAddress(Context context) {
        return store().decodeString("blueTeethAddress", "");
    }

    /**
     * Also what AppConfig.printerAddress holds from now on; a non-empty address stamps
     * blueTeethUpdateTime.
     */
    public static void saveAddress(Context context, String address) {
        store().encode("blueTeethAddress", address);
        AppConfig.printerAddress = address;
        if (address != null && !address.isEmpty()) {
            store().encode("blueTeethUpdateTime",
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        }
    }

    public static String getName(Context context) {
        return store().decodeString("blueTeethName", "");
    }

    public static void saveName(Context context, String name) {
        store().encode("blueTeethName", name);
    }
}
