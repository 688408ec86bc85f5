/*
 * Logs in by phone and password: the credentials go into a UserDataBean, the repository's login
 * flow is collected, and each stage is handed to a helper that posts state to the model.
 */
package com.melrirex.medisana.temperature.viewmodel

import com.qualatia.wldlibrary.bean.UserDataBean

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

internal class RequestUserLogin(
    private val phone: String,
    private val password: String,
    private val model: TestViewModel
) {

    suspend fun invoke() {
        val bean = UserDataBean()
        bean.phone = phone
        bean.password = password

        val flow = model.mRepository.userLogin(bean)

        flow.onStart {
            RequestUserLoginStart(model).invoke(this)
        }.catch {
            RequestUserLoginError(model).invoke(this, it)
        }.onCompletion {
            // Runs after catch, so a failure that catch has handled arrives here as null.
            RequestUserLoginCompletion(model).invoke(this, it)
        }.collect(RequestUserLoginCollector(model))


    }

}
