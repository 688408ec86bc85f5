/*
 * Sends one atomizer result to the server and fetches pages of atomizer history, publishing
 * results through LiveData. Both methods run their request inside launch, branch on errCode and
 * report progress through the inherited loadState. For E0300 and E0301, loadState is left
 * unchanged; instead LoginActivity is opened and the passed activity is finished.
 */
package com.melrirex.medisana.atomizer.viewmodel

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.AtomizerAeroInsHistoryDatas
import com.qualatia.wldlibrary.bean.DevicesAtomizerResultData
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class AtomizerViewModel: BaseViewModelNR() {
    /**
     * Receives the server's errMsg after a successful upload, with null replaced by an empty
     * string.
     */
    var upLoadAtomizerBean = MutableLiveData<String>()

    /**
     * Holds only the most recently fetched page, since each successful request overwrites it.
     */
    var mAtomizerAeroInsHistoryDatas = MutableLiveData<AtomizerAeroInsHistoryDatas>()

    fun uploadAtomizerData(context: AppCompatActivity, dataBean: DevicesAtomizerResultData) {
        launch({
            // Only the upload sets Loading; the history request sets no Loading state.
            loadState.value = LoadState.Loading()
            val bean = NetRequest.commonService.addAtomizerData(dataBean)
            when (bean.errCode) {
                // session expired: back to login
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    // Turns a null errMsg into an empty string so observers never receive null.
                    if (bean.errMsg == null) bean.errMsg = ""
                    upLoadAtomizerBean.value = bean.errMsg
                    loadState.value = LoadState.Success()
                }

                else -> {
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            // Runs when the request block fails, and uses an empty string if the failure has no
            // message.
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }

    fun requestAtomizerHistoryData(
        context: AppCompatActivity,
        pageNum: Int,
        familyId: String,
        deviceId: String
    ) {
        launch({
            // page size 20
            val bean = NetRequest.commonService.requestAtomizerHistoryData(pageNum,
                20, deviceId, familyId).dataConvert<AtomizerAeroInsHistoryDatas>()
            when (bean.errCode) {
                // session expired: back to login
                "E0300", "E0301" -> {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                    context.finish()
                }

                "0" -> {
                    // The page is set before Success, so a loadState observer can already read the
                    // new data.
                    mAtomizerAeroInsHistoryDatas.value = bean.data
                    loadState.value = LoadState.Success()
                }

                else -> {
                    // Replacing null here keeps the non-null assertion on the next line from
                    // throwing.
                    if (bean.errMsg == null) bean.errMsg = ""
                    loadState.postValue(LoadState.Fail(bean.errMsg!!))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        })
    }
}
