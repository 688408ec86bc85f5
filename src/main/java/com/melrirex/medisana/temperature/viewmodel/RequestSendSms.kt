/*
 * Sends an SMS request for a phone number and request type through the repository flow. It sets
 * isLoading to true while the flow runs and then publishes the outcome to sendSmsBean.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.UserDataBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

suspend fun TestViewModel.requestSendSms(phone: String, type: Int) {
    val bean = UserDataBean().apply {
        this.phone = phone
        this.type = type
    }
    mRepository.getSendSms(bean)
        .onStart { isLoading.postValue(true) }
        .catch {
            // A thrown error posts null, which lets observers tell a failed request apart from a
            // server reply.
            sendSmsBean.postValue(null)
            isLoading.postValue(false)
        }
        .onCompletion { isLoading.postValue(false) }
        .collect { bean ->
            when (bean.errCode) {
                "0" -> {
                    // Error code "0" posts the response data. Every other code, including E0300
                    // and E0301, posts the server's error message instead.
                    sendSmsBean.postValue(bean.data)
                }
                "E0300", "E0301" -> {
                    sendSmsBean.postValue(bean.errMsg)
                }
                else -> {
                    sendSmsBean.postValue(bean.errMsg)
                }
            }
        }
}
