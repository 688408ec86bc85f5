package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserLoginCompletion(
    private val model: TestViewModel
) {
    /**
     * This sits after catch, so e is null once catch has handled a failure. Loading is cleared in
     * both cases; the outcome is posted by the collector or by catch, not here.
     */
    suspend fun invoke(
        collector: FlowCollector<BaseResponseBean<UserBodyDataBean>>,
        e: Throwable?
    ) {
        model.isLoading.postValue(false)
    }

}
