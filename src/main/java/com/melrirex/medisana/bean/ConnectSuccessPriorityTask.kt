/*
 * Raises a BLE connection to high priority on API 21 and later, requesting it once directly and
 * once more through reflection on the gatt object's class.
 */
package com.melrirex.medisana.bean

import android.bluetooth.BluetoothGatt
import android.os.Build
import android.util.Log

/**
 * 更改蓝牙连接优先级高
 */
class ConnectSuccessPriorityTask(private val gatt: BluetoothGatt?) {

    fun run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.i("DeviceController", "connect --- requestConnectionPriority")
            // A null gatt makes this result null and turns the reflective lookup and call below
            // into no-ops.
            val priorityResult = gatt?.requestConnectionPriority(BluetoothGatt.CONNECTION_PRIORITY_HIGH)    //1
            Log.i("DeviceController", "connect ---onConnectSuccess--- priorityResult = $priorityResult")
            // 再通过反射请求一次高优先级
            val lBluetoothGatt = gatt?.javaClass
            // This repeats the same request by reflection.
            val lMethod = lBluetoothGatt?.getMethod("requestConnectionPriority", Int::class.java)
            lMethod?.invoke(gatt, BluetoothGatt.CONNECTION_PRIORITY_HIGH)
        }

    }
}
