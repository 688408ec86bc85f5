/*
 * Exposes account operations to views as LiveData: fetching user info, setting a password, sending
 * an SMS code, logging in by password or code, logging out and registering. Each public request
 * method launches a coroutine on Dispatchers.IO in viewModelScope, so the work is cancelled when
 * the ViewModel is cleared. Some methods build the Flow pipeline here, with loading flags and
 * error handling. Others hand all the work to package-level helpers that receive this ViewModel,
 * so they can post into its internal fields. Views observe the read-only LiveData paired with each
 * field, and the base class's isLoading for progress.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melrirex.medisana.test.repository.TestRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.bean.UserBodyDataBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

/**
 * Each MutableLiveData is written only by this class and its request helpers in this package. Views
 * observe it through the read-only LiveData property paired with it.
 */
class TestViewModel : BaseViewModel<TestRepository>() {

    /**
     * Internal rather than private so the package-level request helpers can post results into it.
     */
    internal val userLoginBean  : MutableLiveData<UserBodyDataBean> = MutableLiveData()
    internal val userRegisterBean  : MutableLiveData<String> = MutableLiveData()
    internal val userLoginBean2  : MutableLiveData<UserBodyDataBean> = MutableLiveData()
    /**
     * Private, because only requestGetUserInfo in this class writes it.
     */
    private val userInfoBean  : MutableLiveData<UserBodyDataBean> = MutableLiveData()
    internal val sendSmsBean  : MutableLiveData<String> = MutableLiveData()
    internal val setPwdBean: MutableLiveData<String> = MutableLiveData()

    internal val userLogoutBean : MutableLiveData<String> = MutableLiveData()
    val userLogoutData: LiveData<String> = userLogoutBean

    val userLoginData2: LiveData<UserBodyDataBean> = userLoginBean2
    val userLoginData: LiveData<UserBodyDataBean> = userLoginBean
    val userRegisterData: LiveData<String> = userRegisterBean
    val userInfoData: LiveData<UserBodyDataBean> = userInfoBean
    val sendSmsData: LiveData<String> = sendSmsBean
    val setPwdData: LiveData<String> = setPwdBean


    /**
     * Returns a new TestRepository on every call.
     */
    override fun initRepository(): TestRepository {
        return TestRepository()
    }


    /**
     * Fetch user information
     */
    fun requestGetUserInfo() {
        // Values are set with postValue throughout because this block runs off the main thread,
        // where LiveData.setValue would throw.
        viewModelScope.launch(Dispatchers.IO) {
            mRepository.userInfo()
                .onStart {
                    isLoading.postValue(true)
                }.catch {
                    // On failure null is posted, so observers of userInfoData must handle null
                    // even though the type parameter is non-null.
                    userInfoBean.postValue(null)
                    isLoading.postValue(false)
                }.onCompletion {
                    // onCompletion sits after catch, so it also runs once catch has handled an
                    // error, and isLoading is posted false twice in that case.
                    isLoading.postValue(false)
                }
                .collect { u->
                    when (u.errCode) {
                        "0" -> {
                            userInfoBean.postValue(u.data)
                        }
                        "E0300" -> {}
                        "E0301" -> {}
                    }
                }
        }
    }


    /**
     * Set password to the user account
     */
    fun requestSetPwd(phone : String, password : String,  newPwd : String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The helper runs inside this coroutine and receives the ViewModel so it can post
            // results itself.
            setPwdRequest(phone, password, newPwd, this@TestViewModel)
        }

    }
    /**
     * Send SMS verification code to the phone
     */
    fun requestSendSms(phone: String, type: Int) {
        viewModelScope.launch (Dispatchers.IO){
            sendSmsFlow(phone, type)
                .onStart {
                    isLoading.postValue(true)
                }.catch {
                    // Mirrors requestGetUserInfo: a failure posts null, then loading is cleared.
                    sendSmsBean.postValue(null)
                    isLoading.postValue(false)
                }.onCompletion {
                    isLoading.postValue(false)
                }
                .collect(sendSmsCollector(this@TestViewModel))

        }
    }



    /**
     * Logs in with the user account using phone and password
     */
    fun requestUserLogin(context: Context, phone : String, password : String) {
        viewModelScope.launch(Dispatchers.IO) {
            userLoginRequest(phone, password, this@TestViewModel)
        }
    }

    /**
     * Sign out the current user
     */
    fun requestUserLogOut() {
        viewModelScope.launch(Dispatchers.IO) {
            // Each stage of the pipeline comes from a helper factory bound to this ViewModel, so
            // logout handling lives outside this class.
            mRepository.userLogout()
                .onStart(userLogOutOnStart(this@TestViewModel))
                .catch(userLogOutOnError(this@TestViewModel))
                .onCompletion(userLogOutOnCompletion(this@TestViewModel))
                .collect(userLogOutCollector(this@TestViewModel))
        }
    }

    /**
     * Logs in with the user account using phone and verification code sent to the phone
     */
    fun requestUserLoginByCode(phone : String, code : String) {
        viewModelScope.launch(Dispatchers.IO) {
            userLoginByCodeRequest(phone, code, this@TestViewModel)
        }

    }

    /**
     * Sign up a new user account using phone, password and verification code sent to the phone
     */
    fun requestUserRegister(phone : String, password : String, code : String) {
        viewModelScope.launch(Dispatchers.IO) {
            userRegisterRequest(phone, code, password, this@TestViewModel);
        }
    }

}
