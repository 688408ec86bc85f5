/*
 * Asks the server whether deviceId exists and handles the reply with the same errCode routing as
 * the other request functions. On code 0 it publishes the result to isDeviceExistBean.
 */
package com.melrirex.medisana.main.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/*设备是否存在*/
internal suspend fun MainViewModel.isDeviceExist(deviceId:String,context: AppCompatActivity?) {
    //执行发送网络请求的操作
    val serviceData = NetRequest.commonService.isDeviceExist(deviceId)
    val mData=serviceData.dataConvert()
    when(mData.errCode){
        "E0300", "E0301"-> context!!.apply {
            startActivity(Intent(this,LoginActivity::class.java))
            this.finish()
        }
        "0" -> {
            isDeviceExistBean.value=mData.data
            loadState.value=LoadState.Success()
        }
        else ->{
            // A missing errMsg becomes an empty string, so the !! on the next line cannot throw.
            mData.errMsg=mData.errMsg?:""
            loadState.postValue(LoadState.Fail(mData.errMsg!!))
        }
    }
}
