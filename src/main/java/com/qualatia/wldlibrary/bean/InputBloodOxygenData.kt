/*
 * Carries one blood oxygen reading tied to a family id, with zero or empty defaults.
 */
package com.qualatia.wldlibrary.bean

data class InputBloodOxygenData(
    var familyId: Long = 0,
    var spo: Int = 0,
    var bpm: Int = 0,
    var checkTime: String = ""
)
