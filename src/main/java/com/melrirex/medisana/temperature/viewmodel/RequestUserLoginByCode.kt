/*
 * Logs in by phone and SMS code through the same staged pipeline, but its helpers post the user to
 * userLoginBean2 and never set loadState.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.UserDataBean

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class RequestUserLoginByCode(
    private val phone: String,
    private val code: String,
    private val model: TestViewModel
) {

    suspend fun invoke() {
        val bean = UserDataBean()
        bean.phone = phone
        bean.smsCode = code
        val flow = model.mRepository.userLoginByCode(bean)

        flow.onStart {
            RequestUserLoginByCodeStart(model).invoke(this)
        }.catch {
            // Handles failures of the repository flow or of onStart; exceptions thrown inside the
            // collector pass it by.
            RequestUserLoginByCodeError(model).invoke(this, it)
        }.onCompletion {
            RequestUserLoginByCodeCompletion(model).invoke(this, it)
        }.collect(RequestUserLoginByCodeCollector(model))
    }

}
