/*
 * Uploads watch heart rate readings in one suspend call. The response code picks the outcome:
 * login redirect, heart data stored on the view model followed by Success, or failure with the
 * server message.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WatchBpmData
import com.qualatia.wldlibrary.bean.bpmAddList
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传手表心率数据
 * @param activity
 */
suspend fun uploadWatchHeartRate(
    watchBpmDatas: ArrayList<WatchBpmData>,
    model: MainViewModel,
    activity: Activity
) {
    // The readings are passed to the service inside a bpmAddList.
    val bpmList = bpmAddList().apply {
        bpmAddList = watchBpmDatas
    }
    val bean = NetRequest.commonService
        .addWatchBpmData(bpmList)
    when (bean.errCode) {
        "E0300", "E0301" -> {
            //重新登录
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        "0" -> {
            //传递给外部
            model.isWatchHeart.value = bean.data
            // Success comes after the data assignment so the data is in place when the state
            // changes.
            model.loadState.value = LoadState.Success()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            // Errors from the request itself are not caught here and propagate to the caller
            // instead of reaching this branch.
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
