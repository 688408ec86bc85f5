/*
 * Posts the id and isHomepage flag as a UserProposeBodyData request body. On code "0" it stores
 * the returned data in userProposeData and marks success. E0300 and E0301 send the user to
 * LoginActivity and finish the caller. Other codes post a failure with the server message.
 */
package com.melrirex.medisana.bloodpressure.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserProposeBodyData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

internal suspend fun fetchUserPropose(id:String, isHomepage:Boolean, viewModel: BloodPressureViewModel, activity: AppCompatActivity) {
    // Both values travel in the request body rather than as separate parameters.
    val userProposeBodyData = UserProposeBodyData().apply {
        this.id = id
        this.isHomepage = isHomepage
    }
    val bean = NetRequest.commonService.getUserPropose(userProposeBodyData).dataConvert()
    when (bean.errCode) {
        "0" -> {
            // Set with value, so this coroutine must be on the main thread.
            viewModel.userProposeData.value = bean.data
            viewModel.loadState.value = LoadState.Success()
        } "E0300","E0301" -> {
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        } else -> {
            // A null message becomes "", so Fail never receives null.
            if(bean.errMsg == null) bean.errMsg = ""
            viewModel.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
