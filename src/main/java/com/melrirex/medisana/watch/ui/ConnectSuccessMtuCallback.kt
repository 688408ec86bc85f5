package com.melrirex.medisana.watch.ui

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException

/**
 * Success is reported after the MTU change; if setting it fails, the connection is still reported
 * as successful with the default MTU.
 */
class ConnectSuccessMtuCallback(
    private val bleDevice: BleDevice,
    private val fragment: BPWWatchFragment,
) : BleMtuChangedCallback() {
    //MTU设置成功时生效。
    override fun onMtuChanged(mtu: Int) {
        LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = ${bleDevice.deviceName}")
        if (fragment.mBindSuccessListener != null){
            fragment.mBindSuccessListener!!.onConnectedSuccess(bleDevice.mac)
        }
        // Scanning stops once the device is connected.
        fragment.bleManager?.cancelScan()

    }

    /*
    设置MTU不成功时生效。
    @param 错误
     */
    override fun onSetMTUFailure(exception: BleException?) {
        LogUtils.e("onSetMTUFailure --- bleDevice = $bleDevice, exception = $exception")
        onMtuChanged(23)
    }
}
