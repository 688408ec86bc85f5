/*
 * Exposes the user account endpoints as flows for fetching the profile, setting a password,
 * registering, logging out, logging in by password or by code, and sending an SMS. Each method
 * wraps one call on NetRequest.commonService inside the inherited flowRequest builder and emits
 * that call's response bean.
 */
package com.melrirex.medisana.test.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import kotlinx.coroutines.flow.Flow

class TestRepository : BaseRepository() {

    fun userInfo(): Flow<BaseResponseBean<UserBodyDataBean>> {
        return flowRequest {
            emit(NetRequest.commonService.getUserInfo())
        }
    }

    /**
     * The same UserDataBean type carries the request for password setting, registration, both
     * logins and SMS, and this layer passes it through unchanged.
     */
    fun userSetPwd(data: UserDataBean): Flow<BaseResponseBean<String>> {
        return flowRequest {
            emit(NetRequest.commonService.userSetPwd(data))
        }
    }

    /**
     * 用户注册
     */
    fun userRegister(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> {
        return flowRequest {
            emit(NetRequest.commonService.userRegister(data))
        }
    }

    /**
     * Logout and password setting emit a String body, not UserBodyDataBean.
     */
    fun userLogout(): Flow<BaseResponseBean<String>> {
        return flowRequest {
            emit(NetRequest.commonService.userLogout())
        }
    }


    /**
     * 用户登录
     */
    fun userLogin(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> {
        return flowRequest {
            emit(NetRequest.commonService.userLogin(data))
        }
    }

    /**
     * 用户登录
     */
    fun userLoginByCode(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> {
        // Takes the same bean as userLogin. The caller picks the login mode by which method it
        // invokes.
        return flowRequest {
            emit(NetRequest.commonService.userLoginByCode(data))
        }
    }

    fun getSendSms(data: UserDataBean): Flow<BaseResponseBean<String>> {
        return flowRequest {
            emit(NetRequest.commonService.sendSms(data))
        }
    }


}
