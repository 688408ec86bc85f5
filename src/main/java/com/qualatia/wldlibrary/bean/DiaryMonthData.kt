/*
 * Per-day entry for a diary month view; every field is mutable with defaults.
 */
package com.qualatia.wldlibrary.bean

data class DiaryMonthData(
    var feel: String? = null,//感受
    var isCurrentDay: Boolean = false,//是否是当前天数
    var isGreen: Boolean = false,
    var dateStr: String? = null,//日期字符串
)
