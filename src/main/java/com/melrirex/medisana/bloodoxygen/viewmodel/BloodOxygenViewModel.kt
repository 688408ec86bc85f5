/*
 * Fetches one page of blood-oxygen exception records for a device and family through the shared
 * network service, and exposes the result as read-only LiveData. The calling activity is passed in
 * so that session error codes can open the login screen and close it. Other outcomes are reported
 * through the inherited loadState.
 */
package com.melrirex.medisana.bloodoxygen.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.ExceptionDatas
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class BloodOxygenViewModel :BaseViewModelNR(){

    private val bloodOxygenExceptionDataBean = MutableLiveData<ExceptionDatas>()
    val bloodOxygenExceptionData: LiveData<ExceptionDatas> get() = bloodOxygenExceptionDataBean

    fun requestGetExceptionData(context: AppCompatActivity, type: Int, pageNum:Int, familyId: String, deviceId: String) {
        launch({
            // Requests page pageNum with a fixed page size of 20.
            val data = NetRequest.commonService.getSpoExceptionData(pageNum, 20,deviceId,familyId).dataConvert()
            when (data.errCode) {
                "0" -> {
                    bloodOxygenExceptionDataBean.value = data.data
                    loadState.value = LoadState.Success()
                }
                "E0300" -> {
                    // E0300 and E0301 are handled the same way: both open the login screen and
                    // finish the calling activity, and neither one updates loadState.
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }
                else -> {
                    // A null errMsg is replaced by an empty string so that the non-null assertion
                    // on the next line holds.
                    if (data.errMsg == null) data.errMsg = ""
                    loadState.postValue(LoadState.Fail(data.errMsg!!))
                }
            }
        }, {
            // Runs when launch catches an exception from the request or the conversion; the
            // exception message becomes the failure state.
            loadState.value = LoadState.Fail(it.message!!)
        })
    }
}
