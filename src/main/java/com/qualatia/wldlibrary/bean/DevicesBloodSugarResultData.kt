/*
 * Holds one blood sugar result, with the value and ids kept as strings; every field has a default.
 */
package com.qualatia.wldlibrary.bean

data class DevicesBloodSugarResultData(
    var bloodSugarUnitType: Int = 0,
    var bloodSugar: String = "",
    var familyId:String = "",
    var deviceId:String = "",
    var serialNumber:String = "",
    var remarks:String = "",
    var diaryJson:String = "",
)
