/*
 * Mutable holder for one blood-oxygen reading of a family member; every field defaults to zero or
 * empty.
 */
package com.qualatia.wldlibrary.bean

data class EditBloodOxygenData(
    /**
     * 数据id
     */
    var id: Long = 0,
    /**
     * 家庭成员id
     */
    var familyId: Long = 0,
    /**
     * 血氧
     */
    var spo: Int = 0,
    /**
     * 血氧（血氧完整日期）
     */
    var spoCompleteDate: String = ""
)
