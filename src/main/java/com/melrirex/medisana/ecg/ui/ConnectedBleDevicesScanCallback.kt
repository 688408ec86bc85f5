/*
 * Scan callback that picks a device when its MAC address appears inside activity.sn. Matches are
 * stored in activity.mBleDevice and passed to mOnScanListener. If the scan fails to start, it
 * calls activity.connectedBleDevices with macAddr.
 */
package com.melrirex.medisana.ecg.ui

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

class ConnectedBleDevicesScanCallback(
    private val activity: WLECGControllerDevicesActivity,
    private val macAddr: String
) : BleScanCallback() {

    override fun onScanFinished(scanResultList: List<BleDevice>) {
        activity.mOnScanListener!!.OnScanFinish(scanResultList)
    }

    override fun onScanStarted(success: Boolean) {
        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
        if (!success) {
            activity.connectedBleDevices(macAddr)
        }
    }

    override fun onScanning(bleDevice: BleDevice) {
        // Devices with no advertised name are skipped, even when their MAC would match.
        if (TextUtils.isEmpty(bleDevice.deviceName)) {
            return
        }
        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
        if (bleDevice.deviceName != null) {
            // The test is whether the sn text contains the MAC, not whether it equals it.
            // activity.sn must be non-null, and macAddr itself is not used here.
            if (activity.sn!!.contains(bleDevice.mac)) {
                activity.mBleDevice = bleDevice
                activity.mOnScanListener!!.OnScan(activity.mBleDevice)
            }
        }
    }
}
