/*
 * Holds a temperature reading with its time and familyId; hour1 and day10 default to zero.
 */
package com.qualatia.wldlibrary.bean

data class MqttContentDataBean(

    //1小时，10天
    var hour1: Float = 0f,
    var day10: Float = 0f,
    var familyId: Long,
    var temp: Float,
    var time: Long,
)
