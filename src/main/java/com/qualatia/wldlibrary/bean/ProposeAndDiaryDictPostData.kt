/*
 * Holds blood pressure and heart rate readings as strings, each starting null.
 */
package com.qualatia.wldlibrary.bean

data class ProposeAndDiaryDictPostData(
    var diastolicPressure: String? = null,//舒张压
    var systolicPressure: String? = null,//收缩压
    var heartRate: String? = null,//心率
)
