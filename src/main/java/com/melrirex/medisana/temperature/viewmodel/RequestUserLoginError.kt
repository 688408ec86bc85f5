/*
 * Handles an exception from the password login: it clears the user and the loading flag and
 * reports the failure through loadState.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserLoginError(
    private val model: TestViewModel
) {

    suspend fun invoke(
        collector: FlowCollector<BaseResponseBean<UserBodyDataBean>>,
        e: Throwable
    ) {
        model.userLoginBean.postValue(null)
        model.isLoading.postValue(false)
        // Falls back to toString() when the exception has no message.
        model.loadState.postValue(LoadState.Fail(e.message ?: e.toString()))
    }

}
