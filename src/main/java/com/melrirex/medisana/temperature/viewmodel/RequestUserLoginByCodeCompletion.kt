/*
 * Clears the loading flag when the by-code login flow ends, whether it succeeded, was cancelled or
 * failed; the cause e is not read.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserLoginByCodeCompletion(
    private val model: TestViewModel
) {
    suspend fun invoke(
        collector: FlowCollector<BaseResponseBean<UserBodyDataBean>>,
        e: Throwable?
    ) {
        model.isLoading.postValue(false)
    }

}
