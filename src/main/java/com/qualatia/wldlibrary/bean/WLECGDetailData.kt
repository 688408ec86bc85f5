package com.qualatia.wldlibrary.bean

/**
 * 心电详情
 */
data class WLECGDetailData(
    var checkTime: Long = 0,
    var outlineImg: String = "",
    var heartRisk: WLECGHeartRisk,
    var heartRateVariability: WLECGHeartRateVariability,
    var neurologicalBalance: WLECGNeurologicalBalance,
    var heart: WLECGHeart,
    var id: Long = 0,
    var title: String = "",
    var issueDesc: String = ""
)
