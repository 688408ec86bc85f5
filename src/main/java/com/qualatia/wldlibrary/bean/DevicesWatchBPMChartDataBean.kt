/*
 * Chart point pairing an integer bpm reading with a date string.
 */
package com.qualatia.wldlibrary.bean

data class DevicesWatchBPMChartDataBean (
    var bpm:Int,
    var dateStr:String
)
