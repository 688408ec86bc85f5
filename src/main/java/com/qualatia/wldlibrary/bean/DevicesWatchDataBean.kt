package com.qualatia.wldlibrary.bean

/**
 * All fifteen properties are required with no defaults; generated equals and copy include the
 * nested sleepLineVo.
 */
data class DevicesWatchDataBean constructor(
    var productImg: String, //产品图片
    var bpm: Int,//心率
    var bpmCheckTime: String,//更新时间
    var bp: String,//压力
    var bpCheckTime: String,//更新时间
    var spo: Int,//血氧
    var spoCheckTime: String,//更新时间
    var hour: String,//睡眠时长
    var sleepCheckTime: String,//更新时间
    var step: Int,//步数
    var stepCheckTime: String,//更新时间
    var calorie: Float,//卡路里
    var distance: Float,//公里
    var lastCheckTime: Long, //最后同步时间
    var sleepLineVo: DevicesWatchSleepLineDataBean, //睡眠曲线信息
)
