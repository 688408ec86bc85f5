package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * Writes code-login results to userLoginBean2, kept apart from userLoginBean, which password login
 * fills.
 */
class RequestUserLoginByCodeCollector(private val model: TestViewModel) :
    FlowCollector<BaseResponseBean<UserBodyDataBean>> {

    // Only a successful response is forwarded; error codes are ignored here.
    override suspend fun emit(value: BaseResponseBean<UserBodyDataBean>) {
        if (value.errCode == "0") {
            model.userLoginBean2.postValue(value.data)
        }
    }

}
