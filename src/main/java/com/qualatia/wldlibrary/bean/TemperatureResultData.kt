/*
 * Holds one temperature reading with its device, serial number and error text.
 */
package com.qualatia.wldlibrary.bean

data class TemperatureResultData constructor(
    var temp: Double = 0.0,
    var type: String = "",
    var deviceId: String = "",
    var errMsg: String = "",
    var serialNumber: String = "",
)
