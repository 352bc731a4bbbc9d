/*
 * Subclasses get Bluetooth discovery and adapter-state events by overriding the empty hooks. One
 * receiver, registered for the activity's whole life, sends each broadcast by its action to one
 * discovery hook, or, for a state change, to checkAdapterState and then possibly an on or off
 * hook.
 */
package com.weltavel.towncashierdesk.bluetooth.bt;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that follows the Bluetooth adapter: from onCreate to onDestroy it hands the discovery
 * and adapter-state broadcasts to the hooks below, which do nothing here.
 */
public class BluetoothActivity extends AppCompatActivity {

    /**
     * Registered without a handler, so onReceive and every hook run on the main thread; long work
     * in an override stalls the screen.
     */
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The constant-first equals calls keep a null action from throwing; it simply matches
            // no branch.
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                onScanStarted(intent);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                onScanFinished(intent);
            } else if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                onDeviceFound(intent);
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                checkAdapterState(intent);
                // A missing extra reads as ERROR, and the turning-on and turning-off states match
                // neither branch, so those changes reach only checkAdapterState.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    onBluetoothEnabled(intent);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    onBluetoothDisabled(intent);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Must stay paired with the unregister in onDestroy, because unregistering a receiver that
        // was never registered throws IllegalArgumentException.
        registerReceiver(bluetoothReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(bluetoothReceiver);
        super.onDestroy();
    }

    public void onScanStarted(Intent intent) {
    }

    public void onScanFinished(Intent intent) {
    }

    /**
     * For ACTION_FOUND, the found BluetoothDevice travels in the intent's EXTRA_DEVICE extra.
     */
    public void onDeviceFound(Intent intent) {
    }

    public void onBluetoothEnabled(Intent intent) {
    }

    public void onBluetoothDisabled(Intent intent) {
    }

    /** Runs on every adapter state change, before onBluetoothEnabled or onBluetoothDisabled. */
    public void checkAdapterState(Intent intent) {
    }
}
