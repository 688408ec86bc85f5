/*
 * Combines a product image, continue time, status, the Float values hour1 and day10, notify
 * settings, an interval in minutes, readings and a type.
 */
package com.qualatia.wldlibrary.bean

/**
 * Only productImg and continueTime must be passed; every other field has a zero or empty default.
 */
data class DevicesT31TemperatureMainDataBean (
    var productImg: String,
    var continueTime: Long,
    var status: Int = 0,
    var hour1: Float = 0f,
    var day10: Float = 0f,
    var userLongTempSetting: List<DevicesT31TemperatureNotifyDataBean> = ArrayList(),
    var intervalMinute: Int = 0,
    var tempList: List<DevicesT31TemperatureDataBean> = ArrayList(),
    var type: Int = 0,
)
