/*
 * Exposes three account requests (registration, login by code and SMS code sending) as Flows, each
 * built with the inherited flowRequest around one commonService call whose response is emitted
 * once.
 */
package com.melrirex.medisana.register.repository

import com.qualatia.wldlibrary.base.BaseRepository
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import kotlinx.coroutines.flow.Flow

class RegisterRepository : BaseRepository() {

    //用户注册
    fun userRegister(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> {
        return flowRequest {
            // The service's response bean is emitted as is, with no mapping in this repository.
            emit(NetRequest.commonService.userRegister(data))
        }
    }

    //验证码登录
    fun userLoginByCode(data: UserDataBean): Flow<BaseResponseBean<UserBodyDataBean>> {
        return flowRequest {
            emit(NetRequest.commonService.userLoginByCode(data))
        }
    }

    //发送验证码
    fun getSendSms(data: UserDataBean): Flow<BaseResponseBean<String>> {
        return flowRequest {
            // Unlike the other two calls, this response's body is typed String rather than
            // UserBodyDataBean.
            emit(NetRequest.commonService.sendSms(data))
        }
    }
}
