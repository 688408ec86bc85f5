/*
 * Holds ECG image detail values in mutable fields whose defaults allow constructing an instance
 * with no arguments.
 */
package com.qualatia.wldlibrary.bean

data class WLECGImgDetailData(
        var nickName: String = "",
        var sex: Int = 0,
        var age: Int = 0,
        var baseline: String = "",
        var emg: String = "",
        var powerFrequency: String = "",
        var meanHR: String = "",
        var checkTime: Long = 0,
        var detailsImg: String = ""
)
