/*
 * Holds one day's diary record: a check time, person details, a temperature reading, a status and
 * a list of diary entries.
 */
package com.qualatia.wldlibrary.bean

import java.util.ArrayList

/**
 * Every field has a default: temperature starts at 0f, status at 0, and diaryList is empty.
 */
data class T31TempDiaryDayData(
        var checkTime: Long?=null,
        var id: Long?=null,
        var headPic: String?=null,
        var nickName: String?=null,
        var sex: Int?=null,
        var temperature: Float=0f,
        var continueTime: String? = null,
        var status: Int = 0,
        var remarks: String?=null,
        var diaryList: ArrayList<DiaryDictPostData> = ArrayList()
)
