package com.qualatia.wldlibrary.bean

/**心率数据*/
data class AIHeartRateDataBean(
    var heartRate: Float = 0f,
    var dateStr: String = "",
    var lastDayCheckTime:Long
)
