/*
 * Requests the month's diary data for a family and device and routes the converted reply by
 * errCode. "0" fills diaryMonthData and reports success, "E0300" or "E0301" opens LoginActivity
 * and closes the calling activity, and other codes post a failure.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/**
 *请求该月有测量数据的日期
 */
suspend fun TemperatureViewModel.requestDiaryMonth(
        familyId: String,
        month: String,
        deviceId: String,
        context: AppCompatActivity?
) {
    val result = NetRequest.commonService.getTempDiaryMonth(familyId, month, deviceId).dataConvert()
    when (result.errCode) {
        "0" -> {
            diaryMonthData.value = result.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }
        else -> {
            // An absent errMsg is replaced by an empty string before the Fail state is posted.
            if (result.errMsg == null) result.errMsg = ""
            loadState.postValue(LoadState.Fail(result.errMsg!!))
        }
    }
}
