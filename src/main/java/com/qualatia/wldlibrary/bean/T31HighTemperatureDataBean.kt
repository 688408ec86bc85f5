/*
 * Holds two float temperatures, hour1 and day10, both defaulting to zero.
 */
package com.qualatia.wldlibrary.bean

data class T31HighTemperatureDataBean(
    /**最小极温*/
    var hour1: Float = 0F,
    /**最大极温*/
    var day10: Float = 0F
)
