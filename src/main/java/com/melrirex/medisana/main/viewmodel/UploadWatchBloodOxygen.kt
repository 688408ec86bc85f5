/*
 * Uploads a batch of watch blood oxygen readings and routes the response code the same way as the
 * other upload functions. On "0" the response data goes to the view model and Success follows,
 * "E0300"/"E0301" sends the user to login, and other codes post a failure.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WatchBloodOxygenData
import com.qualatia.wldlibrary.bean.spoAddList
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传手表血氧数据
 * @param activity
 */
suspend fun uploadWatchBloodOxygen(
    watchBloodOxygenDatas: ArrayList<WatchBloodOxygenData>,
    model: MainViewModel,
    activity: Activity
) {
    // The service call takes the readings wrapped in this list object rather than the bare
    // ArrayList.
    val spoList = spoAddList().apply {
        spoAddList = watchBloodOxygenDatas
    }
    val bean = NetRequest.commonService
        .addWatchBloodOxygenData(spoList)
    when (bean.errCode) {
        "E0300", "E0301" -> {
            //重新登录
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            // No load state is published on this path; the activity is finished once login has
            // been started.
            activity.finish()
        }
        "0" -> {
            //传递给外部
            model.isWatchBloodOxygen.value = bean.data
            // The data is stored before Success so observers reacting to the load state can read
            // it.
            model.loadState.value = LoadState.Success()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            // Failure goes through postValue while success uses value.
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
