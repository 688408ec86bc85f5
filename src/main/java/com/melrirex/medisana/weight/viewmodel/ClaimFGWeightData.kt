/*
 * Sends a weight claim to the remote service and maps the reply's errCode onto WeightViewModel.
 * "0" flags the claim as successful, "E0300" or "E0301" opens LoginActivity, and any other code
 * posts a failure with the server message.
 */
package com.melrirex.medisana.weight.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FGWeightClaimData
import com.qualatia.wldlibrary.https.NetRequest

suspend fun claimFGWeightData(
    data: FGWeightClaimData,
    model: WeightViewModel, activity: Activity?
) {
    val bean = NetRequest.commonService.claimFGWeightData(data)
    when (bean.errCode) {
        "0" -> {
            model.isClaimSuccess.value = true
            model.loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        else -> {
            // A null errMsg is replaced with an empty string, so the !! below cannot throw.
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
