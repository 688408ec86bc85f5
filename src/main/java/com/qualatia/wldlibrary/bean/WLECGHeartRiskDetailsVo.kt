package com.qualatia.wldlibrary.bean

/**
 * Every field defaults to an empty string; probabilities and ratios are kept as text, not numbers.
 */
data class WLECGHeartRiskDetailsVo(
    var aiAnalysisMsg: String = "",//	ai分析风险描述
    var probAf: String = "",//概率分析-房颤
    var probPxc: String = "",//概率分析-早博
    var probNShape: String = "",//概率分析-正常
    var probOther: String = "",//概率分析-其他
    var typicalNum: String = "",//典型图像占比
    var stressIndex: String = "",//压力指数
    var typicalAnalysisMsg: String = "",//	典型图像分析风险描述
    var stressIndexAnalysisMsg: String = ""//	压力指数风险描述
)
