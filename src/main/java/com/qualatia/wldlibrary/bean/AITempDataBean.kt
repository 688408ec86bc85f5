/*
 * Holds a Float temperature and date string; lastDayCheckTime must be passed.
 */
package com.qualatia.wldlibrary.bean

data class AITempDataBean(
    var temperature: Float=0f,
    var dateStr: String = "",
    var lastDayCheckTime:Long
)
