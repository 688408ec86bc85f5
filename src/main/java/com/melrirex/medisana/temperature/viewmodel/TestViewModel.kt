/*
 * Sends a user registration request and reports its state through LiveData: the phone, SMS code
 * and password go into a UserDataBean, the repository's flow is collected in viewModelScope, and
 * observers watch isLoading and userRegisterBean for the outcome.
 */
package com.melrirex.medisana.temperature.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.qualatia.wldlibrary.bean.UserDataBean
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class TestViewModel : ViewModel() {

    /**
     * Holds the response's errMsg after a "0" result, or null when the flow throws.
     */
    @JvmField
    val userRegisterBean = MutableLiveData<String?>()

    val isLoading: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

     private val mRepository: UserRepository by lazy {
        UserRepository()
    }


    fun requestUserRegister(phoneNum: String, code: String , password:String){
        viewModelScope.launch {
            val requestBean = UserDataBean()
            requestBean.phone = phoneNum
            requestBean.password = password
            requestBean.smsCode = code
            // onStart posts true before the upstream runs; onCompletion posts false on normal and
            // failed completion alike.
            mRepository.userRegister(requestBean)
                .onStart {
                    isLoading.postValue(true)
                }.catch {
                    userRegisterBean.postValue(null)
                    isLoading.postValue(false)

                }.onCompletion {

                    isLoading.postValue(false)

                }.collect {
                    // Only errCode "0" posts a value.
                    when(it.errCode){
                        "0" -> {
                            userRegisterBean.postValue(it.errMsg)
                        }
                        "E0300" -> {

                        }
                        "E0301" -> {

                        }

                    }
                }
        }
    }
}
