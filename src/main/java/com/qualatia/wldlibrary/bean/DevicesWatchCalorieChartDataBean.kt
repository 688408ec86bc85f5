/*
 * Chart point pairing a float calorie value with a date string.
 */
package com.qualatia.wldlibrary.bean

data class DevicesWatchCalorieChartDataBean (
    var calorie:Float,
    var dateStr:String
)
