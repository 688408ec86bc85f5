package com.qualatia.wldlibrary.bean

/**
 * The three flags and the details object have no defaults, so callers must always supply them.
 */
data class WLECGHeartRisk(
    var riskMsg: String = "",// 整体风险
    var riskHtmlMsg: String = "",// 自定义文案
    var aiAnalysis: Boolean,// AI 分析风险 true:有上报数据 false:没有上报数据
    var typicalAnalysis: Boolean,// 典型图像风险 true:有上报数据 false:没有上报数据
    var stressIndexAnalysis: Boolean,// 压力指数风险 true:有上报数据 false:没有上报数据
    var heartRiskDetailsVo: WLECGHeartRiskDetailsVo
)
