/*
 * Offers three account-login requests, password login, verification-code login and sending the SMS
 * code, each as a Flow built by the inherited flowRequest helper that emits one network response
 * from NetRequest.commonService.
 */
package com.melrirex.medisana.login.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import kotlinx.coroutines.flow.Flow

/**
 * * 帐号登录
 */
class LoginRepository : BaseRepository() {
    /**
     * 获取帐号登录的数据
     */
    fun getUserLogin(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> = flowRequest {
        // Emits the password-login response, whose body carries the user's data.
        emit(NetRequest.commonService.userLogin(data))
    }

    /**
     * 获取手机验证码登录的数据
     */
    fun userLoginByCode(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> = flowRequest {
        // Same request data and result type as getUserLogin, sent to the code-login endpoint
        // instead.
        emit(NetRequest.commonService.userLoginByCode(data))
    }

    /**
     * 发送短信验证码
     */
    fun getSendSms(data: UserDataBean): Flow<BaseResponseBean<String>> = flowRequest {
        // The response body here is a plain String, not user data.
        emit(NetRequest.commonService.sendSms(data))
    }
}
