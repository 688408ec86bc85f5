/*
 * Pairs a device id with integer height and weight unit values, zero by default.
 */
package com.qualatia.wldlibrary.bean

data class ChangeWeightBean(
        var deviceId: String = "",
        var heightUnit: Int = 0,
        var weightUnit: Int = 0
)
