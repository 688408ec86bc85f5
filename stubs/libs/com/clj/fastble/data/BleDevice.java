// Stand-in for FastBle (com.clj.fastble), not served by any registry: a scanned BLE device, only the members the app
// calls (the app's modified API names the advertised name getDeviceName).
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {
    private final BluetoothDevice device;
    private final String deviceName;
    private final int rssi;
    private final byte[] scanRecord;

    public BleDevice(BluetoothDevice device, String deviceName, int rssi, byte[] scanRecord) {
        this.device = device;
        this.deviceName = deviceName;
        this.rssi = rssi;
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getName() {
        return deviceName;
    }

    public String getMac() {
        return device == null ? null : device.getAddress();
    }

    public int getRssi() {
        return rssi;
    }

    public byte[] getScanRecord() {
        return scanRecord;
    }

    @Override
    public String toString() {
        return "BleDevice{name=" + deviceName + ", mac=" + getMac() + ", rssi=" + rssi + "}";
    }
}
