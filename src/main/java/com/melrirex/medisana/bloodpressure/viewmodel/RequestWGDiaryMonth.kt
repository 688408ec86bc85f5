/*
 * Fetches one month of diary data for a family and device, converts the response, and routes on
 * its error code. Code "0" publishes the data and a success state to the view model, "E0300" and
 * "E0301" open the login screen and close the current activity, and any other code posts a failure
 * state carrying the server message. Being a suspend function, it must run inside a coroutine.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestWGDiaryMonth(
    familyId: String,
    month: String,
    deviceId: String,
    bloodPressureViewModel: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val diaryMonthData =
        (
            NetRequest.commonService.getWGDiaryMonth(
                familyId,
                month,
                deviceId
            )
        ).dataConvert()

    when (diaryMonthData.errCode) {
        "0" -> {
            bloodPressureViewModel.diaryMonthData.value = diaryMonthData.data
            bloodPressureViewModel.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            //去登录界面
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            // Finishing after starting the login screen takes the current activity off the back
            // stack; context must be non-null on this path.
            context!!.finish()
        }

        else -> {
            // A null message becomes an empty string so that the Fail state below always gets a
            // non-null text.
            if (diaryMonthData.errMsg == null) {
                diaryMonthData.errMsg = ""
            }
            bloodPressureViewModel.loadState.postValue(LoadState.Fail(diaryMonthData.errMsg!!))
        }
    }


}
