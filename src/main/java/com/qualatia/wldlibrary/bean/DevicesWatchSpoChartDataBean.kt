package com.qualatia.wldlibrary.bean

/**
 * spo图表数据
 */
data class DevicesWatchSpoChartDataBean(
    /**
     * spo
     */
    var spo: Int,
    /**
     * 日期
     */
    var dateStr: String
)
