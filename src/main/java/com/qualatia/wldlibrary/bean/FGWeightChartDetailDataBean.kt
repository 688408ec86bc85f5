/*
 * One chart point: a date label paired with a value kept as text.
 */
package com.qualatia.wldlibrary.bean

data class FGWeightChartDetailDataBean(
    var dateStr: String = "",
    var dataValue: String = "", //默认单位是kg、斤等
)
