/*
 * Requests weight history for an id, filtered by type, the mouth string and a device, and stores
 * the result in devicesWeightHistoryBean. It takes a plain Activity rather than an
 * AppCompatActivity, so any activity can call it. Code "0" sets the data, then Success. Other
 * codes post Fail, and the session-expiry codes also redirect to login.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestWeightHistory(
    id: String,
    type: String,
    mouth: String,
    deviceId: String,
    viewModel: WeightViewModel,
    context: Activity?
) {

    val baseResponseData =
        NetRequest.commonService.getMainWeightHistory(
            id,
            type,
            mouth,
            deviceId
        )
    baseResponseData.dataConvert().let {
        when (it.errCode) {
            "0" -> {
                // The bean is assigned before Success so observers of loadState can read it at
                // once.
                viewModel.devicesWeightHistoryBean.value = it.data
                viewModel.loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {  //token过期（登录已过期，请重新登录）
                // Unlike the sibling request functions, this branch posts a Fail state before
                // redirecting, so observers of loadState learn the request ended. The empty-string
                // default keeps the !! from seeing null.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
                // The login activity is started first, and then the current one finishes, leaving
                // the user on the login page.
                val mIntent = Intent(context, LoginActivity::class.java)
                context!!.startActivity(mIntent)
                context!!.finish()
            }
            else -> {
                // Same null-to-empty default as above, needed for the !! on the Fail call.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
            }
        }
    }
}
