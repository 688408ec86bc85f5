/*
 * Sends a sleep monitor report list to the server in one suspend call and acts on the response
 * code. "E0300" or "E0301" opens login and finishes the activity, "0" raises a flag on the view
 * model, and any other code publishes a failure.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.userSleepMonitorReportList
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传睡眠监测数据
 * @param activity
 */
suspend fun uploadSleepMonitorData(
    list: userSleepMonitorReportList, model: MainViewModel, activity: Activity
){
        val bean = NetRequest.commonService.addSleepMonitorData(list)
        // Exceptions thrown by the request are not caught here, so they reach the calling
        // coroutine.
        when (bean.errCode) {
            "E0300", "E0301" -> {
                //重新登录
                activity.startActivity(Intent(activity, LoginActivity::class.java))
                activity.finish()
            }
            "0" -> {
                //传递给外部
                model.isUpdateSleepMonitor.value = true
                // The flag is always set to true, not taken from the response data, and it is set
                // before Success so load-state observers already see it.
                model.loadState.value = LoadState.Success()
            }
            else -> {
                // A null message is replaced by an empty one, so the !! below cannot throw.
                if (bean.errMsg == null) bean.errMsg = ""
                model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
            }
        }
}
