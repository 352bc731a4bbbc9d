package com.weltavel.towncashierdesk.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Sends print data to the Bluetooth printer saved in BluetoothPrefs over an RFCOMM (serial port)
 * socket. The socket stays open between jobs until refresh() or a write error closes it.
 */
public class PrintDataManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static PrintDataManager instance;

    public final Context context;
    public BluetoothSocket socket;
    public String socketAddress;

    private PrintDataManager(Context context) {
        this.context = context;
    }

    public static synchronized PrintDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrintDataManager(context.getApplicationContext());
        }
        return instance;
    }

    /** Drops the open connection, so the next job connects to the address saved by then. */
    public synchronized void refresh() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                Log.e("PrintDataManager", "close", e);
            }
        }
        socket = null;
        socketAddress = null;
    }

    public void printBytes(byte[] bytes) {
        printList(Collections.singletonList(bytes));
    }

    /** Nothing is sent when no printer is saved or Bluetooth is off; a failed write is logged. */
    public synchronized void printList(List<byte[]> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        try {
            if (!connect()) {
                return;
            }
            OutputStream out = socket.getOutputStream();
            for (byte[] chunk : data) {
                if (chunk != null) {
                    out.write(chunk);
                }
            }
            out.flush();
        } catch (IOException | SecurityException e) {
            Log.e("PrintDataManager", "print", e);
            refresh();
        }
    }

    private boolean connect() throws IOException {
        String address = BluetoothPrefs.getAddress(context);
        if (TextUtils.isEmpty(address)) {
            return false;
        }
        if (socket != null && address.equals(socketAddress) && socket.isConnected()) {
            return true;
        }
        refresh();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        adapter.cancelDiscovery();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothSocket newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        try {
            newSocket.connect();
        } catch (IOException e) {
            try {
                newSocket.close();
            } catch (IOException closeError) {
                Log.e("PrintDataManager", "close", closeError);
            }
            throw e;
        }
        socket = newSocket;
        socketAddress = address;
        return true;
    }
}
