/*
 * Loads a month of diary data for a family and device and routes the server's errCode into
 * BloodPressureViewModel: diaryMonthData plus Success, the login screen, or Fail carrying the
 * message.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestDiaryMonth(
    familyId: String,
    month: String,
    deviceId: String,
    model: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val service = NetRequest.commonService
    val response = service.getDiaryMonth(familyId, month, deviceId)
    val data = response.dataConvert()
    when (data.errCode) {
        "0" -> {
            model.diaryMonthData.value = data.data
            model.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            // Both codes open LoginActivity and finish the calling activity, so context must be
            // non-null whenever the server returns them.
            val intent = Intent(context, LoginActivity::class.java)
            context!!.startActivity(intent)
            context.finish()
        }
        else -> {
            // A null errMsg is replaced by an empty string, which keeps the !! from throwing.
            if (data.errMsg == null) data.errMsg = ""
            model.loadState.postValue(LoadState.Fail(data.errMsg!!))
        }
    }
}
