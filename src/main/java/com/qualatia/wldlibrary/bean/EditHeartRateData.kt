/*
 * Mutable holder for one heart-rate reading of a family member, with zero or empty defaults.
 */
package com.qualatia.wldlibrary.bean

data class EditHeartRateData(
    /**
     * 数据id
     */
    var id: Long = 0,
    /**
     * 家庭成员id
     */
    var familyId: Long = 0,
    /**
     * 心率
     */
    var bpm: Int = 0,
    /**
     * 心率（心率完整日期）
     */
    var bpmCompleteDate: String = "",
)
