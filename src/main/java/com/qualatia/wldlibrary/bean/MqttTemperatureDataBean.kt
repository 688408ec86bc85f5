/*
 * Wraps one MqttContentDataBean with an integer type that defaults to 0.
 */
package com.qualatia.wldlibrary.bean

data class MqttTemperatureDataBean(

    var type: Int = 0,
    var data: MqttContentDataBean,
)
