/*
 * Loads one day's data for a family and device. Code "0" stores the data and marks loading
 * successful. E0300 and E0301 open LoginActivity and close the activity. Any other code posts a
 * failure carrying the server message.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal suspend fun fetchBSDiaryDay(familyId:String, day:String, deviceId:String, viewModel: BloodPressureViewModel, activity: AppCompatActivity) {
    val bean = NetRequest.commonService.getBSDiaryDay(familyId, day, deviceId).dataConvert()
    when (bean.errCode) {
        "0" -> {
            // Set with value rather than postValue, so this branch must run on the main thread.
            viewModel.otherBSDiaryDayData.value = bean.data
            viewModel.loadState.value = LoadState.Success()
        } "E0300","E0301" -> {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        } else -> {
            // Turns a null message into "", so the !! below cannot throw.
            if(bean.errMsg == null) bean.errMsg = ""
            viewModel.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
