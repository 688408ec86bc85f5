/*
 * Saves a device's temperature notification settings on the server and reports the result through
 * loadState, or returns the user to login when the reply code is E0300 or E0301.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesT31TemperatureNotifyDataBean
import com.qualatia.wldlibrary.https.NetRequest

suspend fun MainViewModel.updateT31NotifySettings(
    notify: DevicesT31TemperatureNotifyDataBean,
    context: Activity?,
) {
    val response = NetRequest.commonService.updateNotifySetting(notify)
    // Only the reply code is used, and no data from the reply is kept.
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
