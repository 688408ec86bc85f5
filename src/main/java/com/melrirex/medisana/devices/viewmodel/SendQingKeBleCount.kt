/*
 * Count 1 also records the WiFi flag at once, while other counts are set after a 200 ms delay.
 */
package com.melrirex.medisana.devices.viewmodel

import kotlinx.coroutines.delay

/**
 * 青客的写数据和下发数据
 */
suspend fun DeviceViewModel.sendQingKeBleCount(count: Int,isWiFiMsg:Boolean){
    if (count==1){
        isSendWifi.value = isWiFiMsg
        sendCount.value = count
    }else{
        delay(200)
        sendCount.value = count
    }
}
