/*
 * Wraps one list of SleepMonitorDataBean in a data class, empty unless one is passed.
 */
package com.qualatia.wldlibrary.bean

data class userSleepMonitorReportList(var userSleepMonitorReportList: List<SleepMonitorDataBean> = ArrayList())
