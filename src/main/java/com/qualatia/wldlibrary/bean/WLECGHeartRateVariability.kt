package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * 心电详情中-心率变异返回值
 */
data class WLECGHeartRateVariability(
    var riskMsg: String = "",
    var riskHtmlMsg: String = "",
    var rmssd: String = "",
    var rmssdRange: ArrayList<Int>
)
