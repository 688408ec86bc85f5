/*
 * Holds one sleep record with its start time, length in seconds and integer sleep type.
 */
package com.qualatia.wldlibrary.bean

data class WatchSleepData(
    var familyId: Long,
    var deviceId: String,
    var startTime: String,
    var sleepSecond: Int,
    var sleepType: Int,
)
