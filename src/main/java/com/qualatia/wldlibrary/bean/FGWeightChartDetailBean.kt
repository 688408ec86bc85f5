/*
 * Holds the data for one weight chart: the y-axis ceiling, a unit code, the latest value with its
 * difference, and the plotted points.
 */
package com.qualatia.wldlibrary.bean

/**
 * Every property has a default, so an empty instance can be built.
 */
data class FGWeightChartDetailBean(
    var ymax: Int = 0, //坐标y最大值
    var weightUnit: Int = 0, //1、kg，2、公斤，3、斤
    var lastDataValue: String = "", //第一个数据的点数据，旧单位,
    var lastDataCompareValue: String = "", //第一个数据的点数据，旧单位减去倒数第二个对比旧单位后的值，数据小于等于0是则传0
    var compareValueType: Int = 0, //lastDataCompareValue大于0，则：（0、减、1、加）
    var dataList: MutableList<FGWeightChartDetailDataBean> = mutableListOf(),
)
