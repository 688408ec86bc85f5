/*
 * Fetches one diary day for the given id and reports the result through the view model: on error
 * code "0" it stores the data and marks success, on "E0300" or "E0301" it sends the user to the
 * login screen and closes this activity, and on any other code it posts a failure carrying the
 * server message.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal class OtherDiaryDayRequest(
    private val id: String,
    private val viewModel: TemperatureViewModel,
    private val activity: AppCompatActivity?,

    ) {
    suspend fun fetch() {
        val bean = NetRequest.commonService.otherTempDiaryDay(id).dataConvert()
        when (bean.errCode) {
            "0" -> {
                // Uses setValue rather than postValue, so fetch must resume on the main thread.
                with(viewModel) {
                    // The data is set before the Success state, so an observer that reacts to
                    // Success already finds the new data in place.
                    otherDiaryData.value = bean.data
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
