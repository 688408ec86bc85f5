/*
 * Mutable blood-pressure target record; diastolic and systolic each keep a base, Sub and Last
 * value.
 */
package com.qualatia.wldlibrary.bean

data class AIBloodPressTargetDataBean (
    var id: Long=0,
    var isHasTarget: Boolean = false,
    var diastolicPressure: Int = 0,
    var diastolicPressureSub: Int = 0,
    var diastolicPressureLast: Int = 0,
    var systolicPressure: Int = 0,
    var systolicPressureSub: Int = 0,
    var systolicPressureLast: Int = 0,
    var bpCompleteDate: String = "",
)
