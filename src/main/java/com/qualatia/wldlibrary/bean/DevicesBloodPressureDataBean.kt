/*
 * Carries one blood-pressure record: systolic and diastolic values, heart rate, exception-time
 * fields, timestamps, and owner and device identifiers.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, which gives a no-argument constructor; familyId is a Long here but
 * a String in the blood-oxygen class.
 */
data class DevicesBloodPressureDataBean(
    var createdTime : Long = 0,
    var updatedTime : Long = 0,
    var lastCheckTime : Long = 0,
    var userId : Long = 0,
    var diastolicExceptionTime : Int = 0,
    var diastolicPressure : Int = 0,
    var heartExceptionTime : Int = 0,
    var systolicExceptionTime : Int = 0,
    var systolicPressure : Int = 0,
    var heartRate : Int = 0,
    var deviceId : String = "",
    var version : Int = 0,
    var familyId : Long = 0L,
    var id : String = "",
    var issueDesc : String = "",
    var productImg : String = "",
)
