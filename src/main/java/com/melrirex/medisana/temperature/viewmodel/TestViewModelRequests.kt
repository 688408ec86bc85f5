/*
 * Request helpers for TestViewModel. Each one builds a UserDataBean from its arguments, asks
 * model.mRepository for a Flow and posts the outcome to one of the model's LiveData fields with
 * postValue. The password and register helpers collect the flow themselves, with isLoading set
 * true on start and false on failure and on completion. For SMS and logout the pieces are built
 * here (the request flow, onStart, catch and onCompletion lambdas, and a collector) and a caller
 * chains them. The two login helpers hand off to RequestUserLogin and RequestUserLoginByCode.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.BaseResponseBean
import com.qualatia.wldlibrary.bean.UserDataBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * The request steps TestViewModel's members hand their work to. Each one writes its result into the
 * model's LiveData, as the other request helpers of this package do.
 */

/**
 * Posts the server's errMsg whatever the code; a failure posts null.
 */
internal suspend fun setPwdRequest(phone: String, password: String, newPwd: String, model: TestViewModel) {
    val bean = UserDataBean().apply {
        this.phone = phone
        this.password = password
        this.newPwd = newPwd
    }
    // catch handles the error and then ends the flow normally, so onCompletion still runs after
    // it, and isLoading ends false on success and on failure.
    model.mRepository.userSetPwd(bean)
        .onStart { model.isLoading.postValue(true) }
        .catch {
            model.setPwdBean.postValue(null)
            model.isLoading.postValue(false)
        }
        .onCompletion { model.isLoading.postValue(false) }
        .collect { model.setPwdBean.postValue(it.errMsg) }
}

/**
 * Returns the repository flow without collecting it, with no loading or error handling. Collecting
 * it, for example with sendSmsCollector, is left to the caller.
 */
internal fun TestViewModel.sendSmsFlow(phone: String, type: Int): Flow<BaseResponseBean<String>> {
    val bean = UserDataBean().apply {
        this.phone = phone
        this.type = type
    }
    return mRepository.getSendSms(bean)
}

/**
 * "0" posts the data; any other code posts the server's errMsg.
 */
internal fun sendSmsCollector(model: TestViewModel) = FlowCollector<BaseResponseBean<String>> { bean ->
    when (bean.errCode) {
        "0" -> model.sendSmsBean.postValue(bean.data)
        else -> model.sendSmsBean.postValue(bean.errMsg)
    }
}

internal suspend fun userLoginRequest(phone: String, password: String, model: TestViewModel) {
    RequestUserLogin(phone, password, model).invoke()
}

internal suspend fun userLoginByCodeRequest(phone: String, code: String, model: TestViewModel) {
    RequestUserLoginByCode(phone, code, model).invoke()
}

/**
 * These three builders capture model and return lambdas typed to match Flow.onStart, catch and
 * onCompletion, so a caller can chain them on the logout flow together with userLogOutCollector.
 */
internal fun userLogOutOnStart(model: TestViewModel): suspend FlowCollector<BaseResponseBean<String>>.() -> Unit = {
    model.isLoading.postValue(true)
}

internal fun userLogOutOnError(model: TestViewModel): suspend FlowCollector<BaseResponseBean<String>>.(Throwable) -> Unit = {
    model.userLogoutBean.postValue(null)
    model.isLoading.postValue(false)
}

internal fun userLogOutOnCompletion(model: TestViewModel): suspend FlowCollector<BaseResponseBean<String>>.(Throwable?) -> Unit = {
    model.isLoading.postValue(false)
}

/**
 * Unlike sendSmsCollector, this posts errMsg whatever errCode is.
 */
internal fun userLogOutCollector(model: TestViewModel) = FlowCollector<BaseResponseBean<String>> {
    model.userLogoutBean.postValue(it.errMsg)
}

/**
 * Only errCode "0" posts a value (the response message); a failure posts null.
 */
internal suspend fun userRegisterRequest(phone: String, code: String, password: String, model: TestViewModel) {
    val bean = UserDataBean()
    bean.phone = phone
    bean.password = password
    bean.smsCode = code
    model.mRepository.userRegister(bean)
        .onStart { model.isLoading.postValue(true) }
        .catch {
            model.userRegisterBean.postValue(null)
            model.isLoading.postValue(false)
        }
        .onCompletion { model.isLoading.postValue(false) }
        .collect {
            // Any other errCode posts nothing, so userRegisterBean keeps its previous value and
            // only isLoading changes.
            if (it.errCode == "0") model.userRegisterBean.postValue(it.errMsg)
        }
}
