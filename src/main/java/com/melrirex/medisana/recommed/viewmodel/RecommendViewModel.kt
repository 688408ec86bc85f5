/*
 * Fetches device recommendations and publishes them through LiveData for observers. Each overload
 * fills a RecommedDeviceData request, calls getDeviceRecommend inside launch and branches on
 * errCode. A code of "0" publishes the data and a success state. E0300 or E0301 opens
 * LoginActivity and finishes the calling activity. Any other code reports failure through
 * loadState.
 */
package com.melrirex.medisana.recommed.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DeviceRecommendData
import com.qualatia.wldlibrary.bean.RecommedDeviceData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class RecommendViewModel : BaseViewModelNR() {
    /**
     * Keeps the latest successful result. It is written only when errCode is "0", so failures
     * leave the previous value in place.
     */
    var deviceRecommendData = MutableLiveData<DeviceRecommendData>()

    /**
     * Paged variant. It sets familyId, pageNum and pageSize, and leaves categoryId unset on the
     * request.
     */
    fun requestDeviceRecommend(
        context: AppCompatActivity,
        familyId: String,
        pageNum: Int,
        pageSize: Int
    ) {
        launch({
            val recommedDeviceData = RecommedDeviceData()
            recommedDeviceData.familyId = familyId
            recommedDeviceData.pageNum = pageNum
            recommedDeviceData.pageSize = pageSize
            val res = NetRequest.commonService.getDeviceRecommend(recommedDeviceData)
            val data = res.dataConvert()
            if (data.errCode == "0") {
                data.errMsg = data.errMsg ?: ""
                deviceRecommendData.value = data.data
                loadState.value = LoadState.Success()
            } else if (data.errCode == "E0300" || data.errCode == "E0301") {
                // These codes send the user back to the login screen
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
                // Finishing the caller keeps it off the back stack behind login. loadState is not
                // updated on this path.
                context.finish()
            } else {
                data.errMsg = data.errMsg ?: ""
                // errMsg was defaulted to "" on the line above, so the !! here always has a value.
                loadState.postValue(LoadState.Fail(data.errMsg!!))
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }


    /**
     * Category variant. It sets categoryId and familyId, and leaves the paging fields at
     * RecommedDeviceData's defaults.
     */
    fun requestDeviceRecommend(
        context: AppCompatActivity,
        categoryId: String, familyId: String
    ) {
        launch({
            val recommedDeviceData = RecommedDeviceData()
            recommedDeviceData.categoryId = categoryId
            recommedDeviceData.familyId = familyId
            val res = NetRequest.commonService.getDeviceRecommend(recommedDeviceData)
            val data = res.dataConvert()
            if (data.errCode == "0") {
                data.errMsg = data.errMsg ?: ""
                deviceRecommendData.value = data.data
                loadState.value = LoadState.Success()
            } else if (data.errCode == "E0300" || data.errCode == "E0301") {
                // These codes send the user back to the login screen
                val intent = Intent(context, LoginActivity::class.java)
                context.startActivity(intent)
                context.finish()
            } else {
                data.errMsg = data.errMsg ?: ""
                loadState.postValue(LoadState.Fail(data.errMsg!!))
            }
        }, {
            loadState.value = LoadState.Fail(it.message!!)
        })
    }

}
