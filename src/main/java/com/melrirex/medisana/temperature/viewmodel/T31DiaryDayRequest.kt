/*
 * Fetches the T31 diary day identified by family, day and device, then routes on the server's
 * error code: "0" fills mT31diaryDayData and marks success, "E0300" or "E0301" replace this screen
 * with login, and any other code posts a failure.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal class T31DiaryDayRequest(
    private val familyId: String,
    private val day: String,
    private val deviceId: String,
    private val viewModel: TemperatureViewModel,
    private val activity: AppCompatActivity?,

    ) {
    suspend fun fetch() {
        val bean = NetRequest.commonService.getT31TempDiaryDay(familyId, day, deviceId).dataConvert()
        when (bean.errCode) {
            "0" -> {
                with(viewModel) {
                    mT31diaryDayData.value = bean.data
                    loadState.value = LoadState.Success()
                }
            }
            "E0300", "E0301" -> {
                // The activity must be non-null on this path, and loadState is left unchanged
                // because the screen is closed instead.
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
