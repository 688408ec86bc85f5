/*
 * Sends the typed Wi-Fi name under the SSID header, after cancelling the pending close-activity
 * job and restarting that countdown with 30.
 */
package com.melrirex.medisana.devices.ui

import com.qualatia.wldlibrary.constant.Constants

class BindDeviceToWifiActivitySendSsidAction(private val activity: BindDeviceToWifiActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.getCloseActivityJob!!.cancel()
        activity.mViewModel.getCloseActivityTimes(30)
        activity.mViewModel.sendSSDorPWD(
            Constants.qingKeHeadSSD,
            activity.mBinding.edWifiName.text.toString()
        )
    }
}
