/*
 * Mutable body-fat record; bodyFat is held as text.
 */
package com.qualatia.wldlibrary.bean

/**
 * Only lastDayCheckTime lacks a default, so every construction must pass it.
 */
data class AIBodyFatDataBean(
    var bodyFat: String = "",
    var max:Int=0,
    var dateStr: String = "",
    var lastDayCheckTime:Long
)
