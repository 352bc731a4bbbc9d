package bluetoothutil;

import android.bluetooth.BluetoothAdapter;

/**
 * Null-safe discovery calls on the Bluetooth adapter.
 */
public final class BluetoothUtils {
    private BluetoothUtils() {
    }

    /** Whether a discovery can run: the adapter exists and is on. The callers start one then. */
    public static boolean isDiscovering(BluetoothAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    /** Restarts a discovery that is already running. */
    public static void startDiscovery(BluetoothAdapter adapter) {
        if (adapter == null) {
            return;
        }
        if (adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
        adapter.startDiscovery();
    }

    public static void cancelDiscovery(BluetoothAdapter adapter) {
        if (adapter != null && adapter.isDiscovering()) {
            adapter.cancelDiscovery();
        }
    }
}
