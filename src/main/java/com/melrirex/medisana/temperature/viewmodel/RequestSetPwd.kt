/*
 * Submits a password change for a phone number through mRepository.userSetPwd. It raises isLoading
 * while the flow runs and posts each reply's errMsg to setPwdBean, whatever its error code.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.UserDataBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun TestViewModel.requestSetPwd(phone: String, password: String, newPwd: String) {
    val bean = UserDataBean().apply {
        this.phone = phone
        this.password = password
        this.newPwd = newPwd
    }
    mRepository.userSetPwd(bean)
        .onStart { isLoading.postValue(true) }
        .catch {
            // Null marks a thrown error, as opposed to a server reply.
            setPwdBean.postValue(null)
            isLoading.postValue(false)
        }
        .onCompletion { isLoading.postValue(false) }
        .collect { setPwdBean.postValue(it.errMsg) }
}
