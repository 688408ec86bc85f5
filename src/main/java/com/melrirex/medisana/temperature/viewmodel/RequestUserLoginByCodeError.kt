/*
 * Handles a failed by-code login: it posts null to userLoginBean2 in place of a user, then clears
 * loading; the exception itself is not reported anywhere.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserLoginByCodeError(
    private val model: TestViewModel
) {

    suspend fun invoke(
        collector: FlowCollector<BaseResponseBean<UserBodyDataBean>>,
        e: Throwable
    ) {
        model.userLoginBean2.postValue(null)
        model.isLoading.postValue(false)
    }

}
