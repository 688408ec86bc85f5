/*
 * Tracks the BLE bind during Wi-Fi setup. A failed bind closes the progress dialog and shows the
 * failure text. A successful notify subscription marks step one done and sends the Wi-Fi name
 * length under the SST header. The remaining callbacks do nothing.
 */
package com.melrirex.medisana.devices.ui

import android.util.Log
import android.view.View

import com.melrirex.medisana.devices.base.BaseDeviceControllerActivity
import com.melrirex.medisana.utils.HexUtil
import com.qualatia.wldlibrary.constant.Constants

class BindDeviceToWifiActivitySendSsidLengthListener(private val activity: BindDeviceToWifiActivity) :
    BaseDeviceControllerActivity.OnBindSuccessListener {
    override fun onBindSuccess(msg: String) {

    }

    override fun onBindFail(msg: String) {
        // getWLDDialogs must return a dialog, or the assertion throws before the error appears.
        activity.getWLDDialogs()!!.dismiss()
        activity.showErrorDialog(msg)
    }

    override fun onWriteSuccess(msg: String) {

    }

    override fun onDataRecive(msg: String) {

    }

    override fun onNotifySuccess(msg: String) {
        activity.ivSucOne!!.visibility = View.VISIBLE
        activity.progressBarOne!!.visibility = View.GONE
        // These logs only record fixed numbers and hex-string lengths of sample text. Nothing
        // below reads them.
        Log.e("bleMsgLog1111", 2.toString())
        Log.e("bleMsgLog1112", 5.toString())
        Log.e("bleMsgLog1113", 3.toString())
        Log.e("bleMsgLog1114", HexUtil.strHexStr("abcdefghijklnmopqrstuvwxyz0123456789").length.toString())
        Log.e("bleMsgLog1115", HexUtil.strHexStr("123哈哈").length.toString())
        Log.e("bleMsgLog1116", HexUtil.strHexStr("哈哈").length.toString())
        Log.e("bleMsgLog1117", HexUtil.strHexStrGBK("123哈哈").length.toString())
        Log.e("bleMsgLog1118", HexUtil.strHexStrGBK("哈哈").length.toString())
        Log.e("bleMsgLog1113", 36.toString())

        // The value sent is half the length of the hex string for the typed name. If each byte
        // becomes two hex characters, a name giving 12 characters sends 6.
        activity.sendSSTorPST(
            Constants.qingKeHeadSST,
            HexUtil.strHexStr(activity.mBinding.edWifiName.text.toString()).length / 2
        )
    }

    override fun onDisConnected(msg: String) {

    }

    override fun onConnectedSuccess(msg: String) {

    }
}
