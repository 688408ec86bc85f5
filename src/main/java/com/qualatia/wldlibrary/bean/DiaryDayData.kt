/*
 * Holds one day's diary: the person, blood pressure and heart rate as text, remarks and chosen
 * diary options.
 */
package com.qualatia.wldlibrary.bean

data class DiaryDayData(
    var checkTime: Long? = null,//体检时间
    var id: String? = null,
    var issueDesc: String? = null,
    var headPic: String? = null,
    var nickName: String? = null,
    var sex: Int? = null,
    var diastolicPressure: String? = null,
    var systolicPressure: String? = null,
    var heartRate: String? = null,
    var remarks: String? = null,
    var diaryList: ArrayList<DiaryDictPostData> = ArrayList(),
)
