/*
 * Turns the stored weight history into upload records tagged with the given family and device ids,
 * sends them in one request, and clears the local history only when the server answers "0". Codes
 * E0300 and E0301 open the login screen and close the activity, and any other code leaves the
 * stored history untouched.
 */
package com.melrirex.medisana.main.viewmodel

import android.content.Intent

import androidx.appcompat.app.AppCompatActivity

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FGWeightHistoryData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import java.util.Locale

suspend fun MainViewModel.uploadHistoryWeightData(
    historyData: FGHistoryWeightList,
    familyId: String,
    deviceId: String,
    context: AppCompatActivity?,
) {
    val data = FGWeightHistoryData()
    val weightList = ArrayList<DevicesWeightResultData>()
    // Records keep the order of weightList, and an empty list still sends a request with no
    // records.
    for (i in historyData.weightList) {
        val devicesWeightResultData = DevicesWeightResultData().apply {
            this.familyId = familyId
            this.deviceId = deviceId
            // Apart from the weight, fields are copied from the entry unchanged.
            electrode = i.electrode
            bfaType = i.bfa_type
            // The weight is rounded to one decimal, so 72.46 becomes "72.5". The separator is
            // always a dot, whatever the default locale.
            weight = String.format(Locale.US, "%.1f", i.weight_kg)
            impendences = i.impendences
            checkTime = i.checkTime
        }
        weightList.add(devicesWeightResultData)
    }
    data.wgHistoryAddDtoList = weightList
    val response = NetRequest.commonService.uploadHistoryWeightData(data)
    when (response.errCode) {
        "0" -> {
            // Uploaded, so the locally stored history is no longer needed
            SpUtils.clearFGWeightHistoryData()
        }

        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }

        else -> {}
    }
}
