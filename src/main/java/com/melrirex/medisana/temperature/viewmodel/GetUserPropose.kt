/*
 * Fetches the product recommendations for an id, sending isHomepage in the request body, and
 * converts the reply with dataConvert. An errCode of "0" stores the data in userProposeData and
 * marks success. "E0300" or "E0301" opens LoginActivity and finishes the calling activity, and
 * other codes post a failure.
 */
package com.melrirex.medisana.temperature.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.UserProposeBodyData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert

/**
 *获取用户对应的商品推荐
 */
suspend fun TemperatureViewModel.getUserPropose(
    id: String,
    isHomepage: Boolean,
    context: AppCompatActivity?
) {
    val data = UserProposeBodyData(id, isHomepage)
    val result = NetRequest.commonService.getUserPropose(data).dataConvert()
    when (result.errCode) {
        "0" -> {
            userProposeData.value = result.data
            loadState.value = LoadState.Success()
        }
        "E0300", "E0301" -> {
            context!!.startActivity(Intent(context, LoginActivity::class.java))
            context!!.finish()
        }
        else -> {
            // A null errMsg becomes an empty string so the Fail state never gets null.
            if (result.errMsg == null) result.errMsg = ""
            loadState.postValue(LoadState.Fail(result.errMsg!!))
        }
    }
}
