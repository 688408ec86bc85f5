/*
 * Holds a vqi value and date; lastDayCheckTime has no default, so every construction must pass it.
 */
package com.qualatia.wldlibrary.bean

data class AIVQIDataBean(
    var vqi: Float = 0f,
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
