/*
 * Holds one device's temperature history record for a user and family: reading, measurement count,
 * date, serial number, feel, remarks and attached diary entries.
 */
package com.qualatia.wldlibrary.bean

data class DevicesTemperatureHistoryBean (
    var temperature : Float = 0.0f, //温度
    var deviceId : Long = 0L, //设备id
    var count : Int = 0, //测量次数
    var userId : Long = 0L, //用户id
    var familyId : Long = 0L,
    var dateStr : String = "", //测量日期
    var serialNumber : String = "", //设备序列号
    var feel : String = "", //体感
    var remarks : String = "",
    var diaryList : ArrayList<DiaryDictPostData> = ArrayList()
)
