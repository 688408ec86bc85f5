/*
 * Runs three network requests for the splash screen: family rights lookup, push registration and
 * app config for a version, each started through the library's launch helper. Every request
 * converts its response with dataConvert and branches on errCode. On "0" it publishes the result
 * to its own LiveData and sets loadState to Success. On "E0300" or "E0301" it opens LoginActivity
 * and finishes the calling activity. Any other code posts a Fail that carries errMsg. All three
 * calls write the same loadState, and none of them reads another's result.
 */
package com.melrirex.medisana.splash.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.melrirex.medisana.splash.repository.SplashRepository
import com.qualatia.wldlibrary.base.BaseViewModel
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.FamilyRightsData
import com.qualatia.wldlibrary.bean.JpushUserData
import com.qualatia.wldlibrary.bean.UserLoginBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class SplashViewModel : BaseViewModel<SplashRepository>() {

    private val userLoginBean = MutableLiveData<UserLoginBean?>()
    /**
     * A read-only view of userLoginBean for observers, so the mutable holder can only be set
     * inside this class.
     */
    val userLoginData = userLoginBean as LiveData<UserLoginBean?>

    /**
     * Holds the errMsg text from a successful push registration, not a data payload.
     */
    var mJpushTestData: MutableLiveData<String> = MutableLiveData()

    var mFamilyRightsData: MutableLiveData<FamilyRightsData> = MutableLiveData()

    var mAppUpdateData: MutableLiveData<AppUpdateDataBean?> = MutableLiveData()

    override fun initRepository(): SplashRepository {
        return SplashRepository()
    }

    /**
     * Fetches the rights for familyId. The context is the activity that gets closed after
     * LoginActivity starts, when errCode is E0300 or E0301.
     */
    fun getFamilyRightsManagement(context: AppCompatActivity, familyId: String) {
        launch(block = {
            val bean = NetRequest.commonService.getFamilyRightsManagement(familyId).dataConvert()
            when (bean.errCode) {
                "0" -> {
                    mFamilyRightsData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    // errMsg may be null, so it falls back to an empty string and Fail always gets
                    // a non-null message.
                    loadState.postValue(
                        LoadState.Fail(
                            bean.errMsg
                                ?: ""
                        )
                    )
                }
            }
        },
            onError = {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }

    fun requestJpushTest(context: AppCompatActivity, data: JpushUserData) {
        launch(block = {
            val bean = NetRequest.commonService.initJpush(data).dataConvert()
            when (bean.errCode) {
                "0" -> {
                    // Unlike the other two calls, success here stores errMsg rather than
                    // bean.data.
                    mJpushTestData.value = bean.errMsg
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    loadState.postValue(
                        LoadState.Fail(
                            bean.errMsg
                                ?: ""
                        )
                    )
                }
            }
        },
            onError = {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }

    /**
     * Sends appVersion to getAppConfig. On success a null bean.data is still published, because
     * mAppUpdateData accepts null.
     */
    fun isUpDate(context: AppCompatActivity, appVersion: String) {
        launch(block = {
            val bean = NetRequest.commonService.getAppConfig(appVersion).dataConvert()
            when (bean.errCode) {
                "0" -> {
                    mAppUpdateData.value = bean.data
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    loadState.postValue(
                        LoadState.Fail(
                            bean.errMsg
                                ?: ""
                        )
                    )
                }
            }
        },
            onError = {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }
}
