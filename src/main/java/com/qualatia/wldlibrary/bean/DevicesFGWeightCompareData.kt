/*
 * Holds a latest value, its comparison with the previous value, and the result type.
 */
package com.qualatia.wldlibrary.bean

data class DevicesFGWeightCompareData (
    var typeIndex:Int=0,
    var lastDataValue:String="",
    var lastDataCompareValue:String="",  //上一次数据比较值
    var compareValueType:Int=0, //比较结果类型
)
