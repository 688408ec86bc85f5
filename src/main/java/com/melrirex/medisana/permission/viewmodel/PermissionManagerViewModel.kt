/*
 * Wraps three backend calls for family-member rights: a push test, loading one member's rights,
 * and updating them. Each call runs inside launch, converts the response with dataConvert and
 * branches on errCode. Code "0" publishes the result to a LiveData and sets loadState to Success.
 * "E0300" or "E0301" opens LoginActivity and finishes the passed activity. Any other code sets
 * Fail with the server message, and an exception caught by launch's second block sets Fail with
 * its message.
 */
package com.melrirex.medisana.permission.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.FamilyRightsData
import com.qualatia.wldlibrary.bean.JpushUserData
import com.qualatia.wldlibrary.bean.updateFamilyRightsData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

/**
 * The three LiveData fields are separate, but every method reports status through the same
 * loadState, so a screen tells the requests apart only by which data field changed.
 */
class PermissionManagerViewModel : BaseViewModelNR() {
    //用于展示受関注用户信息
    var mFamilyRightsData: MutableLiveData<FamilyRightsData> = MutableLiveData()

    //用于更新权限功能
    var mUpdateSuccessData: MutableLiveData<Boolean?> = MutableLiveData()

    //用于测试推送功能
    var mJpushTestData: MutableLiveData<String?> = MutableLiveData()


    /**
     * 发送推送验证功能
     */
    fun requestJpushTest(context: AppCompatActivity, data:JpushUserData) {
        launch({
            // The JpushUserData passed in is sent to initJpush as it is.
            val result = NetRequest.commonService.initJpush(data)
            val dataBean = result.dataConvert()
            dataBean.run {
                when (errCode) {
                    "0" -> {//成功
                        // On success the server's errMsg text, not a data payload, is what
                        // observers of mJpushTestData receive.
                        mJpushTestData.value = dataBean.errMsg
                        loadState.value = LoadState.Success()
                    }
                    "E0300", "E0301" -> {//token失效跳转登录页处理
                        // This branch never touches loadState, so the caller sees no Success or
                        // Fail for an expired token, only the switch to the login screen.
                        context.startActivity(
                            Intent(
                                context,
                                LoginActivity::class.java
                            )
                        )
                        context.finish()
                    }
                    else -> {
                        // A missing server message becomes an empty string so the Fail below
                        // always gets a non-null text.
                        if (errMsg==null){
                            errMsg=""
                        }
                        loadState.postValue(LoadState.Fail(errMsg!!))
                    }
                }
            }
        }, {
            // Exceptions thrown while requesting or converting arrive here instead of going
            // through the errCode branches.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }


    fun getFamilyRightsManagement(context: AppCompatActivity, familyId: String){
        launch({
            val result = NetRequest.commonService.getFamilyRightsManagement(familyId)
            val dataBean = result.dataConvert()
            dataBean.run {
                when (errCode) {
                    "0" -> {//成功
                        // The server's data field is posted as it is, so observers may receive
                        // null.
                        mFamilyRightsData.value = dataBean.data
                        loadState.value = LoadState.Success()
                    }
                    "E0300", "E0301" -> {//token失效跳转登录页处理
                        context.startActivity(
                            Intent(
                                context,
                                LoginActivity::class.java
                            )
                        )
                        context.finish()
                    }
                    else -> {
                        if (errMsg==null){
                            errMsg=""
                        }
                        loadState.postValue(LoadState.Fail(errMsg!!))
                    }
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })

    }

    fun updateFamilyRightsManagement(context: AppCompatActivity, familyId: String,isRight:Boolean,isPush:Boolean){
        launch({
            // Builds the request body from the arguments, e.g. familyId "12", isRight true and
            // isPush false give id "12", isRight true, isPush false.
            var data=updateFamilyRightsData()
            data.id=familyId
            data.isRight=isRight
            data.isPush=isPush
            val result = NetRequest.commonService.updateFamilyRightsManagement(data)
            val dataBean = result.dataConvert()
            dataBean.run {
                when (errCode) {
                    "0" -> {//成功
                        // The server's Boolean result is posted even when it is null, which is why
                        // mUpdateSuccessData holds a nullable type.
                        mUpdateSuccessData.value = dataBean.data
                        loadState.value = LoadState.Success()
                    }
                    "E0300", "E0301" -> {//token失效跳转登录页处理
                        context.startActivity(
                            Intent(
                                context,
                                LoginActivity::class.java
                            )
                        )
                        context.finish()
                    }
                    else -> {
                        if (errMsg==null){
                            errMsg=""
                        }
                        loadState.postValue(LoadState.Fail(errMsg!!))
                    }
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
