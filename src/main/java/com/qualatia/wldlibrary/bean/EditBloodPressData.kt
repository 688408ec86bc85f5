/*
 * Mutable holder for one blood-pressure record of a family member, keyed by its data id.
 */
package com.qualatia.wldlibrary.bean

/**
 * Diastolic comes before systolic, so positional constructor calls must pass the lower reading
 * first.
 */
data class EditBloodPressData(
    /***
     * 数据id
     */
    var id: Long = 0,
    /**
     * 家庭成员id
     */
    var familyId: Long = 0,
    /**
     * 低压
     */
    var diastolicPressure: Int = 0,
    /**
     * 高压
     */
    var systolicPressure: Int = 0,
    /**
     * 血压完整日期
     */
    var bpCompleteDate: String = ""
)
