/*
 * Loads the temperature diary for one day of a family and device, converting the reply with
 * dataConvert. On errCode "0" the day's data goes into diaryDayData and loadState becomes success.
 * "E0300" or "E0301" opens LoginActivity and finishes the calling activity, and any other code
 * posts a failure with the server message.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/**
 * 请求对应时间日记
 */
suspend fun TemperatureViewModel.requestDiaryDay(familyId: String, day: String,
                                                 deviceId: String,
                                            context: AppCompatActivity?) {
    val result = (
        NetRequest.commonService.getTempDiaryDay(familyId, day, deviceId)
    ).dataConvert()
    when (result.errCode) {
        "0" -> {
            diaryDayData.value = result.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }
        else -> {
            // A missing errMsg is turned into an empty string before the failure is posted.
            if (result.errMsg == null) result.errMsg = ""
            loadState.postValue(LoadState.Fail(result.errMsg!!))
        }
    }
}
