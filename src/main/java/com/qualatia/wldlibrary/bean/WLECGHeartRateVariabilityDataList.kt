package com.qualatia.wldlibrary.bean

/**
 * 心电-历史数据接口
 * 心率变异
 */
data class WLECGHeartRateVariabilityDataList(
    var dateStr: String = "",
    var rmssd: Float,
    var colorType: Int = 0
)
