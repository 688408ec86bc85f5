/*
 * Scans for devices whose advertised name contains a given substring. Each match is stored as
 * activity.mBleDevice and passed to the scan listener, and the finish event hands over the full
 * result list. If the scan fails to start, it calls activity.connectedBleDevices(name).
 */
package com.melrirex.medisana.devices.base

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

class ConnectedBleDevicesByNameScanCallback(private val activity: BaseDeviceControllerActivity<*, *>, private val name:String) :
    BleScanCallback() {
    @Override
    override fun onScanStarted(success: Boolean) {
        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
        if (!success) activity.connectedBleDevices(name)
    }

    @Override
    override fun onScanning(bleDevice: BleDevice) {
        // TextUtils.isEmpty is true for both null and "", so unnamed devices are dropped before
        // logging.
        if (TextUtils.isEmpty(bleDevice.deviceName)) return
        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
        if (bleDevice.deviceName == null) return
        // This is a substring test: with name "BP", both "BP-200" and "ABP" match.
        if (bleDevice.deviceName.contains(name)) {
            activity.mBleDevice = bleDevice
            // mOnScanListener must be set before scanning, or this throws. Each match overwrites
            // mBleDevice, so the last match wins.
            activity.mOnScanListener!!.OnScan(activity.mBleDevice)
        }
    }

    @Override
    override fun onScanFinished(scanResultList: List<BleDevice>) {
        activity.mOnScanListener!!.OnScanFinish(scanResultList)
    }
}
