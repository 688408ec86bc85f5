/*
 * Follows the same scan flow as the by-name callback, but a device matches when its MAC is in
 * activity.serialNumbers. The name only serves to drop unnamed devices. A scan that fails to start
 * calls connectedBleDevices with macAddr.
 */
package com.melrirex.medisana.devices.base

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

class ConnectedBleDevicesScanCallback(private val activity: BaseDeviceControllerActivity<*, *>, private val macAddr: String) :
    BleScanCallback() {
    @Override
    override fun onScanStarted(success: Boolean) {
        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
        if (!success) activity.connectedBleDevices(macAddr)
    }

    @Override
    override fun onScanning(bleDevice: BleDevice) {
        // A device with no advertised name is ignored even when its MAC is listed.
        if (TextUtils.isEmpty(bleDevice.deviceName)) return
        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
        if (bleDevice.deviceName == null) return

        // This is an exact membership test on the MAC; the macAddr argument plays no part in
        // matching.
        if (activity.serialNumbers.contains(bleDevice.mac)) {
            activity.mBleDevice = bleDevice
            activity.mOnScanListener!!.OnScan(activity.mBleDevice)
        }
    }

    @Override
    override fun onScanFinished(scanResultList: List<BleDevice>) {
        activity.mOnScanListener!!.OnScanFinish(scanResultList)
    }
}
