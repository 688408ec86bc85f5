/*
 * Counts of high, low and normal blood sugar readings, each starting at zero.
 */
package com.qualatia.wldlibrary.bean

data class BloodSugarExceptionData(
    var highCount: Int = 0,
    var lowCount: Int = 0,
    var normalCount: Int = 0
)
