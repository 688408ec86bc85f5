/*
 * Holds one blood pressure history record; every field defaults to zero, an empty string or an
 * empty list, so an instance can be built with no arguments.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

data class DevicesBloodPressureHistoryBean(
        var diastolicPressure: Int = 0, //舒张压
        var systolicPressure: Int = 0, //收缩压
        var heartRate: Int = 0,
        var familyId: Long = 0,
        var dateStr: String = "",
        var serialNumber: String = "",
        var count: Int = 0,
        var seat: Int = 0,
        var scene: Int = 0,
        var remarks: String = "",
        var feel: String = "",
        var diaryList: ArrayList<DiaryDictPostData> = arrayListOf()
)
