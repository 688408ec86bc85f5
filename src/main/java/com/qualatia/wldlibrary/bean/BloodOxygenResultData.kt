/*
 * Holds one blood-oxygen result plus its device identifiers; every field is non-null and has a
 * default.
 */
package com.qualatia.wldlibrary.bean

data class BloodOxygenResultData(
    var spo: Int = 0,
    var vqi: String = "0",
    var bpm: Int = 0,
    var type: String = "",
    var deviceId: String = "",
    var serialNumber: String = ""
)
