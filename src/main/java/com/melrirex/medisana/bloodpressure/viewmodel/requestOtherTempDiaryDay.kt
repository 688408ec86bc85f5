/*
 * Loads one day of diary data for id through otherTempDiaryDay and publishes the outcome. On "0"
 * it fills otherTempDiaryData and sets Success, the two listed codes redirect to LoginActivity,
 * and any other code posts Fail.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun BloodPressureViewModel.requestOtherTempDiaryDay(id: String,context: AppCompatActivity?) {
    val baseBean =
        NetRequest.commonService.otherTempDiaryDay(id).dataConvert()
    when (baseBean.errCode) {
        "0" -> {
            otherTempDiaryData.value = baseBean.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            // Only this branch reads context, so callers may pass null unless the server answers
            // with one of these two codes.
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }
        else -> {
            if (baseBean.errMsg == null) baseBean.errMsg = ""
            loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
        }
    }
}
