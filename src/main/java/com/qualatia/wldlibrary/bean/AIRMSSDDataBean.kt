/*
 * Holds an RMSSD range list, value string, colorType and date; rmssdRange and lastDayCheckTime
 * have no defaults.
 */
package com.qualatia.wldlibrary.bean

data class AIRMSSDDataBean(
    var rmssdRange: ArrayList<Int>,
    var rmssd: String = "",
    var colorType: Int = 0,
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
