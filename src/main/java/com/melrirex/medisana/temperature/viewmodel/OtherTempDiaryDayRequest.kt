/*
 * Fetches the T31 diary day for the given id and maps the server's error code to one of three
 * outcomes: the data stored with a Success state, a redirect to login, or a Fail state with the
 * server message.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal class OtherTempDiaryDayRequest(
    private val id: String,
    private val viewModel: TemperatureViewModel,
    private val activity: AppCompatActivity?,

    ) {
    suspend fun fetch() {
        val bean = NetRequest.commonService.otherT31TempDiaryDay(id).dataConvert()
        when (bean.errCode) {
            "0" -> {
                with(viewModel) {
                    // Setting the value directly needs the main thread, so fetch must resume
                    // there; the data lands before Success so observers of the state can read it.
                    otherT31TempDiaryData.value = bean.data
                    loadState.value = LoadState.Success()
                }
            }
            "E0300", "E0301" -> {
                activity!!.startActivity(Intent(activity, LoginActivity::class.java))//跳转登录页面
                activity.finish()//关闭当前Activity
            }
            else -> {
                bean.errMsg ?: run { bean.errMsg = "" }
                viewModel.loadState.postValue(LoadState.Fail(bean.errMsg!!))
            }
        }
    }
}
