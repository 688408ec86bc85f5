/*
 * Scans for a device whose mac appears in the fragment's sn string and connects to it. If the scan
 * fails to start, control returns to the fragment's connectedBleDevices with the same address.
 */
package com.melrirex.medisana.watch.ui

import android.text.TextUtils
import android.util.Log
import com.blankj.utilcode.util.LogUtils
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice

class ConnectedDevicesScanCallback(
    private val fragment: BPWWatchFragment,
    private val macAddr: String,
) : BleScanCallback(){
    //开始扫描的时生效。
    override fun onScanStarted(success: Boolean) {
        LogUtils.i("bleMsgLog ---开始扫描--- success = $success")
        Log.e("bleMsgLog", "onScanning ---开始扫描--- success = $success")

        if (!success) {
            fragment.connectedBleDevices(macAddr)
        }
    }

    //扫描到设备时生效。
    override fun onScanning(bleDevice: BleDevice) {
        // Unnamed devices are skipped before logging.
        if (TextUtils.isEmpty(bleDevice.deviceName)){
            return
        }
        Log.e("bleMsgLog", "onScanning ---扫描中--- bleDevice = ${bleDevice.deviceName}")
        if (bleDevice.deviceName == null){
            return
        }
        // contains is a substring test, so the mac may sit anywhere in sn, and the device is
        // stored before connect is called.
        if (fragment.sn!!.contains(bleDevice.mac)){
            fragment.mBleDevice = bleDevice
            fragment.connect(bleDevice)
        }
    }

    //扫描结束的时生效。
    override fun onScanFinished(scanResultList: List<BleDevice>) {

    }
}
