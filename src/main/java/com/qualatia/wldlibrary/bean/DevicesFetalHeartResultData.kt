/*
 * Holds one fetal heart check: family and device identifiers, average heart value, check time and
 * duration, heart samples as strings, and audio data.
 */
package com.qualatia.wldlibrary.bean

data class DevicesFetalHeartResultData(
    var familyId: String = "",
    var deviceId: String = "",
    var serialNumber: String = "",
    var avgHeart: Int = 0,
    var checkTime: Long = 0,
    var checkSecond: Int = 0,
    var heartData: ArrayList<String> = ArrayList(),
    var audioData: String = ""
)
