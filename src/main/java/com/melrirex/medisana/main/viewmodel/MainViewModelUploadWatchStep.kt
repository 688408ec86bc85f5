/*
 * Uploads a batch of wearable step records and routes the reply by errCode. On "0" the returned
 * data goes into isWatchStep and loadState becomes Success. The two listed codes open the login
 * screen and finish the given activity. Any other code posts a Fail state carrying the server
 * message.
 */
package com.melrirex.medisana.main.viewmodel

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.WatchStepData
import com.qualatia.wldlibrary.bean.stepAddList
import com.qualatia.wldlibrary.https.NetRequest

/**
 * 上传可穿戴步数数据。
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun MainViewModel.uploadWatchStep(
    watchStepDatas: ArrayList<WatchStepData>,
    context: Activity?
) {
    val body = stepAddList()
    body.stepAddList = watchStepDatas
    val result = NetRequest.commonService.addWatchStepData(body)
    when (result.errCode) {
        "0" -> {
            (isWatchStep as MutableLiveData<Any?>).setValue(result.data)
            // setValue must run on the main thread, while the failure branch uses postValue.
            loadState.setValue(LoadState.Success())
        }

        // 登录失效，回到登录页
        "E0300", "E0301" -> {
            // Callers must pass a non-null activity whenever these codes can come back.
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context.finish()
        }

        else -> {
            // A null message becomes "" so the assertion below holds.
            if (result.errMsg == null) {
                result.errMsg = ""
            }
            loadState.postValue(LoadState.Fail(result.errMsg!!))
        }
    }
}
