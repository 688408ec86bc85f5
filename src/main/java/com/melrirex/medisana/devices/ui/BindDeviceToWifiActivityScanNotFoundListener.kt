/*
 * Reacts to a finished BLE scan. When no matching device turned up, it closes the activity's
 * progress dialog and shows an error, unless the user already cancelled.
 */
package com.melrirex.medisana.devices.ui

import com.clj.fastble.data.BleDevice
import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity

class BindDeviceToWifiActivityScanNotFoundListener(private val activity: BindDeviceToWifiActivity) :
    BaseDeviceControllerActivity.OnScanListener {

    override fun OnScanFinish(results: List<BleDevice>) {
        // An empty result counts as not found, and one device named "medisana"
        // suppresses the error.
        val not_find = results.isEmpty() || results.all {
            (it.deviceName != "medisana")
        }
        if (not_find) {
            // getWLDDialogs must return a dialog here, or the assertion throws.
            activity.getWLDDialogs()!!.dismiss()
            if (!activity.isCancel) {
                activity.showErrorDialog("血压计未打开或wifi密码有误，请确认血压计是否打开并且输入正确密码")
            }
        }
    }
    /**
     * Single scan hits are ignored, so only the finished list decides.
     */
    override fun OnScan(bleDevices: BleDevice) {

    }
}
