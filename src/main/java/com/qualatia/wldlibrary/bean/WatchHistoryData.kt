/*
 * Groups lists of each kind of watch reading; every list defaults to empty, so an instance can be
 * built with no arguments and filled later.
 */
package com.qualatia.wldlibrary.bean

data class WatchHistoryData(
    var bpmList: List<WatchBpmData> = ArrayList(),
    var bpList: List<WatchBloodPressData> = ArrayList(),
    var spoList: List<WatchBloodOxygenData> = ArrayList(),
    var sleepList: List<WatchSleepData> = ArrayList(),
    var stepList: List<WatchStepData> = ArrayList()
)
