/*
 * Loads the weight diary for one day, selected by family, day string and device, and feeds the
 * result to the view model. It uses the same errCode branching as the other request functions
 * here. Success stores the data before marking the state. The session codes redirect to login and
 * close the caller. Other codes post Fail with the message or an empty string.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestWGDiaryDay(
    familyId: String,
    day: String,
    deviceId: String,
    viewModel: WeightViewModel,
    context: AppCompatActivity?
) {

        val baseResponseData =
                NetRequest.commonService.getWGDiaryDay(familyId, day, deviceId)
    baseResponseData.dataConvert().let {
        when (it.errCode) {
            "0" -> {
                // This writes the same otherWGDiaryDayData field as requestOtherWGDiaryDay, so
                // observers of that field see whichever of the two requests succeeded last.
                viewModel.otherWGDiaryDayData.value = it.data
                viewModel.loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {  //token过期（登录已过期，请重新登录）
                val mIntent = Intent(context, LoginActivity::class.java)
                context!!.startActivity(mIntent)
                context!!.finish()
            }
            else -> {
                // Null messages become empty so Fail always gets a non-null String.
                it.errMsg ?: run {
                    it.errMsg = ""
                }
                viewModel.loadState.postValue(LoadState.Fail(it.errMsg!!))
            }
        }
    }


}
