/*
 * Fetches one day of diary data for the given id through otherBSDiaryDay and branches on errCode.
 * On "0" it stores the payload in otherBSDiaryDayData and marks loadState as Success. The two
 * listed codes open LoginActivity and finish the caller, and any other code reports Fail.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun BloodPressureViewModel.requestOtherBSDiaryDay(id: String,context:AppCompatActivity?) {
    val baseBean =
        NetRequest.commonService.otherBSDiaryDay(id).dataConvert()
    when (baseBean.errCode) {
        "0" -> {
            otherBSDiaryDayData.value = baseBean.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            // Context must be non-null whenever the server returns either code, and loadState is
            // left unchanged on this path.
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }
        else -> {
            if (baseBean.errMsg == null) baseBean.errMsg = ""
            loadState.postValue(LoadState.Fail(baseBean.errMsg!!))
        }
    }
}
