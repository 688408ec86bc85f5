/*
 * Fetches the device controller list for a user and routes the reply by its error code. Success
 * stores the data and marks loading successful, two codes send the user to the login screen, and
 * anything else reports a failure with the server message.
 */
package com.melrirex.medisana.devices.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun DeviceViewModel.requestDevicesControllorList(userId: String, context: AppCompatActivity) {
    val resoult =
        NetRequest.commonService.getDevicesControllorList(userId).dataConvert()
    when (resoult.errCode) {
        "0" -> {
            devicesControllerBean.value = resoult.data
            loadState.value = LoadState.Success()
        }

        "E0300" -> {
            // The activity is finished after login is launched, and loadState is left unchanged on
            // this path.
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        "E0301" -> {
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        else -> {
            loadState.postValue(
                LoadState.Fail(
                    if (resoult.errMsg == null) {
                        ""
                    } else {
                        resoult.errMsg!!
                    }
                )
            )
        }
    }
}
