/*
 * Sends the password-length step of the Wi-Fi binding. It restarts the view model's 30-second
 * close countdown, then passes the PST header and a length taken from the typed password to the
 * screen's sendSSTorPST.
 */
package com.melrirex.medisana.devices.ui

import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.constant.Constants

class BindDeviceToWifiActivitySendPasswordLengthAction(private val activity: BindDeviceToWifiActivity) : () -> Unit {
    override fun invoke() {
        activity.mViewModel.getCloseActivityJob!!.cancel()
        activity.mViewModel.getCloseActivityTimes(30)
        // PST carries the password length, half the strHexStr length, e.g. 16 sends 8.
        activity.sendSSTorPST(
            Constants.qingKeHeadPST,
            HexUtil.strHexStr(activity.mBinding.edWifiPwd.text.toString()).length / 2
        )
    }
}
