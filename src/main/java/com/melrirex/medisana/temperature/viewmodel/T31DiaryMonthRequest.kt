/*
 * Fetches a month of T31 diary data for a family and device and stores it in diaryMonthData with a
 * Success state, switches to the login screen on "E0300" or "E0301", and posts a Fail state for
 * any other code.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal class T31DiaryMonthRequest(
    private val familyId: String,
    private val month: String,
    private val deviceId: String,
    private val viewModel: TemperatureViewModel,
    private val activity: AppCompatActivity?) {
    suspend fun fetch(){
        val bean = NetRequest.commonService.getT31TempDiaryMonth(familyId, month, deviceId).dataConvert()
        when (bean.errCode) {
            "0" -> {
                with(viewModel) {
                    diaryMonthData.value = bean.data
                    loadState.value = LoadState.Success()
                }
            }
            "E0300","E0301" -> {
                activity!!.startActivity(Intent(activity, LoginActivity::class.java))//跳转登录页面
                activity.finish()//关闭当前Activity
            }
            else -> {
                // A missing message becomes an empty string so the !! below does not throw;
                // postValue lets this failure report come from any thread.
                bean.errMsg ?: run { bean.errMsg = "" }
                viewModel.loadState.postValue(LoadState.Fail(bean.errMsg!!))
            }
        }
    }
}
