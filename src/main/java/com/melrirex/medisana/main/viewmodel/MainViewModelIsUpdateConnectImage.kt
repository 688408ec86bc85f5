/*
 * Calls the same isDeviceExist endpoint as isDeviceExist but stores the result in
 * updataConnectImageData instead of isDeviceExistBean. A refresh of the connection image therefore
 * does not trigger observers of the existence check. Errors follow the shared errCode routing.
 */
package com.melrirex.medisana.main.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/*查询设备信息, 用于更新连接图片*/
internal suspend fun MainViewModel.isUpdateConnectImage(deviceId:String,context: AppCompatActivity?) {
    //执行发送网络请求的操作
    val serviceData = NetRequest.commonService.isDeviceExist(deviceId)
    val mData=serviceData.dataConvert()
    when(mData.errCode){
        "E0300", "E0301"-> context!!.apply {
            startActivity(Intent(this,LoginActivity::class.java))
            this.finish()
        }
        "0" -> {
            (updataConnectImageData as MutableLiveData).value=mData.data
            // loadState still changes on success, so anything observing it also reacts to this
            // image refresh.
            loadState.value=LoadState.Success()
        }
        else ->{
            mData.errMsg=mData.errMsg?:""
            loadState.postValue(LoadState.Fail(mData.errMsg!!))
        }
    }
}
