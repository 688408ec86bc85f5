/*
 * Chart point pairing systolic and diastolic pressure with a date string.
 */
package com.qualatia.wldlibrary.bean

data class DevicesWatchBPChartDataBean (
    var systolicPressure:Int,
    var diastolicPressure:Int,
    var dateStr:String
)
