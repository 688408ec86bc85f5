package com.qualatia.wldlibrary.bean

/**
 * wldlibrary com.qualatia.wldlibrary.bean.DevicesWatchChartDataBean
 * 设备图表数据
 */
data class DevicesWatchChartDataBean(
    var dataType : Int,
    var bpmAvg: Int,
    var bpmMax: Int,
    var bpmMin: Int,
    var bpAvg: String,
    var bpMax: String,
    var bpMin: String,
    var bpmList: MutableList<DevicesWatchBPMChartDataBean> = mutableListOf(),
    var bpList : MutableList<DevicesWatchBPChartDataBean> = mutableListOf(),
    var spoList: MutableList<DevicesWatchSpoChartDataBean> = mutableListOf(),
    var stepList: MutableList<DevicesWatchStepChartDataBean> = mutableListOf(),
    var calorieList: MutableList<DevicesWatchCalorieChartDataBean> = mutableListOf(),
    var sleepList: MutableList<DevicesWatchSleepChartDataBean> = mutableListOf(),
    var bpmYMax : Int = 0,
    var bpYMax : Int = 0,
    var spoYMax : Int = 0,
    var stepYMax : Int = 0,
    var calorieYMax : Int = 0,
    var sleepYMax : Int = 0,
    var bpmToday : String,
    var bpToday : String,
    var spoToday :String,
    var sleepToday :String,
    var stepToday :String,
    var calorieToday :String,
)
