/*
 * Mutable sleep-record holder; every field has a default, so an empty instance can be filled
 * later.
 */
package com.qualatia.wldlibrary.bean

/**
 * @title: 睡眠检测设备睡眠记录
 */
class SleepMonitorDataBean {
    var familyId: Long = 0L
    var deviceId: Int = 24
    var date: String = ""
    var sleepData: String = ""
    var snoreData: String = ""
    var avgHeartRateData: String = ""
    var avgBreathRateData: String = ""
}
