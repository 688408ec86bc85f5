/*
 * Relays FastBle connection events for one device to the activity's bind listener, and stops the
 * activity's scan once an outcome is known. A successful connect is not reported right away: it
 * first asks for an MTU, and success or failure is reported from that MTU callback. A failed
 * connect reports a bind failure and disconnects every device. The listener is optional
 * throughout, but onConnectFail needs activity.bleManager to be non-null.
 */
package com.melrirex.medisana.ecg.ui

import android.bluetooth.BluetoothGatt
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

class BleConnectCallback(val bleDevice: BleDevice, val activity: WLECGControllerDevicesActivity) :
    BleGattCallback() {
    override fun onStartConnect() {
        LogUtils.e("onStartConnect ---连接设备---开始连接")
        Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = " + bleDevice.deviceName)
    }

    /**
     * Disconnects all devices held by the manager, not just this one, so any other open connection
     * is dropped as well.
     */
    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = " + bleDevice.deviceName)

        if (activity.mBindSuccessListener != null) {
            activity.mBindSuccessListener!!.onBindFail(bleDevice.mac)
        }
        activity.bleManager!!.cancelScan()
        activity.bleManager!!.disconnectAllDevice()

    }

    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        // When bleManager is null, neither success nor failure reaches the listener, so the caller
        // gets no result for this connect.
        if (activity.bleManager != null) {
            // Success is reported only once the MTU request (200) calls back. If it fails,
            // onSetMTUFailure reports a bind failure and cancels scanning.
            activity.bleManager!!.setMtu(bleDevice, 200, object : BleMtuChangedCallback() {
                override fun onMtuChanged(mtu: Int) {
                    LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
                    Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = " + bleDevice.deviceName)

                    if (activity.mBindSuccessListener != null) {
                        activity.mBindSuccessListener!!.onConnectedSuccess(bleDevice.mac)
                    }
                    if (activity.bleManager != null) {
                        activity.bleManager!!.cancelScan()
                    }
                }

                // Unlike onConnectFail, this path reports the failure but leaves the connected
                // device connected.
                override fun onSetMTUFailure(exception: BleException) {
                    if (activity.mBindSuccessListener != null) {
                        activity.mBindSuccessListener!!.onBindFail(bleDevice.mac)
                    }
                    if (activity.bleManager != null) {
                        activity.bleManager!!.cancelScan()
                    }
                }
            })

        }
    }

    /**
     * Forwards every disconnect, whether or not the app started it, and does not touch scanning.
     */
    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) {
        if (activity.mBindSuccessListener != null) {
            activity.mBindSuccessListener!!.onDisConnected(bleDevice.mac)
        }
    }
}
