package com.qualatia.wldlibrary.bean

/**
 * 睡眠类型数据
 */
data class DevicesWatchSleepLineTypeDataBean(
    /**
     * 睡眠类型
     */
    var sleepType:Int,
    /**
     * 睡眠类型占比
     */
    var sleepPercent:Int,
    /**
     * 类型对应的线条颜色
     */
    var color:String)
