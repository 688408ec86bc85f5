/*
 * Drives SMS code sending, code login, registration and password reset against a remote service,
 * exposing each outcome through LiveData. Each request method follows one path: it marks loading,
 * fills a UserDataBean, calls NetRequest.commonService, converts the reply with dataConvert, then
 * branches on errCode. On success it publishes the result to that method's LiveData before
 * switching the shared loadState to Success. On failure it publishes a Fail state carrying the
 * server's message or a fallback. Sending an SMS also starts a 60-second countdown kept in
 * getLoginCaptchaCount.
 */
package com.melrirex.medisana.register.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melrirex.medisana.register.repository.RegisterRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The repository is supplied to the base class through initRepository.
 */
class RegisterModel: BaseViewModel<RegisterRepository>() {

    /**
     * Each private MutableLiveData is written only here and exposed read-only through the getter
     * below it, so screens can observe but not set it.
     */
    private val userRegisterBean = MutableLiveData<UserBodyDataBean>()
    val userRegisterData: LiveData<UserBodyDataBean>
        get() = userRegisterBean

    private val userForgetPwdBean = MutableLiveData<String>()
    val userForgetPwdData: LiveData<String>
        get() = userForgetPwdBean

    private val sendSmsBean = MutableLiveData<String>()
    val sendSmsData: LiveData<String>
        get() = sendSmsBean

    private val userLoginByCodeBean = MutableLiveData<UserBodyDataBean>()
    val userLoginByCodeData: LiveData<UserBodyDataBean>
        get() = userLoginByCodeBean

    /**
     * Holds the running countdown so a later successful send can cancel it before starting a new
     * one.
     */
    var getLoginCaptchaJob: Job?=null
    //短信验证码
    var getLoginCaptchaCount = MutableLiveData<Int>()

    override fun initRepository(): RegisterRepository {
        return RegisterRepository()
    }

    //发送验证码
    fun requestSendSms(phone:String,type:Int){
        launch(
            {
                // Loading is set before the network call, so observers see it for the whole
                // request.
                loadState.value = LoadState.Loading()
                val userDataBean = UserDataBean()
                userDataBean.phone = phone
                userDataBean.type = type

                val userBodyBean = NetRequest.commonService.sendSms(userDataBean)
                val result = userBodyBean.dataConvert()

                // Only errCode "0" counts as success. Any other code, including null, takes the
                // failure branch.
                if (result.errCode == "0") {
                    // Cancelling first prevents two loops from decrementing the same counter at
                    // once.
                    getLoginCaptchaJob?.cancel()
                    getLoginCaptchaJob = launch {
                        // The count starts at 60 and drops by one each second, so it reaches 0
                        // after 60 iterations and the loop ends; for example, 60, 59, and so on to
                        // 0.
                        getLoginCaptchaCount.value = 60
                        while (getLoginCaptchaCount.value!! > 0) {
                            delay(1000)
                            getLoginCaptchaCount.value = getLoginCaptchaCount.value!! - 1
                        }
                    }
                    // The data is set before Success, so an observer reacting to Success can
                    // already read sendSmsData.
                    sendSmsBean.setValue(result.data)
                    loadState.value = LoadState.Success()
                } else {
                    // errMsg is filled before the non-null assertion below, so a missing message
                    // becomes an empty string rather than a crash.
                    if(result.errMsg == null){
                        result.errMsg=""
                    }
                    // postValue delivers Fail on the main thread later, unlike the immediate
                    // setValue used on success.
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            },
            {
                // The second block handles a thrown failure and reports its message as Fail.
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    //验证码登录
    fun requestUserLoginByCode(phone:String,code:String){
        launch(
            {
                loadState.value = LoadState.Loading()
                val userDataBean = UserDataBean()
                userDataBean.phone = phone
                userDataBean.smsCode = code

                val userBodyBean = NetRequest.commonService.userLoginByCode(userDataBean)
                val result = userBodyBean.dataConvert()

                if (result.errCode == "0") {
                    // On success the login result goes to userLoginByCodeData, and loadState is
                    // switched after it.
                    userLoginByCodeBean.setValue(result.data)
                    loadState.value = LoadState.Success()
                } else {
                    if(result.errMsg == null){
                        result.errMsg=""
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    //注册
    fun requestUserRegister(phone:String,password:String,code:String){
        launch(
            {
                loadState.value = LoadState.Loading()
                val userDataBean = UserDataBean()
                userDataBean.phone = phone
                userDataBean.password = password
                userDataBean.smsCode = code

                val userBodyBean = NetRequest.commonService.userRegister(userDataBean)
                val result = userBodyBean.dataConvert()

                if (result.errCode == "0") {
                    userRegisterBean.setValue(result.data)
                    loadState.value = LoadState.Success()
                } else {
                    if(result.errMsg == null){
                        // A null error message is replaced by a fixed registration-failure text.
                        result.errMsg="注册失败"
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

    //忘记密码
    fun requestUserForgetPwd(phone:String,password:String,code:String){
        launch(
            {
                loadState.value = LoadState.Loading()
                val userDataBean = UserDataBean()
                userDataBean.phone = phone
                userDataBean.password = password
                userDataBean.smsCode = code

                val userBodyBean = NetRequest.commonService.userForgetPwd(userDataBean)
                val result = userBodyBean.dataConvert()

                if (result.errCode == "0") {
                    // A successful reset publishes the server's message, not result.data,
                    // defaulting to an empty string when it is absent.
                    if(result.errMsg == null){
                        result.errMsg=""
                    }
                    userForgetPwdBean.setValue(result.errMsg)
                    loadState.value = LoadState.Success()
                } else {
                    if(result.errMsg == null){
                        // On failure, a null message is replaced by a fixed fallback text before
                        // it is wrapped in Fail.
                        result.errMsg="修改失败"
                    }
                    loadState.postValue(LoadState.Fail(result.errMsg!!))
                }
            },
            {
                loadState.value = LoadState.Fail(it.message!!)
            }
        )
    }

}
