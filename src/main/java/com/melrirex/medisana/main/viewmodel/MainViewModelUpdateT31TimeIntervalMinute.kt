/*
 * Sends a new measuring interval in minutes to the server and maps the reply code to success, a
 * return to login, or failure carrying the server message.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UpTimeIntervalData
import com.qualatia.wldlibrary.https.NetRequest

suspend fun MainViewModel.updateT31TimeIntervalMinute(
    intervalMinute: Int,
    context: Activity?,
) {
    val upDateTimeIntervalData = UpTimeIntervalData().apply {
        // The device id is fixed at 25, and no caller value reaches it.
        deviceId = 25
        // this. is needed because the parameter has the same name and would otherwise shadow the
        // property.
        this.intervalMinute = intervalMinute
    }
    val response = NetRequest.commonService.updateTimeInterval(upDateTimeIntervalData)
    when (response.errCode) {
        "0" -> {
            loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }

        else -> {
            if (response.errMsg == null) {
                response.errMsg = ""
            }
            loadState.postValue(LoadState.Fail(response.errMsg!!))
        }
    }
}
