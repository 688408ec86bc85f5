/*
 * Wraps a single getWGDiaryMonth call in the response handling shared by these request functions.
 * errCode "0" publishes the data and then Success. The marked session codes hand over to
 * LoginActivity and close the calling activity. Every other code posts a Fail holding the server
 * message, or an empty string when none was sent.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

 /**
  * Loads diary data for one month into diaryMonthData.
  */
 suspend fun requestWGDiaryMonth(
     familyId: String,
     month: String,
     deviceId: String,
     viewModel: WeightViewModel,
     context: AppCompatActivity?
 ) {
    // familyId, month and deviceId are passed through unchanged; this function does not check or
    // reformat the month string.
    val baseResponseData =
            NetRequest.commonService.getWGDiaryMonth(familyId, month, deviceId)
    baseResponseData.dataConvert().let {
        when (it.errCode) {
            "0" -> {
                viewModel.diaryMonthData.value = it.data
                viewModel.loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {  //token过期（登录已过期，请重新登录）
                // No loadState update is made on this path, so the screen's state stays as it was
                // until the activity finishes.
                val mIntent = Intent(context, LoginActivity::class.java)
                context!!.startActivity(mIntent)
                context!!.finish()
            }
            else -> {
                // Ensures errMsg is non-null so the !! that follows cannot throw.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
            }
        }
    }
}
