/*
 * Holds a temperature, its description text and a connection flag, each with a default value.
 */
package com.qualatia.wldlibrary.bean

data class DevicesTemperatureData(
    var temperature: Float = 0f,
    var desc:String = "",
    var isConnected:Boolean = false
)
