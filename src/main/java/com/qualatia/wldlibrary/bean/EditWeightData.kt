/*
 * Mutable holder for one weight record of a family member, keyed by its data id.
 */
package com.qualatia.wldlibrary.bean

/**
 * Weight, body fat and BMI are kept as text defaulting to empty, so callers must parse them before
 * any arithmetic.
 */
data class EditWeightData(
    /**
     * 数据id
     */
    var id: Long = 0,
    /**
     * 家庭成员id
     */
    var familyId: Long = 0,
    /**
     * 体重
     */
    var weight: String = "",
    /**
     * 体脂率
     */
    var bodyFat: String = "",
    /**
     * bmi
     */
    var bmi: String = "",
    /**
     * 体脂-体重tab地方 完整日期
     */
    var wgCompleteDate: String = "",
)
