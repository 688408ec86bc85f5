/*
 * Pairs a list of sleep monitor report details with one average summary, which has no default.
 */
package com.qualatia.wldlibrary.bean

data class DevicesSleepMonitorDataBean(
    var sleepMonitorReportDetails : List<SleepMonitorReportEntity> = ArrayList(),
    var sleepMonitorReportAvg : SleepMonitorReportAvgDataBean
)
