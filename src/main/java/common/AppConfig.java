package common;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;

/**
 * Values that App.initPush loads once at start: the screen density, the bound Bluetooth printer's
 * address (empty when none is bound) and the user's token.
 */
public final class AppConfig {

    public static float density;
    public static String printerAddress = "";
    public static String token = "";

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        String address = BluetoothPrefs.getAddress(context);
        printerAddress = address == null ? "" : address;
        token = MMKV.mmkvWithID("store", MMKV.MULTI_PROCESS_MODE).decodeString("userToken", "");
    }

    private AppConfig() {
    }
}
