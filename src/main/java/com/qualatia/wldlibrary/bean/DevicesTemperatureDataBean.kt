/*
 * Mutable record of a temperature check: current, maximum and minimum readings, with timestamps,
 * owner ids and issue text.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, so a no-argument constructor exists and each numeric field starts
 * at zero.
 */
data class DevicesTemperatureDataBean(
    var checkTime:Long = 0,
    var createdTime:Long = 0,
    var updatedTime:Long = 0,
    var currentTemp:Float = 0f,
    var maxTemp:Float = 0f,
    var minTemp:Float = 0f,
    var userId:Long = 0,
    var version:Int = 0,
    var familyId:Long = 0,
    var lastCheckTime:Long = 0,
    var id:String = "",
    var issueDesc:String = "",
    var productImg:String = ""
)
