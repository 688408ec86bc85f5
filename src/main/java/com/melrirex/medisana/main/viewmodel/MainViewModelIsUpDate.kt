/*
 * Fetches app configuration for the given appVersion and, on code 0, publishes it into
 * mAppUpdateData. The cast throws ClassCastException if that LiveData is not mutable. The
 * login-redirect and failure branches match the other request functions.
 */
package com.melrirex.medisana.main.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/*获取应用版本信息*/
internal suspend fun MainViewModel.isUpDate(appVersion:String,context: AppCompatActivity?) {
    //执行发送网络请求的操作
    val serviceData = NetRequest.commonService.getAppConfig(appVersion)
    val mData=serviceData.dataConvert()
    // Setting value rather than posting must happen on the main thread, which LiveData enforces;
    // only the failure branch uses postValue.
    when(mData.errCode){
        "E0300", "E0301"-> context!!.apply {
            startActivity(Intent(this,LoginActivity::class.java))
            this.finish()
        }
        "0" -> {
            (mAppUpdateData as MutableLiveData).value=mData.data
            loadState.value=LoadState.Success()
        }
        else ->{
            mData.errMsg=mData.errMsg?:""
            loadState.postValue(LoadState.Fail(mData.errMsg!!))
        }
    }
}
