/*
 * Uploads watch blood pressure readings, wrapped in a request list object, and turns the response
 * code into either a login redirect, stored response data with Success, or a failure carrying the
 * server message.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WatchBloodPressData
import com.qualatia.wldlibrary.bean.bpAddList
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传手表血压数据
 * @param activity
 */
suspend fun uploadWatchBloodPress(
    watchBloodPressDatas: ArrayList<WatchBloodPressData>,
    model: MainViewModel,
    activity: Activity
){
    // The caller's list is assigned as the wrapper's content.
    val bpList = bpAddList().apply {
        bpAddList = watchBloodPressDatas
    }
    val bean = NetRequest.commonService.addWatchBloodPressData(bpList)
    // Both "E0300" and "E0301" take the login branch; any unlisted code, including null, falls to
    // else.
    when (bean.errCode) {
        "E0300", "E0301" -> {
            //重新登录
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            activity.finish()
        }
        "0" -> {
            //传递给外部
            model.isWatchBloodPress.value = bean.data
            model.loadState.value = LoadState.Success()
        }
        else -> {
            // An empty string stands in for a missing message so Fail always receives non-null
            // text.
            if (bean.errMsg == null) bean.errMsg = ""
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
