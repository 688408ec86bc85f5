/*
 * Receives each password-login response and posts it to the model as user data and a load state.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.flow.FlowCollector

class RequestUserLoginCollector(private val model: TestViewModel) :
    FlowCollector<BaseResponseBean<UserBodyDataBean>> {

    override suspend fun emit(value: BaseResponseBean<UserBodyDataBean>) {
        // Only errCode "0" counts as success; any other code posts Fail with errMsg and leaves
        // userLoginBean unchanged.
        if (value.errCode == "0") {
            model.userLoginBean.postValue(value.data)
            model.loadState.postValue(LoadState.Success())
        } else {
            model.loadState.postValue(LoadState.Fail(value.errMsg))
        }
    }

}
