/*
 * Runs the connection stage of a BLE session with one device for the owning controller activity. A
 * successful connect does not report success itself: it asks for a 200-byte MTU and hands off to
 * ConnectMtuChangedCallback, which reports the connection. A failed connect reports to the
 * activity's bind listener, stops scanning and drops every connection. A disconnect is only
 * forwarded to the listener.
 */
package com.melrirex.medisana.devices.base

import android.bluetooth.BluetoothGatt
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

class ConnectGattCallback(private val bleDevice: BleDevice, private val activity: BaseDeviceControllerActivity<*, *>) :
    BleGattCallback() {
        @Override
        public override fun onStartConnect() {
            LogUtils.e("onStartConnect ---连接设备---开始连接")
            Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = " + bleDevice.deviceName)
        }

        @Override
        public override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
            LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
            Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = " + bleDevice.deviceName)
            activity.mBindSuccessListener?.onBindFail(bleDevice.mac)
            // Both calls use !!, so a null bleManager throws here, unlike the null-safe call in
            // onConnectSuccess.
            activity.bleManager!!.cancelScan()
            activity.bleManager!!.disconnectAllDevice()
        }

        @Override
        public override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
            // If bleManager is null, no MTU request is made and no success is ever reported.
            activity.bleManager?.setMtu(bleDevice, 200, ConnectMtuChangedCallback(bleDevice, activity))
        }

        @Override
        public override fun onDisConnected(
            isActiveDisConnected: Boolean,
            bleDevice: BleDevice,
            gatt: BluetoothGatt,
            status: Int
        ) {
            // Active and passive disconnects are forwarded alike, because isActiveDisConnected is
            // not checked.
            activity.mBindSuccessListener?.onDisConnected(bleDevice.mac)
        }
    }
