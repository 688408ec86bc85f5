/*
 * Holds weight, body fat and BMI as strings, plus check time, for a familyId.
 */
package com.qualatia.wldlibrary.bean

data class InputWeightData(
    var familyId:Long = 0,
    //体重
    var weight:String = "",
    //体脂
    var bodyFat:String = "",
    //BMI
    var bmi:String = "",
    //检测时间
    var checkTime:String = ""
)
