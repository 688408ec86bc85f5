/*
 * Carries one diastolic and systolic pressure reading tied to a family id, with zero or empty
 * defaults.
 */
package com.qualatia.wldlibrary.bean

data class InputBloodPressData(
    var familyId: Long = 0,
    var diastolicPressure: Int = 0,
    var systolicPressure: Int = 0,
    var checkTime: String = ""
)
