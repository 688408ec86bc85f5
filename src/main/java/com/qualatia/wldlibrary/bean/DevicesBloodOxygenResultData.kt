/*
 * Holds one blood-oxygen reading along with its owner, device and image fields.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, so a no-argument constructor exists; vqi is text, not a number.
 */
data class DevicesBloodOxygenResultData(
    var spo : Int = 0,
    var vqi : String = "0",
    var bpm : Int = 0,
    var type : String = "",
    var familyId : String = "",
    var userId : Long = 0L,
    var dateStr : String = "",
    var productImg : String = "",
    var datas : String = "",
    var deviceId : String = "",
    var serialNumber : String = "",
)
