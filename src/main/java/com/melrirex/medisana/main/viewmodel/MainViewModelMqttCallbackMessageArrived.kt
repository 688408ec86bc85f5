/*
 * Routes an incoming temperature message by its type into one of two view-model fields: type 1
 * sets the high-temperature figures, and type 2 sets a notification carrying the stored family
 * member id.
 */
package com.melrirex.medisana.main.viewmodel

import com.qualatia.wldlibrary.bean.MqttTemperatureDataBean
import com.qualatia.wldlibrary.bean.T31HighTemperatureDataBean
import com.qualatia.wldlibrary.bean.T31NotifyDataBean
import com.qualatia.wldlibrary.constant.Constants
import com.qualatia.wldlibrary.utils.SpUtils

fun MainViewModel.messageArrived(data: MqttTemperatureDataBean) {
    // Any other type leaves both fields unchanged.
    when (data.type) {
        1 -> {
            t31HighTemperature.value = T31HighTemperatureDataBean(data.data.hour1, data.data.day10)
        }

        2 -> {
            // An empty stored family member id falls back to "0"
            val id = if (SpUtils.getString(Constants.FAMILYMEMBER, "0") != "") SpUtils.getString(Constants.FAMILYMEMBER, "0") else "0"
            // toLong throws if the stored id is not a whole number.
            t31NotifyDataBean.value =
                T31NotifyDataBean(id.toLong(), data.data.temp, data.data.time)
        }
    }
}
