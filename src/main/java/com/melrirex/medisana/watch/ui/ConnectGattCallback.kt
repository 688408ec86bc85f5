/*
 * Reacts to BLE connection events for one device on behalf of BPWWatchFragment, updating its
 * connection flag, battery views and bind listener. A successful connection marks the fragment
 * connected and requests an MTU of 200, and ConnectSuccessMtuCallback then reports success even if
 * that request fails, falling back to 23.
 */
package com.melrirex.medisana.watch.ui

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

class ConnectGattCallback(
    private val bleDevice: BleDevice,
    private val fragment: BPWWatchFragment,
) : BleGattCallback() {
    //开始进行连接时生效。
    override fun onStartConnect() {
        LogUtils.e("onStartConnect ---连接设备---开始连接")
        Log.e("bleMsgLog", "onStartConnect ---连接设备---开始连接--- bleDevice = ${bleDevice.deviceName}")
    }

    /*
    连接不成功时生效。
    @param 连接过程中出现的异常。
    */
    override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
        LogUtils.e("onConnectFail ---连接设备---连接失败--- bleDevice = $bleDevice")
        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接失败--- bleDevice = ${bleDevice.deviceName}")
        if (fragment.mBindSuccessListener != null){
            fragment.mBindSuccessListener!!.onBindFail(bleDevice.mac)
        }
        // On failure, the listener is told first, then the scan is cancelled and all devices are
        // disconnected.
        fragment.bleManager!!.cancelScan()
        fragment.bleManager!!.disconnectAllDevice()
    }

    /*
    连接成功，BluetoothGatt已准备好。
    @param 连接成功的设备。
    @param 蓝牙GATT。
    @param 操作完成状态。
    */
    @SuppressLint("MissingPermission")
    override fun onConnectSuccess(bleDevice: BleDevice, gatt: BluetoothGatt, status: Int) {
        // The flag is set before the MTU request, so it is already true while the success report
        // is pending.
        fragment.isConnected = true
        fragment.bleManager?.setMtu(bleDevice,200,
            ConnectSuccessMtuCallback(bleDevice,fragment)
        )
    }

    /*
    连接断开时生效。
    @param 是否是主动断开连接，false为意外断开
    @param 哪个设备连接断开。
    @param 蓝牙GATT。
     */
    override fun onDisConnected(
        isActiveDisConnected: Boolean,
        bleDevice: BleDevice,
        gatt: BluetoothGatt,
        status: Int
    ) {
        fragment.isConnected = false
        // Battery level 0 and the offline text replace the last reading for both active and
        // unexpected disconnects, since isActiveDisConnected is not checked.
        fragment.mBinding.ivBattery.setBattery(0)
        fragment.mBinding.tvBattery.text = "设备离线"
        if (fragment.mBindSuccessListener != null){
            fragment.mBindSuccessListener!!.onDisConnected(bleDevice.mac)
        }

    }
}
