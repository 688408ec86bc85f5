/*
 * Asks the server whether the given device id exists and publishes the answer through the given
 * WeightViewModel. The converted response's errCode picks one of three outcomes: success, a jump
 * to the login screen, or a failure state. It suspends on the request, so it must run inside a
 * coroutine.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun isDeviceExit(deviceId:String, context: AppCompatActivity?,viewModel:WeightViewModel):Unit{
    val baseResponseData =
        NetRequest.commonService.isDeviceExist(deviceId)
    baseResponseData.dataConvert().let {
        when (it.errCode) {
            "0"->{
                // The data is stored before Success is set, so anything reacting to the state
                // change already finds the new value.
                viewModel.isDeviceExit.value = it.data
                viewModel.loadState.value = LoadState.Success()
            }
            "E0300","E0301"->{  //token过期（登录已过期，请重新登录）
                val mIntent = Intent(context, LoginActivity::class.java)
                context!!.startActivity(mIntent)
                context!!.finish()
            }
            else->{
                // A null errMsg becomes an empty string, so the !! below never sees null and Fail
                // always receives a String.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
            }
        }
    }
}
