/*
 * Sends a device weight result to the service to get weight standard data, which is stored in
 * WeightViewModel on "0". Login codes open LoginActivity, and other codes post a failure.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.https.NetRequest

suspend fun getFGWeightStandard(
    dataBean: DevicesWeightResultData,
    model: WeightViewModel, activity: AppCompatActivity?
) {
    val bean = NetRequest.commonService.getFGWeightStandard(dataBean)
    when (bean.errCode) {
        "0" -> {
            // errMsg is normalized here, but this branch never reads it.
            if (bean.errMsg == null) bean.errMsg = ""
            model.mFGWeightStandardDataBean.value = bean.data
            model.loadState.value = LoadState.Success()

        }

        "E0300", "E0301" -> {
            // This call takes an AppCompatActivity, and it must be non-null for these codes.
            activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
