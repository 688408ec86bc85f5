/*
 * Uploads one watch history record directly, with no wrapper list. It follows the shared pattern:
 * a login redirect for two session codes, response data and Success on "0", and a posted failure
 * otherwise.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WatchHistoryData
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传手表历史数据
 * @param activity
 */
suspend fun uploadWatchHistory(
    data: WatchHistoryData,
    model: MainViewModel,
    activity: Activity
){
    val bean = NetRequest.commonService
        .addWatchHistoryData(data)
    when (bean.errCode) {
        "E0300", "E0301" -> {
            //重新登录
            activity.startActivity(Intent(activity, LoginActivity::class.java))
            // The activity is finished after starting login, and loadState is left unchanged.
            activity.finish()
        }
        "0" -> {
            //传递给外部
            model.isWatchHistory.value = bean.data
            model.loadState.value = LoadState.Success()
        }
        else -> {
            if (bean.errMsg == null) bean.errMsg = ""
            // The null check just above makes this !! safe from throwing.
            model.loadState.postValue(LoadState.Fail(bean.errMsg!!))
        }
    }
}
