/*
 * Mutable ECG summary for one device; every field defaults to zero or empty.
 */
package com.qualatia.wldlibrary.bean

data class DevicesEcgDataBean (
    var lastCheckTime: Long=0,
    var familyId:Long =0,
    var deviceId:String="",
    var serialNumber:String="",
    var avgHeartRate:String="",
    var productImg:String="",
)
