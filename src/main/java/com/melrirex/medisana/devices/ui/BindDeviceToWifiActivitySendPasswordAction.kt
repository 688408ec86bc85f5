/*
 * Sends the typed Wi-Fi password under the password header. First it cancels the close-activity
 * job and restarts that countdown with 30. It then marks step two done by showing its tick and
 * hiding its progress bar.
 */
package com.melrirex.medisana.devices.ui

import android.view.View

import com.qualatia.wldlibrary.constant.Constants

class BindDeviceToWifiActivitySendPasswordAction(private val activity: BindDeviceToWifiActivity) : () -> Unit {
    override fun invoke() {
        // getCloseActivityJob must already exist, or the assertion throws.
        activity.mViewModel.getCloseActivityJob!!.cancel()
        activity.mViewModel.getCloseActivityTimes(30)
        activity.mViewModel.sendSSDorPWD(
            Constants.qingKeHeadPWD,
            activity.mBinding.edWifiPwd.text.toString()
        )
        activity.ivSucTwo!!.visibility = View.VISIBLE
        activity.progressBarTwo!!.visibility = View.GONE
    }
}
