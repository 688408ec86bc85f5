/*
 * Holds one report entry's nickName, headPic, measureEndTime, title and detailUrl, each nullable
 * and null by default.
 */
package com.qualatia.wldlibrary.bean

data class MedicalReportsData(
    var nickName:String? = null,
    var headPic:String? = null,
    var measureEndTime:String? = null,
    var title:String? = null,
    var detailUrl:String? = null
)
