/*
 * Loads the bound device list for an id, without the dataConvert step that the controller list
 * uses, and branches on the reply's error code. "0" fills devicesBindBean and sets Success, E0300
 * or E0301 replace the activity with login, and other codes post Fail.
 */
package com.melrirex.medisana.devices.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest

suspend fun DeviceViewModel.requestDevicesList(id: String, context: AppCompatActivity) {
    val resoult =
        NetRequest.commonService.getDevicesList(id)
    when (resoult.errCode) {
        "0" -> {
            devicesBindBean.value = resoult.data
            loadState.value = LoadState.Success()
        }

        "E0300" -> {
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        "E0301" -> {
            context.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        else -> {
            // A null errMsg becomes an empty Fail message.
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
