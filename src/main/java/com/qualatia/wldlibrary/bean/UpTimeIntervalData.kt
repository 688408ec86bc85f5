/*
 * Pairs a device id with a minute interval, both nullable and defaulting to zero.
 */
package com.qualatia.wldlibrary.bean

data class UpTimeIntervalData(
    var deviceId: Int? = 0,
    var intervalMinute: Int? = 0
)
