package com.melrirex.medisana.weight.model

/**
 * 设备返回的数据
 */
data class WeightDatas(
    // 用户编号
    var userNumber: Int = 0,
    // 体重
    var weight: Double = 0.0,
    // 剩余数
    var remainCount: Int = 0,
    // 时区
    var timeZone: Int = 0,
    // 心跳
    var heartRate: Int = 0,
    // 婴儿体重
    var babyWeight: Double = 0.0,
    // 设备返回的时间戳
    var utc: Long = 0,
    // 测量时间
    var measureTime: String = "",
    // 阻抗
    var impedance: Double = 0.0,
    // 电压值
    var voltageValue: Double = 0.0,
    // 是否是实时数据
    var isRealtimeData: Boolean = false,
    // 当前单位
    var unit: Int = 0
)
