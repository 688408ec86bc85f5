/*
 * Sends three server requests, getAppConfig, initJpush and userSetPwd, and reports each outcome
 * through LiveData. Every public method runs its request inside launch and branches on the
 * response's errCode. On "0" it stores the result in that method's own LiveData and sets the
 * inherited loadState to Success. "E0300" or "E0301" starts LoginActivity and finishes the
 * activity that was passed in. Any other code sets loadState to Fail with the server message, and
 * the second lambda passed to launch turns a thrown exception into Fail with its message.
 */
package com.melrirex.medisana.setpwd.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AppUpdateDataBean
import com.qualatia.wldlibrary.bean.JpushUserData
import com.qualatia.wldlibrary.bean.UserDataBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class SetPwdViewModel : BaseViewModelNR() {

    /**
     * Only this class writes the password result; observers read it through setPwdData.
     */
    private val setPwdBean = MutableLiveData<String>()
    val setPwdData: LiveData<String> = setPwdBean

    /**
     * Receives the server's errMsg, not a payload, after a successful initJpush call.
     */
    var mJpushTestData: MutableLiveData<String> = MutableLiveData()


    /**
     * Holds the config returned for the version passed to isUpDate, and only when errCode is "0".
     */
    var mAppUpdateData: MutableLiveData<AppUpdateDataBean> = MutableLiveData()

    fun isUpDate(context: AppCompatActivity, appVersion: String) {
        launch({
            val dataConvert =
                NetRequest.commonService.getAppConfig(appVersion).dataConvert()
            when (dataConvert.errCode) {
                "0" -> {
                    mAppUpdateData.value = dataConvert.data
                    loadState.value = LoadState.Success()
                }
                // Token invalid or expired: back to login
                "E0300", "E0301" -> {
                    val toolsIntent = Intent(context, LoginActivity::class.java)
                    context.startActivity(toolsIntent)
                    // Finishing the current activity takes it off the back stack, so pressing back
                    // from the login screen does not return here.
                    context.finish()
                }
                else -> {
                    // A null message is replaced with an empty string so the non-null assertion on
                    // the next call cannot throw.
                    if (dataConvert.errMsg == null) {
                        dataConvert.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(dataConvert.errMsg!!))
                }
            }
        },
            {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }

    fun requestJpushTest(
        context: AppCompatActivity,
        data: JpushUserData
    ) {
        launch({
            val dataConvert = NetRequest.commonService.initJpush(data).dataConvert()
            when (dataConvert.errCode) {
                "0" -> {
                    // On success this request publishes the message text, not the response data.
                    mJpushTestData.value = dataConvert.errMsg
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    val toolsIntent = Intent(context, LoginActivity::class.java)
                    context.startActivity(toolsIntent)
                    context.finish()
                }
                else -> {
                    if (dataConvert.errMsg == null) {
                        dataConvert.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(dataConvert.errMsg!!))
                }
            }
        },
            {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }

    fun requestSetPwd(context: AppCompatActivity, phone: String, password: String,newPwd: String) {
        launch({
            val user = UserDataBean()
            user.phone = phone
            user.password = password
            user.newPwd=newPwd
            // The value from userSetPwd is used directly, without dataConvert, and its errCode and
            // errMsg are read from it.
            val dataConvert = NetRequest.commonService.userSetPwd(user)

            when (dataConvert.errCode) {
                "0" -> {
                    // On success setPwdData observers receive the server message, or an empty
                    // string if the server sent none.
                    if (dataConvert.errMsg == null) {
                        dataConvert.errMsg = ""
                    }
                    // postValue hands the value to the main thread, so observers see it after
                    // loadState has already been set to Success.
                    setPwdBean.postValue(dataConvert.errMsg)
                    loadState.value = LoadState.Success()
                }
                "E0300", "E0301" -> {
                    val toolsIntent = Intent(context, LoginActivity::class.java)
                    context.startActivity(toolsIntent)
                    context.finish()
                }
                else -> {
                    if (dataConvert.errMsg == null) {
                        dataConvert.errMsg = ""
                    }
                    loadState.postValue(LoadState.Fail(dataConvert.errMsg!!))
                }
            }
        },
            {
                loadState.value = LoadState.Fail(it.message!!)
            })
    }
}
