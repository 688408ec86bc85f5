package com.qualatia.wldlibrary.bean

/**
 * 血氧历史数据
 */
data class DevicesBloodOxygenHistoryBean(
    var spo: Int = 0,
    var vqi: Double = 0.0,
    var bpm: Int = 0,
    var familyId: Long = 0L,
    var dateStr: String = "",
    var serialNumber: String = "",
    var count: Int = 0
)
