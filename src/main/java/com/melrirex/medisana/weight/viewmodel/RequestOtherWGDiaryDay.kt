/*
 * Fetches otherWGDiaryDay data for one id and writes it into viewModel.otherWGDiaryDayData. Code
 * "0" stores the data and then sets Success. The two codes marked in the inline comment start
 * LoginActivity and finish the caller. Any other code posts a Fail state carrying the server
 * message.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestOtherWGDiaryDay(id: String, viewModel: WeightViewModel,context: AppCompatActivity?) {
        val baseResponseData =
                NetRequest.commonService.otherWGDiaryDay(
                        id
                )
    baseResponseData.dataConvert().let {
        when (it.errCode) {
            "0" -> {
                viewModel.otherWGDiaryDayData.value = it.data
                viewModel.loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {  //token过期（登录已过期，请重新登录）
                // Starting the login screen and then calling finish() removes the current activity
                // from the back stack, so the user continues from the login page.
                val mIntent = Intent(context, LoginActivity::class.java)
                context!!.startActivity(mIntent)
                context!!.finish()
            }
            else -> {
                // Defaults a missing message to an empty string so the non-null assertion on the
                // next line holds.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
            }
        }
    }

}
