/*
 * Fetches watch chart history from the server and publishes it through devicesWatchChartDataBean,
 * reporting progress through the inherited loadState. requestWatchHistory runs the call inside
 * launch, then branches on the response's errCode.
 */
package com.melrirex.medisana.watch.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.melrirex.medisana.login.ui.LoginActivity
import com.qualatia.wldlibrary.base.BaseViewModelNR
import com.qualatia.wldlibrary.base.LoadState
import com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
import com.qualatia.wldlibrary.https.NetRequest
import com.qualatia.wldlibrary.utils.dataConvert
import com.qualatia.wldlibrary.utils.launch

class WatchViewModel : BaseViewModelNR() {
    var devicesWatchChartDataBean: MutableLiveData<DevicesWatchChartDataBean> = MutableLiveData()




    fun requestWatchHistory(
        context: Activity,
        familyId: String,
        type: String,
        dataType: String,
        deviceId: String
    ) {
        // The second lambda handles a thrown error, turning its message, or an empty string, into
        // a Fail state.
        launch({
            // The service takes deviceId before dataType, so the order differs from this method's
            // parameters.
            NetRequest.commonService.getMainWatchHistory(
                familyId,
                type,
                deviceId,
                dataType
            ).dataConvert().run {
                when (this.errCode) {
                    "E0300", "E0301" -> {
                        // E0300 and E0301 post a Fail, open LoginActivity and finish the calling
                        // activity.
                        loadState.postValue(LoadState.Fail( errMsg?:""))
                        context.startActivity(Intent(context, LoginActivity::class.java))
                        context.finish()
                    }
                    "0" -> {
                        // Code "0" stores the data before Success is set, so observers of
                        // loadState find the chart data already present.
                        devicesWatchChartDataBean.value = data
                        loadState.value = LoadState.Success()
                    }
                    else -> loadState.postValue(LoadState.Fail(this.errMsg?:""))
                }
            }
        }, {
            loadState.value = LoadState.Fail(it.message ?: "")
        }
        )
    }

}
