/*
 * Requests one page of getExceptionData results for a type, device and family, then stores them in
 * bloodPressureExceptionDataBean with Success, redirects to LoginActivity on E0300 or E0301, or
 * posts Fail.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestGetFHData(
    type: Int,
    pageNum: Int,
    deviceId: String,
    familyId: String,
    model: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val service = NetRequest.commonService
    val response = service.getExceptionData(type, pageNum, 20, deviceId, familyId)
    val data = response.dataConvert()
    when (data.errCode) {
        "0" -> {
            // This page replaces any earlier value in bloodPressureExceptionDataBean rather than
            // adding to it.
            model.bloodPressureExceptionDataBean.value = data.data
            model.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            val intent = Intent(context, LoginActivity::class.java)
            context!!.startActivity(intent)
            context.finish()
        }
        else -> {
            // An empty string stands in for a missing errMsg before Fail is posted.
            if (data.errMsg == null) data.errMsg = ""
            model.loadState.postValue(LoadState.Fail(data.errMsg!!))
        }
    }
}
