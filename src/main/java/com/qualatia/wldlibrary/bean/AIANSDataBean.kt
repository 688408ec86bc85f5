package com.qualatia.wldlibrary.bean

// AI检测ANS数据
data class AIANSDataBean(
    var ans: String = "",
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
