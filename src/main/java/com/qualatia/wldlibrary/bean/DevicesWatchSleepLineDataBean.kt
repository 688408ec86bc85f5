package com.qualatia.wldlibrary.bean

/**
 * Only lines has a default, an empty list; copy() shares that same mutable list.
 */
data class DevicesWatchSleepLineDataBean constructor(
    var awake: String,// 清醒
    var awakePercent: Int,// 清醒 百分比
    var rem: String,// 快速眼动(R)
    var remPercent: Int,// 快速眼动(R) 百分比
    var lightSleep: String,// 浅睡
    var lightSleepPercent: Int,// 浅睡 百分比
    var deepSleep: String,// 深睡
    var deepSleepPercent: Int,// 深睡 百分比

    var lines: MutableList<DevicesWatchSleepLineTypeDataBean> = mutableListOf()
)
