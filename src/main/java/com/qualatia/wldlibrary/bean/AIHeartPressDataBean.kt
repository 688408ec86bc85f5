package com.qualatia.wldlibrary.bean

/**心压数据*/
data class AIHeartPressDataBean(
    var stressIndex: String = "",//心理压力
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
