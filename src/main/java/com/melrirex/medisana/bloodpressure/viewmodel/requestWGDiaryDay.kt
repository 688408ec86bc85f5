/*
 * Loads one day of diary data selected by familyId, day and deviceId through getWGDiaryDay. On "0"
 * it fills otherWGDiaryDayData and sets Success. "E0300" or "E0301" opens LoginActivity and
 * finishes the activity, and any other code posts Fail with errMsg.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun BloodPressureViewModel.requestWGDiaryDay(familyId: String,day:String,deviceId:String,context: AppCompatActivity?) {
    val baseBean =
        NetRequest.commonService.getWGDiaryDay(familyId,day,deviceId).dataConvert()
    when (baseBean.errCode) {
        "0" -> {
            // This is the same field requestOtherWGDiaryDay fills, so a later response from either
            // request replaces this one.
            otherWGDiaryDayData.value = baseBean.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }
        else -> {
            // Null errMsg is swapped out before Fail is built, which keeps the following !! from
            // throwing.
            if (baseBean.errMsg == null) baseBean.errMsg = ""
            loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
        }
    }
}
