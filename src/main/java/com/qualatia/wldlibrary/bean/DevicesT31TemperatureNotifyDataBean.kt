/*
 * Mutable data holder for a device notification setting; deviceId defaults to 25.
 */
package com.qualatia.wldlibrary.bean

data class DevicesT31TemperatureNotifyDataBean (
     var deviceId:Int = 25,
     var type:Int = 0,
     var notice:Int = 0,
     var noticeRing:Int = 0,
     var noticeShake:Int = 0
)
