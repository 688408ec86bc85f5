/*
 * Holds a Float spo reading and date string; lastDayCheckTime must be passed.
 */
package com.qualatia.wldlibrary.bean

data class AISPODataBean(
    var spo: Float = 0f,
    var dateStr: String = "",
    var lastDayCheckTime:Long
)
