package com.qualatia.wldlibrary.bean

/**
 * 体质数据
 */
data class FGWeightMeasureData(
    /**
     * 是否显示更多指标
     */
    var isShowMore: Boolean = false,

    /**
     * 指标上下限
     */
    var line: FGWeightMeasureLineData = FGWeightMeasureLineData(),

    /**
     * 标识
     */
    var type: String = "",

    /**
     * 标题
     */
    var title: String = "",

    /**
     * 内容
     */
    var value: String = "",

    /**
     * 描述类型说明
     */
    var desImgType: Int = 0,

    /**
     * 数据颜色说明
     */
    var valueColorType: String = "",

    /**
     * 描述说明
     */
    var valueContentText: String = "",

    /**
     * 分析说明
     */
    var analysisText: String = "",

    /**
     * 建议说明说明
     */
    var proposeText: String = "",

    /**
     * 总评说明
     */
    var totalText: String = ""
)
