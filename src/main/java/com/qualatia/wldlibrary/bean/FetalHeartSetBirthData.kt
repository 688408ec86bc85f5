/*
 * Carries a childbirth date, baby name and family id, each defaulting to empty or zero.
 */
package com.qualatia.wldlibrary.bean

data class FetalHeartSetBirthData(
    var childbirthDate:String = "",
    var babyName:String = "",
    var familyId:Long = 0L
)
