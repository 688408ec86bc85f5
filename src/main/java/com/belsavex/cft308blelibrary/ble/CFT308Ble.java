/*
 * Scan filtering and GATT setup for CFT308 devices. BaseBle runs scanning and connection; this
 * subclass supplies the device type, a CFT308GattCallback bound to itself, and the scan filter.
 * Each scan result is checked on its own thread against three advertised names. The foundDevice
 * flag is claimed under a lock, so just one match stops the scan and is reported to the listener.
 */
package com.belsavex.cft308blelibrary.ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCallback;
import android.content.Context;

import com.belsavex.cft308blelibrary.base.BaseBle;
import com.belsavex.cft308blelibrary.base.BleListener;
import com.belsavex.cft308blelibrary.base.DeviceType;
import com.belsavex.cft308blelibrary.gatt.CFT308GattCallback;
import com.belsavex.cft308blelibrary.utils.LogUtils;

public class CFT308Ble extends BaseBle {

    /**
     * The three names are compared with equals, so a match must be exact and case-sensitive; any
     * one of them is accepted.
     */
    public static final String DEVICE_NAME1 = "Bluetooth BP";

    public static final String DEVICE_NAME2 = "CFT-308C";

    public static final String DEVICE_NAME3 = "CFT-308";

    public CFT308Ble(Context context, BleListener bleListener) {
        super(context, bleListener);
    }

    @Override
    protected DeviceType getDeviceType() {
        return DeviceType.CFT308;
    }

    @Override
    protected BluetoothGattCallback GetGattCallback() {
        return new CFT308GattCallback(this);
    }

    @Override
    public void sendCmd(String cmd) {
    }

    private final Object foundLock = new Object();

    /**
     * Atomic test-and-set of foundDevice. It returns true only to the first caller while the flag
     * is false, so two concurrent scan threads cannot both report a device.
     */
    private boolean claimDevice() {
        synchronized (foundLock) {
            if (foundDevice) {
                return false;
            }
            foundDevice = true;
            return true;
        }
    }

    @Override
    public void onLeScan(final BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord) {

            new Thread() {
                public void run() {
                    try {
                        // Unlocked pre-check that drops threads once a device has been claimed;
                        // claimDevice makes the final decision.
                        if (!foundDevice && bluetoothDevice != null && bluetoothDevice.getName() != null) {
                            if (bluetoothDevice.getName().equals(DEVICE_NAME1) || bluetoothDevice.getName().equals(DEVICE_NAME2) || bluetoothDevice.getName().equals(DEVICE_NAME3)) {
                                LogUtils.d("onLeScan", "已扫描到蓝牙设备" + bluetoothDevice.getAddress());
                                if (!claimDevice()) {
                                    return;
                                }
                                // The scan is stopped before the listener is told, so any
                                // connection the listener starts comes after scanning has ended.
                                stopLeScan();
                                mBleListener.onFoundDevice(getDeviceType(), bluetoothDevice.getAddress(), bluetoothDevice.getName());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();

    }
}
