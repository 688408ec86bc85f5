/*
 * Fetches chart detail for a family and device, filtered by type, typeIndex and month, and stores
 * it in WeightViewModel. Unlike the other calls here, the login codes also post a failure state
 * before LoginActivity opens.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun getFGWeightChartDetail(
    familyId: String,
    deviceId: String,
    type: Int,
    typeIndex: Int,
    month: String,
    model: WeightViewModel, activity: Activity?
) {
    // Arguments are passed positionally in the same order as the function's parameters.
    val bean = NetRequest.commonService.getFGWeightChartDetail(
        familyId,
        deviceId,
        type,
        typeIndex,
        month
    ).dataConvert()
    when (bean.errCode) {
        "0" -> {
            model.fgweightChartDetailBean.value = bean.data
            model.loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            // Failure is posted first, so observers see the load end even though this activity
            // finishes next.
            if (bean.errMsg == null) bean.errMsg =
                ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
            activity!!.startActivity(
                Intent(
                    activity,
                    LoginActivity::class.java
                )
            )
            activity.finish()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
