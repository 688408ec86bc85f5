/*
 * Runs a logout flow supplied by the caller rather than built here. It sets isLoading true on
 * start and false on completion, and posts each reply's errMsg to userLogoutBean.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun TestViewModel.requestUserLogOut(flow: Flow<BaseResponseBean<String>>) {
    flow.onStart { isLoading.postValue(true) }
        .catch {
            // Null signals that the flow threw instead of replying.
            userLogoutBean.postValue(null)
            isLoading.postValue(false)
        }.onCompletion {
            isLoading.postValue(false)
        }.collect { userLogoutBean.postValue(it.errMsg) }
}
