// Stand-in for the vendor BLE plugin SDK (com.calrovia.plugin.ble; the tree has only fragments of it), not served by any registry: search listener.
package com.calrovia.plugin.ble;

import android.bluetooth.BluetoothDevice;

import com.calrovia.plugin.ble.data.LSDeviceInfo;

public interface OnSearchingListener {
    void onSearchResults(LSDeviceInfo lsDevice);

    void onSystemBondDevice(BluetoothDevice device);

    void onSystemConnectedDevice(String deviceName, String deviceMac);
}
