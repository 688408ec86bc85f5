package com.qualatia.wldlibrary.bean

/**
 * 自主神经趋势
 */
data class WLECGAnsDataList(
    var dateStr: String = "",
    var ans: Float
)
