/*
 * Sends the user's id and homepage flag to getUserPropose and routes the converted reply by
 * errCode. E0300 or E0301 opens LoginActivity and finishes the given activity. Code 0 publishes
 * the data and marks loading successful. Any other code reports a failure.
 */
package com.melrirex.medisana.main.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserProposeBodyData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/*获取用户选项*/
internal suspend fun MainViewModel.getUserPropose(
    id: String,
    isHomepage: Boolean,
    context: AppCompatActivity?
) {
    //执行发送网络请求的操作
    val userProposeBodyData = UserProposeBodyData()
    userProposeBodyData.id = id
    userProposeBodyData.isHomepage = isHomepage
    val serviceData = NetRequest.commonService.getUserPropose(userProposeBodyData)
    val mData = serviceData.dataConvert()
    when (mData.errCode) {
        "E0300", "E0301" -> context!!.apply {
            startActivity(Intent(this, LoginActivity::class.java))
            this.finish()
        }
        "0" -> {
            userProposeDataBean.value = mData.data
            loadState.value = LoadState.Success()
        }
        else -> {
            mData.errMsg = mData.errMsg ?: ""
            loadState.postValue(LoadState.Fail(mData.errMsg!!))
        }
    }
}
