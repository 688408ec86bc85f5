/*
 * Holds low, high and normal counts for one type, each defaulting to zero.
 */
package com.qualatia.wldlibrary.bean

data class DevicesBloodSugarExceptionData(
        var type: Int = 0,
        var lowCount: Int = 0,
        var highCount: Int = 0,
        var normalCount: Int = 0
)
