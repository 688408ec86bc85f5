package com.qualatia.wldlibrary.bean

/**
 * describe：家庭数据
 *
 */
data class FamilyDataBean(var familyId : Long = 0L ,var categoryId: String="")
