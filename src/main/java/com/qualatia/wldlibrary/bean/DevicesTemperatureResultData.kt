/*
 * Flat temperature result in which ids are strings, userId defaulting to "0", and diary entries
 * travel as one JSON string.
 */
package com.qualatia.wldlibrary.bean

data class DevicesTemperatureResultData (
    var count: Int = 0,
    var temperature: Float = 0.0f,
    var dateStr: String = "",
    var deviceId: String = "",
    var familyId: String = "",
    var serialNumber: String = "",
    var remarks: String = "",
    var diaryJson : String = "",
    var userId : String = "0"
)
