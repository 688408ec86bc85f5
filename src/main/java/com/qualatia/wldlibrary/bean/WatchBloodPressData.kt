/*
 * Holds one blood pressure reading, diastolic and systolic, with its check time and device.
 */
package com.qualatia.wldlibrary.bean

data class WatchBloodPressData(
    var familyId: Long,
    var diastolicPressure: Int,
    var systolicPressure: Int,
    var checkTime: String,
    var deviceId: String
)
