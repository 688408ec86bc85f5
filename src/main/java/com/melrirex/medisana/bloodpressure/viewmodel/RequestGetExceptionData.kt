/*
 * Requests one page of blood pressure exception data by type for a device and family, and routes
 * the reply by errCode into the view model's data, its load state, or a login redirect.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestGetExceptionData(
    type: Int,
    pageNum: Int,
    deviceId: String,
    familyId: String,
    model: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val service = NetRequest.commonService
    // type and pageNum pass through unchanged, and the 20 is constant across calls.
    val response = service.getExceptionData(type, pageNum, 20, deviceId, familyId)
    val data = response.dataConvert()
    when (data.errCode) {
        "0" -> {
            model.bloodPressureExceptionDataBean.value = data.data
            model.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            val intent = Intent(context, LoginActivity::class.java)
            context!!.startActivity(intent)
            context.finish()
        }
        else -> {
            // This guarantees a non-null message, so LoadState.Fail always receives a string.
            if (data.errMsg == null) data.errMsg = ""
            model.loadState.postValue(LoadState.Fail(data.errMsg!!))
        }
    }
}
