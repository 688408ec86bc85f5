/*
 * Mutable holder pairing a device id with an integer blood sugar unit type, both empty or zero by
 * default.
 */
package com.qualatia.wldlibrary.bean

data class BloodSugarSetDanweiBodyData(
        var deviceId: String = "",
        var bloodSugarUnitType: Int = 0,
)
