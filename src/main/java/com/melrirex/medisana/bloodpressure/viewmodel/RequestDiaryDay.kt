/*
 * Fetches one day of diary data for a family and device, then reports the outcome to
 * BloodPressureViewModel: stored data with Success, a redirect to login, or Fail with a message.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestDiaryDay(
    familyId: String,
    day: String,
    deviceId: String,
    model: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val service = NetRequest.commonService
    val response = service.getDiaryDay(familyId, day, deviceId)
    val data = response.dataConvert()
    when (data.errCode) {
        "0" -> {
            // The data is stored before loadState turns to Success, so an observer of the state
            // can read it.
            model.diaryDayData.value = data.data
            model.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            val intent = Intent(context, LoginActivity::class.java)
            context!!.startActivity(intent)
            context.finish()
        }
        else -> {
            // A null errMsg becomes an empty string, so the !! below cannot throw.
            if (data.errMsg == null) data.errMsg = ""
            model.loadState.postValue(LoadState.Fail(data.errMsg!!))
        }
    }
}
