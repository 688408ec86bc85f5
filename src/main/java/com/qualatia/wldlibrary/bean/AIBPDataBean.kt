package com.qualatia.wldlibrary.bean

// AI检测血压数据
data class AIBPDataBean(
    var diastolicPressure: Float = 0f, //舒张压
    var systolicPressure: Float = 0f, //收缩压
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
