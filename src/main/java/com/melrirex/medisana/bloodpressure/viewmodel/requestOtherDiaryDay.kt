/*
 * Requests one day of diary data for id via otherDiaryDay. On "0" it puts the payload into
 * otherDiaryData and sets Success. "E0300" or "E0301" switches to LoginActivity and closes the
 * current activity, and anything else posts Fail with the server's errMsg.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun BloodPressureViewModel.requestOtherDiaryDay(id: String,context:AppCompatActivity?) {
    val baseBean =
        NetRequest.commonService.otherDiaryDay(id).dataConvert()
    when (baseBean.errCode) {
        "0" -> {
            otherDiaryData.value = baseBean.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }
        else -> {
            // A missing errMsg is replaced before Fail is built, so the !! on the next line cannot
            // throw.
            if (baseBean.errMsg == null) baseBean.errMsg = ""
            loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
        }
    }
}
