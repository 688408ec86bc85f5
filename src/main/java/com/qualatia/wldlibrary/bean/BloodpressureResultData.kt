/*
 * Carries one blood pressure reading, with integer pressures and heart rate, plus type, error
 * message, device id and serial number as strings.
 */
package com.qualatia.wldlibrary.bean

data class BloodpressureResultData(
        var diastolicPressure: Int = 0,
        var systolicPressure: Int = 0,
        var heartRate: Int = 0,
        var type: String = "",
        var errMsg: String = "",
        var deviceId: String = "",
        var serialNumber: String = ""
)
