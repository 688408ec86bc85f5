/*
 * Pairs an integer hour with a date string as mutable data.
 */
package com.qualatia.wldlibrary.bean

/**
 * Equality, hashing and copy use both hour and dateStr.
 */
data class DevicesWatchSleepChartDataBean(
    var hour: Int, //时
    var dateStr: String, //时间
)
