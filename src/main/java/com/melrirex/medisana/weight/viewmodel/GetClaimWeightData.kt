/*
 * Fetches claim weight data for a device, normalizes the response with dataConvert, and stores its
 * data in WeightViewModel on "0". Login codes restart at LoginActivity, and other codes post a
 * failure.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun getClaimWeightData(
    deviceId: String,
    model: WeightViewModel, activity: Activity?
) {
    // errCode and data are read from the converted result, not from the raw response.
    val bean = NetRequest.commonService.getClaimWeightData(deviceId).dataConvert()
    when (bean.errCode) {
        "0" -> {
            model.claimWeightData.value = bean.data
            model.loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
