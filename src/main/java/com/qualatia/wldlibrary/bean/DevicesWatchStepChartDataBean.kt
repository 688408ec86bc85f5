package com.qualatia.wldlibrary.bean

/**
 * 计步图表数据
 */
data class DevicesWatchStepChartDataBean(
    /**
     * 步数
     */
    var step: Int,
    /**
     * 日期
     */
    var dateStr: String
)
