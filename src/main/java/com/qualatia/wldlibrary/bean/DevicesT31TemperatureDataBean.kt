/*
 * One temperature reading: a Long time and a Float temperature, both required at construction.
 */
package com.qualatia.wldlibrary.bean

data class DevicesT31TemperatureDataBean (
    var time: Long,
    var temp: Float,
)
