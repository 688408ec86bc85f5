/*
 * Holds a mutable record of target weight, body fat and BMI, each stored as text alongside its Sub
 * and Last variants, with a flag for whether target data exists.
 */
package com.qualatia.wldlibrary.bean

data class AIWeightTargetDataBean(
    var id: Long = 0L,
    /** 是否存在目标数据  */
    var isHasTarget: Boolean = false,
    var weight: String = "",
    var weightSub: String = "",
    var weightLast: String = "",
    var bodyFat: String = "",
    var bodyFatSub: String = "",
    var bodyFatLast: String = "",
    var bmi: String = "",
    var bmiSub: String = "",
    var bmiLast: String = "",
    var wgCompleteDate: String = ""
)
