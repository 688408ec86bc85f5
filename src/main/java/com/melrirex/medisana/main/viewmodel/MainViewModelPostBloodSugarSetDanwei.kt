/*
 * Sends the chosen blood sugar unit type for a device to the server and turns the reply into
 * view-model state. Code "0" stores the converted data and marks success, E0300 and E0301 open the
 * login screen and close the activity, and any other code reports failure.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BloodSugarSetDanweiBodyData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun MainViewModel.postBloodSugarSetDanwei(
    bloodSugarUnitType: Int,
    deviceId: String,
    context: Activity?,
) {
    val data = BloodSugarSetDanweiBodyData().apply {
        this.bloodSugarUnitType = bloodSugarUnitType
        this.deviceId = deviceId
    }
    val response = NetRequest.commonService.postBloodSugarSetDanwei(data)
    val dataConvert =
        response.dataConvert()
    when (dataConvert.errCode) {
        "0" -> {
            (mBloodSugarSetDanweiDataBean as MutableLiveData<Any?>).value = dataConvert.data
            loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            // context must be non-null here, since it is dereferenced with !!.
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }

        else -> {
            if (dataConvert.errMsg == null) {
                // A missing message becomes an empty string, so Fail always gets text.
                dataConvert.errMsg = ""
            }
            loadState.postValue(LoadState.Fail(dataConvert.errMsg!!))
        }
    }
}
