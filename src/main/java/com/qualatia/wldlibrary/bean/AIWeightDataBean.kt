/*
 * Keeps weight as a String beside max and date; lastDayCheckTime has no default and must be
 * passed.
 */
package com.qualatia.wldlibrary.bean

data class AIWeightDataBean(
    var weight: String = "",
    var max: Int = 0,
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
