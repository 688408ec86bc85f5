/*
 * Holds one temperature reading and its check time for a familyId; every field has a zero or empty
 * default.
 */
package com.qualatia.wldlibrary.bean

data class InputTemperatureData(
    var familyId: Long=0,
    //体温
    var temperature: Float=0f,
    //检测时间
    var checkTime: String=""
)
