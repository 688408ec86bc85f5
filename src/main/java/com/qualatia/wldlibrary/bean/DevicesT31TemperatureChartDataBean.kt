/*
 * Groups temperature readings for a chart with an integer type that defaults to zero.
 */
package com.qualatia.wldlibrary.bean

data class DevicesT31TemperatureChartDataBean (
    var tempList: List<DevicesT31TemperatureDataBean> = ArrayList(),
    var type: Int = 0,
)
