/*
 * Contract for a BLE link to a single device: connect starts an asynchronous GATT connection,
 * discoverServices locates the data channels, and sendData writes hex text to the device. The flag
 * setters and getters let the connection callback record progress that callers can poll. The two
 * nested listeners pass connection changes and characteristic events on to the app.
 */
package com.rensavik.t31sdk.helper

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic

interface IBleOptionHelper {
    //连接蓝牙，返回true表示已开始连接
    fun connect(address: String?): Boolean

    //断开蓝牙
    fun disconnect(mBluetoothGatt: BluetoothGatt)
    fun close()

    //初始化服务
    fun discoverServices(): Boolean
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic?): Boolean
    fun sendData(data: String): Boolean
    /**
     * When true, T31OptionHelper sends its connect frame by itself once notifications have been
     * enabled.
     */
    fun setAutoConnect(enable: Boolean)
    fun getAutoConnect(): Boolean
    fun setServiceDiscovered(isDiscovered: Boolean)
    fun getServiceDiscovered(): Boolean

    fun setConnected(isConnected: Boolean)
    fun isConnected(): Boolean
    fun setOnConnectionStateChangeListener(listener: OnConnectionStateChangeListener?)
    fun setOnCharacteristicListener(listener: OnCharacteristicListener?)


    //连接状态
    interface OnConnectionStateChangeListener {
        fun connected(device: BluetoothDevice?)
        fun disconnected(device: BluetoothDevice?)
    }

    //特征值
    interface OnCharacteristicListener {
        fun onCharacteristicChanged(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?
        )

        fun onCharacteristicWrite(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?, status: Int
        )

        fun onCharacteristicRead(
            gatt: BluetoothGatt?,
            characteristic: BluetoothGattCharacteristic?, status: Int
        )
    }
}
