/*
 * Device picker for the printer. On create it makes sure the default adapter is on, shows the
 * found devices in a RecyclerView backed by the devices list, marks the saved printer address, and
 * asks for fine location. Discovery callbacks inherited from BluetoothActivity add each newly
 * found device and keep bonded devices at the top. Tapping a device either records an already
 * bonded device in BluetoothPrefs, or starts pairing and sets pendingBond; onResume then retries
 * that device after one second. Discovery is cancelled in onStop.
 */
package com.weltavel.towncashierdesk.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltavel.towncashierdesk.R;
import com.weltavel.towncashierdesk.adapter.BluetoothListAdapter;
import com.weltavel.towncashierdesk.bluetooth.bt.BluetoothActivity;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.lang.reflect.Method;
import java.util.ArrayList;

import bluetoothutil.BluetoothUtils;

import toast.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.weltavel.towncashierdesk.bluetooth.BluetoothPrefs;
import com.weltavel.towncashierdesk.bluetooth.PrintDataManager;

import statusbar.StatusBarUtils;

public class BluetoothSettingActivity extends BluetoothActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * This is the same list instance handed to the adapter; sortBondedFirst reorders it in place,
     * so the field and the adapter stay on one list.
     */
    public ArrayList<BluetoothDevice> devices;
    public BluetoothListAdapter deviceAdapter;
    public RecyclerView deviceRecyclerView;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Stays -1 until a tap. onResume uses it only while pendingBond is set, and only a tap can set
     * pendingBond.
     */
    public int selectedPosition;
    /**
     * Set after a pairing request has been sent. A second attempt on a device that is still
     * unbonded clears it, so each tap leads to at most one retry.
     */
    public boolean pendingBond;

    @Override
    public void onScanStarted(Intent intent) {
        super.onScanStarted(intent);
    }

    @Override
    public void onScanFinished(Intent intent) {
        super.onScanFinished(intent);
    }

    @Override
    public void onDeviceFound(Intent intent) {
        super.onDeviceFound(intent);
        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(
                BluetoothDevice.EXTRA_DEVICE);
        if (bluetoothAdapter != null && bluetoothDevice != null) {
            // BluetoothDevice equality compares hardware addresses, so repeated discovery
            // broadcasts for the same device add it only once.
            if (!devices.contains(bluetoothDevice)) {
                devices.add(bluetoothDevice);
                devices = sortBondedFirst(devices);
                deviceAdapter.setNewData(devices);
            }
        }
    }

    @Override
    public void onBluetoothEnabled(Intent intent) {
        super.onBluetoothEnabled(intent);
    }

    @Override
    public void onBluetoothDisabled(Intent intent) {
        super.onBluetoothDisabled(intent);
    }

    @Override
    public void checkAdapterState(Intent intent) {
        super.checkAdapterState(intent);
        // An adapter found fully off is asked to turn on; enable() is asynchronous, so the state
        // checked just below can still be off.
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
            bluetoothAdapter.enable();
        }
        if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON
                && BluetoothUtils.isDiscovering(bluetoothAdapter)) {
            BluetoothUtils.startDiscovery(bluetoothAdapter);
        }
    }

    /**
     * The saved address and name become the chosen printer, and setupViews reads the saved address
     * back to highlight it.
     */
    public final void onDeviceBonded(BluetoothDevice device) {
        if (deviceAdapter != null){
            deviceAdapter.setConnectedAddress(device.getAddress());
        }
        deviceAdapter.notifyDataSetChanged();
        BluetoothPrefs.saveAddress(getApplicationContext(), device.getAddress());
        BluetoothPrefs.saveName(getApplicationContext(), device.getName());
    }

    public final void bondDevice(BluetoothDevice device) {
        try {
            // Discovery is stopped first because an ongoing scan slows pairing and connection.
            BluetoothUtils.cancelDiscovery(bluetoothAdapter);
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                onDeviceBonded(device);
            } else {
                // Reached on the onResume retry when the device still is not bonded; the flag is
                // cleared and no new pairing request is sent.
                if (pendingBond){
                    pendingBond = false;
                } else {
                    // Start pairing through the reflective createBond call
                    Method method = BluetoothDevice.class.getMethod("createBond");
                    method.invoke(device);
                    pendingBond = true;
                }
            }
            // Runs after every attempt, whether the device is bonded, pending or given up.
            PrintDataManager.getInstance(getApplicationContext()).refresh();
            device.getName();
        } catch (Exception e) {
            e.printStackTrace();
            BluetoothPrefs.saveAddress(getApplicationContext(), "");
            BluetoothPrefs.saveName(getApplicationContext(), "");
            ToastUtils.show(this,"蓝牙绑定失败,请重试");
        }
    }

    /**
     * Gets the adapter and asks for it to be turned on only from the plain OFF state; without an
     * adapter it returns quietly.
     */
    public final void checkBluetoothAdapter() {
        if (bluetoothAdapter == null) {
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (bluetoothAdapter == null) {
            return;
        }
        if (!bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.getState() != BluetoothAdapter.STATE_OFF)
                return;
            bluetoothAdapter.enable();
        }
        String addr = BluetoothPrefs.getAddress(getApplicationContext());
        if (TextUtils.isEmpty(addr)) {
        }
    }

    public final void setupViews() {
        selectedPosition = -1;
        findViewById(R.id.left_panel_2).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        devices = new ArrayList<>();
        deviceRecyclerView = findViewById(R.id.deviceList);
        deviceRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        deviceAdapter = new BluetoothListAdapter(R.layout.item_device, devices);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        deviceRecyclerView.setAdapter(deviceAdapter);
        // This is null on hardware without Bluetooth.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (BluetoothUtils.isDiscovering(bluetoothAdapter)) {
            BluetoothUtils.startDiscovery(bluetoothAdapter);
        }
        // The saved address marks the current printer in the list.
        String cAddress = BluetoothPrefs.getAddress(this);
        deviceAdapter.setConnectedAddress(cAddress);
        deviceAdapter.setOnItemClickListener(this);
        new RxPermissions(this)
                .request(android.Manifest.permission.ACCESS_FINE_LOCATION).subscribe(this::onLocationPermissionResult);
    }

    private void onLocationPermissionResult(Boolean granted) throws Throwable {
        if (!granted) {
            ToastUtils.show(BluetoothSettingActivity.this, "未获得权限，功能可能无法正常运行");
        }
    }

    // Reorders the list so that bonded devices come first
    public final ArrayList<BluetoothDevice> sortBondedFirst(ArrayList<BluetoothDevice> myList) {
        if (myList == null) {
            return null;
        }
        if (myList.size() < 2) {
            return myList;
        }
        // This is a stable partition: for example [A unbonded, B bonded, C unbonded] becomes [B,
        // A, C]. Order inside each group is kept, and the same list object is refilled and
        // returned.
        ArrayList<BluetoothDevice> settingsOpen = new ArrayList<BluetoothDevice>();
        ArrayList<BluetoothDevice> settingsClosed = new ArrayList<BluetoothDevice>();

        int count = myList.size();
        for (int i = 0; i < count; i++) {
            BluetoothDevice item = myList.get(i);
            if (item.getBondState() == BluetoothDevice.BOND_BONDED) {
                settingsOpen.add(item);
            } else {
                settingsClosed.add(item);
            }
        }

        myList.clear();

        myList.addAll(settingsOpen);
        myList.addAll(settingsClosed);

        // Clearing the temporary lists does not touch myList, because addAll has already copied
        // the references.
        settingsOpen.clear();
        settingsClosed.clear();
        return myList;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view,
                            int position) {
        selectedPosition = position;
        // The position indexes devices directly, because the adapter shows that same list.
        BluetoothDevice device = devices.get(position);
        bondDevice(device);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_setting);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.main_color));
        // Runs before setupViews, which fetches the default adapter again and builds the list.
        checkBluetoothAdapter();
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retry the selected device once a bond request is pending
        if (pendingBond && this.deviceAdapter != null &&
                devices.size() > selectedPosition) {
            // The retry runs one second later on the UI thread, posted through the list view.
            deviceRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bondDevice(devices.get(selectedPosition));
                }
            }, 1000);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any scan still running when the screen is no longer visible.
        BluetoothUtils.cancelDiscovery(bluetoothAdapter);
    }
}
