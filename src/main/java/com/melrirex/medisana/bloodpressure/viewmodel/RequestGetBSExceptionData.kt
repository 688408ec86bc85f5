/*
 * Requests one page of blood sugar exception records for a device and family, then publishes the
 * result to BloodPressureViewModel or, for the two login codes, sends the user to LoginActivity.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

suspend fun requestGetBSExceptionData(
    type: Int,
    pageNum: Int,
    deviceId: String,
    familyId: String,
    model: BloodPressureViewModel,
    context: AppCompatActivity?
) {
    val service = NetRequest.commonService
    // pageNum selects the page, while the third argument is fixed at 20 for every request from
    // this function.
    val response = service.getBSExceptionData(type,
        pageNum, 20, deviceId, familyId)
    val data = response.dataConvert()
    when (data.errCode) {
        "0" -> {
            // Only errCode "0" reaches this branch, and the records are set before the state turns
            // to Success.
            model.mBloodSugarExceptionDatas.value = data.data
            model.loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            val intent = Intent(context, LoginActivity::class.java)
            context!!.startActivity(intent)
            context.finish()
        }
        else -> {
            if (data.errMsg == null) data.errMsg = ""
            model.loadState.postValue(LoadState.Fail(data.errMsg!!))
        }
    }
}
