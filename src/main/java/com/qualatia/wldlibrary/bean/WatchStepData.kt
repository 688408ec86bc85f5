/*
 * Holds a step count with its calorie and distance values for one check time.
 */
package com.qualatia.wldlibrary.bean

data class WatchStepData(
    var familyId: Long,
    var step: Int,
    var calorie: Int,
    var distance: Int,
    var checkTime: String,
    var deviceId: String
)
