/*
 * Raises the loading flag just before the password login flow starts; the completion helper lowers
 * it once the flow ends.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

internal class RequestUserLoginStart(
    private val model: TestViewModel
) {

    suspend fun invoke(collector: FlowCollector<BaseResponseBean<UserBodyDataBean>>) {
        model.isLoading.postValue(true)
    }

}
