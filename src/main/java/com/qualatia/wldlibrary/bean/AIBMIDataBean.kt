package com.qualatia.wldlibrary.bean

// AI检测BMI数据
data class AIBMIDataBean(
    //bmi
    var bmi: String = "",
    //设备最大人群，成人模式，儿童模式
    var max: Int = 0,
    var dateStr: String = "",
    var lastDayCheckTime: Long
)
