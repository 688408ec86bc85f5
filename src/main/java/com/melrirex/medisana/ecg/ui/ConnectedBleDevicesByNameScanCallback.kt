/*
 * Scan callback that picks devices whose advertised name contains a given text. Each match is
 * stored in activity.mBleDevice and passed to mOnScanListener.OnScan, and the final result list
 * goes to OnScanFinish. If the scan fails to start, it calls activity.connectedBleDevices with the
 * same name.
 */
package com.melrirex.medisana.ecg.ui

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

class ConnectedBleDevicesByNameScanCallback(
    private val activity: WLECGControllerDevicesActivity,
    private val name: String
) : BleScanCallback() {

    /**
     * Needs activity.mOnScanListener to be set; it is force-unwrapped here and in onScanning.
     */
    override fun onScanFinished(scanResultList: List<BleDevice>) {
        activity.mOnScanListener!!.OnScanFinish(scanResultList)
    }

    override fun onScanStarted(success: Boolean) {
        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")
        if (!success) {
            activity.connectedBleDevices(name)
        }
    }

    override fun onScanning(bleDevice: BleDevice) {
        if (TextUtils.isEmpty(bleDevice.deviceName)) {
            return
        }
        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = " + bleDevice.deviceName)
        if (bleDevice.deviceName != null) {
            // Uses a substring match: with name "ECG", both "ECG-01" and "MyECG" match. Each match
            // calls OnScan and overwrites mBleDevice, so the last match seen wins.
            if (bleDevice.deviceName!!.contains(name)) {
                activity.mBleDevice = bleDevice
                activity.mOnScanListener!!.OnScan(activity.mBleDevice)
            }
        }
    }
}
