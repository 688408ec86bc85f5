/*
 * Marks whether a date string has data; hasData starts false.
 */
package com.qualatia.wldlibrary.bean

data class SleepMonitorCalendarDataBean(
    var date: String = "",
    var hasData: Boolean = false
)
