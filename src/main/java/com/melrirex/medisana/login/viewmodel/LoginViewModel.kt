/*
 * Runs the login screen's network calls in coroutines and publishes their results through LiveData
 * for the UI to observe. Each request method builds a body, calls NetRequest.commonService, runs
 * dataConvert, and checks errCode. On "0" it stores the returned value and sets loadState to
 * Success. On any other code it posts a Fail with errMsg, using an empty string when errMsg is
 * null. The second block passed to launch turns a thrown exception's message into a Fail. The
 * JPush and family-rights calls also handle "E0300" and "E0301" by opening LoginActivity and
 * finishing the given activity.
 */
package com.melrirex.medisana.login.viewmodel

import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DeviceTypesData
import com.qualatia.wldlibrary.bean.FamilyRightsData
import com.qualatia.wldlibrary.bean.JpushUserData
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class LoginViewModel : BaseViewModelNR() {


    /**
     * Private mutable holder for the password-login result, exposed read-only through
     * userLoginData.
     */
    private val userLoginBean = MutableLiveData<UserBodyDataBean?>()
    /**
     * Public and mutable, and filled only by requestUserLoginTest.
     */
    var deviceTypesBean =  MutableLiveData<List<DeviceTypesData>?>()

    val userLoginData: LiveData<UserBodyDataBean?> = userLoginBean



    private val userLoginByCodeBean = MutableLiveData<UserBodyDataBean?>()
    private val sendSmsBean = MutableLiveData<String?>() // 短信验证码发送
    val userLoginByCodeData: LiveData<UserBodyDataBean?> = userLoginByCodeBean
    val sendSmsData: LiveData<String?> = sendSmsBean


    /**
     * Requests device types and stores them in deviceTypesBean, not in userLoginBean. The
     * UserDataBean built from phone and password is never sent, so none of the arguments affect
     * the request.
     */
    fun requestUserLoginTest(context: Context, phone: String, password: String) =
        launch({
            loadState.value = LoadState.Loading()
            val bodyDataBean = UserDataBean().apply {
                this.phone = phone
                this.password = password
            }

            val result2 =  NetRequest.commonService.deviceTypes().dataConvert()
            if (result2.errCode == "0") {
                deviceTypesBean.value = result2.data
                loadState.value = LoadState.Success()
            } else {
                // Replacing a null errMsg with "" lets the non-null assertion on the next line
                // pass. The Fail state is posted, while Success is set directly.
                result2.errMsg = result2.errMsg ?: ""
                loadState.postValue(LoadState.Fail(result2.errMsg!!))
            }



        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })



    fun requestUserLogin(context: Context, phone: String, password: String) =
        launch({
            loadState.value = LoadState.Loading()
            val bodyDataBean = UserDataBean().apply {
                this.phone = phone
                this.password = password
            }
            //返回用户信息
            val result = NetRequest.commonService.userLogin(bodyDataBean).dataConvert()
            if (result.errCode == "0") {
                userLoginBean.value = result.data
                loadState.value = LoadState.Success()
            } else {
                result.errMsg = result.errMsg ?: ""
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })


    /**
     * Same flow as requestUserLogin, except it sends smsCode instead of password. The result goes
     * to userLoginByCodeData.
     */
    fun requestUserLoginByCode(phone: String, code: String) =
        launch({
            loadState.value = LoadState.Loading()
            val bodyDataBean = UserDataBean().apply {
                this.phone = phone
                this.smsCode = code
            }
            //返回用户信息
            val result = NetRequest.commonService.userLoginByCode(bodyDataBean).dataConvert()
            if (result.errCode == "0") {
                userLoginByCodeBean.value = result.data
                loadState.value = LoadState.Success()
            } else {
                result.errMsg = result.errMsg ?: ""
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })


    /***** JPush 接口 ****/
    var mJpushTestData: MutableLiveData<String?> = MutableLiveData()

    /**
     * Unlike the login calls, this does not set Loading first. On success it stores errMsg in
     * mJpushTestData rather than result data.
     */
    fun requestJpushTest(context: AppCompatActivity, data: JpushUserData) = launch({
        val result = NetRequest.commonService.initJpush(data).dataConvert()
        when (result.errCode) {
            "0" -> {
                mJpushTestData.value = result.errMsg
                loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {
                // In this branch loadState is left unchanged, so observers keep the last state
                // that was set.
                context.startActivity(Intent(context, LoginActivity::class.java))
                context.finish()
            }
            else -> {
                result.errMsg = result.errMsg ?: ""
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    }, {
        loadState.value = LoadState.Fail(it.message!!)
    })

    /**
     * 查询指定家庭下所有用户
     */
    var mFamilyRightsData: MutableLiveData<FamilyRightsData> = MutableLiveData()
    /**
     * Fetches the user rights for familyId and stores result data in mFamilyRightsData. Like
     * requestJpushTest, it sets no Loading state and redirects to LoginActivity on "E0300" or
     * "E0301".
     */
    fun getFamilyRightsManagement(context: AppCompatActivity, familyId: String) = launch({
        val result = NetRequest.commonService.getFamilyRightsManagement(familyId).dataConvert()
        when (result.errCode) {
            "0" -> {
                mFamilyRightsData.value = result.data
                loadState.value = LoadState.Success()
            }
            "E0300", "E0301" -> {
                context.startActivity(Intent(context, LoginActivity::class.java))
                context.finish()
            }
            else -> {
                result.errMsg = result.errMsg ?: ""
                loadState.postValue(LoadState.Fail(result.errMsg!!))
            }
        }
    }, {
        loadState.value = LoadState.Fail(it.message!!)
    })





}
