/*
 * Turns cached weight readings into one upload request tagged with the given family and device,
 * sends it, and acts on the server's error code. Code "0" flags the history as updated, clears the
 * local cache and sets Success. E0300 or E0301 opens the login screen and finishes the activity.
 * Any other code posts a Fail state carrying the server message.
 */
package com.melrirex.medisana.weight.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWeightResultData
import com.qualatia.wldlibrary.bean.FGHistoryWeightList
import com.qualatia.wldlibrary.bean.FGWeightHistoryData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.SpUtils
import java.util.Locale

//上传缓存的历史体重数据，成功后清除本地缓存并置为Success
internal suspend fun uploadHistoryWeightData(
    weightHistoryData: FGHistoryWeightList,
    familyId: String,
    deviceId: String,
    viewModel: WeightViewModel,
    activity: AppCompatActivity?
) {
    val uploadData = FGWeightHistoryData()
    val fgHistoryWeightList: ArrayList<DevicesWeightResultData> = ArrayList()
    weightHistoryData.weightList.forEach { weight ->
        val weightResult = DevicesWeightResultData()
        weightResult.familyId = familyId
        weightResult.deviceId = deviceId
        weightResult.electrode = weight.electrode
        weightResult.bfaType = weight.bfa_type
        // Weight is sent as text with one decimal, and Locale.US keeps the separator a dot; for
        // example, 72.46 becomes "72.5".
        weightResult.weight = "%.1f".format(Locale.US, weight.weight_kg)
        weightResult.impendences = weight.impendences
        weightResult.checkTime = weight.checkTime
        fgHistoryWeightList.add(weightResult)
    }
    uploadData.wgHistoryAddDtoList = fgHistoryWeightList
    val baseHttpRespons = NetRequest.commonService.uploadHistoryWeightData(uploadData)
    when (baseHttpRespons.errCode) {
        "0" -> {
            viewModel.isUpdateHistory.value = true
            // The cache is cleared only on success, so after a failed upload the readings stay
            // stored.
            SpUtils.clearFGWeightHistoryData()
            viewModel.loadState.value = LoadState.Success()
        }

        "E0300", "E0301" -> {
            activity!!.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }

        else -> {
            // A null message is replaced by an empty string, so Fail always gets a non-null text.
            if (baseHttpRespons.errMsg == null) {
                baseHttpRespons.errMsg = ""
            }
            viewModel.loadState.postValue(
                LoadState.Fail(baseHttpRespons.errMsg!!)
            )
        }
    }
}
