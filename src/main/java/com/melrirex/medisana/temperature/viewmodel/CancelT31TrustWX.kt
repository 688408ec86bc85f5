/*
 * Cancels the T31 Wx share for a family and openid with one suspend request, then maps the reply's
 * errCode: "0" flags the cancellation and success, "E0300" or "E0301" sends the user to
 * LoginActivity, and anything else posts a failure.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.T31TempTrustCancleWxDataBean
import com.qualatia.wldlibrary.https.NetRequest

/**
 *取消微信分享
 */
suspend fun TemperatureViewModel.cancelT31TrustWX(
    familyId: Long,
    wxOpenid: String,
    context: AppCompatActivity?
) {
    val dataBean = T31TempTrustCancleWxDataBean(familyId, wxOpenid)
    val result = NetRequest.commonService.cancelT31WxShare(dataBean)
    when (result.errCode) {
        "0" -> {
            isCancelT31TempShare.value = true
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }
        else -> {
            // Replaces a null errMsg with an empty string so LoadState.Fail always receives a
            // message.
            if (result.errMsg == null) result.errMsg = ""
            loadState.postValue(LoadState.Fail(result.errMsg!!))
        }
    }
}
