/*
 * Finishes the connection flow after the MTU exchange. It reports the device as connected and,
 * when isQingKe is set, stores the device and opens indications on entries 0 and 2 of
 * Constants.qingke. It then stops scanning. A failed MTU request takes the same path through
 * onMtuChanged.
 */
package com.melrirex.medisana.devices.base

import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleMtuChangedCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.qualatia.wldlibrary.constant.Constants

class ConnectMtuChangedCallback(private val bleDevice: BleDevice, private val activity: BaseDeviceControllerActivity<*, *>) :
    BleMtuChangedCallback() {
    @Override
    override fun onMtuChanged(mtu: Int) {
        LogUtils.e("onConnectSuccess ---连接设备---连接成功--- bleDevice = $bleDevice")
        Log.e("bleMsgLog", "onConnectSuccess ---连接设备---连接成功--- bleDevice = " + bleDevice.deviceName)
        activity.mBindSuccessListener?.onConnectedSuccess(bleDevice.mac)
        // isQingKe must be set before this point, or the !! throws.
        if (activity.isQingKe!!) {
            activity.mBleDevice = bleDevice
            activity.openBleIndicate(bleDevice, Constants.qingke[0], Constants.qingke[2])
        }
        // Scanning is cancelled only after the listener has been told of the connection.
        activity.bleManager?.cancelScan()
    }

    override fun onSetMTUFailure(exception: BleException?) {
        Log.e("bleMsgLog", "onSetMTUFailure --- bleDevice = " + bleDevice.deviceName + " exception = " + exception)
        // The link stays usable at the default ATT MTU, so carry on with the connected flow.
        onMtuChanged(23)
    }
}
