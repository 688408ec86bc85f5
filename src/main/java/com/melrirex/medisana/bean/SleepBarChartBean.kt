/*
 * Holds one bar of a sleep chart: its percentage, its start and end times as strings, an integer
 * stage value and an end field.
 */
package com.melrirex.medisana.bean

class SleepBarChartBean {
    var percent: Int = 0 // 百分比
    var startTime: String = "" // 开始时间
    var endTime: String = "" // 结束时间
    var values: Int = 0 // 深睡/浅睡/醒时
    var end: Int = 0

    override fun toString(): String {
        return "SleepBarChartBean(percent=$percent, startTime='$startTime', endTime='$endTime', values=$values, end=$end)"
    }
}
