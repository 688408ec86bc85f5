/*
 * Holds one heart rate reading in bpm with its check time and device.
 */
package com.qualatia.wldlibrary.bean

public data class WatchBpmData(
    var familyId: Long,
    var bpm: Int,
    var checkTime: String,
    var deviceId: String
)
